/*
 * Order form for exchanging a gift. onCreate fills the summary from intent extras and the shared
 * AppUtils.userInfo. The "sendType" extra decides whether the form asks for a delivery address or
 * a branch choice. showBranchDialog lists the branches from SharedLists.branches and hands picks
 * to BranchPickListener. showConfirmDialog copies every form value into a custom dialog, whose
 * cancel and confirm listeners receive both the activity and the dialog. Both static helpers take
 * the activity explicitly and work through its package-private fields.
 */
package com.brivovo.wanshida.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.Branch;

import java.util.List;

/**
 * 礼品预定
 */
public class GiftBookActivity extends BaseActivity {

	final String TAG = GiftBookActivity.class.getSimpleName();

	/**
	 * Store delivery is 2 and pickup is 1. showConfirmDialog compares sendType with the literal 2,
	 * which matches SEND_TYPE_STORE.
	 */
	private final int SEND_TYPE_STORE = 2;

	private final int SEND_TYPE_PICKUP = 1;

	private TextView titleTextView;

	TextView userNameTextView;

	TextView giftNameTextView;

	TextView giftPriceTextView;

	TextView giftCountTextView;

	TextView totalPriceTextView;

	TextView sendTypeTextView;

	private TextView receivePersonLabel;

	EditText receivePersonEditText;

	private TextView phoneLabel;

	EditText phoneEditText;

	private TextView filiLabel;

	EditText filiEditText;

	TextView filiTextView;
	
	/**
	 * 礼品兑换密码
	 */
	private TextView passwordLabel;

	EditText passwordEditText;

	EditText remarkEditText;

	private Button okButton;

	private Button backButton;

	DatabaseHelper dbHelper;

	/**
	 * A raw list that holds Branch items; it is cast on each read.
	 */
	List branchList;

	Intent intent;

	String giftId;

	int sendType;

	/**
	 * Set to -1 in onCreate, before any branch is picked in this class.
	 */
	int branchIndex;

	GiftBookActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.gift_book);

		activity = this;

		dbHelper = new DatabaseHelper(this);

		titleTextView = (TextView) findViewById(R.id.topbar_title_tv);
		userNameTextView = (TextView) findViewById(R.id.gift_book_username);
		giftNameTextView = (TextView) findViewById(R.id.gift_book_giftname);
		giftPriceTextView = (TextView) findViewById(R.id.gift_book_giftprice);
		giftCountTextView = (TextView) findViewById(R.id.gift_book_giftcount);
		totalPriceTextView = (TextView) findViewById(R.id.gift_book_totalprice);
		sendTypeTextView = (TextView) findViewById(R.id.gift_book_sendtype);
		
		receivePersonLabel = (TextView) findViewById(R.id.gift_book_receive_person_tv);
		receivePersonEditText = (EditText) findViewById(R.id.gift_book_receive_person);
		
		phoneLabel = (TextView) findViewById(R.id.gift_book_phonenum_tv);
		phoneEditText = (EditText) findViewById(R.id.gift_book_phonenum);
		
		// Assumes AppUtils.userInfo and its phone are non-null; the phone is prefilled only
		// when non-empty.
		if (!AppUtils.userInfo.phone.equals("")) {
			phoneEditText.setText(AppUtils.userInfo.phone);
		}
		
		filiLabel = (TextView) findViewById(R.id.gift_book_fili_tv);
		filiEditText = (EditText) findViewById(R.id.gift_book_fili_edittext);
		filiTextView = (TextView) findViewById(R.id.gift_book_fili_textview);
		
		passwordLabel = (TextView) findViewById(R.id.gift_book_password_tv);
		passwordEditText = (EditText) findViewById(R.id.gift_book_password);
		remarkEditText = (EditText) findViewById(R.id.gift_book_remark);
		okButton = (Button) findViewById(R.id.gift_book_ok);

		branchIndex = -1;

		intent = getIntent();

		// This value must not be null, because contains() is called on it below.
		String type = intent.getStringExtra("sendType");

		DebugLog.logVerbose(TAG, "sendType:" + type);

		sendTypeTextView.setText(type);

		// Any text containing 商家配送 selects store delivery; every other text, including "", selects
		// pickup. For example, "商家配送（免运费）" gives 2.
		if (type.contains("商家配送")) {
			sendType = SEND_TYPE_STORE;
		} else {
			sendType = SEND_TYPE_PICKUP;
		}

		// The address edit box and the branch text view share one row. INVISIBLE, unlike GONE,
		// keeps the hidden view's space in the layout.
		if (sendType == SEND_TYPE_PICKUP) {
			// 到店自取
			filiEditText.setVisibility(View.INVISIBLE);
			filiTextView.setVisibility(View.VISIBLE);
			filiLabel.setText("选择分店*：");
		} else {
			// 商家配送
			filiEditText.setVisibility(View.VISIBLE);
			filiTextView.setVisibility(View.INVISIBLE);
			filiLabel.setText("配送地址*：");
		}

		giftId = intent.getStringExtra("giftID");

		giftNameTextView.setText(intent.getStringExtra("giftName"));

		giftPriceTextView.setText(intent.getStringExtra("giftIntegral"));

		giftCountTextView.setText(intent.getStringExtra("giftCount"));

		totalPriceTextView.setText(intent.getStringExtra("totalPrice"));

		// Shows the nickname, or the email when the nickname is null or empty.
		userNameTextView.setText(TextUtils
				.isEmpty(AppUtils.userInfo.nickname) ? AppUtils.userInfo.email
				: AppUtils.userInfo.nickname);

		titleTextView.setText(getString(R.string.exchange_gift_title));

		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);

		// 返回Button事件
		backButton.setOnClickListener(new GiftBookCloseListener(this));

		// 高亮显示指定的TextView:必填字段
		AppUtils.highlightText(receivePersonLabel, 3, 4);
		AppUtils.highlightText(phoneLabel, 4, 5);
		// Both texts set on filiLabel above put the asterisk at index 4, the same index used here.
		AppUtils.highlightText(filiLabel, 4, 5);
		AppUtils.highlightText(passwordLabel, 4, 5);
		
		// 选择分店
		filiTextView.setOnClickListener(new ShopPickClickListener(this));

		// 礼品兑换按钮事件
		okButton.setOnClickListener(new GiftSubmitClickListener(this));
	}

	/**
	 * 弹出分店选择列表
	 */
	static void showBranchDialog(GiftBookActivity activity) {
		// The branch list is read from SharedLists; an empty list gives a dialog with no items,
		// and a null list throws.
		activity.branchList = SharedLists.branches;
		// An empty branch list gives a dialog with no items.
		DebugLog.logVerbose(activity.TAG, "size:" + activity.branchList.size());
		String[] branchNames = new String[activity.branchList.size()];
		for (int i = 0; i < activity.branchList.size(); i++) {
			// Every element must be a Branch, or the cast throws ClassCastException.
			branchNames[i] = ((Branch) activity.branchList.get(i)).getShopName();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请选择分店");
		// The listener gets the same names array, so a clicked index maps to the matching name and
		// list position.
		builder.setItems(branchNames, new BranchPickListener(activity, branchNames));
		builder.create();
		builder.show();
	}

	/**
	 * 弹出兑换信息确认对话框
	 */
	static void showConfirmDialog(GiftBookActivity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The custom layout is installed only after show(). AlertDialog builds its own content
		// when first shown, so a view set earlier would be replaced.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.bookdinner_dialog);
		Button confirmButton = (Button) window.findViewById(R.id.gift_exchange_dialog_ok);
		ImageView backImage = (ImageView) window.findViewById(R.id.gift_exchange_dialog_back);
		TextView userNameView = (TextView) window.findViewById(R.id.gift_exchange_dialog_username);
		TextView giftNameView = (TextView) window.findViewById(R.id.gift_exchange_dialog_giftname);
		TextView giftPriceView = (TextView) window.findViewById(R.id.gift_exchange_dialog_gift_price);
		TextView giftCountView = (TextView) window.findViewById(R.id.gift_exchange_dialog_gift_count);
		TextView totalPriceView = (TextView) window.findViewById(R.id.gift_exchange_dialog_total_price);
		TextView sendTypeView = (TextView) window.findViewById(R.id.gift_exchange_dialog_send_type);
		TextView receivePersonView = (TextView) window.findViewById(R.id.gift_exchange_dialog_receive_person);
		TextView phoneView = (TextView) window.findViewById(R.id.gift_exchange_dialog_phonenum);
		TextView filiView = (TextView) window.findViewById(R.id.gift_exchange_dialog_fili);
		TextView remarkView = (TextView) window.findViewById(R.id.gift_exchange_dialog_remark);
		userNameView.setText("用户名：" + activity.userNameTextView.getText().toString());
		giftNameView.setText("礼品名称：" + activity.giftNameTextView.getText().toString());
		giftPriceView.setText("礼品单价：" + activity.giftPriceTextView.getText().toString());
		giftCountView.setText("礼品数量：" + activity.giftCountTextView.getText().toString());
		totalPriceView.setText("礼品总价：" + activity.totalPriceTextView.getText().toString());
		// Copied without a label prefix, because this text already holds the whole send-type
		// string.
		sendTypeView.setText(activity.sendTypeTextView.getText().toString());
		receivePersonView.setText("接收人：" + activity.receivePersonEditText.getText().toString());
		phoneView.setText("联系方式：" + activity.phoneEditText.getText().toString());
		// Store delivery (2) shows the typed address. Any other type shows the branch text chosen
		// through the picker.
		filiView.setText(activity.sendType == 2 ? "配送地址：" + activity.filiEditText.getText().toString()
				: "选择分店：" + activity.filiTextView.getText().toString());
		remarkView.setText("备注信息：" + activity.remarkEditText.getText().toString());
		backImage.setOnClickListener(new DialogCancelListener(activity, dialog));
		confirmButton.setOnClickListener(new DialogConfirmListener(activity, dialog));
	}

}
