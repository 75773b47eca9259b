/*
 * Full-screen Dialog that shows progress_layout in the fullsrceen_progress_dialog_style theme.
 */
package com.brivovo.wanshida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brivovo.tianxile.R;

public final class ProgressDialog extends Dialog {
	
	Context context;
	
	public ProgressDialog(Context context) {
		super(context, R.style.fullsrceen_progress_dialog_style);
		this.context = context;
	}
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set in onCreate, which Dialog runs the first time it is created or shown,
		// not in the constructor.
		this.setContentView(R.layout.progress_layout);
	}
}
