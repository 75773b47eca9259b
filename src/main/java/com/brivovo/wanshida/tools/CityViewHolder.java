/*
 * Holds a city row's label so recycled rows skip the view lookup.
 */
package com.brivovo.wanshida.tools;

import android.widget.TextView;

final class CityViewHolder {
    TextView	label;
}
