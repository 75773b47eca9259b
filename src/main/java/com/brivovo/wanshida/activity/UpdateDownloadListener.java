/*
 * Download button for the update dialog: it closes the dialog and, when the version info fetched
 * by CheckUpdateTask holds a non-empty Android download link, opens that link with an ACTION_VIEW
 * intent.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UpdateDownloadListener implements View.OnClickListener {
    final WelcomeActivity activity;

    UpdateDownloadListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.updateDialog.cancel();
        if (activity.versionInfo != null && activity.versionInfo.downloadsAndroid != null && !"".equals(activity.versionInfo.downloadsAndroid)) {
            Uri uri = Uri.parse(activity.versionInfo.downloadsAndroid);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }

    }

}
