/*
 * Detail page for one gift. onCreate binds the views, sizes the image pager and registers this
 * activity with GetDataService. It then queues ApiRequest code 7 with the "giftId" extra under the
 * "giftID" key, after showing the loading dialog. The service replies through onResult: data[0] is
 * the request code and, for code 7, data[1] is the GiftDetail. That callback fills the texts and
 * sets up the image pager, with the page indicator and pager linked through their listeners.
 */
package com.brivovo.wanshida.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.model.GiftDetail;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.PagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼品详细页面
 */
public class GiftDetailActivity extends BaseActivity
implements ServiceCallback {

	final String TAG = GiftDetailActivity.class.getSimpleName();

	GiftDetailActivity activity;

	TextView giftNameTextView;

	private TextView oriPriceTextView;

	TextView integralTextView;

	private TextView brandTextView;

	private TextView stockTextView;

	TextView sendTypeTextView;

	private TextView contentTextView;

	EditText countEditText;

	TextView totalCountTextView;

	private Button okButton;

	private Button backButton;
	
	private TextView titleTextView;

	ImageLoader imageLoader;

	private GiftDetail giftInfo;

	String giftId;

	ViewPager viewPager;
	
	PagerIndicator indicator;
	
	RelativeLayout pagerContainer;
	
	/**
	 * Keeps three pages on each side of the current one alive in the pager.
	 */
	private int offscreenLimit = 3;
	
	List imageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.gift_detail);

		activity = this;

		// A raw list of image URLs, filled only from the gift's picUrls.
		imageList = new ArrayList();

		imageLoader = new ImageLoader();

		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);

		okButton = (Button) findViewById(R.id.gift_detail_ok);

		titleTextView = (TextView) findViewById(R.id.topbar_title_tv);

		giftNameTextView = (TextView) findViewById(R.id.gift_detail_giftname);
		oriPriceTextView = (TextView) findViewById(R.id.gift_detail_ori_price);
		integralTextView = (TextView) findViewById(R.id.gift_detail_integralcount);
		brandTextView = (TextView) findViewById(R.id.gift_detail_brandsname);
		stockTextView = (TextView) findViewById(R.id.gift_detail_stock);
		sendTypeTextView = (TextView) findViewById(R.id.gift_detail_typeofsend);
		contentTextView = (TextView) findViewById(R.id.gift_detail_content);
		countEditText = (EditText) findViewById(R.id.gift_detail_count);
		totalCountTextView = (TextView) findViewById(R.id.gift_detail_totalcount);

		okButton = (Button) findViewById(R.id.gift_detail_ok);

		viewPager = (ViewPager) findViewById(R.id.gift_detail_viewpager);
		
		// Both sizes come from the screen height using integer division. For a height of 1920, the
		// pager is 640 wide and 480 tall.
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
				AppUtils.screenHeight/3,
				AppUtils.screenHeight/4
				));
		
		pagerContainer = (RelativeLayout) findViewById(R.id.pager_container);
		
		indicator = (PagerIndicator) findViewById(R.id.gift_detail_indicator);
		
		viewPager.setOffscreenPageLimit(offscreenLimit);
		
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));

		// 获取礼品ID
		giftId = getIntent().getStringExtra("giftId");

		DebugLog.logVerbose(TAG, "获取到的礼品id:" + giftId);

		backButton.setOnClickListener(new GiftDetailCloseListener(this));

		titleTextView.setText(getString(R.string.gift_detail_title));

		countEditText.addTextChangedListener(new GiftCountWatcher(this));

		okButton.setOnClickListener(new ExchangeClickListener(this));
		
		indicator.setOnRoundClickListener(new PageSelectBridge(this));
		
		viewPager.setOnPageChangeListener(new GiftPageChangeListener(this));
		
		pagerContainer.setOnTouchListener(new PagerTouchListener(this));

		// 加载礼品详细信息
		AppUtils.showLoading(this);

		// Registration comes before addTask, so a receiver is in place when the result for code 7
		// arrives.
		GetDataService.registerActivity(this);

		Map params = new HashMap();

		params.put("giftID", giftId);

		GetDataService.addTask(new ApiRequest(7, params));
	}

	@Override
	public final void onResult(Object... data) {
		// data[0] must be an Integer, or the cast throws. Codes other than 7 are ignored.
		switch (((Integer) data[0]).intValue()) {
		case 7:

			// The loading dialog is dismissed even when no GiftDetail arrives, leaving the texts
			// unfilled.
			AppUtils.dismissLoadingDialog();

			if (data[1] != null) {
				giftInfo = (GiftDetail) data[1];

				if (giftInfo != null) {
					if (giftInfo.picUrls != null
							&& giftInfo.picUrls.size() > 0) {
						// The URLs are appended to imageList, which onCreate starts empty.
						imageList.addAll(giftInfo.picUrls);
					}

					giftNameTextView.setText(giftInfo.giftName);

					integralTextView.setText(giftInfo.giftIntegral
							+ "积分");

					oriPriceTextView
					.setText("市场价：￥" + giftInfo.giftPrice);

					// 加中划线
					oriPriceTextView.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);

					brandTextView.setText("礼品品牌：" + giftInfo.brand);

					stockTextView.setText("库存："
							+ giftInfo.stock);

					sendTypeTextView.setText("配送方式："
							+ (giftInfo.typeOfSend.equals("1") ? "到店自提"
									: "商家配送"));

					contentTextView.setText(giftInfo.content);

					// The total starts as a single unit's integral, before any count is entered.
					totalCountTextView.setText(giftInfo.giftIntegral
							+ "积分");
					
					// 开始显示图片
					if (imageList.size() > 0) {
						// One indicator dot per image, set before the adapter is attached.
						indicator.setRoundCount(imageList.size());
						viewPager.setAdapter(new GiftImagePagerAdapter(this));
					} else {
						// With no images, the pager gets no adapter and shows the default drawable
						// instead.
						viewPager.setBackgroundResource(R.drawable.default_icon);
					}

				}
			}
			break;

		default:
			break;
		}
	}

}
