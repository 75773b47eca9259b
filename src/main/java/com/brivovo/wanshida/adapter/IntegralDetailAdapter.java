/*
 * Lists point records under a header row showing the total, for IntegralDetailActivity. The
 * constructor keeps the first ScoreRecord in place and reverses the rest; getItemViewType then
 * gives the header type 0, the final row type 2 and all others type 1. getView inflates the header
 * layout for type 0 and one shared item layout for types 1 and 2, which differ only in the left
 * marker drawable. Rows other than the header show date, reason and a signed, coloured score.
 */
package com.brivovo.wanshida.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.activity.IntegralDetailActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.ScoreRecord;

import java.util.ArrayList;

public class IntegralDetailAdapter extends BaseAdapter {
	private static final String TAG = IntegralDetailAdapter.class
			.getSimpleName();

	private IntegralDetailActivity activity;
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Total points shown in the header; a long passed to String.format with the header string
	 * resource.
	 */
	private long total = 0;

	// 最顶部显示总积分的view
	private IntegralTopViewHolder topHolder;
	/**
	 * Both holder fields are reset at the start of each getView call and only serve that call;
	 * they carry nothing between rows.
	 */
	private IntegralItemViewHolder itemHolder;

	public IntegralDetailAdapter(IntegralDetailActivity activity,
			ArrayList items, long total) {
		this.activity = activity;
		this.items = items;
		this.total = total;
		inflater = LayoutInflater.from(this.activity);

		// Reordering runs in the constructor, before any getCount or getView call, so all
		// positions refer to the reordered list.
		reorderItems();
	}

	// 重新排列items：第一个保持在首位，其余的倒序排列
	private void reorderItems() {
		// 至少有三个item，第一个是TYPE_TOP，最后一个是TYPE_BOTTOM，中间是TYPE_MIDDLE
		if (null == items || items.size() <= 2) {
			// With two or fewer records the order is left as given; for [A, B] it stays A, B.
			return;
		}

		final int size = items.size();
		final ArrayList reOrder = new ArrayList();
		// 第一个总积分的item添加在首位
		reOrder.add((ScoreRecord) items.get(0));
		// 其余的item倒序添加
		for (int i = 1; i < size; i++) {
			// Index size - i walks from the last element down to index 1: for [A, B, C, D], i = 1,
			// 2, 3 reads indexes 3, 2, 1, giving A, D, C, B.
			reOrder.add((ScoreRecord) items.get(size - i));
		}

		// Clearing before reassigning empties the list object the caller passed in; afterwards
		// only this adapter's new list holds the records.
		items.clear();
		items = reOrder;
	}

	public int getCount() {
		if (null == items || items.size() <= 0) {
			return 0;
		}
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	// 0：顶部总积分，1：中间的明细，2：最后一条明细
	@Override
	public int getItemViewType(int position) {
		int size = items.size();
		int kind = 1;
		if (0 == position) {
			kind = 0;
		} else if (--size == position) {
			kind = 2;
		}
		return kind;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the three values getItemViewType returns, so ListView recycles header rows and
		// item rows separately and the tag casts below receive the holder type they expect.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		topHolder = null;
		itemHolder = null;
		int type = getItemViewType(position);
		if (null == convertView) {
			switch (type) {
			case 0:
				convertView = inflater.inflate(
						R.layout.integraldetail_topview, null);
				topHolder = new IntegralTopViewHolder(IntegralDetailAdapter.this);
				topHolder.total = (TextView) convertView
						.findViewById(R.id.integral_detail_total);
				DebugLog.logError(TAG, "NULL TYPE_TOP");
				convertView.setTag(topHolder);
				break;
			// Type 1 falls into default and shares this layout with type 2.
			case 2:
			default:
				convertView = inflater.inflate(
						R.layout.integraldetail_item, null);
				itemHolder = new IntegralItemViewHolder(IntegralDetailAdapter.this);
				itemHolder.image = (ImageView) convertView
						.findViewById(R.id.integraldetail_left_img);
				itemHolder.time = (TextView) convertView
						.findViewById(R.id.integraldetail_item_time);
				itemHolder.use = (TextView) convertView
						.findViewById(R.id.integraldetail_item_use);
				itemHolder.detail = (TextView) convertView
						.findViewById(R.id.integraldetail_item_detail);
				DebugLog.logError(TAG, "NULL TYPE_BOTTPOM");
				convertView.setTag(itemHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				topHolder = (IntegralTopViewHolder) convertView.getTag();
				break;
			case 2:
			default:
				itemHolder = (IntegralItemViewHolder) convertView.getTag();
				break;
			}
		}

		switch (type) {
		case 0:
			final String totalText = String
					.format(activity.getResources().getString(
							R.string.integralDetail_total_text), total);
			topHolder.total.setText(totalText);
			break;
		case 2:
			itemHolder.image
					.setImageResource(R.drawable.integraldetail_left_bottom);
			break;
		case 1:
			itemHolder.image
					.setImageResource(R.drawable.integraldetail_left_middle);
			break;
		default:
			break;
		}

		// The header position's ScoreRecord is never displayed; only rows of type 1 and 2 read
		// date, reason and score.
		if (0 != type) {
			if (null != ((ScoreRecord) items.get(position)).date) {
				final String timeTxt = ((ScoreRecord) items.get(position)).date;
				itemHolder.time.setText(timeTxt);				
			}

			if (null != ((ScoreRecord) items.get(position)).reason) {
				itemHolder.use.setText(((ScoreRecord) items.get(position)).reason);
			}

			// Positive scores show green with a plus sign, e.g. 20 as +20; zero and negatives show
			// red as they are, e.g. -5 as -5 and 0 as 0.
			if (((ScoreRecord) items.get(position)).score > 0) {
				itemHolder.detail.setTextColor(activity.getResources().getColor(
						R.color.green));
				itemHolder.detail.setText("+"
						+ ((ScoreRecord) items.get(position)).score);
			} else {
				itemHolder.detail.setTextColor(activity.getResources().getColor(
						R.color.red));
				itemHolder.detail
						.setText(String.valueOf(
								((ScoreRecord) items.get(position)).score));
			}
		}

		return convertView;
	}

}
