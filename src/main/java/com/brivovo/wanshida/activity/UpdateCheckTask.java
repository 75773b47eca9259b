package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.model.UpdateInfo;
import com.brivovo.wanshida.response.UpdateParser;
import com.brivovo.wanshida.service.UrlBuilder;

/**
 * Fetches update info, stores it on the fragment (or on WelcomeActivity, whose start-up check
 * this also is), and returns whether the server version is newer than the installed one.
 */
final class UpdateCheckTask extends AsyncTask
{
  final MoreFragment fragment;

  /** Set when WelcomeActivity runs the check; then a newer version only shows its dialog. */
  final WelcomeActivity activity;

  UpdateCheckTask(WelcomeActivity activity)
  {
    this.fragment = null;
    this.activity = activity;
  }

  UpdateCheckTask(MoreFragment fragment)
  {
    this.fragment = fragment;
    this.activity = null;
  }

  private Boolean checkUpdateInBackground(String[] params)
  {
    boolean newer = false;
    String versionName = params[0];
    UpdateInfo info = null;
    try
    {
      // The name passed in is only used for the version comparison, not in the request.
      String json = AppUtils.fetchJson(UrlBuilder.buildUrl("checkUpdate", new String[0]));
      if ((json != null) && (json.length() > 0))
      {
        UpdateParser parser = new UpdateParser(json);
        info = parser.getAppInfo();
      }
    }
    catch (Exception e)
    {
      // Any failure, including parse errors, clears versionInfo and yields false.
      info = null;
    }
    if (this.activity != null)
      this.activity.versionInfo = info;
    else
      this.fragment.versionInfo = info;
    if ((info != null) && (info.latestVersionAndroid != null))
    {
      String mapKey = info.baiduMapKeyAndroid;
      // A non-empty mapKey from the server replaces the global one even when no update exists.
      if ((mapKey != null) && (!"".equals(mapKey)))
        ApplicationManager.mapKey = mapKey;
      newer = AppUtils.isVersionNewer(versionName, info.latestVersionAndroid);
    }
    return Boolean.valueOf(newer);
  }

  protected final Object doInBackground(Object[] params)
  {
    return checkUpdateInBackground((String[])params);
  }

  protected final void onPostExecute(Object result)
  {
    Boolean newer = (Boolean)result;
    super.onPostExecute(newer);
    if (this.activity != null)
    {
      if (newer.booleanValue())
        this.activity.showUpdateDialog();
      return;
    }
    this.fragment.updateLayout.setClickable(true);
    this.fragment.newerVersion = newer.booleanValue();
    if (newer.booleanValue())
    {
      // In automatic mode the dialog text is not changed; only the new-version marker below is
      // shown.
      if (!this.fragment.autoSwitch)
      {
        this.fragment.dialogMessage.setText(this.fragment.versionInfo.contentAndroid);
        this.fragment.dialogCancelButton.setVisibility(View.VISIBLE);
        this.fragment.dialogSureButton.setVisibility(View.VISIBLE);
        this.fragment.dialogSureButton.setText("立即升级");
        this.fragment.dialogCancelButton.setText("以后再说");
      }
      this.fragment.versionImage.setVisibility(View.VISIBLE);
      this.fragment.versionText.setVisibility(View.GONE);
      return;
    }
    if (!this.fragment.autoSwitch)
    {
      // With no version to compare, as when the request failed or its reply could not be read,
      // the check is reported as failed.
      if ((this.fragment.versionInfo == null) || (this.fragment.versionInfo.latestVersionAndroid == null))
        this.fragment.dialogMessage.setText("检查更新失败，请稍后重试");
      else
        this.fragment.dialogMessage.setText("您已使用最新版本，不需要更新");
      this.fragment.dialogCancelButton.setVisibility(View.VISIBLE);
      this.fragment.dialogSureButton.setVisibility(View.VISIBLE);
    }
    // The "up to date" or failure dialog is shown only for a manual check.
    if (!this.fragment.autoSwitch)
      MoreFragment.startCountdownTimer(this.fragment);
    // Resets to automatic mode for later checks; this line is skipped when an update is found.
    this.fragment.autoSwitch = true;
  }

  protected final void onPreExecute()
  {
    // Replaced with an empty UpdateInfo so no old result is read while the check runs.
    if (this.activity != null)
    {
      this.activity.versionInfo = new UpdateInfo();
      super.onPreExecute();
      return;
    }
    if (!this.fragment.autoSwitch)
      MoreFragment.showUpdateDialog(this.fragment);
    this.fragment.versionInfo = new UpdateInfo();
    super.onPreExecute();
  }
}
