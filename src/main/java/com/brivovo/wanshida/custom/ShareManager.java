/*
 * Runs one share as soon as it is constructed, choosing Sina Weibo, Tencent Weibo or WeChat by
 * type; any other type only records itself in current. For the two weibos it uses the logged-in
 * user's stored token when bound. Otherwise it starts the helper's authorization with handler,
 * whose AUTHORIZED message carries the new token into shareToSina or shareToTencent. Send results
 * from the Sina listener callbacks and from the Tencent worker thread come back as SHARED or
 * FAILED messages and are shown as toasts on the handler's thread.
 */
package com.brivovo.wanshida.custom;

import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.auth.QqAuthHelper;
import com.brivovo.wanshida.auth.SinaAuthHelper;
import com.brivovo.wanshida.model.UserInfo;
import com.brivovo.wanshida.qq.weibo.oauth.OAuthParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.weibo.api.TAPI;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 分享: 0 新浪微博, 1 腾讯微博, 2 微信, 创建即开始分享。
 * 微博: 登录用户已绑定时用绑定的令牌, 否则先授权; 发出文字, 有图片(本地文件)时连同图片。
 * 微信: 交给微信客户端发送, 结果回到 wxapi.WXEntryActivity。
 */
public final class ShareManager implements Handler.Callback, Runnable, RequestListener {

	/** 微信开放平台的 AppID, 与 WXEntryActivity 所用的相同 */
	static final String WEIXIN_APP_ID = "YOUR_WX_APP_ID";

	/**
	 * Message codes for handler, handled in the same switch as the auth helpers' AUTHORIZED codes.
	 */
	static final int SHARED = 3;
	static final int FAILED = 4;

	/** 最近一次分享 */
	public static ShareManager current;

	public final BaseActivity activity;
	final int type;
	final String content;
	final String imagePath;

	/** 授权与发送结果回到界面线程 */
	final Handler handler = new Handler(this);

	/** 腾讯微博的令牌, 发送线程使用 */
	OAuthParams qqToken;

	/**
	 * Must run on a thread with a Looper, since handler binds to the constructing thread's Looper
	 * and all results are delivered there.
	 */
	public ShareManager(BaseActivity activity, int type, String content, String imagePath) {
		this.activity = activity;
		this.type = type;
		this.content = content;
		this.imagePath = imagePath;
		current = this;
		UserInfo user = AppUtils.userInfo;
		switch (type) {
		case 0:
			if (user != null && user.bindSina) {
				Oauth2AccessToken token = new Oauth2AccessToken();
				token.setToken(user.sinaToken);
				shareToSina(token);
			} else {
				new SinaAuthHelper().authorize(activity, handler);
			}
			break;
		case 1:
			if (user != null && user.bindQq) {
				OAuthParams params = new OAuthParams(QqAuthHelper.CLIENT_ID, QqAuthHelper.REDIRECT_URI);
				params.setAccessToken(user.qqAccessToken);
				params.setOpenId(user.qqOpenId);
				params.setOpenKey(user.qqOpenKey);
				shareToTencent(params);
			} else {
				new QqAuthHelper().authorize(activity, handler);
			}
			break;
		case 2:
			shareToWeixin();
			break;
		}
	}

	boolean hasImage() {
		return imagePath != null && imagePath.length() > 0;
	}

	void shareToSina(Oauth2AccessToken token) {
		StatusesAPI api = new StatusesAPI(token);
		if (hasImage()) {
			api.upload(content, imagePath, null, null, this);
		} else {
			api.update(content, null, null, this);
		}
	}

	void shareToTencent(OAuthParams params) {
		qqToken = params;
		// The Tencent calls block on the network, so they run on a new thread. qqToken is written
		// before start, so run sees it.
		new Thread(this).start();
	}

	void shareToWeixin() {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, true);
		api.registerApp(WEIXIN_APP_ID);
		WXMediaMessage message = new WXMediaMessage();
		if (hasImage()) {
			WXImageObject image = new WXImageObject();
			image.imagePath = imagePath;
			message.mediaObject = image;
		} else {
			WXTextObject text = new WXTextObject();
			text.text = content;
			message.mediaObject = text;
		}
		message.description = content;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		api.sendReq(req);
	}

	/** 发送到腾讯微博 (工作线程) */
	@Override
	public void run() {
		try {
			TAPI tapi = new TAPI("2.a");
			// Uses addPic when an image path is set and add otherwise, with the answer requested
			// as JSON.
			String response = hasImage() ? tapi.addPic(qqToken, "json", content, "127.0.0.1", imagePath)
					: tapi.add(qqToken, "json", content, "127.0.0.1");
			// Only ret equal to 0 counts as shared. A non-zero ret, a missing field or any
			// exception, including unparsable JSON, reports FAILED.
			handler.sendEmptyMessage(new JSONObject(response).getInt("ret") == 0 ? SHARED : FAILED);
		} catch (Exception e) {
			handler.sendEmptyMessage(FAILED);
		}
	}

	/** 新浪微博的回答 (工作线程) */
	@Override
	public void onComplete(String response) {
		handler.sendEmptyMessage(SHARED);
	}

	@Override
	public void onIOException(IOException e) {
		handler.sendEmptyMessage(FAILED);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case QqAuthHelper.AUTHORIZED:
			shareToTencent((OAuthParams) msg.obj);
			break;
		case SinaAuthHelper.AUTHORIZED:
			shareToSina((Oauth2AccessToken) msg.obj);
			break;
		case SHARED:
			AppUtils.showToast(activity, "分享成功");
			break;
		case FAILED:
			AppUtils.showToast(activity, "分享失败");
			break;
		}
		// Returns true for every message, including unknown codes, so none reaches the Handler's
		// own handleMessage.
		return true;
	}
}
