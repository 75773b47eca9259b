/*
 * Shopping cart screen that checks the locally stored cart against the server and lists the items.
 * On start, loadCartFromServer sends request 150 with each stored product id and its update time.
 * On a failed reply, onResult falls back to loadLocalCart, which reads the database, drops offline
 * items and renders the rows. A good reply is written to the database and handed to
 * CartRefreshTask. renderCart rebuilds every row from cartItems, and the selection and price
 * helpers read that same list. Coming back from another screen with any result code but 10 clears
 * the list and starts over, and the back key writes the list to the database.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.LocalImageLoader;
import com.brivovo.wanshida.custom.SimpleCallback;
import com.brivovo.wanshida.dialog.ConfirmDialog;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：购物车
 *
 */
public class ShopcartScrollActivity extends BaseActivity implements ServiceCallback {
	
	final String TAG = ShopcartScrollActivity.class.getSimpleName();
	/**
	 * Set once all views are bound in onCreate.
	 */
	protected boolean ready;
	private TextView titleText;
	private Button leftButton;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static ShopcartScrollActivity instance;
	private TextView totalCountText;
	CheckBox selectAllBox;/** 全选*/
	private LinearLayout itemContainer;/** 包裹子Item视图*/
	RelativeLayout floatLayout;
	TextView totalPriceText;
	TextView deleteText;
	private Button okButton;
	LinearLayout headlineLayout;
	ScrollView cartScrollView;
	/**
	 * The list every helper reads; rows are inflated from it, and its indexes become the row view
	 * tags.
	 */
	List<com.brivovo.wanshida.model.CartItem> cartItems;
	com.brivovo.wanshida.database.DatabaseHelper cartManager;
	private com.brivovo.wanshida.database.SdCardStorage cartStore;
	private LocalImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.shopcart_scrollview);
        instance = this;
        titleText = findViewById(R.id.topbar_title_tv);
		totalCountText = findViewById(R.id.shopcart_scroll_total_count);
		selectAllBox = findViewById(R.id.shopcart_scroll_select_all);
        itemContainer = findViewById(R.id.shopcart_scroll_lin);
		floatLayout = findViewById(R.id.shopcart_scroll_float_rl);
		totalPriceText = findViewById(R.id.shopcart_scroll_total_price);
        deleteText = findViewById(R.id.shopcart_scroll_delete); /**删除按钮*/
		okButton = findViewById(R.id.shopcart_scroll_ok); /**结算按钮*/
		headlineLayout = findViewById(R.id.shopcart_scroll_headline);
		cartScrollView = findViewById(R.id.shopcart_scrollview); /**大布局*/
		ready = true;
		
		cartStore = new com.brivovo.wanshida.database.SdCardStorage();
		cartManager = new com.brivovo.wanshida.database.DatabaseHelper(ShopcartScrollActivity.this);
		cartItems = new ArrayList();
		imageLoader = new LocalImageLoader();
		
		titleText.setText(getString(R.string.menu_shopcard_title));
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new ShopcartConfirmListener(ShopcartScrollActivity.this));
		
		selectAllBox.setOnCheckedChangeListener(new CheckAllListener(ShopcartScrollActivity.this));
        deleteText.setOnClickListener(new ShopcartDeleteListener(ShopcartScrollActivity.this));
        
		okButton.setOnClickListener(new CheckoutClickListener(ShopcartScrollActivity.this));
		
		/** local <--> network, 以网络数据为准*/
		loadCartFromServer();
	}
	
	/**from remote*/
	private void loadCartFromServer(){
		// Each entry is a map with "productid" and "update_time" keys.
		List productIdList = cartManager.getCartUpdateTimes();
		int listSize = productIdList == null ? 0 : productIdList.size();
		DebugLog.logVerbose(TAG, "productIdList.size:" + listSize);
		if(listSize > 0){
			StringBuffer idBuf = new StringBuffer();
			for(int i = 0; i < productIdList.size(); i++){
				Map map = (Map)productIdList.get(i);
				String pid = (String)map.get("productid");
				// Builds pid/time pairs separated by commas, with each time formatted and
				// URI-encoded; e.g. ids a and b give "a/T1,b/T2," and the trailing comma is cut
				// below.
				idBuf.append(pid + "/");
				String value = (String)map.get("update_time");
				value = android.net.Uri.encode(AppUtils.formatUpdateTime(value));
				idBuf.append(value + ",");
			}
			String dishUrl = idBuf.toString();
			// Removes the final comma; this branch always has at least one pair, so the string is
			// never empty.
			dishUrl = dishUrl.substring(0, dishUrl.length() - 1);
			AppUtils.showLoadingDialog(this);
			GetDataService.registerActivity(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("dishUrl", dishUrl);
			GetDataService.addTask(new ApiRequest(150, params));
		} else{
			// With no stored ids, the container is still rebuilt from cartItems before the empty
			// state is shown.
			renderCart(); /** rows left from before, e.g. of dishes just booked, go too*/
			AppUtils.showToast(ShopcartScrollActivity.this, "购物车暂无商品");
			cartScrollView.setBackgroundResource(R.drawable.no_net);
			headlineLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onResult(Object... params) {
		int tag = (Integer)params[0];
		if(tag == 150){
			AppUtils.dismissLoadingDialog();
			int processCode = (Integer)params[2];
			// Codes 1, 2 and 3 are handled as failures, and the cart is read from the local
			// database instead.
			if(processCode == 1 || 
					processCode == 2 || 
					processCode == 3){
				loadLocalCart();
			} else {
				if(params[1] != null){
					// This local list shadows the field; the field cartItems is not changed in
					// this branch.
					List cartItems = (List)params[1];
					if(cartItems.size() > 0){
						// The server list is written to the database first, and then
						// CartRefreshTask gets the same list.
						cartManager.updateProducts(cartItems, "shopcart", 1);
						CartRefreshTask cartRefreshTask = new CartRefreshTask(ShopcartScrollActivity.this, cartItems);
						cartRefreshTask.execute(new String[]{});
					}
				}
			}
		}
	}
	
	/**选择的商品数量*/
	public final int getSelectedCount(){
		int count = 0;
		for(int i = 0; i < cartItems.size(); i++){
			if(cartItems.get(i).isSelected()){
				count++;
			}
		}
		return count;
	}
	
	/** mark whether all is selected or not.*/
	public final boolean isAllSelected(){
		// False for a null or empty list, so an empty cart never reads as all selected.
		return cartItems != null && cartItems.size() > 0 && getSelectedCount() == cartItems.size();
	}
	
	/**let us know whether items that have selected have a count "0" or not.*/
	public final boolean hasZeroCountSelected() {
        boolean found = false;
        for (int i = 0; i < cartItems.size(); i++) {
            // Skips unselected items and selected items with a nonzero count; the first selected
            // item with count 0 ends the search with true.
            if (!cartItems.get(i).isSelected() ||
                    cartItems.get(i).getCount() != 0) continue;
            found = true;
            break;
        }

        return found;
    }
	
	/**显示购物车数据 外部调用*/
	final void renderCart(){
	    //显示合计价钱
        totalPriceText.setText("￥" + getTotalPrice());
		 //显示合计数量
        totalCountText.setText(cartItems.size() + "");
        /** remove all childview*/
        itemContainer.removeAllViews();
        /** By looping method ,add childview in it.*/
		for(int i = 0; i < cartItems.size(); i++){
			// Offline items get no row, so row tags can skip numbers; e.g. with only items 0 and 2
			// online, the rows are tagged 0 and 2.
			if(!cartItems.get(i).isOnline()){
                continue;
            }
			View view = LayoutInflater.from(this).inflate(R.layout.shopcart_scroll_item, null);
            // The tag is the index into cartItems, not the row's position in the container.
            view.setTag(i);
			ImageView itemImg = (ImageView)view.findViewById(R.id.shopcart_scroll_item_image);
			TextView titleText = (TextView)view.findViewById(R.id.shopcart_scroll_item_title);/** 标题*/
			TextView priceText = (TextView)view.findViewById(R.id.shopcart_scroll_item_price);/** 现价*/
			TextView contentText = (TextView)view.findViewById(R.id.shopcart_scroll_item_content);/** 规格说明*/
			EditText countEdit = (EditText)view.findViewById(R.id.shopcart_scroll_item_count);/** 数量*/
            CheckBox itemCheck = (CheckBox)view.findViewById(R.id.shopcart_scroll_item_select);/** 选中*/
            
            itemImg.setTag(cartItems.get(i).getPicSdcardPath()); /** 图片地址*/
            imageLoader.displayLocalImage(2, cartItems.get(i).getPicSdcardPath(), itemImg); /** 图片*/
            titleText.setText(cartItems.get(i).getTitle()); /** 标题*/
            priceText.setText("￥" + cartItems.get(i).getPrice()); /** 现价*/
            contentText.setText(cartItems.get(i).getContent()); /** 内容*/
            countEdit.setText(String.valueOf(cartItems.get(i).getCount())); /** 数量*/
            /** 监听数量输入*/
            countEdit.addTextChangedListener(new QuantityTextWatcher(ShopcartScrollActivity.this, view));
            countEdit.setOnFocusChangeListener(new CartQuantityFocusListener(ShopcartScrollActivity.this, countEdit));
            /** 监听来改变item选中*/
            itemCheck.setOnCheckedChangeListener(new ItemCheckedChangeListener(ShopcartScrollActivity.this, view));
            /** item是否选中来 显示不同的效果*/
            if(cartItems.get(i).isSelected()){
            	itemCheck.setChecked(true);
            } else {
                itemCheck.setChecked(false);
            }
            itemContainer.addView(view);
		}
	}

	/**弹出确认提示框，确定后执行callback*/
	final void showConfirmDialog(SimpleCallback callback){
		new ConfirmDialog(this, "确定结算选中的商品吗？", new CheckoutConfirmCallback(this, callback), null).show();
	}

	/**总计金额*/
    public final double getTotalPrice() {
        // Sums count times parsed price over the selected items; e.g. 2 at "3.5" and 1 at "10"
        // gives 17.0.
        double d = 0.0D;
        try {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).isSelected()) {
                    d += cartItems.get(i).getCount() * Double.parseDouble(cartItems.get(i).getPrice());
                }
            }
        } catch (Exception e) {
            // A price that fails to parse stops the loop, and the sum reached so far is returned.
            DebugLog.logError(TAG, "字符串--->数字 出现异常");
        }
        return d;
    }

    /**本地的要去加载啊*/
    public final void loadLocalCart() {
        // Local rows are appended to whatever cartItems already holds; onActivityResult clears the
        // list before reloading.
        List localItems = cartManager.getCartItems();
        if (localItems != null) {
            cartItems.addAll(localItems); /** add list data(e.g. local) to constant List*/
        }
        for (int i = 0; i < cartItems.size(); i++) {
            if (!cartItems.get(i).isOnline()) {
                cartItems.remove(i); /** remove those are not visible*/
                // Steps back after a removal so that the element shifted into slot i is checked
                // too.
                i--;
            }
        }
        /** refresh data*/
        if (cartItems.size() > 0) {
            // Rows are shown in the reverse of the order the database returned them.
            Collections.reverse(cartItems);
            renderCart();
        } else {
            AppUtils.showToast(ShopcartScrollActivity.this, "购物车暂无商品");
            cartScrollView.setBackgroundResource(R.drawable.no_net);
            headlineLayout.setVisibility(View.INVISIBLE);
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		DebugLog.logVerbose(TAG, 
				"requestCode:" + requestCode + ",resultCode:" + resultCode);
		// Every result code except 10 triggers a full reload. The list is cleared first so the
		// reload does not append to the old items.
		if(resultCode != 10){
			cartItems.clear();
			loadCartFromServer(); /*============= 刷新 ============*/
			floatLayout.setVisibility(View.GONE); /** 结算、删除隐藏*/
		}
	}

    /**退出页面时同步本地购物车*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// The list is synced before the key goes on to the default handling.
			cartManager.syncShopCart(cartItems);
        }
		return super.onKeyDown(keyCode, event);
	}
}
