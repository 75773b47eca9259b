/*
 * Shows one product: its pictures in a swipeable pager with a page indicator, its name, price and
 * description, a collect toggle, share and add-to-cart buttons, and a cart badge. onCreate reads
 * productId, marks the collect button from the local collection table and queues request 12.
 * onResult then either falls back to loadLocalData on failure codes or passes the server product
 * to ProductDetailLoadTask. Helper classes in the package reach private state through
 * reloadFromLocal and markNeedReload, and exitPage reports result 19 to the caller when a reload
 * was marked.
 */
package com.brivovo.wanshida.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.LocalImageLoader;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.DishDetail;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.Badge;
import com.brivovo.wanshida.tools.PagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity implements ServiceCallback {
	ProductDetailActivity self;
	ViewPager viewPager;
	private List pageViews;
	private LocalImageLoader loader;
	private View currentView;
	private Button shareButton;
	Button collectButton;
	private Button cartButton;
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;
	private TextView nameView;
	private TextView priceView;
    private TextView contentView;
	PagerIndicator roundIndicator;
    final String tag = ProductDetailActivity.class.getSimpleName();
	DatabaseHelper dataManager;
	int productId;
	boolean collected; // 是否已加入收藏
	/**
	 * Set through markNeedReload; exitPage turns it into result code 19.
	 */
	boolean needReload = false;
	DishDetail product;
	Badge badge;
	CollectResultHandler collectHandler;
	private LinearLayout topBar;

	/**
	 * Only request 12 is handled, and its code is read only for that id; codes 1, 2 and 3 mean the
	 * network call failed and the page falls back to the database.
	 */
	@Override
	public final void onResult(Object... data) {
		int action = (Integer) data[0];
		if (action == 12) {
			int code = (Integer) data[2];
			DebugLog.logVerbose(tag, "商品详情,code:" + code);
			if (code == 1 || code == 2 || code == 3) { // 网络访问出现问题，直接读取本地信息
				DebugLog.logVerbose(tag, "网络不给力啊，直接读取本地数据库");
				loadLocalData();
			} else {
				DebugLog.logVerbose(tag, "服务器返回数据正常，检查是否需要更新本地数据库");
				// With a null payload and a code outside 1 to 3 nothing is done here; in this file
				// only loadLocalData dismisses the loading dialog.
				if (data[1] != null) {
					product = (DishDetail) data[1];
					// Work on the server product moves to ProductDetailLoadTask instead of running
					// inside this callback.
					ProductDetailLoadTask task = new ProductDetailLoadTask(this, product);
					task.execute();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		DebugLog.logVerbose(tag, "ProductDetailActivity onCreate!");
		self = this;
		// 顶部标题栏
		topBar = (LinearLayout) findViewById(R.id.productdetail_topbar_ll);
		// screenHeight is a static that ProductFragment fills; while it is 0 the bar keeps its
		// layout height. With 1920 the bar becomes 1920 / 14 + 10 = 137 + 10 = 147 pixels.
		if (AppUtils.screenHeight != 0) {
			topBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					(AppUtils.screenHeight / 14 + 10)));
		}
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.product_detail_title));
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(LinearLayout.VISIBLE);
		rightButton = (Button) findViewById(R.id.topbar_right_btn);
		rightButton.setBackgroundResource(R.drawable.xml_shopcart_selector);
		rightButton.setVisibility(LinearLayout.VISIBLE);
		// 其他控件
		collectButton = (Button) findViewById(R.id.product_detail_collect_btn);
		shareButton = (Button) findViewById(R.id.product_detail_share_btn);
		cartButton = (Button) findViewById(R.id.product_detail_shopcart_btn);
		nameView = (TextView) findViewById(R.id.product_detail_name_tv);
		priceView = (TextView) findViewById(R.id.product_detail_price_tv);
        contentView = (TextView) findViewById(R.id.product_detail_content_tv);
		viewPager = (ViewPager) findViewById(R.id.product_details_viewpager);
		// One third of the screen height, e.g. 640 pixels for 1920.
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.screenHeight / 3));
		pageViews = new ArrayList();
		badge = new Badge(this, rightButton);
		badge.setBadgePosition(2);
		badge.setBadgeCornerRadius(5);
		badge.setBadgeMargin(2);
		badge.setBadgeBackgroundColor(Color.parseColor("#ff8820"));
		badge.show();
		loader = new LocalImageLoader();
		collectHandler = new CollectResultHandler(this);
		dataManager = new DatabaseHelper(this);
		// 获得传入的商品ID
		productId = getIntent().getIntExtra("productId", -1);
		DebugLog.logVerbose(tag, "商品详情页面，接收到的productId为:" + productId);

		// 查看本地数据库中收藏的商品ID列表，如果包含，则显示星。
		collected = dataManager.hasRow("collection",
                "productid='" + String.valueOf(productId) + "'");
		if (collected) {
			collectButton.setBackgroundResource(R.drawable.product_detail_collect_on);
		} else {
			collectButton.setBackgroundResource(R.drawable.product_detail_collect_off);
		}

		// Tapping the indicator and swiping the pager go to separate listeners, both given this
		// activity.
		roundIndicator = (PagerIndicator) findViewById(R.id.pagerIndicator_picIndex);
		roundIndicator.setOnRoundClickListener(new ProductDetailPageCallback(this));

		viewPager.setOnPageChangeListener(new ProductDetailPageChangeListener(this));

		leftButton.setOnClickListener(new ProductDetailBackClickListener(this));
		collectButton.setOnClickListener(new ProductDetailCollectClickListener(this));
		cartButton.setOnClickListener(new AddToCartClickListener(this));
		rightButton.setOnClickListener(new ShopcartOpenClickListener(this));
		shareButton.setOnClickListener(new ProductDetailShareClickListener(this));

		// The dialog is closed at the end of loadLocalData.
		AppUtils.showLoadingDialog(this);
		GetDataService.registerActivity(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", String.valueOf(productId));
		GetDataService.addTask(new ApiRequest(12, params));
	}

	/**
	 * Reads the product from DatabaseHelper, builds one pager page per stored picture path, then
	 * fills the text views and closes the loading dialog.
	 */
	private void loadLocalData() {
		DebugLog.logVerbose(tag, "从本地数据库加载商品详情...");
		product = dataManager.loadProductDetail(productId);
		// loadProductDetail's result is dereferenced at once, so a product missing from the
		// database fails here.
		List pics = product.picSdPaths;
		if (pics != null && pics.size() > 0) {
			for (int i = 0; i < pics.size(); i++) { // 根据商品的图片张数循环
				currentView = LayoutInflater.from(this).inflate(
						R.layout.product_detail_viewpager_item, null);
				ImageView image = (ImageView) currentView
						.findViewById(R.id.product_detail_viewpager_item_img);
				// Each image carries its own path as tag and gets a click listener bound to that
				// image view.
				image.setTag(pics.get(i));
				loader.displayLocalImage(1, (String) pics.get(i), image);
				pageViews.add(currentView); // 添加到列表集合, 每添加一张图，就增加一页
				image.setOnClickListener(new ProductImageClickListener(this, image));
			}
			// 重新设置页数
			roundIndicator.setRoundCount(pics.size());
			viewPager.setAdapter(new ProductImagePagerAdapter(this, pageViews));
		} else {
			// 显示默认图标
			viewPager.setBackgroundResource(R.drawable.default_icon);
			DebugLog.logDebug(tag, "从数据库读取商品详情,该商品没有图片!");
		}
		// 以下为设置菜品名称，价格，描述
		nameView.setText(product.productName);
        // When showPrice is false the price view is GONE and takes no space; otherwise the price
        // follows a yuan sign, e.g. 12.5 shows as ￥12.5.
        if (product.showPrice) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText("￥" + product.price);
        } else {
            priceView.setVisibility(View.GONE);
        }
		contentView.setText(product.content);

		AppUtils.dismissLoadingDialog();
	}

	/**
	 * setResult has to come before finish for the caller to receive 19; without a mark the caller
	 * gets whatever result was set before, by default canceled.
	 */
	final void exitPage() {
		if (needReload) {
			setResult(19);
		}
		finish();
	}

	// 供其他类调用私有的本地加载
	static void reloadFromLocal(ProductDetailActivity activity) {
		activity.loadLocalData();
	}

	/**
	 * Lets package helpers ask the caller to reload; the flag is read only in exitPage.
	 */
	static void markNeedReload(ProductDetailActivity activity) {
		activity.needReload = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through exitPage so result 19 can be sent; returning true stops the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so the badge follows cart changes made on other
		// screens.
		super.onResume();
		DebugLog.logVerbose(tag, "ProductDetailActivity onResume");
		List data = dataManager.getCartItems();
		// Hidden when the cart is empty and shown again once it holds items. The text is still set
		// (to "0" when the list is null).
		if (data == null || data.size() == 0) {
			badge.hide();
		} else {
			badge.show();
		}
		badge.setText(data == null ? "0" : String.valueOf(data.size()));
	}

}
