package com.example.videodownloader.tik.fragment;

import android.app.Activity;

import com.example.videodownloader.tik.database.AppDatabase;

import java.io.File;
import java.util.ArrayList;

/**
 * Background job that deletes the file at one list position, then its database row.
 */
class DeleteTask implements Runnable {

    final SavedMp3Fragment fragment;
    final int position;
    // Taken when the task is made, as the fragment may be detached before the task ends.
    final Activity activity;

    DeleteTask(SavedMp3Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        activity = fragment.getActivity();
    }

    public final void run() {
        ArrayList<File> fileArrayList = new ArrayList<>();
        fileArrayList.add(new File(fragment.audioModels.get(position).getAudioPath()));
        boolean deleted = false;
        for(int i = 0; i < fileArrayList.size(); i++)
        {
            // deleted holds the result of this first delete, or of the retry below.
            deleted = fileArrayList.get(i).getAbsoluteFile().delete();
            if(!deleted)
            {
                // Retries once, then falls back to Context.deleteFile, which only acts on a file
                // of that name in the app's private files directory.
                if(!(deleted = fileArrayList.get(i).getAbsoluteFile().delete()))
                    activity.deleteFile(fileArrayList.get(i).getName());
            }
        }

        // The row is removed by uid whatever the file deletion returned.
        AppDatabase.getInstance(activity).mp3Dao().deleteByUid(fragment.audioModels.get(position).getUid());
        // The list and adapter are updated only when the first delete or the retry returned true.
        if(deleted) {
            activity.runOnUiThread(new DeleteFinishedTask(this));
        }
    }
}
