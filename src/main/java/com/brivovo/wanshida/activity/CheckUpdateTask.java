/*
 * Update check for WelcomeActivity: onPreExecute puts an empty UpdateInfo on the activity, the
 * background step fetches checkUpdate and parses it into activity.versionInfo, set to null on an
 * empty reply or any exception, then compares the current version code with latestVersionAndroid
 * and stores a non-empty map key in ApplicationManager; onPostExecute shows the update dialog when
 * the server version is newer. UpdateDownloadListener later reads the download link from the same
 * versionInfo.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.model.UpdateInfo;
import com.brivovo.wanshida.response.UpdateParser;
import com.brivovo.wanshida.service.UrlBuilder;

final class CheckUpdateTask extends AsyncTask {
    CheckUpdateTask(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }


    /**
     * params[0] is the current version code. Returns false if the fetch fails, the response is
     * empty or latestVersionAndroid is missing.
     */
    private Boolean checkUpdate(String... params) {
        String vCode = params[0];
        Boolean newer = false;

        try {
            String urlString = UrlBuilder
                    .buildUrl("checkUpdate");
            String jsonData = AppUtils.fetchJson(urlString);
            if (jsonData != null && jsonData.length() > 0) {
                UpdateParser parser = new UpdateParser(jsonData);
                activity.versionInfo = parser.getAppInfo();
            } else {
                activity.versionInfo = null;
            }
        } catch (Exception e) {
            activity.versionInfo = null;
        }

        // When parsing produced nothing, both the comparison and the map key update are skipped.
        if (activity.versionInfo != null && activity.versionInfo.latestVersionAndroid != null) {
            newer = AppUtils.isVersionNewer(vCode, activity.versionInfo.latestVersionAndroid);

            //设置map key
            String mapKey = activity.versionInfo.baiduMapKeyAndroid;
            if (mapKey != null && !"".equals(mapKey)) {
                // The key is only overwritten when non-empty, so an empty field keeps any key set
                // earlier.
                ApplicationManager.mapKey = mapKey;
            }
        }

        return newer;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return checkUpdate((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        Boolean newer = (Boolean) result;
        super.onPostExecute(newer);
        //如果版本需要更新, 显示 对话框提示更新
        if (newer) {
            activity.showUpdateDialog();
        }

    }

    @Override
    protected void onPreExecute() {
        // Set on the UI thread before the background step runs, so versionInfo is non-null until
        // the fetch replaces it.
        activity.versionInfo = new UpdateInfo();
        super.onPreExecute();
    }

    final WelcomeActivity activity;


}
