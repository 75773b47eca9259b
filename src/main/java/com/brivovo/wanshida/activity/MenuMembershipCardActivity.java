/*
 * Shows the signed-in user's membership card: level name, privilege text, point totals, card
 * number, any linked physical card number and a card image. onCreate first fills cardInfo from the
 * intent extras. When online and logged in, it queues request 17 through GetDataService with the
 * user id as "uid". onResult then takes the returned CardInfo, shows the content layout and passes
 * a comma-separated summary string to a CardInfoLoadTask. Offline, that task starts straight away
 * with only the level from the extras. populateCardData reads the shared cardInfo field and the
 * isOnline flag set in onCreate to fill the views and pick the image source.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.model.CardInfo;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.response.CardResponse;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;

import java.util.HashMap;
import java.util.Map;

public class MenuMembershipCardActivity extends BaseActivity implements ServiceCallback {
    /**
     * The card being displayed; onResult replaces it with the server's object, so populateCardData
     * reads whichever object was assigned last.
     */
    CardInfo cardInfo = null;
    CardInfo defaultCardInfo = null;
    int pendingCount = 0;
    MenuMembershipCardActivity activity;
    ImageView cardImageView;
    ImageLoader imageLoader;
    CardResponse pageHelper;
    final String tag= MenuMembershipCardActivity.class.getSimpleName();
    private CardInfoLoadTask loadTask;
    private TextView titleView;
    private Button backButton;
    /**
     * Values from the launching intent; each keeps its default (0 or an empty string) when the
     * matching extra is absent.
     */
    private int currentIntegral = 0;
    private int totalIntegral = 0;
    int cardLevel = 0;
    private String cardNumber="";
    private String oldCardNumber = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_membershipcard);
        DebugLog.logVerbose(tag,"MenuMembershipCardActivity onCreate!");
        activity = this;
        imageLoader = new ImageLoader();

        cardDao = new DatabaseHelper(activity);
        pointDao = new SdCardStorage(activity);

        if(this.getIntent().hasExtra("cardLevel")){
            cardLevel = this.getIntent().getIntExtra("cardLevel", 0);
        }

        if(this.getIntent().hasExtra("cardNumber")){
            cardNumber = this.getIntent().getStringExtra("cardNumber");
        }
        // The key is spelled "currentIntergral" here and the old card key is lower-case
        // "oldcardNumber", so a launching intent must use exactly these spellings.
        if(this.getIntent().hasExtra("currentIntergral")){
            currentIntegral = this.getIntent().getIntExtra("currentIntergral", 0);
        }

        if(this.getIntent().hasExtra("totalIntegral")){
            totalIntegral = this.getIntent().getIntExtra("totalIntegral", 0);
        }
        if(this.getIntent().hasExtra("oldcardNumber")){
            oldCardNumber = this.getIntent().getStringExtra("oldcardNumber");
        }
        scrollView = (ScrollView)findViewById(R.id.membershipcard_sc);
        contentLayout = (LinearLayout)findViewById(R.id.membershipcard_ll);
        cardImageView = (ImageView)findViewById(R.id.membershipcard_img_iv);
        
        titleView = (TextView)findViewById(R.id.topbar_title_tv);
        titleView.setText(getString(R.string.menu_membershipcard_title));
        backButton = (Button) findViewById(R.id.topbar_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new MembershipBackListener(this));
        applyUpdateButton = (Button) findViewById(R.id.membershipcard_applyupdate_tv);
        applyUpdateButton.setOnClickListener(new ApplyUpdateClickListener(this));
        sortView = (TextView)findViewById(R.id.membershipcard_sort_tv);
        sortView.setOnClickListener(new SortClickListener(this));
        
        cardTitleView = (TextView)findViewById(R.id.membershipcard_title_tv);
        privilegeView = (TextView)findViewById(R.id.membershipcard_privilege_tv);
        totalPointView = (TextView)findViewById(R.id.membershipcard_totalpoint_tv);
        currentPointView = (TextView)findViewById(R.id.membershipcard_currentpoint_tv);
        currentLevelView = (TextView)findViewById(R.id.membershipcard_currentlevel_tv);
        cardNumView = (TextView)findViewById(R.id.membershipcard_cardnum_tv);
        entityCardView = (TextView)findViewById(R.id.membershipcard_entitycard_tv);
        // An object holding the extras' values exists before any network reply replaces it.
        cardInfo = new CardInfo();
        cardInfo.cardLevel = cardLevel;
        cardInfo.cardNumber = cardNumber;
        cardInfo.oldCardNumber = oldCardNumber;
        cardInfo.currentIntegral = currentIntegral;
        cardInfo.totalIntegral = totalIntegral;
        // Connectivity is sampled once; populateCardData later uses this flag to choose between
        // the server URL and the stored path, so a connection change after creation is not picked
        // up.
        isOnline = NetworkUtil.isNetworkAvailable(activity);
        if(isOnline){
            // Without a logged-in user id no request is sent and onCreate returns after the toast,
            // leaving the views as the layout defines them.
            if (AppUtils.userInfo == null || AppUtils.userInfo.userId == null) {
                AppUtils.showLongToast("您尚未登录，请先登录。",activity);
                return;
            }
            String userNum = AppUtils.userInfo.userId;
            AppUtils.showLoadingDialog(activity);
            Map params = new HashMap();
            params.put("uid", userNum);
            // Request id 17 must match the case handled in onResult, where this reply arrives.
            ApiRequest apiRequest = new ApiRequest(17,params);
            GetDataService.registerActivity(activity);
            GetDataService.addTask(apiRequest);
        }else{
            AppUtils.showLongToast(getString(R.string.no_network),activity);
            cardInfo = new CardInfo();
            cardInfo.cardLevel = cardLevel;
            cardInfo.cardNumber = cardNumber;
            cardInfo.oldCardNumber = oldCardNumber;
            cardInfo.currentIntegral = currentIntegral;
            cardInfo.totalIntegral = totalIntegral;
            // Offline, the task receives only the level as a string, e.g. "2", whereas the online
            // path passes a longer key=value summary.
            loadTask = new CardInfoLoadTask(this);
            loadTask.execute(new String[] { String.valueOf(cardLevel) });
        }

    }
    
    private ScrollView scrollView;
    LinearLayout contentLayout;

    private boolean loaded = false;
    TextView cardTitleView;
    TextView privilegeView;
    TextView totalPointView;
    TextView currentPointView;
    TextView currentLevelView;
    TextView cardNumView;
    TextView entityCardView;
    private TextView sortView;
    Button applyUpdateButton;
    SdCardStorage pointDao;
    DatabaseHelper cardDao;
    boolean isOnline = false;

    // Fills the card views from cardInfo; online the image comes from the server, offline from the stored path.
    void populateCardData() {
        // A null or empty levelName leaves the title text the layout already has.
        if (cardInfo.levelName != null && !"".equals(cardInfo.levelName)) {
            cardTitleView.setText(cardInfo.levelName);
        }
        privilegeView.setText(cardInfo.cardPrivilege);
        totalPointView.setText(String.valueOf(cardInfo.totalIntegral));
        currentPointView.setText(String.valueOf(cardInfo.currentIntegral));
        String levelFormat = getString(R.string.menu_membershipcard_currentlevel);
        // With no level name the format is still applied, with "" in its place, so the label
        // always shows its fixed text.
        String levelText = cardInfo.levelName != null && !"".equals(cardInfo.levelName)
                ? String.format(levelFormat, cardInfo.levelName)
                : String.format(levelFormat, "");
        currentLevelView.setText(levelText);
        String cardNumText = String.format(getString(R.string.menu_membershipcard_cardnum), cardInfo.cardNumber);
        cardNumView.setText(cardNumText);
        String entityFormat = getString(R.string.menu_membershipcard_entitycard);
        // Without an old card number, the entity line is filled with the bind-prompt string from
        // R.string.menu_membershipcard_bind_entitycard in place of a number.
        if (cardInfo.oldCardNumber != null && !"".equals(cardInfo.oldCardNumber)) {
            String entityText = String.format(entityFormat, cardInfo.oldCardNumber);
            entityCardView.setText(entityText);
        } else {
            String entityText = String.format(entityFormat, getString(R.string.menu_membershipcard_bind_entitycard));
            entityCardView.setText(entityText);
        }
        if (isOnline) {
            // The view tag is set to the same key that is passed to the loader: imageBaseUrl
            // followed by imageId online, or the stored file path offline.
            cardImageView.setTag(String.valueOf(AppConfig.imageBaseUrl) + cardInfo.imageId);
            imageLoader.displayImageDirect(String.valueOf(AppConfig.imageBaseUrl) + cardInfo.imageId, cardImageView);
        } else {
            cardImageView.setTag(cardInfo.picSdcardPath);
            imageLoader.displayImageDirect(cardInfo.picSdcardPath, cardImageView);
        }
    }

    @Override
    public final void onResult(Object... args) {
        DebugLog.logInfo(tag, "refresh");
        // args carries the request id at index 0, the payload at 1 and a response code at 2; the
        // casts throw if a caller sends fewer items or other types.
        int requestId = (Integer) args[0];
        int responseId = (Integer) args[2];
        switch (requestId) {

            case 17:
                try {

                    // A null payload starts no load and leaves the content layout's visibility
                    // unchanged.
                    cardInfo = (CardInfo)args[1];
                    if (cardInfo != null){
                        contentLayout.setVisibility(android.view.View.VISIBLE);
                        // For current 120, total 500, level 2 and number A1 this builds
                        // "intergral=120,totalintergral=500,cardLevel=2,cardNumber=A1";
                        // ",oldcardNumber=..." is appended only when an old number exists.
                        String dest = "intergral="+cardInfo.currentIntegral+",totalintergral="+cardInfo.totalIntegral +",cardLevel="+cardInfo.cardLevel+",cardNumber="+cardInfo.cardNumber;
                        if(cardInfo.oldCardNumber!=null&&!"".equals(cardInfo.oldCardNumber)){
                            dest = dest + ",oldcardNumber="+cardInfo.oldCardNumber;
                        }
                        loadTask = new CardInfoLoadTask(this);
                        loadTask.execute(new String[] { dest });
                    }
                }  catch (Exception e) {
                }
                break;
        }
    }
}
