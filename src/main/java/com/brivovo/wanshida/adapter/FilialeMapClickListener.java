/*
 * Starts BaiduMapViewActivity for the branch at a fixed position. It passes the user's location,
 * taken from MenuFilialeInfoActivity's static latitude and longitude, together with that branch's
 * coordinates.
 */
package com.brivovo.wanshida.adapter;

import android.content.Intent;
import android.view.View;

import com.brivovo.wanshida.activity.BaiduMapViewActivity;
import com.brivovo.wanshida.activity.MenuFilialeInfoActivity;
import com.brivovo.wanshida.model.Branch;

final class FilialeMapClickListener implements View.OnClickListener {
	final FilialeInfoAdapter adapter;
	private final int position;

	FilialeMapClickListener(FilialeInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		Intent mapIntent = new Intent(this.adapter.context, BaiduMapViewActivity.class);
		mapIntent.putExtra("Activity_ID", "0");
		mapIntent.putExtra("MyLat", MenuFilialeInfoActivity.latitude);
		mapIntent.putExtra("MyLng",  MenuFilialeInfoActivity.longitude);
		// An empty coordinate string becomes 0; a non-empty one goes to Double.parseDouble, so it
		// must be numeric text. Both results are sent as double extras under "Lat" and "Lng".
		double lat = ((Branch)this.adapter.items.get(this.position)).shopLat.length()!=0 ? Double.parseDouble(((Branch)this.adapter.items.get(this.position)).shopLat) : 0;
		double lng = ((Branch)this.adapter.items.get(this.position)).shopLng.length()!=0 ? Double.parseDouble(((Branch)this.adapter.items.get(this.position)).shopLng) : 0;
		
		mapIntent.putExtra("Lat", lat);
		mapIntent.putExtra("Lng", lng);
		this.adapter.context.startActivity(mapIntent);
	}
}
