package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

/**
 * This listener is used to finish all BindPhone-related Activities
 * @fileName CloseAllClickListener.java
 * @packageName com.brivovo.wanshida.activity
 *
 */
final class CloseAllClickListener implements View.OnClickListener {
	final BindPhone3 activity;
    CloseAllClickListener(BindPhone3 activity) {
    	this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // We also finish BindPhone1 and BindPhone2
        activity.finish();
        // Binding after registration (not opened from the Me tab) tells the main tabs it is done.
        if (!activity.getIntent().hasExtra("fromMyselfFragment")) {
            activity.sendBroadcast(new Intent("fromRegistBindFinish"));
        }
        // This relies on the static instance fields of BindPhone1 and BindPhone2 being set. If
        // either is null, this throws after this activity has already begun finishing.
        BindPhone1.instance.finish();
        BindPhone2.instance.finish();
    }
}
