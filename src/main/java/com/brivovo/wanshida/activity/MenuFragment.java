/*
 * Binds the ten entries of the menu screen. onCreateView inflates the layout. onActivityCreated
 * finds the views through the host activity and gives all ten the same MenuFragmentClickListener.
 * onResume writes AppUtils.shopPhone into the call entry's text.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.BaseFragment;
import com.brivovo.wanshida.custom.DebugLog;

/**
 * 点餐界面Fragment: 订餐、购物车、收藏、消息、优惠、意见、会员卡、商家资讯、分店信息和一键呼叫
 */
public class MenuFragment extends BaseFragment {

	/** 顶部标题*/
	private TextView titleView;

	/** 各功能入口*/
	View orderDinnerLayout, shopCartLayout, collectLayout, pushMessageLayout, privilegeLayout,
			suggestionLayout, membershipLayout, merchantInfoLayout, filialeInfoLayout, callMeLayout;

	/** 一键呼叫号码*/
	TextView phoneText;

	Intent intent;

	/** 所在Activity*/
	BaseActivity baseActivity;

	private final String tag = MenuFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.logVerbose(tag, "MenuFragment onCreateView!");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.menu_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.logVerbose(tag, "MenuFragment onActivityCreated!");
		// The host must be a BaseActivity, or this cast throws ClassCastException.
		baseActivity = (BaseActivity) getActivity();
		// These lookups go through the activity, so they find the fragment's views only after its
		// layout has been attached, which is the case by onActivityCreated.
		titleView = (TextView) baseActivity.findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.menu_fragment_title));
		orderDinnerLayout = baseActivity.findViewById(R.id.menu_fragment_orderdinner);
		shopCartLayout = baseActivity.findViewById(R.id.menu_fragment_shopcart);
		collectLayout = baseActivity.findViewById(R.id.menu_fragment_collect);
		pushMessageLayout = baseActivity.findViewById(R.id.menu_fragment_pushmessage);
		privilegeLayout = baseActivity.findViewById(R.id.menu_fragment_privilege);
		suggestionLayout = baseActivity.findViewById(R.id.menu_fragment_suggestion);
		membershipLayout = baseActivity.findViewById(R.id.menu_fragment_membership);
		merchantInfoLayout = baseActivity.findViewById(R.id.menu_fragment_mechantinfo);
		filialeInfoLayout = baseActivity.findViewById(R.id.menu_fragment_filialeinfo);
		callMeLayout = baseActivity.findViewById(R.id.menu_fragment_callme);
		phoneText = (TextView) baseActivity.findViewById(R.id.menu_fragment_phone_tv);

		// A single listener instance serves all ten entries.
		MenuFragmentClickListener clickListener = new MenuFragmentClickListener(this);
		orderDinnerLayout.setOnClickListener(clickListener);
		shopCartLayout.setOnClickListener(clickListener);
		collectLayout.setOnClickListener(clickListener);
		pushMessageLayout.setOnClickListener(clickListener);
		privilegeLayout.setOnClickListener(clickListener);
		suggestionLayout.setOnClickListener(clickListener);
		membershipLayout.setOnClickListener(clickListener);
		merchantInfoLayout.setOnClickListener(clickListener);
		filialeInfoLayout.setOnClickListener(clickListener);
		callMeLayout.setOnClickListener(clickListener);
	}

	@Override
	public void onResume() {
		// onResume runs each time the fragment becomes visible, so a phone number stored after the
		// first bind still appears.
		super.onResume();
		// 电话号码在启动时获取 (AppUtils.shopPhone)
		phoneText.setText(AppUtils.shopPhone);
	}
}
