/*
 * Lets the user page through the membership card levels in a ViewPager, showing a page counter,
 * the title and description of the current card, and a marker on the level the user already holds.
 * onCreate works out the held level from the intent extra or the user's stored extra info. Offline
 * it then reads the cards from DatabaseHelper, and online it queues request 36. onResult starts a
 * CardPageLoadTask with the returned list. populateCardData builds one page view per card and
 * installs the adapter, and changePage refreshes the text for a given index. The cards list,
 * pageCount and currentCardLevel are shared between these methods.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.model.CardDetail;
import com.brivovo.wanshida.model.CardItem;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;

import java.util.ArrayList;

public class MenuMembershipCardSortActivity extends BaseActivity implements
        ServiceCallback {
    MenuMembershipCardSortActivity activity;
    private CardPageLoadTask loadTask;
    private final String tag = MenuMembershipCardSortActivity.class.getSimpleName();
    private ImageLoader imageLoader;
    DatabaseHelper cardDao;
    SdCardStorage pointDao;
    private TextView titleView;
    private Button backButton;
    private TextView pageNumView;
    private LinearLayout prevLayout;
    private LinearLayout nextLayout;
    ViewPager viewPager;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;
    private View pageView;
    private TextView cardTitleView;
    private TextView hasCardView;
    private TextView cardContentView;
    private String imageKey;
    /**
     * Raw list of CardItem objects, so each read casts; it is filled from the database when
     * offline or from onResult when online.
     */
    ArrayList cards = null;
    int currentIndex = 0;
    int pageCount = 0;
    private ArrayList pageViews;
    private CardDetail selectedCard;
    private String currentCardLevel = null;
    private Intent intent = null;
    Handler handler = new SortHandler(this);

    /**
     * The counter is 1-based: index 2 of 5 cards shows "3/5". index must lie within cards, and a
     * null currentCardLevel hides the held-card marker on every page.
     */
    void changePage(int index) {
        pageNumView.setText(String.valueOf(index + 1) + "/" + pageCount);
        String level = ((CardItem) cards.get(index)).cardLevel;
        if (currentCardLevel != null && currentCardLevel.equals(level)) {
            hasCardView.setVisibility(View.VISIBLE);
        } else {
            hasCardView.setVisibility(View.INVISIBLE);
        }
        cardTitleView.setText(((CardItem) cards.get(index)).title);
        cardContentView.setText(((CardItem) cards.get(index)).content);
    }

    void populateCardData() {
        // cards.size() and changePage(0) run before the null and empty check below, so callers must
        // pass a non-empty list.
        pageCount = cards.size();
        changePage(0);
        // The bottom bar is shown before any page is built, so it stays visible even if inflation
        // stops early.
        bottomLayout.setVisibility(View.VISIBLE);
        // A fresh list on each call, so pages from an earlier call are not kept.
        pageViews = new ArrayList();
        if (cards != null && cards.size() > 0) {
            int amount = cards.size();
            for (int i = 0; i < amount; i++) {
                try {
                    pageView = LayoutInflater.from(activity).inflate(R.layout.membershipcard_sort_viewpager_item,
                                    null);
                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError the method returns before setAdapter, so no pages are
                    // shown, not even those already inflated.
                    return;
                }
                ImageView imageView = (ImageView) pageView.findViewById(R.id.membershipcard_img_iv);
                try {
                    // Connectivity is checked again for each card: online the image key is
                    // imageBaseUrl plus imgUrl, offline it is picSdcardPath.
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        imageKey = String.valueOf(AppConfig.imageBaseUrl)
                                + ((CardItem) cards.get(i)).imgUrl;
                        if (imageKey != null) {
                            imageView.setTag(imageKey);
                            imageLoader.displayImageDirect(imageKey, imageView);
                        }
                    } else {
                        imageKey = ((CardItem) cards.get(i)).picSdcardPath;
                        imageView.setTag(imageKey);
                        imageLoader.displayImageDirect(imageKey, imageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pageViews.add(pageView);
            }


            // Pages are added in card order, so pager position i matches the cards index i that
            // changePage reads.
            viewPager.setAdapter(new MembershipCardPagerAdapter(activity,
                    pageViews));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_membershipcard_sort);
        DebugLog.logVerbose(tag, "MenuMembershipCardSortActivity onCreate!");
        intent = getIntent();
        activity = this;
        cardDao = new DatabaseHelper(activity);
        imageLoader = new ImageLoader();

        if (intent.hasExtra("cardLevel")) {
            currentCardLevel = intent.getStringExtra("cardLevel");
        }
        // The stored level is looked up when no extra was given or the extra is non-empty; only an
        // empty-string extra skips the lookup, and a logged-in user id is also required. When a
        // record is found, its level replaces the one from the intent.
        if ((currentCardLevel == null || !"".equals(currentCardLevel))
                && AppUtils.userInfo != null && AppUtils.userInfo.userId != null) {
            String userId = AppUtils.userInfo.userId;
            selectedCard = cardDao.loadUserExtraInfo(userId);
            if (selectedCard != null) {
                // The stored level is turned into a string so it can be compared with
                // CardItem.cardLevel.
                currentCardLevel = String.valueOf(selectedCard.cardLevel);
            }
        }
        viewPager = (ViewPager) findViewById(R.id.membershipcard_sort_viewpager);
        titleView = (TextView) findViewById(R.id.topbar_title_tv);
        titleView.setText(getString(R.string.menu_membershipcard_sort_title));
        backButton = (Button) findViewById(R.id.topbar_left_btn);
        backButton = (Button) findViewById(R.id.topbar_left_btn);
        backButton.setVisibility(View.VISIBLE);

        contentLayout = (LinearLayout) findViewById(R.id.membershipcard_sort_content_ll);
        bottomLayout = (LinearLayout) findViewById(R.id.membershipcard_sort_bottom_ll);
        cardTitleView = (TextView) findViewById(R.id.membershipcard_title_tv);
        hasCardView = (TextView) findViewById(R.id.membershipcard_hascard_tv);
        cardContentView = (TextView) findViewById(R.id.membershipcard_cardcontent_tv);
        backButton.setOnClickListener(new SortBackListener(this));
        pageNumView = (TextView) findViewById(R.id.menu_membershipcard_pagenum_tv);
        prevLayout = (LinearLayout) findViewById(R.id.membershipcard_sort_prev_ll);
        prevLayout.setOnClickListener(new PrevPageClickListener(this));
        nextLayout = (LinearLayout) findViewById(R.id.membershipcard_sort_next_ll);
        nextLayout.setOnClickListener(new NextPageClickListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // Offline, both an empty database and an empty result add exception view 0; a database
        // list goes straight to populateCardData without a load task.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            if (cardDao.hasMembershipCards()) {
                DebugLog.logDebug(tag, "DataBase has memebershipcard");
                cards = cardDao.getMembershipCards();
                if (cards != null && cards.size() > 0) {
                    populateCardData();
                } else {
                    contentLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 0));
                }
            } else {
                DebugLog.logDebug(tag,
                        "DataBase hasn't memebershipcard");
                contentLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 0));
            }
        } else {
            // Online, request 36 is sent without parameters, and its reply comes to onResult.
            AppUtils.showLoading(activity);
            ApiRequest apiRequest = new ApiRequest(36);
            GetDataService.registerActivity(activity);
            GetDataService.addTask(apiRequest);
        }
    }

    @Override
    public final void onResult(Object... args) {
        int requestId = (Integer) args[0];
        int responseId = (Integer) args[2];

        switch (requestId) {

            case 36:
                // Only a non-empty list starts CardPageLoadTask; a null or empty list starts
                // nothing.
                cards = (ArrayList) args[1];
                if (cards != null && cards.size() > 0) {
                    loadTask = new CardPageLoadTask(this);
                    loadTask.execute(cards);
                }
                // Response code 1 adds exception view 0 and code 2 adds view 1; these checks run
                // whether or not a list arrived.
                if (responseId == 1) {
                    contentLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 0));
                }
                if (responseId == 2) {
                    contentLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 1));
                }
                break;
        }
    }
}
