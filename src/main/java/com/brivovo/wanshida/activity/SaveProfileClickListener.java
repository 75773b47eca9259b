/*
 * Reads and trims each profile field from MyselfInfoActivity's widgets into the activity's fields,
 * checks length limits, and then starts ProfileModifyTask, which reads those fields. The checks
 * run in order and the first field over its limit stops with a toast; fields read before it are
 * already overwritten, later ones are not.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;

final class SaveProfileClickListener implements View.OnClickListener {
	final MyselfInfoActivity activity;

	SaveProfileClickListener(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.nickname = this.activity.nicknameEdit.getText().toString().trim();
		// Limits count Java chars after trimming: nickname 12, city 10, job 10, education 10,
		// signature 50.
		if (this.activity.nickname.length() > 12) {
			AppUtils.showToast(this.activity.activity, "昵称不能超过12个字符");
			return;
		}
		// Gender is sent as "1" when the man radio is checked and as "0" otherwise.
		this.activity.gender = this.activity.manRadio.isChecked() ? "1" : "0";
		this.activity.birthday = this.activity.birthdayView.getText().toString().trim();
		this.activity.city = this.activity.cityEdit.getText().toString().trim();
		if (this.activity.city.length() > 10) {
			AppUtils.showToast(this.activity.activity, "城市不能超过10个字符");
			return;
		}
		this.activity.job = this.activity.jobEdit.getText().toString().trim();
		if (this.activity.job.length() > 10) {
			AppUtils.showToast(this.activity.activity, "职业不能超过10个字符");
			return;
		}
		this.activity.marriage = this.activity.marryYesRadio.isChecked() ? "已婚" : "未婚";
		this.activity.education = this.activity.educationEdit.getText().toString().trim();
		if (this.activity.education.length() > 10) {
			AppUtils.showToast(this.activity.activity, "教育情况不能超过10个字符");
			return;
		}
		this.activity.signature = this.activity.signatureEdit.getText().toString().trim();
		if (this.activity.signature.length() > 50) {
			AppUtils.showToast(this.activity.activity, "签名不能超过50个字符");
			return;
		}
		// join the checked hobbies with commas
		StringBuffer buffer = new StringBuffer();
		String comma = "";
		// For example, if only the first and third boxes are checked and read A and C, hobbies
		// becomes A,C; with none checked it is an empty string.
		for (int i = 0; i < this.activity.hobbyBoxes.length; i++) {
			if (this.activity.hobbyBoxes[i].isChecked()) {
				buffer.append(comma);
				buffer.append(this.activity.hobbyBoxes[i].getText().toString());
				if (comma.length() == 0) {
					comma = ",";
				}
			}
		}
		this.activity.hobbies = buffer.toString();
		new ProfileModifyTask(this.activity).execute(new String[0]);
	}
}
