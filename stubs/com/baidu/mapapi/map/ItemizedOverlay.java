// Stand-in for the Baidu Map SDK's ItemizedOverlay (the real SDK is not in the build): the list of
// pins shown on a map. Only the members the app calls are here, plus getAllItem to read the pins.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem>
{
    private final Drawable defaultMarker;
    private final MapView mapView;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView)
    {
        this.defaultMarker = defaultMarker;
        this.mapView = mapView;
    }

    public void addItem(Item item)
    {
        items.add(item);
    }

    public List<Item> getAllItem()
    {
        return items;
    }
}
