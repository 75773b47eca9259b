/*
 * Closes the update dialog and, when a newer version was found, opens its Android download link in
 * a viewing app.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UpdateDownloadClickListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  UpdateDownloadClickListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    // The dialog closes first, whether or not a download starts.
    this.fragment.dialog.cancel();
    // newerVersion is set by UpdateCheckTask; an empty or null url opens
    // nothing.
    if ((this.fragment.newerVersion) && (this.fragment.versionInfo != null) && (this.fragment.versionInfo.downloadsAndroid != null) && (!"".equals(this.fragment.versionInfo.downloadsAndroid)))
    {
      Uri uri = Uri.parse(this.fragment.versionInfo.downloadsAndroid);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      this.fragment.startActivity(intent);
    }
  }
}
