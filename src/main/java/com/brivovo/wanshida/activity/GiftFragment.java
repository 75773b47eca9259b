/*
 * Shows the gift category tab. On first creation it sends request type 4 through GetDataService
 * and fills a list adapter from the result. When the return code is 1, 2 or 3 it falls back to
 * categories saved on the SD card instead. On a good result it appends the categories to the list
 * shown and starts a thread that writes them to the SD card. The static flag
 * AppUtils.isDownloading, together with a non-empty giftList the fragment still holds, lets a
 * recreated view reuse the existing adapter without a new request. Each resume recomputes
 * exchangeStatus from the logged-in user and the stored p_woo setting, then switches the header
 * between the login prompt and the points display.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.GiftCategoryAdapter;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.BaseFragment;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.preference.SettingsStore;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品tab页面。
 */
public class GiftFragment extends BaseFragment implements ServiceCallback {
	private final String tag = GiftFragment.class.getSimpleName();
	/**
	 * Set in onActivityCreated; every view lookup goes through it, so ids are searched in the host
	 * activity's whole hierarchy, including the shared top bar.
	 */
	BaseActivity hostActivity;
	// 标题栏
	private TextView titleView;
	private Button rightButton;
	private ImageView imageView;
	// 登录按钮
	private Button loginButton;
	// 用户昵称
	private TextView userEmailView;
	// 用户积分
	private TextView userIntegralView;
	// 积分界面的布局
	private LinearLayout integralLayout;
	// 列表
	private NoScrollListView listView;
	// 列表的适配器
	private GiftCategoryAdapter adapter;
	// 礼品实体的集合
	private List giftList;
	/**
	 * 用于标记当前的兑换状态，默认为0（未登录）
	 * 值为1时表示已登录但p_woo未设置，值为2时表示非积分会员，值为3时表示积分会员
	 */
	int exchangeStatus;

	/**
	 * SD卡存储，用于 保存礼品分类
	 */
	SdCardStorage giftStore;

	/**
	 * 礼品分类列表不为空时更新适配器
	 */
	private void refreshAdapter() {
		int size = giftList.size();
		// Callers only call this after appending items; with zero items no redraw is requested.
		if (size > 0) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 网络访问返回后的回调函数。 第一个参数object，返回该次请求的服务类型 第二个参数object，
	 * 返回成功通讯的数据，失败则为null 第三个参数object，返回通讯结果代码
	 * 
	 * 获取礼品分类成功后存储到SD卡中并更新列表，失败时从SD卡读取。
	 * 
	 */
	@Override
	public final void onResult(Object... arg) {
		// The callback carries the request type at index 0, the payload at index 1 and the return
		// code at index 2; the casts assume Integer at positions 0 and 2.
		int type = (Integer) arg[0];
		switch (type) {
		// Type 4 is the category request queued in onActivityCreated; results of any other type
		// are ignored here.
		case 4:
			// Closes the loading indicator whichever way the request ended.
			AppUtils.dismissLoadingDialog();
			int returnCode = (Integer) arg[2];
			DebugLog.logVerbose(tag, "GiftFragment,code:" + returnCode);
			// Return codes 1, 2 and 3 take the offline path; any other code is treated as success
			// and the payload is checked.
			if (returnCode == 1
					|| returnCode == 3
					|| returnCode == 2) {
				DebugLog.logVerbose(tag,"礼品分类页面，网络不给力啊，从SD卡读取礼品分类数据...");
				// Null or empty means nothing was saved before, so the list only gets the
				// no-network background and stays empty.
				List savedGiftList = giftStore.loadGiftCategories();
				if (savedGiftList != null && savedGiftList.size() > 0) {
					giftList.addAll(savedGiftList);
					refreshAdapter();
				}
				else {
					listView.setBackgroundResource(R.drawable.no_net);
				}

			} else {
				if (arg[1] != null) {
					DebugLog.logVerbose(tag,"礼品分类页面，网络正常");				
					// Setting this lets a later onActivityCreated with a non-empty giftList
					// reattach the adapter instead of requesting again; the offline path does not
					// set it, so a cached-only list is requested again next time.
					AppUtils.isDownloading = true;
					// The payload list object goes to the writer thread, while its elements are
					// copied into giftList, so the displayed list is a separate list.
					List gifts = (List) arg[1];
					// 新建线程，将礼品更新到SD卡 中
					new Thread(new GiftListUpdater(GiftFragment.this, gifts))
							.start();
					giftList.addAll(gifts);
					refreshAdapter();
				} else {
					// A success code with no payload only logs; the list and its background stay
					// as they were.
					DebugLog.logError(tag, "GiftFragment,服务器返回数据为空!");
				}
			}
			break;
		}
	}

	/**
	 * 在此方法中完成控件初始化，活动初始化，监听器设置
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a BaseActivity or this cast throws ClassCastException.
		hostActivity = (BaseActivity) getActivity();
		ApplicationManager.getInstance().addActivity(hostActivity);
		titleView = (TextView) hostActivity.findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.gift_fragment_title));
		imageView = (ImageView) hostActivity.findViewById(R.id.gift_fragment_image);
		userEmailView = (TextView) hostActivity
				.findViewById(R.id.gift_fragment_useremail);
		userIntegralView = (TextView) hostActivity
				.findViewById(R.id.gift_fragment_userintegral);
		rightButton = (Button) hostActivity.findViewById(R.id.topbar_right_btn);
		// The top bar's right button is shared with the host, so this tab makes it visible and
		// gives it the search icon.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.xml_search);
		loginButton = (Button) hostActivity.findViewById(R.id.gift_fragment_login);
		loginButton.setOnClickListener(new GiftFragmentClickListener(this));
		// 初始化giftStore
		giftStore = new SdCardStorage(hostActivity);
		imageView.setOnClickListener(new GiftTabClickListener(this));
		rightButton.setOnClickListener(new GiftSearchOpenListener(this));
		integralLayout = (LinearLayout) hostActivity
				.findViewById(R.id.gift_fragment_integral_lin);
		listView = (NoScrollListView) hostActivity
				.findViewById(R.id.gift_fragment_listview);
		// Reuse case: for example, after a successful load (flag true, N > 0 items) the view is
		// recreated, so only the old adapter is reattached and no request is sent.
		if (AppUtils.isDownloading && giftList != null && giftList.size() != 0) {
			listView.setAdapter(adapter);
		} else {
			// 初始化列表
			giftList = new ArrayList();
			// The adapter holds the same list object that onResult appends to, so new items appear
			// after notifyDataSetChanged.
			adapter = new GiftCategoryAdapter(hostActivity, giftList);
			listView.setAdapter(adapter);
			DebugLog.logVerbose(tag,"giftFragment 向服务器请求数据...");
			// Paired with dismissLoadingDialog in onResult.
			AppUtils.showLoading(hostActivity);
			// Registering before addTask makes this fragment the receiver of the result in
			// onResult.
			GetDataService.registerActivity(this);
			GetDataService.addTask(new ApiRequest(4));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 在此方法中完成礼品内容布局的填充
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false; the framework attaches the returned view to the container.
		View layout = inflater.inflate(R.layout.gift_fragment, container,
				false);
		return layout;
	}

	/**
	 * 
	 * 当前用户的状态分为以下四种 0.用户未登录 1.用户已经登录，p_woo未设置 2.用户已经登录，非积分会员
	 * 3.用户已经登录，积分会员
	 */
	@Override
	public void onResume() {
		super.onResume();
		// A null AppUtils.userInfo means nobody is logged in (status 0); a p_woo value of -1 or 0
		// counts as unset (status 1).
		if (AppUtils.userInfo == null) {
			exchangeStatus = 0;
		} else {
			// hostActivity is already set, because onActivityCreated runs before onResume.
			int pWoo=SettingsStore.getInt(hostActivity, "p_woo");
			if (pWoo == -1 || pWoo == 0) {
				exchangeStatus = 1;
			} else {
				// With p_woo set, bindWoo false gives status 2 and true gives status 3.
				if (!AppUtils.userInfo.bindWoo) {
					exchangeStatus = 2;
				} else {
					exchangeStatus = 3;
				}
			}
		}
		DebugLog.logVerbose(tag, "exchangeStatus:" + exchangeStatus);
		if (exchangeStatus == 0) {
			// 如果当前状态为未登录，登录按钮显示，可单击登录页面
			integralLayout.setVisibility(View.GONE); // 积分界面未显示
			loginButton.setVisibility(View.VISIBLE);
			loginButton.setText("登录");
			userEmailView.setText("亲，你还没有登录");
			// In the logged-out state the email line, showing the prompt text, is centred
			// vertically.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			userEmailView.setLayoutParams(params);
		}
		// 用户已登录
		else {
			// Fresh WRAP_CONTENT params without rules replace any CENTER_VERTICAL set on an
			// earlier logged-out resume.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			userEmailView.setLayoutParams(params);
			integralLayout.setVisibility(View.VISIBLE); // 积分界面显示
			userEmailView.setText("亲爱的" + AppUtils.userInfo.email);
			// 积分栏目
			userIntegralView.setText(String
					.valueOf(AppUtils.userInfo.integral));
			// Only 1, 2 or 3 reach here; status 1 hides the button because there is nothing to
			// offer yet.
			switch (exchangeStatus) {
			case 1:
				loginButton.setVisibility(View.GONE);
				break;
			case 3: // 积分会员，可以显示兑换
				loginButton.setVisibility(View.VISIBLE);
				loginButton.setText("积分互换");
				break;
			case 2: // 非积分会员，显示绑定
				loginButton.setVisibility(View.VISIBLE);

				loginButton.setText("绑定哇点");
				break;
			}
		}
	}

}
