/*
 * Collects a dinner booking (phone, verification code, name, branch, date, time, party size,
 * remark, plus an optional cart from the intent), checks it and sends it to the server. onCreate
 * scales the layout, prefills today's date, a party size of 1 and the stored phone, then attaches
 * listener objects to the inputs. Static helpers take the activity as an argument and work on its
 * package-private fields. Branches load through GetDataService into SharedLists.branches, and
 * selectedIndex depends on that list's order. checkPhone and checkForm return a ValidateResult
 * whose message is "100" on success; showConfirmPopup mirrors the form and submitOrder builds the
 * FastOrder URL. startCountdown and onDestroy share the timer field.
 */
package com.brivovo.wanshida.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.form.FastOrderForm;
import com.brivovo.wanshida.model.Branch;
import com.brivovo.wanshida.model.CartData;
import com.brivovo.wanshida.model.CartItem;
import com.brivovo.wanshida.model.ValidateResult;
import com.brivovo.wanshida.network.request.UrlRequest;
import com.brivovo.wanshida.response.ShopListResponse;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.UrlBuilder;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.MinuteStepTimePickerDialog;
import com.brivovo.wanshida.database.DisplayUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class MenuBookDinnerActivity extends BaseActivity implements ServiceCallback
{
    /**
     * Set once in onCreate to the current time. The default date, the date picker and the time
     * picker all read from it, so they start at the moment the screen opened, not the moment a
     * picker is shown.
     */
    Calendar calendar;
    /**
     * Built in the constructor around this activity, so it exists before onCreate runs.
     */
    Handler handler;
    /**
     * Position in SharedLists.branches of the chosen branch. resetOrderInfo puts it back to -1
     * together with clearing shopView.
     */
    int selectedIndex;
    /**
     * Not part of the activity layout: showConfirmPopup assigns it from the popup's view tree, so
     * it stays null until the first popup is shown.
     */
    Button submitButton;
    EditText mobileEdit;
    EditText codeEdit;
    EditText nameEdit;
    TextView shopView;
    TextView dateView;
    TextView timeView;
    EditText numEdit;
    EditText remarkEdit;
    /**
     * Like submitButton, it is taken from the popup layout on each showConfirmPopup call.
     */
    TextView totalView;
    Button closeButton;
    /**
     * Besides starting validation, this button supplies the window token that showConfirmPopup
     * passes to showAtLocation.
     */
    Button okButton;
    /**
     * Replaced by a new full-screen window each time showConfirmPopup runs.
     */
    PopupWindow popupWindow;
    /**
     * These popup views are reassigned on every showConfirmPopup call, so they always point at the
     * most recent popup's views.
     */
    TextView popupNameView;
    TextView popupPhoneView;
    TextView popupSubshopView;
    TextView popupDateView;
    TextView popupTimeView;
    TextView popupNumView;
    /**
     * Read from the intent extra in onCreate and may be null. Null changes the title, hides the
     * popup's dish section and sends an empty dish string on submit.
     */
    CartData cart;

    private TextView titleView;
    private Button leftButton;
    private Button actionButton;
    Button getCodeButton;
    /**
     * Seconds left in the countdown. It starts at 0, and startCountdown sets it to 60.
     */
    int countdown;
    /**
     * Daemon Timer that runs countdownTask. A cancelled java.util.Timer cannot schedule again,
     * which is why startCountdown creates a new one each time. onDestroy also cancels it.
     */
    Timer timer;
    CountdownTimerTask countdownTask;
    static final String TAG = MenuBookDinnerActivity.class.getSimpleName();

    public MenuBookDinnerActivity()
    {
        // -1 means no branch has been picked yet. submitOrder indexes SharedLists.branches with
        // this value, so a branch must be chosen before submitting.
        selectedIndex = -1;
        // Zero until startCountdown first runs.
        countdown = 0;
        handler = new CountdownHandler(this);
        countdownTask = null;
    }

    /**
     * Rebuilds the view's text as a SpannableString and colours chars [start, end) with a
     * foreground span. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The text is turned into a plain String
     * first, so any spans it already had are lost. setSpan throws if end is past the text length.
     */
    private static void highlightText(TextView textview, int start, int end)
    {
        String text = textview.getText().toString();
        SpannableString spannablestring = new SpannableString(text);
        ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(-65536);
        spannablestring.setSpan(foregroundcolorspan, start, end, 33);
        textview.setText(spannablestring);
    }

    /**
     * Presets the hour from the current calendar (field 11 is HOUR_OF_DAY) and rounds the minute
     * (field 12) up to the next multiple of ten. For example, 18:37 opens at 18:40 and 18:30 opens
     * at 18:40. A time already on a ten still moves forward by ten; 18:55 opens at 19:00.
     */
    static void showTimePicker(MenuBookDinnerActivity activity, TextView view)
    {
        // preset minute is rounded up to the next ten; 60 opens at minute 0 of the next hour
        int minute = (activity.calendar.get(12) / 10 + 1) * 10;
        // Both fields wrap. At 23:55 the minute becomes 60, so the hour is (23 + 1) % 24 = 0 and
        // the minute is 60 % 60 = 0, and the picker opens at 00:00. The minute value also selects
        // the hour carry: minute / 60 is 1 only when the rounded minute reaches 60.
        new MinuteStepTimePickerDialog(activity, new TimeSetListener(activity, view),
                (activity.calendar.get(11) + minute / 60) % 24, minute % 60).show();
    }

    /**
     * Lists every branch name in SharedLists.branches order. A tap's position is therefore also an
     * index into that list, which is what selectedIndex relies on.
     */
    final void showShopDialog()
    {
        // The array is sized from the current list, so an empty list gives a dialog with no rows.
        String items[] = new String[SharedLists.branches.size()];
        for(int i = 0; i < items.length; i++)
            items[i] = ((Branch) SharedLists.branches.get(i)).getShopName();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择分店");
        // The listener receives the same names array, so a tap's position and the shown name refer
        // to the same branch.
        alertDialog.setItems(items, new ItemSelectListener(this, items));
        alertDialog.create();
        alertDialog.show();
    }

    final void finishWithResult()
    {
        // Result code 10 is set before finish so the calling screen receives it. onKeyDown sends
        // Back through here.
        setResult(10);
        finish();
    }

    /**
     * 清空预订信息: every input is emptied and the picked branch is forgotten.
     */
    final void resetOrderInfo()
    {
        // dateView is emptied as well, so after a reset checkForm fails on the date until a new
        // one is picked. onCreate's defaults (today's date, party size 1) are not restored.
        mobileEdit.setText("");
        codeEdit.setText("");
        nameEdit.setText("");
        shopView.setText("");
        dateView.setText("");
        timeView.setText("");
        numEdit.setText("");
        remarkEdit.setText("");
        selectedIndex = -1;
    }

    static void showConfirmPopup(MenuBookDinnerActivity activity)
    {
        // A fresh view tree is inflated on every call, so the dish rows added below never pile up
        // across popups.
        View view = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                .inflate(R.layout.book_dinner_popup, null, false);
        ((RelativeLayout.LayoutParams) ((ScrollView) view.findViewById(R.id.sv_book_dinner_popup)).getLayoutParams()).height = DisplayUtil.scaleWidth(790.0F);
        // The scroll view and this layout both get a height of scaleWidth(790). Every size and
        // margin in this method passes through DisplayUtil.scaleWidth or
        // DisplayUtil.setTextSizeScaled.
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_book_dinner_popup);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height = DisplayUtil.scaleWidth(790.0F);
        layoutParams.leftMargin = DisplayUtil.scaleWidth(15.0F);
        layoutParams.rightMargin = DisplayUtil.scaleWidth(15.0F);
        layout.setPadding(DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F),
                DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(180.0F));
        DisplayUtil.setTextSizeScaled((TextView) view.findViewById(R.id.tv_book_dinner_popup_title1), 34.0F);
        // Each call rebinds closeButton and the popup value fields below to this popup's views.
        activity.closeButton = (Button) view.findViewById(R.id.btn_book_dinner_popup_close);
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) activity.closeButton.getLayoutParams();
        closeParams.width = DisplayUtil.scaleWidth(46.0F);
        closeParams.height = DisplayUtil.scaleWidth(46.0F);
        ((RelativeLayout.LayoutParams) ((ImageView) view.findViewById(R.id.iv_book_dinner_popup_line)).getLayoutParams()).topMargin = DisplayUtil.scaleWidth(7.0F);

        // The six title/value pairs below share the same left and top margin of 20 and a text size
        // of 30; only their view ids differ.
        TextView nameTitle = (TextView) view.findViewById(R.id.tv_book_dinner_popup_name_title);
        RelativeLayout.LayoutParams nameTitleParams = (RelativeLayout.LayoutParams) nameTitle.getLayoutParams();
        nameTitleParams.leftMargin = DisplayUtil.scaleWidth(20.0F);
        nameTitleParams.topMargin = DisplayUtil.scaleWidth(20.0F);
        DisplayUtil.setTextSizeScaled(nameTitle, 30.0F);
        activity.popupNameView = (TextView) view.findViewById(R.id.tv_book_popup_name);
        DisplayUtil.setTextSizeScaled(activity.popupNameView, 30.0F);

        TextView phoneTitle = (TextView) view.findViewById(R.id.tv_book_dinner_popup_phone_title);
        RelativeLayout.LayoutParams phoneTitleParams = (RelativeLayout.LayoutParams) phoneTitle.getLayoutParams();
        phoneTitleParams.leftMargin = DisplayUtil.scaleWidth(20.0F);
        phoneTitleParams.topMargin = DisplayUtil.scaleWidth(20.0F);
        DisplayUtil.setTextSizeScaled(phoneTitle, 30.0F);
        activity.popupPhoneView = (TextView) view.findViewById(R.id.tv_book_popup_phone);
        DisplayUtil.setTextSizeScaled(activity.popupPhoneView, 30.0F);

        TextView subshopTitle = (TextView) view.findViewById(R.id.tv_book_dinner_popup_subshop_title);
        RelativeLayout.LayoutParams subshopTitleParams = (RelativeLayout.LayoutParams) subshopTitle.getLayoutParams();
        subshopTitleParams.leftMargin = DisplayUtil.scaleWidth(20.0F);
        subshopTitleParams.topMargin = DisplayUtil.scaleWidth(20.0F);
        DisplayUtil.setTextSizeScaled(subshopTitle, 30.0F);
        activity.popupSubshopView = (TextView) view.findViewById(R.id.tv_book_popup_subshop);
        DisplayUtil.setTextSizeScaled(activity.popupSubshopView, 30.0F);

        TextView dateTitle = (TextView) view.findViewById(R.id.tv_book_dinner_popup_date_title);
        RelativeLayout.LayoutParams dateTitleParams = (RelativeLayout.LayoutParams) dateTitle.getLayoutParams();
        dateTitleParams.leftMargin = DisplayUtil.scaleWidth(20.0F);
        dateTitleParams.topMargin = DisplayUtil.scaleWidth(20.0F);
        DisplayUtil.setTextSizeScaled(dateTitle, 30.0F);
        activity.popupDateView = (TextView) view.findViewById(R.id.tv_book_popup_date);
        DisplayUtil.setTextSizeScaled(activity.popupDateView, 30.0F);

        TextView timeTitle = (TextView) view.findViewById(R.id.tv_book_dinner_popup_time_title);
        RelativeLayout.LayoutParams timeTitleParams = (RelativeLayout.LayoutParams) timeTitle.getLayoutParams();
        timeTitleParams.leftMargin = DisplayUtil.scaleWidth(20.0F);
        timeTitleParams.topMargin = DisplayUtil.scaleWidth(20.0F);
        DisplayUtil.setTextSizeScaled(timeTitle, 30.0F);
        activity.popupTimeView = (TextView) view.findViewById(R.id.tv_book_popup_time);
        DisplayUtil.setTextSizeScaled(activity.popupTimeView, 30.0F);

        TextView numTitle = (TextView) view.findViewById(R.id.tv_book_dinner_popup_num_title);
        RelativeLayout.LayoutParams numTitleParams = (RelativeLayout.LayoutParams) numTitle.getLayoutParams();
        numTitleParams.leftMargin = DisplayUtil.scaleWidth(20.0F);
        numTitleParams.topMargin = DisplayUtil.scaleWidth(20.0F);
        DisplayUtil.setTextSizeScaled(numTitle, 30.0F);
        activity.popupNumView = (TextView) view.findViewById(R.id.tv_book_popup_num);
        DisplayUtil.setTextSizeScaled(activity.popupNumView, 30.0F);

        // This second heading and its line sit above the dish list container.
        TextView title2 = (TextView) view.findViewById(R.id.tv_book_pop_title2);
        ((RelativeLayout.LayoutParams) title2.getLayoutParams()).topMargin = DisplayUtil.scaleWidth(25.0F);
        DisplayUtil.setTextSizeScaled(title2, 34.0F);
        ((RelativeLayout.LayoutParams) ((ImageView) view.findViewById(R.id.iv_book_dinner_popup_line2))
                .getLayoutParams()).topMargin = DisplayUtil.scaleWidth(7.0F);
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) ((LinearLayout) view.findViewById(R.id.ll_book_dinner_popup_container))
                .getLayoutParams();
        containerParams.leftMargin = DisplayUtil.scaleWidth(20.0F);
        containerParams.rightMargin = DisplayUtil.scaleWidth(20.0F);
        containerParams.topMargin = DisplayUtil.scaleWidth(20.0F);
        activity.totalView = (TextView) view.findViewById(R.id.tv_book_dinner_popup_total);
        activity.totalView.getLayoutParams();
        DisplayUtil.setTextSizeScaled(activity.totalView, 30.0F);
        // The submit button gets the same 450 by 63 size as okButton on the form.
        activity.submitButton = (Button) view.findViewById(R.id.btn_book_dinner_submit);
        RelativeLayout.LayoutParams submitParams = (RelativeLayout.LayoutParams) activity.submitButton.getLayoutParams();
        submitParams.width = DisplayUtil.scaleWidth(450.0F);
        submitParams.height = DisplayUtil.scaleWidth(63.0F);
        submitParams.topMargin = DisplayUtil.scaleWidth(100.0F);
        DisplayUtil.setButtonTextSize(activity.submitButton, 30.0F);

        // The popup shows the form values as they stand when it opens. It does no checking of its
        // own.
        activity.popupNameView.setText(activity.nameEdit.getText());
        activity.popupPhoneView.setText(activity.mobileEdit.getText());
        activity.popupSubshopView.setText(activity.shopView.getText());
        activity.popupDateView.setText(activity.dateView.getText());
        activity.popupTimeView.setText(activity.timeView.getText());
        activity.popupNumView.setText(activity.numEdit.getText());

        RelativeLayout body2Layout = (RelativeLayout) view.findViewById(R.id.rl_book_pop_body2);
        // With a cart, one row per CartItem is appended as the title, a separator and the count,
        // and the total is written into totalView. Without a cart the whole dish section is
        // hidden, and totalView keeps its layout text.
        if (activity.cart != null) {
            body2Layout.setVisibility(View.VISIBLE);
            List list = activity.cart.getItems();
            LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_book_dinner_popup_container);
            // getItems returns a raw List, so this cast is unchecked. An empty list leaves the
            // container with no rows while the total is still shown.
            for (CartItem item : (List<CartItem>) list) {
                TextView itemView = new TextView(activity);
                itemView.setText(new StringBuilder(String.valueOf(item.getTitle())).append("\uff1a").append(item.getCount()).toString());
                // -2, -2 are WRAP_CONTENT for width and height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.topMargin = DisplayUtil.scaleWidth(25.0F);
                itemView.setLayoutParams(params);
                DisplayUtil.setTextSizeScaled(itemView, 30.0F);
                container.addView(itemView);
            }
            activity.totalView.setText("\u603b\u91d1\u989d\uff1a" + activity.cart.getTotal());
        } else {
            body2Layout.setVisibility(View.GONE);
        }
        // -1, -1 are MATCH_PARENT on both axes. The final true makes the window focusable, so
        // touches and keys go to the popup instead of the form underneath.
        activity.popupWindow = new PopupWindow(view, -1, -1, true);
        // 17 is Gravity.CENTER with no offset. okButton only provides the window to attach to.
        activity.popupWindow.showAtLocation(activity.okButton, 17, 0, 0);
        // Listeners are bound to the buttons of the popup just created.
        activity.closeButton.setOnClickListener(new DismissClickListener(activity));
        activity.submitButton.setOnClickListener(new SubmitOrderClickListener(activity));
    }

    // a message of "100" means the check passed
    static ValidateResult checkPhone(MenuBookDinnerActivity activity)
    {
        // Emptiness is tested on the raw text but the format on the trimmed text. A phone of only
        // spaces therefore passes the first test, and AppUtils.isValidPhoneNumber then judges the
        // empty trimmed string. On failure, result.view is the field to return the user to.
        ValidateResult result = new ValidateResult();
        if (activity.mobileEdit.getText().toString().equals("")) {
            result.message = "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a";
            result.view = activity.mobileEdit;
        } else if (!AppUtils.isValidPhoneNumber(activity.mobileEdit.getText().toString().trim())) {
            result.message = "\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e";
            result.view = activity.mobileEdit;
        } else {
            result.message = "100";
        }
        return result;
    }

    /**
     * Asks the server, for the current product uid and the typed number, whether an order may be
     * placed. The answer arrives asynchronously in AuthCodeCallback.
     */
    static void verifyBeforeOrder(MenuBookDinnerActivity activity)
    {
        // Query parameters go to UrlBuilder.buildUrl as alternating name/value pairs. The number
        // is sent untrimmed here, whereas submitOrder trims it.
        String s = UrlBuilder.buildUrl("orderBeforeVerify", "uid", AppUtils.userInfo.userId,
                "number", activity.mobileEdit.getText().toString());
        new UrlRequest(s, new AuthCodeCallback(activity)).execute(activity);
    }

    /**
     * Checks stop at the first failure, in this order: phone, code, name, branch, date, time and
     * party size. The remark is never required. For example, phone "12345" with an empty code
     * returns the code message with view set to codeEdit.
     */
    static ValidateResult checkForm(MenuBookDinnerActivity activity)
    {
        ValidateResult result = new ValidateResult();
        if (activity.mobileEdit.getText().length() == 0) {
            result.message = "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a";
            result.view = activity.mobileEdit;
        } else if (!TextUtils.isDigitsOnly(activity.mobileEdit.getText())) {
            result.message = "\u624b\u673a\u53f7\u5fc5\u987b\u662f\u6570\u5b57";
            result.view = activity.mobileEdit;
        } else if (activity.codeEdit.getText().length() == 0) {
            result.message = "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a";
            result.view = activity.codeEdit;
        } else if (activity.nameEdit.getText().length() == 0) {
            result.message = "\u9884\u5b9a\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a";
            result.view = activity.nameEdit;
        } else if (activity.nameEdit.getText().toString().trim().length() > 16) {
            result.message = "\u9884\u5b9a\u59d3\u540d\u4e0d\u80fd\u8d85\u8fc716\u4e2a\u5b57\u7b26";
            result.view = activity.nameEdit;
        } else if (AppUtils.containsSpecialChar(activity.nameEdit.getText().toString().trim())) {
            result.message = "\u9884\u8ba2\u59d3\u540d\u53ea\u80fd\u7531\u6570\u5b57\u3001\u5b57\u6bcd\u3001\u4e2d\u6587\u7b49\u7ec4\u6210";
            result.view = activity.nameEdit;
        } else if (activity.shopView.getText().length() == 0) {
            result.message = "\u5206\u5e97\u8fd8\u6ca1\u9009";
            result.view = activity.shopView;
        } else if (activity.dateView.getText().length() == 0) {
            result.message = "\u9884\u8ba2\u65e5\u671f\u8fd8\u6ca1\u9009";
            result.view = activity.dateView;
        } else if (activity.timeView.getText().length() == 0) {
            result.message = "\u9884\u8ba2\u65f6\u95f4\u8fd8\u6ca1\u9009";
            result.view = activity.timeView;
        } else if (activity.numEdit.getText().length() == 0) {
            result.message = "\u9884\u8ba2\u4eba\u6570\u8fd8\u6ca1\u9009";
            result.view = activity.numEdit;
        } else {
            result.message = "100";
        }
        return result;
    }

    /**
     * Shows the loading dialog and registers this activity before queuing request 14, so the
     * activity is already in place when the task is queued. onResult case 14 dismisses the dialog.
     */
    static void loadShops(MenuBookDinnerActivity activity)
    {
        AppUtils.showLoadingDialog(activity);
        GetDataService.registerActivity(activity);
        GetDataService.addTask(new ApiRequest(14));
    }

    static void showDatePicker(MenuBookDinnerActivity activity)
    {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, as DatePickerDialog expects) and
        // DAY_OF_MONTH. The picker opens on the day the screen was created, not on the date
        // currently in dateView.
        new DatePickerDialog(activity, new DateSetListener(activity), activity.calendar.get(1),
                activity.calendar.get(2), activity.calendar.get(5)).show();
    }

    /**
     * Sets a 60-second countdown ticked by a daemon Timer, first immediately and then every 1000
     * ms. Any previous timer and task are cancelled first, so two tasks never decrement countdown
     * together and no idle timer thread is left behind.
     */
    static void startCountdown(MenuBookDinnerActivity activity)
    {
        // The counter is reset before the old timer is cancelled and a new one started, so the
        // first tick sees 60.
        activity.countdown = 60;
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer(true);
        if (activity.countdownTask != null) {
            activity.countdownTask.cancel();
        }
        activity.countdownTask = new CountdownTimerTask(activity);
        activity.timer.schedule(activity.countdownTask, 0L, 1000L);
    }

    static void submitOrder(MenuBookDinnerActivity activity)
    {
        // Every form value is trimmed before sending. The user id comes from AppUtils.userInfo,
        // not from the form.
        String uid = AppUtils.userInfo.userId;
        String code = activity.codeEdit.getText().toString().trim();
        // Date and time are joined with an underscore: dateView text d and timeView text t become
        // "d_t".
        String orderDate = new StringBuilder(String.valueOf(activity.dateView.getText().toString().trim())).append("_")
                .append(activity.timeView.getText().toString().trim()).toString();
        String name = activity.nameEdit.getText().toString().trim();
        String phone = activity.mobileEdit.getText().toString().trim();
        String personNumber = activity.numEdit.getText().toString().trim();
        String remark = activity.remarkEdit.getText().toString().trim();
        // selectedIndex is read against SharedLists.branches as onResult last filled it, the same
        // list the shop dialog was built from.
        String branchId = ((Branch) SharedLists.branches.get(activity.selectedIndex)).branchId;
        // Without a cart, the dish argument is an empty string rather than null.
        FastOrderForm form = new FastOrderForm(uid, code, orderDate, name, phone, personNumber, remark, branchId,
                activity.cart == null ? "" : activity.cart.getDishAndNumber());
        String request = UrlBuilder.buildUrl("FastOrder", "uid", form.uid, "keywords", form.keywords, "orderDate", form.orderDate,
                "name", form.name, "personNumber", form.personNumber, "remark", form.remark, "branchID", form.branchId,
                "dishAndNumber", form.dishAndNumber, "phone", form.phone);
        // The URL goes to the task's constructor, so execute gets an empty argument array.
        new DinnerOrderSubmitTask(activity, request).execute(new String[0]);
    }

    @Override
    public final void onResult(Object... objects)
    {
        // objects[0] is unboxed from Integer to choose the request type. For type 14, objects[1]
        // carries the ShopListResponse.
        switch ( (Integer) objects[0] )
        {
            case 14:
            {
                // The dialog is dismissed before the response is checked. A null response or a
                // code other than 100 therefore still clears it, opens no dialog and leaves the
                // branch list as it was.
                AppUtils.dismissLoadingDialog();
                ShopListResponse rp = (ShopListResponse) objects[1];
                if( rp != null && rp.code == 100 )
                {
                    // The shared list is replaced by the branches, and the dialog is opened from it
                    // afterwards, so the dialog indexes match the list positions.
                    SharedLists.branches.clear();
                    for(Branch branch : (List<Branch>) rp.shops)
                        SharedLists.branches.add(branch);
                    showShopDialog();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate and setContentView come first, because every findViewById below needs the
        // inflated layout.
        super.onCreate(savedInstanceState);
        DebugLog.logVerbose(TAG, (new StringBuilder(String.valueOf(TAG))).append(" onCreate! ").toString());
        super.setContentView(R.layout.activity_book_dinner);

        calendar = Calendar.getInstance();
        // The extra key must match the one used by the screen that starts this activity. When the
        // extra is absent, cart is null.
        cart = (CartData)getIntent().getSerializableExtra("cart2diinner");

        ScrollView scrollView = (ScrollView)findViewById(R.id.sv_book_dinner_body);
        RelativeLayout.LayoutParams scrollViewParams = (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
        // Layout sizes below are design values passed through DisplayUtil.scaleWidth, as in the
        // popup.
        scrollViewParams.topMargin = DisplayUtil.scaleWidth(86.0F);

        RelativeLayout noBodyRelativeLayout = (RelativeLayout)this.findViewById(R.id.rl_sv_no_body);
        noBodyRelativeLayout.setPadding(0, 0, 0, DisplayUtil.scaleWidth(30.0F));

        RelativeLayout body1RelativeLayout = (RelativeLayout)findViewById(R.id.rl_book_dinner_body1);
        RelativeLayout.LayoutParams body1Params = (RelativeLayout.LayoutParams)body1RelativeLayout.getLayoutParams();
        body1Params.leftMargin = DisplayUtil.scaleWidth(15.0F);
        body1Params.rightMargin = DisplayUtil.scaleWidth(15.0F);
        body1Params.topMargin = DisplayUtil.scaleWidth(15.0F);
        body1RelativeLayout.setPadding(DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F));

        TextView textView = (TextView)findViewById(R.id.tv_book_dinner_moblie);
        DisplayUtil.setTextSizeScaled(textView, 30.0F);
        // Each label's highlightText offsets pick one character of its layout text. Changing a
        // label string means changing its offsets, and an offset past the end throws.
        highlightText(textView, 4, 5);

        mobileEdit = (EditText)findViewById(R.id.et_book_dinner_moblie);
        RelativeLayout.LayoutParams mobileEditParams = (RelativeLayout.LayoutParams)mobileEdit.getLayoutParams();
        mobileEditParams.height = DisplayUtil.scaleWidth(60.0F);
        DisplayUtil.setTextSizeScaled(mobileEdit, 30.0F);

        getCodeButton = (Button)findViewById(R.id.btn_book_dinner_get_code);
        RelativeLayout.LayoutParams getCodeButtonParams = (RelativeLayout.LayoutParams)getCodeButton.getLayoutParams();
        getCodeButtonParams.width = DisplayUtil.scaleWidth(215.0F);
        getCodeButtonParams.height = DisplayUtil.scaleWidth(50.0F);
        DisplayUtil.setButtonTextSize(getCodeButton, 24.0F);

        textView = (TextView)findViewById(R.id.tv_book_dinner_code);
        RelativeLayout.LayoutParams codeTVParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        codeTVParams.topMargin = DisplayUtil.scaleWidth(30.0F);
        DisplayUtil.setTextSizeScaled(textView, 30.0F);
        highlightText(textView, 3, 4);

        codeEdit = (EditText)findViewById(R.id.et_book_dinner_code);
        RelativeLayout.LayoutParams codeEditParams = (RelativeLayout.LayoutParams)codeEdit.getLayoutParams();
        codeEditParams.height = DisplayUtil.scaleWidth(60.0F);
        DisplayUtil.setTextSizeScaled(codeEdit, 30.0F);

        textView = (TextView)findViewById(R.id.tv_book_dinner_name);
        RelativeLayout.LayoutParams nameTVParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        nameTVParams.topMargin = DisplayUtil.scaleWidth(30.0F);
        DisplayUtil.setTextSizeScaled(textView, 30.0F);
        highlightText(textView, 2, 3);

        nameEdit = (EditText)findViewById(R.id.et_book_dinner_name);
        RelativeLayout.LayoutParams nameEditParams = (RelativeLayout.LayoutParams)nameEdit.getLayoutParams();
        nameEditParams.height = DisplayUtil.scaleWidth(60.0F);
        DisplayUtil.setTextSizeScaled(nameEdit, 30.0F);

        textView = (TextView)findViewById(R.id.tv_book_dinner_shop);
        RelativeLayout.LayoutParams shopTVParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        shopTVParams.topMargin = DisplayUtil.scaleWidth(30.0F);
        DisplayUtil.setTextSizeScaled(textView, 30.0F);
        highlightText(textView, 4, 5);

        shopView = (TextView)findViewById(R.id.tv_book_dinner_shop_input);
        RelativeLayout.LayoutParams shopViewParams = (RelativeLayout.LayoutParams)shopView.getLayoutParams();
        shopViewParams.height = DisplayUtil.scaleWidth(60.0F);
        DisplayUtil.setTextSizeScaled(shopView, 30.0F);

        RelativeLayout body2RelativeLayout = (RelativeLayout)findViewById(R.id.rl_book_dinner_body2);
        RelativeLayout.LayoutParams body2Params = (RelativeLayout.LayoutParams)body2RelativeLayout.getLayoutParams();
        body2Params.topMargin = DisplayUtil.scaleWidth(8.0F);
        body2RelativeLayout.setPadding(DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F));

        textView = (TextView)findViewById(R.id.tv_book_dinner_date);
        DisplayUtil.setTextSizeScaled(textView, 30.0F);
        highlightText(textView, 4, 5);

        dateView = (TextView)findViewById(R.id.tv_book_dinner_date_input);
        RelativeLayout.LayoutParams dateViewParams = (RelativeLayout.LayoutParams)dateView.getLayoutParams();
        dateViewParams.height = DisplayUtil.scaleWidth(60.0F);
        DisplayUtil.setTextSizeScaled(dateView, 30.0F);

        textView = (TextView)findViewById(R.id.tv_book_dinner_time);
        RelativeLayout.LayoutParams timeTVParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        timeTVParams.topMargin = DisplayUtil.scaleWidth(25.0F);
        DisplayUtil.setTextSizeScaled(textView, 30.0F);
        highlightText(textView, 4, 5);

        timeView = (TextView)findViewById(R.id.tv_book_dinner_time_input);
        RelativeLayout.LayoutParams timeViewParams = (RelativeLayout.LayoutParams)timeView.getLayoutParams();
        timeViewParams.height = DisplayUtil.scaleWidth(60.0F);
        DisplayUtil.setTextSizeScaled(timeView, 30.0F);

        textView = (TextView)findViewById(R.id.tv_book_dinner_num);
        RelativeLayout.LayoutParams numTVParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        numTVParams.topMargin = DisplayUtil.scaleWidth(25.0F);
        DisplayUtil.setTextSizeScaled(textView, 30.0F);
        highlightText(textView, 4, 5);

        numEdit = (EditText)findViewById(R.id.et_book_dinner_num);
        RelativeLayout.LayoutParams numEditParams = (RelativeLayout.LayoutParams)numEdit.getLayoutParams();
        numEditParams.height = DisplayUtil.scaleWidth(60.0F);
        DisplayUtil.setTextSizeScaled(numEdit, 30.0F);

        textView = (TextView)findViewById(R.id.tv_book_dinner_remark);
        RelativeLayout.LayoutParams remarkTVParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        remarkTVParams.topMargin = DisplayUtil.scaleWidth(25.0F);
        DisplayUtil.setTextSizeScaled(textView, 30.0F);

        remarkEdit = (EditText)findViewById(R.id.et_book_dinner_remark);
        DisplayUtil.setTextSizeScaled(remarkEdit, 30.0F);

        okButton = (Button)findViewById(R.id.btn_book_dinner_ok);
        RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams)okButton.getLayoutParams();
        btnParams.width = DisplayUtil.scaleWidth(450.0F);
        btnParams.height = DisplayUtil.scaleWidth(63.0F);
        // The top margin uses the title bar height instead of a scaled constant.
        btnParams.topMargin = DisplayUtil.getTitleBarHeight();
        DisplayUtil.setButtonTextSize(okButton, 30.0F);

        titleView = (TextView) findViewById(R.id.topbar_title_tv);
        // The title depends on whether a cart came with the intent.
        if( cart == null )
            titleView.setText(getString(R.string.menu_bookdinner_title));
        else
            titleView.setText(getString(R.string.menu_bookdinner_title2));

        leftButton = (Button) findViewById(R.id.topbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        // Only the left and right top-bar buttons are made visible and given listeners here.
        leftButton.setOnClickListener(new DinnerClickListener(this));

        actionButton = (Button) findViewById(R.id.topbar_right_btn);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setBackgroundResource(R.drawable.xml_menu_bookdinner_mine_btn_bg);

        // MONTH is zero-based, hence the +1. Nothing is zero-padded, so month 3, day 7 gives
        // "year/3/7".
        String dateString = (new StringBuilder(String.valueOf(calendar.get(1)))).append("/").append(calendar.get(2) + 1).append("/").append(calendar.get(5)).toString();
        dateView.setText(dateString);
        // The party size defaults to 1, so checkForm passes that field unless the user clears it.
        numEdit.setText("1");

        // length() is called directly, so userInfo.phone is expected to be non-null. An empty
        // phone leaves the field blank.
        if( AppUtils.userInfo.phone.length() != 0 )
            mobileEdit.setText(AppUtils.userInfo.phone);

        // The listeners are attached last, after every view they might touch has been found and
        // sized.
        getCodeButton.setOnClickListener(new SendAuthCodeClickListener(this));
        okButton.setOnClickListener(new ValidateCodeClickListener(this));
        actionButton.setOnClickListener(new OpenOrderListClickListener(this));
        shopView.setOnClickListener(new CartClickListener(this));
        dateView.setOnClickListener(new DateInputClickListener(this));
        timeView.setOnClickListener(new ChooseClickListener(this));
        numEdit.setOnFocusChangeListener(new QuantityFocusListener(this));
    }

    @Override
    protected void onDestroy()
    {
        // A countdown still running when the screen is left stops with it.
        if (timer != null)
            timer.cancel();
        // The timer is cancelled before super.onDestroy, so no countdown tick runs against a
        // destroyed screen.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        boolean handled;
        // Back finishes with result 10 instead of the default finish,
        // and the key is consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finishWithResult();
            handled = true;
        } else
        {
            // Every other key keeps the base class handling.
            handled = super.onKeyDown(keyCode, keyEvent);
        }
        return handled;
    }
}
