/*
 * Shows the user's left messages in a ListView, fetched asynchronously through GetDataService.
 * onCreate registers the activity with the service. With network, it shows a loading dialog,
 * queues an ApiRequest of type 11 and binds an empty adapter; without network, it hides the list
 * and shows an exception view instead. The reply comes back through onResult, which dismisses the
 * dialog, binds a new adapter over the returned list and, for result codes 1, 2 or 3, swaps the
 * list for an exception view.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.LeaveMessageAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;

import java.util.ArrayList;

/**
 * 留言列表
 */
public class LeaveMessageActivity extends BaseActivity implements ServiceCallback{
	final static String TAG = LeaveMessageActivity.class.getSimpleName();
	private TextView titleText;
	private Button backButton;
	private Button rightButton;
	private String fromPage = null;
	private ListView messageList;
	private LeaveMessageAdapter messageAdapter;
	/**
	 * Raw list holding the messages; onResult replaces it with the service payload.
	 */
	private ArrayList messages;
	private LinearLayout emptyContainer;
	/**
	 * Self-reference used as the Context for the adapter, the loading dialog and the exception
	 * views.
	 */
	LeaveMessageActivity activity;
	
	@Override
	public final void onResult(Object... results) {
		// The results array is read as [0] request type, [1] payload, [2] result code, and both
		// int slots are unboxed from Integer.
		final int type = (Integer) results[0];
		final int resultCode = (Integer) results[2];
		final Object content = results[1];

		switch (type) {
		case 11:
			AppUtils.dismissLoadingDialog();

			// If the payload is null, the empty placeholder adapter from onCreate stays bound.
			messages = (ArrayList)content;
			if(messages!=null){
				messageAdapter = new LeaveMessageAdapter(activity,messages);
				messageList.setAdapter(messageAdapter);
				messageAdapter.notifyDataSetChanged();
			}

			// Code 1 shows exception variant 0, and codes 2 and 3 both show variant 1. Any other
			// code, such as 0, leaves the list visible; for example, code 3 hides the list and
			// appends the variant 1 view.
			if(resultCode==1){
				messageList.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.VISIBLE);
				emptyContainer.addView(ExceptionViewFactory.buildExceptionView(activity, 0));
			}else if(resultCode==3){
				messageList.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.VISIBLE);
				emptyContainer.addView(ExceptionViewFactory.buildExceptionView(activity, 1));
			} else if (resultCode == 2) {
				messageList.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.VISIBLE);
				emptyContainer.addView(ExceptionViewFactory.buildExceptionView(activity, 1));
			}

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.leave_msg_ll);

		fromPage = getIntent().getStringExtra("fromPage");

		activity = this;
		// The activity is registered before the request below is queued.
		GetDataService.registerActivity(activity);

		titleText = (TextView) findViewById(R.id.topbar_title_tv);
		titleText.setText(getString(R.string.myself_fragment_mysuggestion));
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new LeaveMessageBackListener(this));

		emptyContainer = (LinearLayout) findViewById(R.id.exception_ll);

		// The top-right button appears only when the activity was started without a fromPage
		// extra.
		if(fromPage==null){
			rightButton = (Button) findViewById(R.id.topbar_right_btn);
			rightButton.setBackgroundResource(R.drawable.xml_leave_msg_top_right_selector);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(new SuggestionClickListener(this));
		}

		messageList = (ListView)findViewById(R.id.leave_msg_lv);

		if (NetworkUtil.isNetworkAvailable(activity)) {
			AppUtils.showLoadingDialog(activity);
			
			// Type 11 matches the only case handled in onResult.
			GetDataService.addTask(new ApiRequest(11));
			
			// An empty list and adapter are bound so the ListView has an adapter while the request
			// is pending.
			this.messages = new ArrayList();
			messageAdapter = new LeaveMessageAdapter(activity,messages);
			messageList.setAdapter(messageAdapter);
		} else {
			messageList.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
			emptyContainer.addView(ExceptionViewFactory.buildExceptionView(activity, 0));
		}

	}
}
