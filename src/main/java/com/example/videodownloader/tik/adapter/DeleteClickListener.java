/*
 * Opens a Yes/No confirmation dialog for a row's delete button, using the adapter's context.
 */
package com.example.videodownloader.tik.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Keeps the adapter and the row holder so the Yes handler can read the row's position when the
 * user confirms.
 */
class DeleteClickListener implements View.OnClickListener {
    final VideoFileAdapter adapter;
    final VideoFileAdapter.ViewHolder holder;

    DeleteClickListener(VideoFileAdapter adapter, VideoFileAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {

        // Yes goes to ConfirmDeleteListener, which reaches the adapter and holder through this
        // listener; No only dismisses the dialog, so nothing is deleted until Yes.
        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(DeleteClickListener.this);

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("Are you sure want to delete?").setPositiveButton("Yes", confirmDeleteListener)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
