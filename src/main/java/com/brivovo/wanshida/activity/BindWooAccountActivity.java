/*
 * Binds the user's account on a separate Woo service. onCreate either starts BindWooQueryTask when
 * a network is available or, offline, chooses between the bound view and the bind form from the
 * cached wooUsername. submitBind checks the typed account and password and hands them to
 * BindWooLoginTask, and showTipDialog drives one reusable prompt dialog. Both static helpers read
 * and write the activity's package-visible fields and use activityRef as their Context, so they
 * rely on onCreate having run.
 */
package com.brivovo.wanshida.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.CreditsInfo;
import com.brivovo.wanshida.model.UserInfo;

public class BindWooAccountActivity extends BaseActivity {

	private TextView titleView = null;
	private Button leftButton;

	UserInfo currentUser;
	CreditsInfo wooConfig;
	DatabaseHelper dbHelper;
	private Button downloadButton;
	private Button bindButton;
	BindWooAccountActivity activityRef;

	View dialogView;
	Button dialogSure;
	Button dialogCancel;
	TextView dialogTitle;
	TextView dialogMessage;
	TextView dialogLine;
	EditText accountEdit;
	EditText passwordEdit;
	LinearLayout bindedLayout;
	LinearLayout bindLayout;
	TextView accountView;
	private Button changeButton;
	Dialog dialog;
	String boundAccount;
	String account;
	String password;
	String wooUserId;
	String wooNickname;
	int retryCount = 0;
	int dialogMode = 0;

	// 显示提示对话框，101 只显示确定按钮，102 同时显示取消按钮
	static void showTipDialog(BindWooAccountActivity activity, String message,
			int type) {
		// The view and its children are inflated once and cached on the activity, so later calls
		// only change texts and visibility.
		if (activity.dialogView == null) {
			activity.dialogView = LayoutInflater.from(activity.activityRef)
					.inflate(R.layout.common_dialog, null);
			activity.dialogLine = (TextView) activity.dialogView
					.findViewById(R.id.dialog_line3);
			activity.dialogMessage = (TextView) activity.dialogView
					.findViewById(R.id.dialog_message);
			activity.dialogTitle = (TextView) activity.dialogView
					.findViewById(R.id.dialog_title);
			activity.dialogCancel = (Button) activity.dialogView
					.findViewById(R.id.dialog_cancel);
			activity.dialogSure = (Button) activity.dialogView
					.findViewById(R.id.dialog_sure);
		}
		activity.dialogTitle.setText("提示");
		activity.dialogMessage.setText(message);
		activity.dialogCancel.setText("取消");
		activity.dialogSure.setText("确定");
		// Type 102 shows the cancel button and its divider line; 101 and every other value hide
		// both.
		switch (type) {
		case 101:
			activity.dialogCancel.setVisibility(View.GONE);
			activity.dialogLine.setVisibility(View.GONE);
			break;
		case 102:
			activity.dialogCancel.setVisibility(View.VISIBLE);
			activity.dialogLine.setVisibility(View.VISIBLE);
			break;
		default:
			activity.dialogCancel.setVisibility(View.GONE);
			activity.dialogLine.setVisibility(View.GONE);
			break;
		}
		// The Dialog is likewise built once around the cached view and shown again on each call.
		if (activity.dialog == null) {
			activity.dialog = new Dialog(activity.activityRef,
					R.style.blank_dialog);
			activity.dialog.setContentView(activity.dialogView);
		}
		activity.dialog.show();
		// The listeners are replaced on every call so the confirm action receives the current
		// type.
		activity.dialogSure.setOnClickListener(new BindWooDialogSureListener(
				activity, type));
		activity.dialogCancel
				.setOnClickListener(new BindWooDialogCancelListener(activity));
	}

	// 校验输入的账号和密码后提交绑定
	static void submitBind(BindWooAccountActivity activity) {
		// Input is trimmed first, so "  bob " is accepted as "bob", while an inner space, as in
		// "bob smith", is rejected below.
		activity.account = activity.accountEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString().trim();
		if (!activity.account.equals("") && !activity.password.equals("")) {
			if (!activity.account.contains(" ")
					&& !activity.password.contains(" ")) {
				// Binding the account that is already bound is refused before the network is
				// checked.
				if (activity.boundAccount != null
						&& activity.boundAccount.equals(activity.account)) {
					AppUtils.showToast(activity.activityRef,
							"您已绑定此账号，请尝试其他账号");
				} else if (NetworkUtil.isNetworkAvailable(activity.activityRef)) {
					// The task gets the activity twice, plus the account, the password and "0" as
					// its three string arguments.
					new BindWooLoginTask(activity, activity)
							.execute(new String[] { activity.account,
									activity.password, "0" });
				} else {
					AppUtils.showToast(activity.activityRef,
							"无网络，请检查设备网络状况");
				}
			} else {
				AppUtils.showToast(activity.activityRef, "用户名和密码不能包含空格");
			}
		} else {
			AppUtils.showToast(activity.activityRef, "用户名和密码不能为空");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindwoo);
		// Set before any listener is built, since every listener and both static helpers receive
		// or use activityRef.
		activityRef = this;
		bindedLayout = (LinearLayout) findViewById(R.id.bindwoo_binded_ll);
		bindLayout = (LinearLayout) findViewById(R.id.bindwoo_bind_ll);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.myself_fragment_bindwoo));
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new BindWooFinishListener(activityRef));
		downloadButton = (Button) findViewById(R.id.btn_bindwoo_download);
		downloadButton.setOnClickListener(new BindWooDownloadListener(activityRef));
		accountEdit = (EditText) findViewById(R.id.bindwoo_account_et);
		passwordEdit = (EditText) findViewById(R.id.bindwoo_password_et);
		bindButton = (Button) findViewById(R.id.btn_bindwoo_bind);
		accountView = (TextView) findViewById(R.id.tv_woo_account);
		changeButton = (Button) findViewById(R.id.change_wooaccount_btn);
		changeButton
				.setOnClickListener(new BindWooViewToggleListener(activityRef));
		currentUser = AppUtils.userInfo;

		// Online, this method leaves both layouts as inflated. Offline, a non-empty cached
		// wooUsername becomes boundAccount and shows the bound view; otherwise the bind form is
		// shown.
		if (NetworkUtil.isNetworkAvailable(activityRef)) {
			new BindWooQueryTask(activityRef).execute();
		} else {
			if (currentUser != null && currentUser.wooUsername != null
					&& !"".equals(currentUser.wooUsername)) {
				boundAccount = currentUser.wooUsername;
				accountView.setText(boundAccount);
				bindedLayout.setVisibility(View.VISIBLE);
				bindLayout.setVisibility(View.GONE);
			} else {
				bindedLayout.setVisibility(View.GONE);
				bindLayout.setVisibility(View.VISIBLE);
			}
		}
		bindButton.setOnClickListener(new BindWooSubmitListener(activityRef));
	}

}
