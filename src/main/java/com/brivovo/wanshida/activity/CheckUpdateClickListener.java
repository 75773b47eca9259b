/*
 * Starts a manual update check from the fragment when tapped. The update row stays disabled until
 * UpdateCheckTask finishes, or until the network check fails here. The installed versionName is
 * passed to the task so it can compare it with the server's version.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

final class CheckUpdateClickListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  CheckUpdateClickListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    // autoSwitch false marks the check as manual, so UpdateCheckTask shows its dialog and result
    // text.
    this.fragment.autoSwitch = false;
    // Blocks repeat taps while a check runs; UpdateCheckTask.onPostExecute enables the row again.
    this.fragment.updateLayout.setClickable(false);
    if (NetworkUtil.isNetworkAvailable(this.fragment.baseActivity))
    {
      this.fragment.versionTask = new UpdateCheckTask(this.fragment);
      this.fragment.versionTask.execute(new String[] { this.fragment.versionName });
    }
    else
    {
      AppUtils.showLongToast(this.fragment.baseActivity.getString(R.string.no_network), this.fragment.baseActivity);
      // No task was started, so nothing else would enable the row again.
      this.fragment.updateLayout.setClickable(true);
    }
    this.fragment.autoSwitch = false;
  }
}
