/*
 * Opens the gift list for one second-level category when its grid cell is clicked.
 */
package com.brivovo.wanshida.adapter;

import android.content.Intent;
import android.view.View;

import com.brivovo.wanshida.activity.GiftListActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.SubMenu;

final class GiftGridClickListener implements View.OnClickListener {
    final GiftGridAdapter gridAdapter;
    private final int position;
    
    GiftGridClickListener(GiftGridAdapter gridAdapter, int position) {
        this.gridAdapter = gridAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Logs both ids under the category adapter's tag before navigating.
        DebugLog.logVerbose(gridAdapter.categoryAdapter.tag, "class1id:" + gridAdapter.class1Id + ",class2id:" + ((SubMenu)gridAdapter.items.get(position)).getClass2Id());
        
        Intent giftListIntent = new Intent(gridAdapter.categoryAdapter.context,GiftListActivity.class);
        // The extras carry the first-level id, then the SubMenu's second-level id and its name.
        // The keys are literal strings, kept exactly as written, including "categotyName".
        giftListIntent.putExtra("class1_id", gridAdapter.class1Id);
        giftListIntent.putExtra("class2_id", ((SubMenu)gridAdapter.items.get(position)).getClass2Id());
        giftListIntent.putExtra("categotyName", ((SubMenu)gridAdapter.items.get(position)).getClass2Name());
        gridAdapter.categoryAdapter.context.startActivity(giftListIntent);
        
    }
}
