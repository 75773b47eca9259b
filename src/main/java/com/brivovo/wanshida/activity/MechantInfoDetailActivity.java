/*
 * Detail page for one news item, passed as the serializable extra "mechant2detail", showing its
 * title, date, text and picture. onCreate first sets margins, padding, picture size and text sizes
 * by passing plain numbers through DisplayUtil. It then fills the views from the item and has
 * ImageLoader fetch the picture, showing a progress bar while it loads.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.model.NewsItem;
import com.brivovo.wanshida.database.DisplayUtil;

public class MechantInfoDetailActivity extends BaseActivity {
	private TextView titleText = null;
	private Button backButton;
	private TextView nameText = null;
	private TextView dateText = null;
	private ImageView picView = null;
	private TextView contentText = null;
	private ImageLoader imageLoader=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mechant_info_detail);
		
		ScrollView sv=(ScrollView)findViewById(R.id.sv_mechant_info_body);
		// These LayoutParams are edited in place before the first layout pass, which is why no
		// setLayoutParams call follows.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)sv.getLayoutParams();
		params.bottomMargin=DisplayUtil.scaleWidth(15.0F);
		params.leftMargin = DisplayUtil.scaleWidth(15.0F);
		params.rightMargin = DisplayUtil.scaleWidth(15.0F);	
		params.topMargin = DisplayUtil.scaleWidth(100.0F);	
		
		RelativeLayout rlmsgbody= (RelativeLayout)findViewById(R.id.rl_mechant_info_body);
		rlmsgbody.setPadding(DisplayUtil.scaleWidth(10.0F),DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F));
		
		nameText = (TextView)findViewById(R.id.tv_mechant_info_title);
		// The params variable is reused for each view, so each view's parent must be a
		// RelativeLayout for the cast to hold.
		params = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
		params.topMargin=DisplayUtil.scaleWidth(15.0F);
		// Text sizes go through DisplayUtil.setTextSizeScaled with the same unscaled numbers as
		// the margins: 30 for the title and content, 18 for the date.
		DisplayUtil.setTextSizeScaled(nameText,30.0F);
		
		dateText = (TextView)findViewById(R.id.tv_mechant_info_date);		
		params = (RelativeLayout.LayoutParams) dateText.getLayoutParams();
		params.topMargin=DisplayUtil.scaleWidth(20.0F);
		DisplayUtil.setTextSizeScaled(dateText,18.0F);
		
		picView = (ImageView)findViewById(R.id.iv_mechant_info_pic);	
		params=(RelativeLayout.LayoutParams) picView.getLayoutParams();
		// Width 530 and height 265 both go through scaleWidth, so the picture box keeps a 2:1
		// ratio.
		params.width=DisplayUtil.scaleWidth(530.0F);
		params.height=DisplayUtil.scaleWidth(265.0F);
		params.topMargin=DisplayUtil.scaleWidth(20.0F);
		
		contentText=(TextView)findViewById(R.id.tv_mechant_info_content);
		params=(RelativeLayout.LayoutParams) contentText.getLayoutParams();
		params.topMargin=DisplayUtil.scaleWidth(25.0F);
		DisplayUtil.setTextSizeScaled(contentText,30.0F);
		
		titleText = (TextView) findViewById(R.id.topbar_title_tv);
		titleText.setText(getString(R.string.menu_mechantinfo_detail_title));
		
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseClickListener(this));
		
		// The extra must be present, because item is dereferenced straight away in the log calls.
		NewsItem item = (NewsItem) getIntent().getSerializableExtra("mechant2detail");
		DebugLog.logVerbose("MechantInfoDetailActivity","MechantInfoDetailActivity"+item.getTitle());
		DebugLog.logVerbose("MechantInfoDetailActivity","MechantInfoDetailActivity"+item.getContent());
		DebugLog.logVerbose("MechantInfoDetailActivity","MechantInfoDetailActivity"+item.getDate());
		
		nameText.setText(item.getTitle());	
		dateText.setText(item.getDate());
		contentText.setText(item.getContent());
		// A new ImageLoader is created for each detail page.
		imageLoader = new ImageLoader();
		// The tag holds the same URL that is loaded, built from the image base URL and the item's
		// picture path.
		picView.setTag(AppConfig.imageBaseUrl + item.img);
		// The progress bar and the target view are handed to the loader together.
		imageLoader.displayImageWithProgress(AppConfig.imageBaseUrl + item.img, (ProgressBar)findViewById(R.id.pb_mechant_info_pic), picView);
		
	}
	
}
