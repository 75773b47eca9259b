/*
 * Sends one suggestion to the "feedback" endpoint in the background and reports true or false to
 * MenuSuggestionActivity.onSubmitResult. A loading dialog covers the request from onPreExecute
 * until onPostExecute.
 */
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

final class SuggestionSendTask extends AsyncTask
{
  final MenuSuggestionActivity activity;

  public SuggestionSendTask(MenuSuggestionActivity activity)
  {
    this.activity = activity;
  }

  private Boolean submitSuggestion(String[] params)
  {
    String question = params[0];
    try
    {
      // If UTF-8 encoding fails, the raw text goes into the URL instead.
      question = URLEncoder.encode(question, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    String url;
    // A uid is sent only when a user is logged in with a non-empty userId. Otherwise the feedback
    // is sent without one.
    if ((AppUtils.userInfo != null) && (!"".equals(AppUtils.userInfo.userId)))
      url = UrlBuilder.buildUrl("feedback", new String[] { "uid", AppUtils.userInfo.userId, "question", question, "questionDate", currentTimestamp() });
    else
      url = UrlBuilder.buildUrl("feedback", new String[] { "question", question, "questionDate", currentTimestamp() });
    boolean sent;
    try
    {
      String reply = AppUtils.fetchJson(url);
      DebugLog.logVerbose(this.activity.tag, this.activity.tag + "send suggestion  info " + reply);
      // Success means only that the reply text contains "code":100. A null or empty reply, or a
      // protocol or IO error, gives false.
      if ((reply != null) && (reply.length() > 0) && (reply != null) && (reply.contains("\"code\":100")))
        sent = true;
      else
        sent = false;
    }
    catch (ClientProtocolException e)
    {
      e.printStackTrace();
      sent = false;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      sent = false;
    }
    return sent;
  }

  // Current time as sent to the server, with spaces encoded for the URL
  private static String currentTimestamp()
  {
    Date now = new Date();
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now).replaceAll(" ", "%20");
  }

  protected final Object doInBackground(Object[] params)
  {
    return submitSuggestion((String[])params);
  }

  protected final void onPostExecute(Object result)
  {
    Boolean sent = (Boolean)result;
    super.onPostExecute(sent);
    // The dialog is dismissed before the result is passed on, whatever the outcome.
    AppUtils.dismissLoadingDialog();
    this.activity.onSubmitResult(sent);
  }

  protected final void onPreExecute()
  {
    // Runs on the UI thread before doInBackground starts.
    AppUtils.showLoadingDialog(this.activity.activity);
    super.onPreExecute();
  }
}
