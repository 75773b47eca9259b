/*
 * Handles a pick in a list dialog of branch names by writing the chosen name into the booking
 * screen's branch field and recording its position.
 */
package com.brivovo.wanshida.activity;

import android.content.DialogInterface;

final class BranchPickListener implements DialogInterface.OnClickListener {
    BranchPickListener(GiftBookActivity bookActivity, String[] strings) {
        this.branches = strings;
        activity = bookActivity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        // A sendType of 2 puts the name into the editable filiEditText; any other type puts it
        // into filiTextView.
        if(activity.sendType == 2) {
            activity.filiEditText.setText(branches[index]);
        } else {
            activity.filiTextView.setText(branches[index]);
        }
        // GiftOrderSubmitTask reads branchIndex to pick the entry from branchList when sendType is
        // 1.
        activity.branchIndex = index;
        }
    final GiftBookActivity activity;
    private final String[] branches;
}
