/*
 * Runs the product home tab: a banner carousel of ad items above an expandable category list.
 * onActivityCreated stores the screen size into AppUtils, then queues request 1 for page 1 when
 * the network is up and the application has no cached data, and runs ProductLoadTask otherwise.
 * onResult chains the rest: a non-empty list result starts ProductCacheTask, an empty one triggers
 * request 0 or the local task, and request 0's ad list starts AdLoadTask or AdRefreshTask. The
 * carousel index lives in the shared AtomicInteger counter, advanced by advanceBannerIndex and
 * reset on resume, and onDestroy cancels each task still held.
 */
package com.brivovo.wanshida.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.ExpandableCategoryAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.BaseFragment;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.AdItem;
import com.brivovo.wanshida.model.FirstClass;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.PagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductFragment extends BaseFragment implements ServiceCallback {

    private final String defaultText = "";
    private TextView titleView;
    private ProductLoadTask listTask;
    private ProductCacheTask picTask;
    private AdLoadTask groupTask;
    /**
     * Page number sent with request 1.
     */
    private int pageIndex = 1;
    ArrayList<AdItem> tempList;
    ExpandableCategoryAdapter adapter;
    /**
     * Data handed to ExpandableCategoryAdapter in setupExpandableAdapter.
     */
    ArrayList groups;
    ArrayList<FirstClass> children;
    Activity activity;
    TextView picTitleView;
    ExpandableListView expandableList;
    PagerIndicator indicator;
    ViewPager viewPager;
    View pageView;
    ProductBannerPagerAdapter bannerAdapter;
    private ProductFragment self;
    private FrameLayout adContainer;
    List carouselItems;
    final String tag = ProductFragment.class.getSimpleName();
    ApplicationManager app;
    boolean loadingMore = false;
    private int retryCount = 0;
    private long lastTime = 0;
    private View footer = null;
    /**
     * Banner index; replaced with 0 on each onResume and moved on by advanceBannerIndex.
     */
    AtomicInteger counter;
    boolean hasCache = false; // 是否已有本地数据
    /**
     * Cleared in onPause and set again in onResume.
     */
    boolean resumed = true;
    DatabaseHelper dataManager;
    private boolean firstLoad = true;
    AdRefreshTask firstPageTask;


    /**
     * Queues request 0 with no parameters; its result reaches onResult only if this fragment
     * registered with GetDataService, which onActivityCreated does only on the online, no-cache
     * path.
     */
    static void requestFirstPage() {
        ApiRequest r = new ApiRequest(0);
        GetDataService.addTask(r);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.product_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DebugLog.logVerbose(tag, "ProductFragment onActivityCreated!");
        activity = this.getActivity();
        ApplicationManager.getInstance().addActivity(activity);
        counter = new AtomicInteger(0);
        DebugLog.logDebug(tag, activity.getClass().getName());
        self = this;
        groups = new ArrayList();
        tempList = new ArrayList();
        app = (ApplicationManager) activity.getApplication();
        // True when the application already holds data; it decides between the server request and
        // the local task below.
        hasCache = app.isReady();
        titleView = (TextView) activity.findViewById(R.id.product_title_tv);
        titleView.setText(getString(R.string.index_fragment_title));
        picTitleView = (TextView) activity.findViewById(R.id.product_pic_title_tv);
        indicator = (PagerIndicator) getActivity().findViewById(R.id.pagerIndicator_picIndex);
        viewPager = (ViewPager) activity.findViewById(R.id.product_viewpager);
        adContainer = (FrameLayout) activity.findViewById(R.id.product_ad_fl);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Other screens read these statics, e.g. ProductDetailActivity resizes its top bar only
        // once screenHeight is non-zero.
        AppUtils.screenWidth = dm.widthPixels;
        AppUtils.screenHeight = dm.heightPixels;
        // The ad area is half the screen width tall, e.g. 540 pixels on a 1080-wide screen.
        if (AppUtils.screenWidth != 0) {
            adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.screenWidth / 2));
        }
        footer = LayoutInflater.from(activity).inflate(R.layout.xlistview_footer, null);
        expandableList = (ExpandableListView) activity.findViewById(R.id.product_fragment_expandablelistview);
        expandableList.getId();
        // The footer is added here, before setupExpandableAdapter sets the adapter.
        expandableList.addFooterView(footer);
        expandableList.setOnChildClickListener(childClickListener);
        expandableList.setOnGroupClickListener(groupClickListener);
        titleView = (TextView) activity.findViewById(R.id.product_title_tv);
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        // Without a network the local task runs and a long toast says so; with a network only the
        // no-cache case goes to the server.
        if (NetworkUtil.isNetworkAvailable(activity)) { //如果网络可用
            if (!hasCache) {
                // This is the only path that registers with GetDataService, so server results
                // reach onResult only after it.
                AppUtils.showLoadingDialog(activity);
                GetDataService.registerActivity(self);
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageIndex", String.valueOf(pageIndex));
                GetDataService.addTask(new ApiRequest(1, params));
            } else {
                AppUtils.showLoading(activity);
                listTask = new ProductLoadTask(this);
                listTask.execute("");
            }
        } else {
            AppUtils.showLoading(activity);
            AppUtils.showLongToast(activity.getString(R.string.no_network),
                    activity);
            listTask = new ProductLoadTask(this);
            listTask.execute("");
        }
    }

    /**
     * These listeners are created when the fragment is constructed, so they hold this fragment
     * before onActivityCreated assigns activity and the views.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ProductGroupClickListener(this);
    private ExpandableListView.OnChildClickListener childClickListener = new ProductChildClickListener(this);

    @Override
    public void onResume() {
        DebugLog.logDebug(tag, "onResume");
        resumed = true;
        // A fresh counter restarts the carousel at the first banner each time the fragment
        // resumes.
        counter = new AtomicInteger(0);
        super.onResume();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts each running task; the references are then dropped, and
        // System.gc only asks for a collection.
        if (firstPageTask != null) {
            firstPageTask.cancel(true);
        }
        if (listTask != null) {
            listTask.cancel(true);
        }
        if (picTask != null) {
            picTask.cancel(true);
        }
        if (groupTask != null) {
            groupTask.cancel(true);
        }
        bannerAdapter = null;
        expandableList = null;
        adapter = null;
        groups = null;
        children = null;
        tempList = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 轮播下标前移，超出范围时回退，然后等待5秒
    static void advanceBannerIndex(ProductFragment fragment) {
        // Moves the banner index on by one and wraps it: with 3 items, 2 becomes 3, which exceeds
        // 2, so 3 is subtracted to give 0. It then blocks the calling thread for 5 seconds, and an
        // interrupt just ends the wait early.
        fragment.counter.incrementAndGet();
        if (fragment.counter.get() > fragment.carouselItems.size() - 1) {
            fragment.counter.getAndAdd(-fragment.carouselItems.size());
        }
        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {}
    }

    // 为二级列表设置适配器和展开监听
    static void setupExpandableAdapter(ProductFragment fragment) {
        // Passes a tenth of the screen height to the adapter, e.g. 192 for a 1920-high screen; it
        // touches views, so it belongs on the main thread.
        fragment.adapter = new ExpandableCategoryAdapter(fragment.activity, fragment.groups, AppUtils.screenHeight / 10);
        fragment.expandableList.setAdapter(fragment.adapter);
        fragment.expandableList.setOnGroupExpandListener(new GroupExpandListener(fragment));
    }

    /**
     * Handlers are built during field initialization and each holds this fragment.
     */
    Handler bannerInitHandler = new ProductBannerInitHandler(this);
    Handler bannerHandler = new ProductBannerHandler(this);
    final Handler loadHandler = new ScrollHandler(this);

    @Override
    public final void onResult(Object... data) {
        DebugLog.logInfo(tag, "refresh");
        // data[0] selects the request and data[1] carries its payload.
        int action = (Integer) data[0];
        switch (action) {
            case 0:
                AppUtils.dismissLoadingDialog();
                // Any exception from the cast or the task start is swallowed here.
                try {
                    tempList = (ArrayList) data[1];
                    if (tempList != null && tempList.size() > 0) {
                        groupTask = new AdLoadTask(this);
                        groupTask.execute("");
                    } else {
                        // A null or empty ad list goes to AdRefreshTask instead.
                        firstPageTask = new AdRefreshTask(this);
                        firstPageTask.execute("");
                    }
                } catch (Exception e1) {
                }
                break;
            case 1:
                AppUtils.dismissLoadingDialog();
                children = (ArrayList) data[1];
                // Non-empty list data goes to ProductCacheTask; otherwise the fragment asks for
                // the ads when online without cached data, and loads from local storage in every
                // other case.
                if (children != null && children.size() > 0) {
                    picTask = new ProductCacheTask(this);
                    picTask.execute("");
                } else {
                    if (NetworkUtil.isNetworkAvailable(activity) && !hasCache) {
                        ProductFragment.requestFirstPage();
                    } else {
                        listTask = new ProductLoadTask(this);
                        listTask.execute("");
                    }
                }
                break;
            default:
                break;
        }
    }

}
