/*
 * Shows a two-column product grid for the category ids passed in the intent and loads more pages
 * as the user scrolls. loadProductPage sends request 3 with the category ids and the current
 * pageIndex. onResult inflates one row per returned item and deals the rows alternately into the
 * left and right columns. The scroll listener asks for the next page only when the bottom is
 * reached and hasMore is set. onResult sets hasMore again only for a full page, so scrolling keeps
 * at most one page request pending.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.model.DishUpdateItem;
import com.brivovo.wanshida.model.ResultWrapper;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.tools.LazyScrollView;
import com.brivovo.wanshida.tools.ScrollViewListener;
import com.brivovo.wanshida.tools.WrapTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**瀑布流*/
public class ProductListPoolActivity extends BaseActivity implements ServiceCallback {
	
	/**
	 * left Column
	 */
	private LinearLayout leftColumn; 
	/**
	 * right Column
	 */
	private LinearLayout rightColumn; 
	private Button leftButton;
	private TextView titleText;
	private LazyScrollView scrollView;
	private RelativeLayout wholeView;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	final String TAG = ProductListPoolActivity.class.getSimpleName();
	private String class1Id, class2Id;/**大小分类ID*/
	int pageIndex = 1;
	/**
	 * pageSize is the full-page size that decides hasMore. columnIndex is 0 for the left column
	 * and 1 for the right, and it is kept between pages rather than reset.
	 */
	private int pageSize = 8, columnIndex; //columnIndex:用于判断前往哪个组件中
	/**
	 * This starts false and becomes true only after a full page arrives, so scrolling loads
	 * nothing until the first page, or the page last asked for, has returned.
	 */
	boolean hasMore;
	/**
	 * Raw list holding only the items of the response being laid out; onResult fills it and clears
	 * it within the same call.
	 */
	private List pendingItems;
	TextView loadingText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.product_list_pool);
		
		leftButton = (Button)findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		
		leftButton.setOnClickListener(new FinishClickListener(ProductListPoolActivity.this));
		titleText = (TextView)findViewById(R.id.topbar_title_tv);
		
		scrollView = (LazyScrollView) findViewById(R.id.lazyscrollview);
		final ScrollView scrollWeView = scrollView.getView();
		scrollView.setOnScrollListener(new ScrollViewListener(){
			//滚动时自动调用
			//y:滚动条距离顶部的位置
			@Override
			public void onScrollChanged(LazyScrollView scrollView,
					int x, int y, int oldx, int oldy) {
				//scrollWeView.getMeasuredHeight():测量scrollView的高度 
                //scrollWeView.getChildAt(0).getMeasuredHeight():测量scrollView内容的高度
                View view = (View) scrollWeView.getChildAt(0);
				if (view != null) {
					// The bottom is reached when the scroll offset is at least the content height
					// minus the viewport height; e.g. content 2000 and viewport 800 triggers at y
					// >= 1200.
					if(y >= view.getMeasuredHeight() - scrollWeView.getMeasuredHeight()){
						DebugLog.logVerbose(TAG, "###scroll###");
						if(hasMore){
							// Cleared until the requested page arrives, so further scroll events
							// send no more requests meanwhile.
							hasMore = false;
							pageIndex++;
							loadProductPage();
						}
					}
				}
			}
		});
		
		wholeView = (RelativeLayout)findViewById(R.id.whole_view);
		leftColumn = (LinearLayout) findViewById(R.id.layout01);
		rightColumn = (LinearLayout) findViewById(R.id.layout02);
		loadingText = (TextView)findViewById(R.id.loadtext);
		
		class1Id = getIntent().getStringExtra("class1_id");
		class2Id = getIntent().getStringExtra("class2_id");
		DebugLog.logVerbose(TAG, "class1_id:" + class1Id + ",class2_id:" + class2Id);
		String title = getIntent().getStringExtra("title");
		titleText.setText(title);
		
		imageLoader = new ImageLoader();
		pendingItems = new ArrayList();
		loadingText.setOnClickListener(new LoadMoreClickListener(ProductListPoolActivity.this));
		loadProductPage();
	}
	
	/**
	 * Registers this activity for the callback before each request, then queues request tag 3;
	 * onResult picks out its replies by that same tag.
	 */
	void loadProductPage(){
		GetDataService.registerActivity(this);
		Map<String, String> params = new HashMap<String, String>();
		// Both ids go into every request as read from the intent, including null when an extra is
		// absent.
		params.put("class1_id", class1Id);
		params.put("class2_id", class2Id);
		params.put("pageIndex", pageIndex + "");
		GetDataService.addTask(new ApiRequest(3, params));
	}

	@Override
	public final void onResult(Object... params) {
		int tag = (Integer)params[0];
		if(tag == 3){
			loadingText.setVisibility(View.GONE);
			// Process codes 1, 2 and 3 are handled as failures. On the first page the background
			// becomes the no-network image; on later pages paging stops with a toast.
			int processCode = (Integer)params[2];
			if(processCode == 1 || processCode == 3 
					|| processCode == 2){
				if(pageIndex == 1){
					wholeView.setBackgroundResource(R.drawable.no_net);
				} else{
					hasMore = false;
					AppUtils.showToast(this, "没有更多数据了");
				}
				return;
			}
			ResultWrapper results = (ResultWrapper)params[1];
			// A missing or empty list ends paging without touching either column.
			if(results == null || results.list == null || results.list.size() == 0){
				hasMore = false;
				return;
			}
			pendingItems.addAll(results.list);
			for(int i = 0; i < pendingItems.size(); i++){
				final DishUpdateItem update = (DishUpdateItem)pendingItems.get(i);
				// Captured before columnIndex advances. E.g. for eight items starting at 0, the
				// left column gets items 0, 2, 4, 6 and the right gets 1, 3, 5, 7, leaving the
				// counter back at 0.
				int index = columnIndex;
				inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.product_list_pool_item, null);
				ImageView img = (ImageView) view.findViewById(R.id.pool_item_img);
				WrapTextView txt = (WrapTextView) view.findViewById(R.id.pool_item_title);
				txt.setText(update.name); /**标题*/
	            TextView price = (TextView) view.findViewById(R.id.pool_item_price);
	            /** 若不显示就隐藏价格*/
	            if (update.showPrice) {
	                price.setVisibility(View.VISIBLE);
	                price.setText("￥" + update.price); /**显示的价格*/
	            } else {
	                price.setVisibility(View.GONE);
	            }
				try {
					if (!TextUtils.isEmpty(update.picUrl)) {
						String imgUrl = AppConfig.imageBaseUrl + update.picUrl;
						img.setTag(imgUrl);
						// The first page passes the item position as the mode, and every later
						// page passes -1.
						imageLoader.displayImageWithMode(imgUrl, img,
								pageIndex == 1 ? i : (-1));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(index == 0){
					leftColumn.addView(view);
				} else if(index == 1){
					rightColumn.addView(view);
				}
				// The tag is the item's index within this response, so it starts again at 0 on
				// each page.
				view.setTag(i);
				view.setOnClickListener(new ProductItemClickListener(ProductListPoolActivity
						.this, update));
				columnIndex++;
				if(columnIndex >= 2){
					columnIndex = 0;
				}
			}
			pendingItems.clear();
			// Only a page of exactly pageSize items (8) re-enables scrolling; a page of 5 is taken
			// as the last one.
			if(results.list.size() == pageSize){
				hasMore = true;
			} else {
				hasMore = false;
			}
		}
	}
}
