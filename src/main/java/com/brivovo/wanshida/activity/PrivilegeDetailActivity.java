/*
 * Shows one privilege's detail screen. onCreate reads the id, title, picture path and other extras
 * from the launching Intent, fills the header and starts loading the top picture. It then either
 * shows a no-network view or queues request 33 with the id. GetDataService later calls onResult,
 * which fills the notice area and the dish list from the returned PrivilegeItem and appends an
 * error view for failure codes. The same activity instance is handed to the adapter, the click
 * listeners and the image task, and onDestroy cancels the image task when the screen goes away.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.NoScrollListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PrivilegeDetailActivity extends BaseActivity implements ServiceCallback {

    private LinearLayout contentLayout;
    private NoScrollListView listView;
    private TextView noticeView;
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private com.brivovo.wanshida.adapter.PrivilegeDetailAdapter adapter;

    ArrayList<com.brivovo.wanshida.model.DishOfPromotion> items;
    private com.brivovo.wanshida.model.PrivilegeItem detailData;
    private TextView topText;
    private ImageView topImage;
    private ScrollView scrollView;
    private String privilegeId;
    String privilegeTitle;
    private String startDate;
    private String picUrl;
    private String picUrlCopy;
    private String detailText;
    private ImageLoader imageLoader;
    Intent intent;
    final String tag = PrivilegeDetailActivity.class.getSimpleName();
    private LinearLayout bottomLayout;
    /**
     * Shared by every instance; it is built from AppConfig.storageRoot and ends with a separator,
     * so a file name can be appended directly.
     */
    static final String detailCacheDir = AppConfig.storageRoot + File.separator + "privilegedetail" + File.separator;
    private ImageDownloadTask imageTask;
    SdCardStorage dataManager;
    PrivilegeDetailActivity activity;

    /**
     * Called by GetDataService for requests queued after registerActivity: data[0] is the request
     * id, data[1] the payload and data[2] a result code. The code is unboxed before the switch, so
     * every result delivered here needs at least three elements with an Integer at index 2,
     * whatever its id.
     */
    @Override
    public final void onResult(Object... data) {
        int code = (Integer) data[2];
        switch (((Integer) data[0])) {
            case 33:
                // Dismissed first so the dialog opened in onCreate closes on success and on
                // failure alike.
                AppUtils.dismissLoadingDialog();
                detailData = (com.brivovo.wanshida.model.PrivilegeItem) data[1];
                DebugLog.printObject(detailData);
                //显示note部分
                if (detailData != null) {
                    String notice = detailData.content;
                    // A null or empty content string leaves the notice area at its layout-defined
                    // visibility.
                    if (notice != null && !"".equals(notice)) {
                        bottomLayout.setVisibility(LinearLayout.VISIBLE);
                        noticeView.setText(notice);
                    }
                }
                //显示列表内容
                if (detailData != null && detailData.items != null) {
                    items = detailData.items;
                    if (items != null && items.size() > 0) {
                        // The list container is shown only for a non-empty item list, so an empty
                        // result shows just the header and possibly the notice.
                        contentLayout.setVisibility(LinearLayout.VISIBLE);
                        adapter = new com.brivovo.wanshida.adapter.PrivilegeDetailAdapter(activity, items);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new PrivilegeDetailItemClickListener(this));
                    }
                }
                //显示异常情况
                if (code == 1) {
                    contentLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 0));
                }
                if (code == 2) {
                    contentLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privilegedetail);
        DebugLog.logVerbose(tag, "PrivilegeDetailActivity onCreate!");
        activity = this;
        imageLoader = new ImageLoader();
        dataManager = new SdCardStorage(activity);
        // Registered before the request is queued so the reply can reach onResult.
        GetDataService.registerActivity(activity);
        // 先获取跳转页面传递过来的参数
        intent = this.getIntent();
        // Each extra is optional; a missing one leaves its field null.
        if (intent.hasExtra("privilegeId")) {
            privilegeId = intent.getStringExtra("privilegeId");
        }
        if (intent.hasExtra("privilegeTitle")) {
            privilegeTitle = intent.getStringExtra("privilegeTitle");
        }
        if (intent.hasExtra("privilegePicUrl")) {
            picUrl = intent.getStringExtra("privilegePicUrl");
            // The task runs only when the extra exists, while the imageLoader call further down
            // runs regardless, so without the extra that call gets imageBaseUrl followed by the
            // text null.
            imageTask = new ImageDownloadTask(this);
            imageTask.execute(new String[] { AppConfig.imageBaseUrl + picUrl });
        }
        if (intent.hasExtra("startDate")) {
            picUrlCopy = intent.getStringExtra("privilegePicUrl");
        }
        if (intent.hasExtra("startDate")) {
            startDate = intent.getStringExtra("startDate");
        }
        if (intent.hasExtra("privilegeDetail")) {
            detailText = intent.getStringExtra("privilegeDetail");
        }
        //初始化控件
        topImage = (ImageView) findViewById(R.id.privilege_detail_top_iv);
        topText = (TextView) findViewById(R.id.privilege_detail_top_tv);
        progressBar = (ProgressBar) findViewById(R.id.privilege_detail_progress);
        contentLayout = (LinearLayout) findViewById(R.id.privilege_detail_content_ll);
        bottomLayout = (LinearLayout) findViewById(R.id.privilege_detail_bottom_ll);
        noticeView = (TextView) findViewById(R.id.privilege_detail_notice_tv);
        topText.setText(privilegeTitle);
        topImage.setTag(AppConfig.imageBaseUrl + picUrl);
        imageLoader.displayImageWithProgress(AppConfig.imageBaseUrl + picUrl, progressBar, topImage);
        scrollView = (ScrollView) findViewById(R.id.privilege_detail_sc);
        // 标题
        titleView = (TextView) findViewById(R.id.topbar_title_tv);
        rightButton = (Button) findViewById(R.id.topbar_right_btn);
        titleView.setText(getString(R.string.privilegedetail_title));
        leftButton = (Button) findViewById(R.id.topbar_left_btn);
        leftButton.setVisibility(LinearLayout.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.xml_top_share_btn);
        rightButton.setVisibility(LinearLayout.VISIBLE);
        // 绑定监听器
        leftButton.setOnClickListener(new PrivilegeDetailCloseListener(this));
        rightButton.setOnClickListener(new PrivilegeDetailShareClickListener(this));
        listView = (NoScrollListView) findViewById(R.id.privilege_detail_lv);
        // Without a network no request is sent, so onResult never runs and the page shows only the
        // header plus exception view 0.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            contentLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 0));
        } else {
            AppUtils.showLoadingDialog(activity);
            HashMap<String, String> params = new HashMap<String, String>();
            // String.valueOf on a null id gives the text null, so the request is still sent when
            // the extra was missing.
            params.put("privilegeId", String.valueOf(privilegeId));
            GetDataService.addTask(new ApiRequest(33, params));
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts the task's thread if it is running; the null check covers
        // launches without a picture extra.
        if (imageTask != null) {
            imageTask.cancel(true);
        }
        super.onDestroy();
    }

}
