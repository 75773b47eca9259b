/*
 * Edit screen for the global user's profile. onCreate binds the views and fills them from
 * AppUtils.userInfo: the default birthday is used when the stored one is empty, a sex of "0"
 * checks the women radio, a marriage of "已婚" checks the married radio, and each hobby box is
 * checked by a substring test. It then attaches back, birthday and save listeners, each given this
 * activity. saveInfo copies the nine string fields into AppUtils.userInfo as they stand at call
 * time; onCreate never assigns those fields, so any that were never set are written as null.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;

/**
 * 个人信息编辑界面
 */
public class MyselfInfoActivity extends BaseActivity{
	
	/**
	 * Log tag, the simple class name.
	 */
	final String tag = MyselfInfoActivity.class.getSimpleName();	
	
	/** MyselfInfoActivity*/
	MyselfInfoActivity activity;

	/** 顶部标题*/
	private TextView titleView;
	
	/** 顶部back*/
	private Button backButton;
	
	/** 昵称、城市、工作、教育*/
	EditText nicknameEdit, cityEdit, jobEdit, educationEdit;
	
	/** 签名*/
	EditText signatureEdit;
	
	/** 生日*/
	TextView birthdayView;

	/**获取默认生日默认时间*/
	private final String defaultBirthday = "1991-01-01";
	
	/** 男、女、已婚、未婚*/
	RadioButton manRadio, marryYesRadio;
	/**
	 * Kept private because only onCreate uses them, to check the "women" and "unmarried" choices.
	 */
	private RadioButton womenRadio, marryNoRadio;
	
	/** 爱好*/
	CheckBox[] hobbyBoxes = new CheckBox[8];
	
	/**
	 * Values that saveInfo writes out; job goes to profession, gender to sex and hobbies to hobby.
	 */
	String nickname, gender, birthday, city, job, marriage, education, hobbies, signature;
	
	/** 确定按钮*/
	private Button okButton;
	
	/** 保存修改后的用户信息*/
	public final void saveInfo(){
		// Needs AppUtils.userInfo to be non-null; every field is overwritten, including with null.
		AppUtils.userInfo.nickname = nickname;
		AppUtils.userInfo.sex = gender;
		AppUtils.userInfo.birthday = birthday;
		AppUtils.userInfo.city = city;
		AppUtils.userInfo.profession = job;
		AppUtils.userInfo.marriage = marriage;
		AppUtils.userInfo.education = education;
		AppUtils.userInfo.signature = signature;
		AppUtils.userInfo.hobby = hobbies;
	}
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		super.setContentView(R.layout.myself_info);
		activity = this;
		
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		nicknameEdit = (EditText)findViewById(R.id.myself_info_nickname);
		cityEdit = (EditText)findViewById(R.id.myself_info_city);
		jobEdit = (EditText)findViewById(R.id.myself_info_job);
		educationEdit = (EditText)findViewById(R.id.myself_info_edu);
		signatureEdit = (EditText)findViewById(R.id.myself_info_signature);
		birthdayView = (TextView)findViewById(R.id.myself_info_birthday);
		okButton = (Button)findViewById(R.id.myself_info_ok);
		manRadio = (RadioButton)findViewById(R.id.myself_info_man);
		womenRadio = (RadioButton)findViewById(R.id.myself_info_women);
		marryYesRadio = (RadioButton)findViewById(R.id.myself_info_marry_yes);
		marryNoRadio = (RadioButton)findViewById(R.id.myself_info_marry_no);
		hobbyBoxes[0] = (CheckBox)findViewById(R.id.myself_info_like1);
		hobbyBoxes[1] = (CheckBox)findViewById(R.id.myself_info_like2);
		hobbyBoxes[2] = (CheckBox)findViewById(R.id.myself_info_like3);
		hobbyBoxes[3] = (CheckBox)findViewById(R.id.myself_info_like4);
		hobbyBoxes[4] = (CheckBox)findViewById(R.id.myself_info_like5);
		hobbyBoxes[5] = (CheckBox)findViewById(R.id.myself_info_like6);
		hobbyBoxes[6] = (CheckBox)findViewById(R.id.myself_info_like7);
		hobbyBoxes[7] = (CheckBox)findViewById(R.id.myself_info_like8);
		
		titleView.setText(getString(R.string.myself_info_title));
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		// Needs AppUtils.userInfo, and the string fields read below, to be non-null.
		nicknameEdit.setText(AppUtils.userInfo.nickname);
		cityEdit.setText(AppUtils.userInfo.city);
		jobEdit.setText(AppUtils.userInfo.profession);
		educationEdit.setText(AppUtils.userInfo.education);
		signatureEdit.setText(AppUtils.userInfo.signature);
		String userBirthday = AppUtils.userInfo.birthday;
		// Only an empty string selects the default, e.g. "" shows 1991-01-01; a null birthday
		// would throw here.
		birthdayView.setText(userBirthday.equals("") ? defaultBirthday : userBirthday);
		// "0" checks the women radio; any other value, including "1" or "", checks the man radio.
		if(AppUtils.userInfo.sex.equals("0")){
			womenRadio.setChecked(true);
		}
		else{
			manRadio.setChecked(true);
		}
		// Only an exact "已婚" checks the married radio; every other value checks the unmarried one.
		if(AppUtils.userInfo.marriage.equals("已婚")){
			marryYesRadio.setChecked(true);
		}else{
			marryNoRadio.setChecked(true);
		}
		String userHobbies = AppUtils.userInfo.hobby;
		DebugLog.logVerbose(tag, userHobbies);
		// Label order matches the hobbyBoxes index, so a stored value of "音乐,读书" checks boxes 0
		// and 3; contains() ignores the separator.
		String[] hobby = new String[]{"音乐", "体育", "美术", "读书", "旅游", "美食", "游戏", "摄影"};
		for(int i = 0; i < hobby.length; i++){
			if(userHobbies.contains(hobby[i])){
				hobbyBoxes[i].setChecked(true);
			}else{
				// Boxes are also unchecked explicitly, so each one reflects the stored string
				// whatever its layout default is.
				hobbyBoxes[i].setChecked(false);
			}
		}
		
		// All three listeners receive this activity and are attached only after the views are
		// filled.
		backButton.setOnClickListener(new MyselfInfoFinishClickListener(this));
		birthdayView.setOnClickListener(new BirthdayClickListener(this));
		okButton.setOnClickListener(new SaveProfileClickListener(this));
	}
}
