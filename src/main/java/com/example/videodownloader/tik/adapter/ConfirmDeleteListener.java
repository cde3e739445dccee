/*
 * Handles Yes in a row's delete dialog: it stores the entity at the row's current adapter position
 * as the adapter's target, then starts the adapter's delete.
 */
package com.example.videodownloader.tik.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final DeleteClickListener  owner;

    ConfirmDeleteListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.adapter.myDataTypeVideo = owner.adapter.videoModels.get(owner.holder.getAdapterPosition());
        owner.adapter.videoDelete();
    }
}
