/*
 * Shows the user's saved collection items in a ListView backed by collectList and CollectAdapter.
 * With network, loadCollects hands the update times stored by DatabaseHelper to a CollectSyncTask;
 * without network, it appends the locally stored collections in reverse order. Returning from
 * request code 5 with result code 19 clears the list and reloads it. Item clicks and long clicks
 * go to separate listener classes, and the ServiceCallback method does nothing.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.CollectAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.model.CollectionItem;
import com.brivovo.wanshida.service.ServiceCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuCollectActivity extends BaseActivity implements ServiceCallback{		
	private TextView titleText;
	private Button backButton;
	
	final String TAG = MenuCollectActivity.class.getSimpleName();
	
	private ListView listView;
	/**
	 * Shared with collectAdapter: it is mutated in place and then notifyDataSetChanged is called,
	 * so it must not be reassigned.
	 */
	List<CollectionItem> collectList;
	private CollectAdapter collectAdapter;
	DatabaseHelper dbHelper;
	
	private SdCardStorage preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.menu_collect);
        
        DebugLog.logVerbose(TAG,"MenuCollectActivity onCreate!");
        
        //标题
        titleText = (TextView) findViewById(R.id.topbar_title_tv);
        titleText.setText(getString(R.string.menu_collect_title));
        
        backButton = (Button) findViewById(R.id.topbar_left_btn);
        backButton.setVisibility(View.VISIBLE);
        
        this.dbHelper = new DatabaseHelper(this);
        this.preferences = new SdCardStorage();
        
        backButton.setOnClickListener(new BackClickListener(this));
        
        //请求收藏列表
		collectList = new ArrayList();
		listView = (ListView) this.findViewById(R.id.menu_collect_listview);
		collectAdapter = new CollectAdapter(this,collectList);
        listView.setAdapter(collectAdapter);        
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        // Called only after the adapter is bound, so both loading paths can fill collectList
        // directly.
        loadCollects();  
    }     
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		// The list is cleared first so the reload does not append duplicates.
		if (requestCode == 5
				&& resultCode == 19) {
			collectList.clear();
			collectAdapter.notifyDataSetChanged();
			loadCollects();
		}
    }
    
    private void loadCollects(){
		if (NetworkUtil.isNetworkAvailable(this)) {		
			// A non-null, non-empty list of update times starts a sync; a null or empty list shows
			// a toast and the no_net background instead.
			List ids = this.dbHelper.getCollectionUpdateTimes();

			if (ids != null && ids.size() > 0) {
				CollectSyncTask task = new CollectSyncTask(this,ids);
				// The task is started with an empty String array, because its data comes through
				// the constructor.
				task.execute(new String[0]);
			}else{
				AppUtils.showToast(this,"我的收藏暂无商品");
				listView.setBackgroundResource(R.drawable.no_net);
			}
		} else {
			DebugLog.logVerbose(TAG, "无网络，请检查设备网络状况");
			showLocalCollects();
		}
    }
    
	/**
	 * Appends the database's collections to collectList in reversed order; for example, stored [a,
	 * b, c] is shown as c, b, a. An empty result leaves the list unchanged and sets the no_net
	 * background.
	 */
	final void showLocalCollects(){

		List collections = this.dbHelper.getCollections();
		Collections.reverse(collections);
		
		if (collections != null) {
			this.collectList.addAll(collections);
			if (this.collectList.size() > 0) {
				this.collectAdapter.notifyDataSetChanged();
			} else {
				DebugLog.logVerbose(TAG, "我的收藏暂无商品");
				this.listView.setBackgroundResource(R.drawable.no_net);
			}
		} else {
			DebugLog.logVerbose(TAG, "我的收藏暂无商品");
			listView.setBackgroundResource(R.drawable.no_net);
		}
	}
	
	/**
	 * Required by ServiceCallback and left empty.
	 */
	@Override
	public final void onResult(Object... results) {
		
	}

}
