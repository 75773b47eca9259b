/*
 * Builds a full-screen drop-down window listing the distinct city names it is given, in first-seen
 * order. The constructor fills and deduplicates the city list, inflates the content and wires a
 * CityAdapter, which reads the list and context through package-visible fields. Row taps go
 * through CityItemClickListener back to dismiss and the stored selection listener. Callers set the
 * listener, then call show with an anchor view.
 */
package com.brivovo.wanshida.tools;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.database.DisplayUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 城市信息弹出窗口
 */
public class CityPopup {
	public static final String	TAG				= CityPopup.class.getSimpleName();

	ArrayList					cities			= null;											// 数据源
	Context						context			= null;											// 上下文
	private PopupWindow			popupWindow		= null;											// 弹出窗口
	private ListView			cityListView	= null;											// 城市列表
	private View				contentView;
	CitySelectListener			selectListener	= null;											// 选中城市监听器

	@SuppressWarnings("rawtypes")
	public CityPopup(Context context, List filiales) {
		this.context = context;

		// 将城市加入数据源
		cities = new ArrayList<String>();
		for (Object object : filiales) {
			// Each element is cast to String, so a list holding any other type fails here with a
			// ClassCastException.
			cities.add((String) object);
		}
		removeDuplicates(cities);// 去除重复城市

		// 构建弹出窗口
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.filiale_info_city_popup, null, false);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ListView) contentView
				.findViewById(R.id.lv_filiale_info_city_popup)).getLayoutParams();
		// Mutates the ListView's existing params to a scaled width of 120; the cast requires the
		// list to sit directly in a RelativeLayout in that layout.
		params.width = DisplayUtil.scaleWidth(120.0F);

		cityListView = ((ListView) contentView.findViewById(R.id.lv_filiale_info_city_popup));
		cityListView.setAdapter(new CityAdapter(this));
		cityListView.setFocusableInTouchMode(true);
		cityListView.setFocusable(true);

		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 将集合中的重复元素去除
	 * 
	 * @param list
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void removeDuplicates(List list) {
		Set uniqueSet = new HashSet();
		List uniqueList = new ArrayList();
		for (Object element : list) {
			// HashSet.add returns false for an element already seen, so only first occurrences
			// survive, in order: ["A", "B", "A"] becomes ["A", "B"].
			if (uniqueSet.add(element)) {
				uniqueList.add(element);
			}
		}
		// The list is refilled in place, so the constructor's cities field sees the result without
		// reassignment.
		list.clear();
		list.addAll(uniqueList);
	}

	// 关闭
	public final void dismiss() {
		popupWindow.dismiss();
	}

	// 显示
	public final void show(View anchor) {
		int[] xy = new int[2];
		xy[0] = DisplayUtil.scaleWidth(10.0F);
		xy[1] = DisplayUtil.scaleWidth(5.0F);
		popupWindow.showAsDropDown(anchor, xy[0], xy[1]);

		// Focusable and outside-touch changes made after showing only take effect through
		// update(), which is why it is called last.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	// 设置城市选定监听器
	public final void setOnCitySelectListener(CitySelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public final View getContentView() {
		return contentView;
	}

	/**
	 * 获取城市数量
	 * 
	 * @return
	 */
	public final int getCityCount() {
		return cities != null ? cities.size() : 0;
	}
}
