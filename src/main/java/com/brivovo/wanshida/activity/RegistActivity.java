/*
 * Registration screen: onCreate binds the form widgets and their listeners, and onRegisterResponse
 * handles the server's reply. A reply containing code 100 creates a new global UserInfo and fills
 * it from the email and password fields plus any uid and integralCount in the data object. It then
 * offers account activation in a dialog. Any other reply shows the server's message, and a null
 * reply shows a generic failure toast.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.dialog.ActivateDialog;
import com.brivovo.wanshida.dialog.DialogFactoryImpl;
import com.brivovo.wanshida.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：注册页面
 *
 */
public class RegistActivity extends BaseActivity {
	private final String TAG =  RegistActivity.class.getSimpleName();
	private Button leftButton;
	private TextView titleText;
	EditText emailEdit;
	EditText passwordEdit;
    private CheckBox showPasswordCheck;
	CheckBox agreeCheck;
	private Button registButton;
	private TextView protocolText;
	String email, password;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.regist);
		
		titleText = (TextView)findViewById(R.id.topbar_title_tv);
		titleText.setText(getString(R.string.regist_title));
		
		leftButton = (Button)findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new RegistFinishListener(RegistActivity.this));
		emailEdit = (EditText)findViewById(R.id.regist_email);
		passwordEdit = (EditText)findViewById(R.id.regist_password);
        showPasswordCheck = (CheckBox)findViewById(R.id.regist_showpassword_cb);
		agreeCheck = (CheckBox)findViewById(R.id.regist_readprotocol_cb);
		registButton = (Button)findViewById(R.id.regist_regist);
		protocolText = (TextView)findViewById(R.id.regist_protocol_tv);
		
		showPasswordCheck.setOnCheckedChangeListener(new PasswordToggleListener(RegistActivity.this));
		registButton.setOnClickListener(new RegistSubmitClickListener(RegistActivity.this));
		protocolText.setOnClickListener(new AgreementClickListener(RegistActivity.this));
	}
	
	public final void onRegisterResponse(String response) {
		DebugLog.logVerbose(TAG, response);
		if(response != null){
			// Success is found by a plain substring match on the raw text, before any JSON
			// parsing, so it depends on the exact form "code":100 with no space.
			if(response.contains("\"code\":100")){
				AppUtils.userInfo = new UserInfo();
				AppUtils.userInfo.email = email;
				AppUtils.userInfo.password = password;
				// A parse failure here is only printed. The UserInfo keeps just the email and
				// password, and the activation dialog still appears.
				try {
					JSONObject jsonObj = new JSONObject(response);
					if(!jsonObj.isNull("data")){
						JSONObject dataObj = jsonObj.getJSONObject("data");
						if(!dataObj.isNull("uid")){
							// uid is read as a JSON int and stored as its decimal string.
							AppUtils.userInfo.userId = String.valueOf(dataObj.getInt("uid"));
						}
						if(!dataObj.isNull("integralCount")){
							AppUtils.userInfo.integral = dataObj.getInt("integralCount");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The message uses the trimmed text now in the email box, not the email field.
				String message = "您的账号" + emailEdit.getText().toString().trim()
						+ "已成功注册，激活并绑定手机号可以享受账号保护、积分返点、商家优惠等服务。您是否立即激活？";
				new DialogFactoryImpl().createDialog(ActivateDialog.TAG, RegistActivity.this, 
						message, 
						new RegisterSuccessCallback(RegistActivity.this),
						new RegisterFailureCallback(RegistActivity.this)).show();
			} else{
				try {
					JSONObject jsonObj = new JSONObject(response);
					// A reply with no message key, or one that is not valid JSON, shows nothing to
					// the user.
					if(!jsonObj.isNull("message")){
						String message = jsonObj.getString("message");
						AppUtils.showToast(RegistActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else{
			AppUtils.showToast(RegistActivity.this, "注册失败");
		}
	}
}
