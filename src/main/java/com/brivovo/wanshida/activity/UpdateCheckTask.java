package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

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

  UpdateCheckTask(WelcomeActivity paramWelcomeActivity)
  {
    this.fragment = null;
    this.activity = paramWelcomeActivity;
  }

  private UpdateCheckTask(MoreFragment paramMoreFragment)
  {
    this.fragment = paramMoreFragment;
    this.activity = null;
  }

  UpdateCheckTask(MoreFragment paramMoreFragment, byte paramByte)
  {
    this(paramMoreFragment);
  }

  private Boolean checkUpdateInBackground(String[] paramArrayOfString)
  {
    boolean bool = false;
    String str1 = paramArrayOfString[0];
    UpdateInfo localUpdateInfo = null;
    try
    {
      // The name passed in is only used for the version comparison, not in the request.
      String str2 = AppUtils.fetchJson(UrlBuilder.buildUrl("checkUpdate", new String[0]));
      if ((str2 != null) && (str2.length() > 0))
      {
        UpdateParser localUpdateParser = new UpdateParser(str2);
        localUpdateInfo = localUpdateParser.getAppInfo();
      }
    }
    catch (Exception localException)
    {
      // Any failure, including parse errors, clears versionInfo and yields false.
      localUpdateInfo = null;
    }
    if (this.activity != null)
      this.activity.versionInfo = localUpdateInfo;
    else
      this.fragment.versionInfo = localUpdateInfo;
    if ((localUpdateInfo != null) && (localUpdateInfo.latestVersionAndroid != null))
    {
      String str3 = localUpdateInfo.baiduMapKeyAndroid;
      // A non-empty mapKey from the server replaces the global one even when no update exists.
      if ((str3 != null) && (!"".equals(str3)))
        ApplicationManager.mapKey = str3;
      bool = AppUtils.isVersionNewer(str1, localUpdateInfo.latestVersionAndroid);
    }
    return Boolean.valueOf(bool);
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return checkUpdateInBackground((String[])paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;
    super.onPostExecute(localBoolean);
    if (this.activity != null)
    {
      if (localBoolean.booleanValue())
        this.activity.showUpdateDialog();
      return;
    }
    this.fragment.updateLayout.setClickable(true);
    this.fragment.switching = localBoolean.booleanValue();
    if (localBoolean.booleanValue())
    {
      // In automatic mode the dialog text is not changed; only the new-version marker below is
      // shown.
      if (!this.fragment.autoSwitch)
      {
        this.fragment.dialogMessage.setText(this.fragment.versionInfo.contentAndroid);
        this.fragment.dialogCancelButton.setVisibility(0);
        this.fragment.dialogSureButton.setVisibility(0);
        this.fragment.dialogSureButton.setText("立即升级");
        this.fragment.dialogCancelButton.setText("以后再说");
      }
      this.fragment.versionImage.setVisibility(0);
      this.fragment.versionText.setVisibility(8);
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
      this.fragment.dialogCancelButton.setVisibility(0);
      this.fragment.dialogSureButton.setVisibility(0);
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
