/*
 * Shows the about-us screen: a top bar whose back button closes it, then either an offline error
 * view or a shop-information request that AboutUsShopInfoListener handles.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.network.request.UrlRequest;
import com.brivovo.wanshida.service.UrlBuilder;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

	private TextView titleView;

	private LinearLayout contentContainer;

	String shopInformation;
	String shopImage;
	ImageLoader imageLoader;
	ImageView imageView;
	TextView contentView;
	
	private Button backButton;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		contentContainer = (LinearLayout) findViewById(R.id.abort_us_ll);
		imageView = (ImageView) findViewById(R.id.about_us_image);
		contentView = (TextView) findViewById(R.id.about_us_content);
		imageLoader = new ImageLoader();
		titleView.setText(this.getString(R.string.more_about_us));

		backButton = (Button)findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new AboutUsFinishListener(this));	
		
		// Without a network, the exception view of type 0 goes into the container and the image is
		// hidden. No request is sent in that case.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			
			View exceptionLayout = ExceptionViewFactory.buildExceptionView(this, 0);
			contentContainer.addView(exceptionLayout);
			imageView.setVisibility(View.GONE);

		} else {
			// UrlBuilder turns the "shopInfo" key into the endpoint. The listener receives this
			// activity, so it can reach the package-visible image and content views.
			String url = UrlBuilder.buildUrl("shopInfo");

			UrlRequest request = new UrlRequest(url,new AboutUsShopInfoListener(this));
			request.execute(this);

		}
	}
}
