/*
 * Runs on the UI thread after a sound file is deleted: shows a toast, drops the entry at the
 * task's position from the list, and refreshes the adapter.
 */
package com.example.videodownloader.tik.fragment;

import android.widget.Toast;

class DeleteFinishedTask implements Runnable {
    final DeleteTask task;
    DeleteFinishedTask(DeleteTask task) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(task.activity, "Sound File Deleted", Toast.LENGTH_SHORT).show();
        task.fragment.audioModels.remove(task.position);
        task.fragment.mp3FileAdapter.notifyDataSetChanged();
    }
}
