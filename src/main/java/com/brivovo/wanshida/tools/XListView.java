/*
 * A ListView with a pull-down refresh header and a tap-to-load footer. The header is measured and
 * hidden above the list by negative top padding. onTouchEvent acts only while a refresh listener
 * is set and the first row is visible, and it moves the header through states 0 (hidden), 1 (pull
 * to refresh), 2 (release to refresh) and 3 (loading) by changing that padding. Releasing in state
 * 2 calls the refresh listener, and state 3 lasts until onRefreshComplete. The footer has its own
 * states 0 (tap to load), 1 (loading) and 2 (hidden), and it calls the load-more listener only
 * from state 0.
 */
package com.brivovo.wanshida.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovo.tianxile.R;

import java.text.DateFormat;
import java.util.Date;

public class XListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener {
	
	private     final String logTag = XListView.class.getSimpleName();
	
	private View headerView;
	private View footerView;
	
	// APP_HEADER TEXT
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	// APP_FOOTER text
	private View loadMoreView;
	private TextView loadMoreTextView;
	private View loadingLayout;
	
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	private int headerHeight;
	private int headerWidth;
	/**
	 * Footer state: 0 shows the tap prompt, 1 shows the loading layout, 2 hides the whole footer.
	 */
	private int footerState = 0;
	private int startY = 0;
	private int state = 0;
	private int currentY = 0;
	/**
	 * Updated by onScroll; the header is adapter position 0, so 0 means the list is at its top.
	 */
	private int firstVisibleItem = -1;
	
	private boolean pulling = false;;
	/**
	 * Set when a pull drops back below release distance, so the next switch to state 1 plays the
	 * arrow's reverse flip.
	 */
	private boolean isReversing = false;
	
	private NotifyCallback  refreshListener;
	private SimpleCallback       loadMoreListener;
	
	
	public XListView(Context context) {
		super(context);
		initViews(context);
	}
	
	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * 切换下拉头部的状态
	 *
	 * @param state
	 */
	private void setHeaderState(int state) {
		switch (state) {
			case 0:
				Log.d(logTag, "convert to IListViewState.LVS_NORMAL");
				arrowImageView.clearAnimation();
				arrowImageView.setImageResource(R.drawable.pull_down_arrow);
				break;
			case 1:
				Log.d(logTag, "convert to IListViewState.LVS_PULL_REFRESH");
				progressBar.setVisibility(View.GONE);
				arrowImageView.setVisibility(View.VISIBLE);
				tipsTextView.setText("下拉可以刷新");
				arrowImageView.clearAnimation();
				if (isReversing) {
					isReversing = false;
					arrowImageView.clearAnimation();
					arrowImageView.startAnimation(reverseFlipAnimation);
				}
				break;
			case 2:
				Log.d(logTag, "convert to IListViewState.LVS_RELEASE_REFRESH");
				progressBar.setVisibility(View.GONE);
				arrowImageView.setVisibility(View.VISIBLE);
				tipsTextView.setText("松开可以刷新");
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(flipAnimation);
				break;
			case 3:
				Log.d(logTag, "convert to IListViewState.LVS_LOADING");
				progressBar.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.setVisibility(View.GONE);
				tipsTextView.setText("加载中...");
				break;
			// Unknown values return before the assignment below, leaving state unchanged.
			default:
				return;
		}
		this.state = state;
	}
	
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.xlistview_header, null);
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(60);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		
		// measure
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		// The freshly inflated header has no parent, so it may have no params; full width and
		// wrap-content height are assumed for measuring.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int heightSpec;
		int lpHeight = lp.height;
		if (lpHeight > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(
					lpHeight, MeasureSpec.EXACTLY);
		} else {
			// With no fixed height the header is measured unconstrained to get its natural height.
			heightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		int widthSpec = ViewGroup.getChildMeasureSpec(
				0,
				0, lp.width);
		headerView.measure(widthSpec, heightSpec);
		
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// A negative top padding equal to the measured height hides the header entirely; touch
		// handling later sets it to diff - headerHeight to reveal it.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		
		// Added as a non-selectable header, so it takes adapter position 0 ahead of the data rows.
		addHeaderView(headerView, null, false);
		
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		// fillAfter keeps the arrow turned at -180 after the flip until clearAnimation or the
		// reverse animation.
		flipAnimation.setFillAfter(true);
		
		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);
		
		// APP_FOOTER
		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		loadMoreView = footerView.findViewById(R.id.load_more_view);
		loadMoreTextView = (TextView) footerView.findViewById(R.id.load_more_tv);
		loadingLayout = footerView.findViewById(R.id.loading_layout);
		
		// listener
		loadMoreView.setOnClickListener(this);
		addFooterView(footerView);
		setOnScrollListener(this);
	}
	
	/**
	 * 更新footer状态
	 * @param state
	 */
	private void setFooterState(int state) {
		switch (state) {
			case 0:
				loadingLayout.setVisibility(View.GONE);
				loadMoreTextView.setVisibility(View.VISIBLE);
				loadMoreTextView.setText("点击加载更多");
				break;
			case 1:
				loadingLayout.setVisibility(View.VISIBLE);
				loadMoreTextView.setVisibility(View.GONE);
				break;
			case 2:
				// Only this state hides the footer, and states 0 and 1 do not show it again;
				// showFooter is needed afterwards, as reset does.
				footerView.setVisibility(View.GONE);
				break;
		}
		footerState = state;
	}
	
	/**
	 * 刷新完成，重置headView视图
	 */
	public final void onRefreshComplete() {
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		lastUpdatedTextView.setText("最近更新:"
				+ DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date()));
		setHeaderState(0);
	}
	
	/**
	 * 没有更多数据时隐藏footer，否则显示"点击加载更多"
	 *
	 * @param hasNoMoreData
	 */
	public final void setNoMoreData(boolean hasNoMoreData) {
		if (hasNoMoreData) {
			setFooterState(2);
		} else {
			setFooterState(0);
		}
	}
	
	/**
	 * 筛选条件改变时，头部和footer恢复到初始状态
	 */
	public final void reset() {
		setHeaderState(0);
		setFooterState(0);
		showFooter();
	}
	
	/**
	 * 显示footherView
	 */
	public final void showFooter() {
		footerView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.load_more_view:
				// Taps are ignored outside state 0, so a second tap while loading does not call
				// the listener again; the footer stays loading until setNoMoreData or reset
				// changes its state.
				if (loadMoreListener != null && this.footerState == 0) {
					setFooterState(1);
					loadMoreListener.onCallback();
				}
		}
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView
	 * , int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android
	 * .widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a refresh listener all pull handling is skipped and the list scrolls normally.
		if (this.refreshListener != null) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!pulling && firstVisibleItem == 0) {
						startY = (int)event.getY();
						pulling = true;
					}
					break;
					
				case MotionEvent.ACTION_MOVE:
					currentY = (int)event.getY();
					
					// A pull can also start mid-gesture: the first move seen while the top row is
					// visible becomes the starting point.
					if (!pulling && firstVisibleItem == 0) {
						startY = (int)event.getY();
						pulling = true;
					}
					
					// In state 3 moves leave the header alone until onRefreshComplete resets it.
					if (pulling && state != 3) {
						// Halved so the header follows at half the finger's speed. With
						// headerHeight 80, a 200-pixel drag gives diff 100, a top padding of 20,
						// and state 2 since 100 exceeds 80.
						int diff = (currentY - startY) / 2;
						switch (state) {
							case 0:
								if (diff > 0) {
									headerView.setPadding(0,
											diff - headerHeight, 0, 0);
									setHeaderState(1);
								}
								break;
							case 1:
								// Keeps the list pinned at its top while the header is pulled.
								setSelection(0);
								
								headerView.setPadding(0,
										diff - headerHeight, 0, 0);
								
								if (diff < 0) {
									setHeaderState(0);
								} else if (diff > headerHeight) {
									setHeaderState(2);
								}
								break;
							case 2:
								setSelection(0);
								headerView.setPadding(0,
										diff - headerHeight, 0, 0);
								if (diff < 0) {
									setHeaderState(0);
								} else if (diff <= headerHeight) {
									// Falling back to one header height or less returns to state 1
									// with the reverse flip.
									isReversing = true;
									setHeaderState(1);
								}
								break;
							default:
								
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					pulling = false;
					isReversing = false;
					if (state != 3) {
						switch (state) {
							case 1:
								// Released before release distance: the header hides again and no
								// refresh happens.
								headerView.setPadding(0,
										-1 * headerHeight, 0, 0);
								setHeaderState(0);
								break;
							case 2:
								// Released past the threshold: the header shows at its natural
								// height and stays there while loading.
								headerView.setPadding(0, 0, 0, 0);
								setHeaderState(3);
								if (this.refreshListener != null) {
									refreshListener.onNotify();
								}
								break;
							default:
								
						}
					}
					break;
				default:
					break;
			}
		}
		// The event always reaches ListView, so normal scrolling and clicks still work during a
		// pull.
		return super.onTouchEvent(event);
	}
	
	/**
	 * Taking BaseAdapter makes this an overload of ListView's setAdapter(ListAdapter); the
	 * timestamp is set only when a call resolves to this method.
	 */
	public void setAdapter(BaseAdapter adapter) {
		lastUpdatedTextView.setText("最近更新:"
				+ DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.SHORT)
				.format(new Date()));
	
		super.setAdapter(adapter);
	}
	
	/**
	 * 设置加载更多监听器
	 *
	 * @param listener
	 */
	public void setOnLoadMoreListener(SimpleCallback listener) {
		loadMoreListener = listener;
	}
	
	/**
	 * 设置下拉刷新监听器
	 *
	 * @param listener
	 */
	public void setOnRefreshListener(NotifyCallback listener) {
		refreshListener = listener;
	}
}
