/*
 * Sets up the push-message screen: scales the list margins, configures the top bar's back and
 * clear buttons, then shows either the message list or an exception view. messages refers to the
 * shared SharedLists.pushMessages object itself, not a copy made here, so the adapter is built
 * from whatever that list holds when the screen opens.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.PushMsgAdapter;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.database.DisplayUtil;

import java.util.List;

/**
 * Lists push messages taken from SharedLists.pushMessages, with an exception view when offline or
 * empty.
 */
public class MenuPushMessageActivity extends BaseActivity{
    private MenuPushMessageActivity activity;
    final String tag= MenuPushMessageActivity.class.getSimpleName();
    private TextView titleView;
    private TextView emptyView = null;
    private Button backButton = null;
    private Button clearButton;
    PushMsgAdapter messageAdapter = null;
    ListView messageList;
    private LinearLayout exceptionLayout;
    List messages = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_pushmessage);
        activity = this;

        messageList = (ListView)findViewById(R.id.lv_push_msg_list);
        // The existing layout params object is changed in place: 15 scaled units at each side and
        // 102 at the top, all converted through scaleWidth.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)messageList.getLayoutParams();
        params.leftMargin = DisplayUtil.scaleWidth(15.0F);
        params.topMargin = DisplayUtil.scaleWidth(102.0F);
        params.rightMargin = DisplayUtil.scaleWidth(15.0F);
        titleView = (TextView)findViewById(R.id.topbar_title_tv);
        backButton = (Button)findViewById(R.id.topbar_left_btn);
        clearButton = (Button)findViewById(R.id.topbar_right_btn);
        exceptionLayout = (LinearLayout)findViewById(R.id.exception_ll);
        titleView.setText(getString(R.string.menu_pushmessage_title));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new PushMessageBackListener(this));
        clearButton.setBackgroundResource(R.drawable.xml_comm_right_btn_bg);
        clearButton.setText(getResources().getString(R.string.menu_pushmessage_clear));
        messages = SharedLists.pushMessages;
        // Offline, onCreate returns before any item listeners are set, so the hidden list gets no
        // click or long-click handling.
        if(!NetworkUtil.isNetworkAvailable(activity)){
            messageList.setVisibility(View.GONE);
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 0));
            return;
        }
        else{
            // messages must be non-null here; an empty list hides the list and shows exception
            // view 1 in its place.
            if(messages.isEmpty()){
                messageList.setVisibility(View.GONE);
                exceptionLayout.setVisibility(View.VISIBLE);
                exceptionLayout.addView(ExceptionViewFactory.buildExceptionView(activity, 1));
            }else{
                messageAdapter = new PushMsgAdapter(this, messages);
                messageList.setAdapter(messageAdapter);
            }
            // Item listeners are attached even when the list is empty and hidden.
            messageList.setOnItemClickListener(new PushMessageItemClickListener(this));
            messageList.setOnItemLongClickListener(new PushMessageLongClickListener(this));
        }
    }
}
