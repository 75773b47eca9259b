/*
 * Handles the server's reply to a shop-information request for AboutUsActivity. It parses the
 * JSON, copies the shop image path and description into the activity's fields, then shows the
 * image and the text. An empty reply or malformed JSON instead puts the no_net drawable in the
 * image view and stops there.
 */
package com.brivovo.wanshida.activity;

import android.text.TextUtils;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.network.request.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AboutUsShopInfoListener implements ResultCallback {
    final AboutUsActivity activity;

    AboutUsShopInfoListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String response) {
        // An empty or null response leaves both shop fields untouched and shows the no-network
        // image.
        if (TextUtils.isEmpty(response)) {
            activity.imageView.setImageResource(R.drawable.no_net);
            return;
        }
        JSONObject json;

        try {
            json = new JSONObject(response);
            // Each key is checked with isNull, so a missing or JSON-null value keeps the field's
            // previous value instead of throwing.
            if (!json.isNull("data")) {
                json = json.getJSONObject("data");
                if (!json.isNull("shopImage")) {
                    activity.shopImage = json.getString("shopImage");
                }
                if (!json.isNull("shopInformation")) {
                    activity.shopInformation = json.getString("shopInformation");
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            activity.imageView.setImageResource(R.drawable.no_net);
            return;
        }

        // 设置界面上的商家信息

        activity.imageView.setTag(String.valueOf(AppConfig.imageBaseUrl)
                + activity.shopImage);
        // The image view's tag was just set to this same base-plus-path URL, so the tag and the
        // loaded address match.
        activity.imageLoader.displayImage(AppConfig.imageBaseUrl + activity.shopImage,
                activity.imageView);

        activity.contentView.setText(activity.shopInformation);
    }
}
