package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;

/**
 * Sends a suggestion in the background and reports success as a Boolean.
 */
final class SuggestionSendTask extends AsyncTask
{
  final MenuSuggestionActivity activity;

  public SuggestionSendTask(MenuSuggestionActivity paramMenuSuggestionActivity)
  {
    this.activity = paramMenuSuggestionActivity;
  }

  private Boolean submitSuggestion(String[] paramArrayOfString)
  {
    String str1 = paramArrayOfString[0];
    try
    {
      // On an encoding failure the raw text is sent unencoded.
      str1 = URLEncoder.encode(str1, "UTF-8");
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    String str2;
    // The uid is included only when a product detail with a non-empty uid exists; otherwise the
    // feedback is sent without it.
    if ((AppUtils.productDetail != null) && (!"".equals(AppUtils.productDetail.userId)))
      str2 = UrlBuilder.buildUrl("feedback", new String[] { "uid", AppUtils.productDetail.userId, "question", str1, "questionDate", currentTimestamp() });
    else
      str2 = UrlBuilder.buildUrl("feedback", new String[] { "question", str1, "questionDate", currentTimestamp() });
    boolean bool;
    try
    {
      String str4 = AppUtils.fetchJson(str2);
      DebugLog.logVerbose(this.activity.tag, this.activity.tag + "send suggestion  info " + str4);
      // Success is a plain text search for "code":100 rather than a JSON parse, so spacing in the
      // reply matters.
      if ((str4 != null) && (str4.length() > 0) && (str4 != null) && (str4.contains("\"code\":100")))
        bool = true;
      else
        bool = false;
    }
    catch (ClientProtocolException localClientProtocolException)
    {
      localClientProtocolException.printStackTrace();
      bool = false;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      bool = false;
    }
    return bool;
  }

  // Current time as sent to the server, with spaces encoded for the URL
  private static String currentTimestamp()
  {
    Date localDate = new Date();
    // Example: "2024-01-02 03:04:05" becomes "2024-01-02%2003:04:05".
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(localDate).replaceAll(" ", "%20");
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return submitSuggestion((String[])paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;
    super.onPostExecute(localBoolean);
    // The loading dialog opened in onPreExecute is closed before the result is handed to the
    // activity.
    AppUtils.dismissLoadingDialog();
    this.activity.onSubmitResult(localBoolean);
  }

  protected final void onPreExecute()
  {
    AppUtils.showLoadingDialog(this.activity.activity);
    super.onPreExecute();
  }
}
