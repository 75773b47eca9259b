/*
 * Feeds the city popup's list rows straight from the popup's shared city list, so row count and
 * labels follow that list. Each row view is inflated once with scaled text size and padding and
 * cached through a view holder in its tag. On reuse it is rebound with the city text and a fresh
 * click listener carrying that row's position.
 */
package com.brivovo.wanshida.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.database.DisplayUtil;

final class CityAdapter extends BaseAdapter {
    /**
     * Package-visible so CityItemClickListener can reach the popup's list, listener and dismiss
     * through it.
     */
    final CityPopup	popup;

    CityAdapter(CityPopup cityPopup) {
        super();
        popup = cityPopup;
    }

    @Override
    public final int getCount() {
        return popup.cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return popup.cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder cityViewHolder;
        if (convertView == null) {
            // Inflated with a null parent; the scaled text size and 10-unit padding are applied
            // only here, so recycled rows keep them without redoing the work.
            convertView = LayoutInflater.from(popup.context).inflate(R.layout.filiale_info_city_listview_item, null);

            TextView tv = ((TextView) convertView.findViewById(R.id.tv_filiale_info_city_item));
            DisplayUtil.setTextSizeScaled(tv, 30.0F);
            tv.setPadding(DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F), DisplayUtil.scaleWidth(10.0F),
                    DisplayUtil.scaleWidth(10.0F));

            cityViewHolder = new CityViewHolder();
            convertView.setTag(cityViewHolder);
            cityViewHolder.label = ((TextView) convertView.findViewById(R.id.tv_filiale_info_city_item));
        } else {
            cityViewHolder = (CityViewHolder) convertView.getTag();
        }

        cityViewHolder.label.setText((CharSequence) popup.cities.get(position));
        // A new listener is attached on every bind because a recycled label may now stand for a
        // different position.
        cityViewHolder.label.setOnClickListener(new CityItemClickListener(this, position));

        return convertView;
    }
}
