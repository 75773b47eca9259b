/*
 * Handles a tap on one city row. If the popup has a selection listener, it closes the popup and
 * reports the city at the stored position; without one the tap does nothing and the popup stays
 * open.
 */
package com.brivovo.wanshida.tools;

import android.view.View;

final class CityItemClickListener implements View.OnClickListener {
    final CityAdapter	adapter;
    private final int	position;

    CityItemClickListener(CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.popup.selectListener != null) {
            adapter.popup.dismiss();
            String cityName = (String) adapter.popup.cities.get(position);
            adapter.popup.selectListener.onCitySelected(cityName);
        }
    }
}
