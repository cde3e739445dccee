package com.example.videodownloader.tik.fragment;

import com.example.videodownloader.tik.database.AppDatabase;

import java.io.File;
import java.util.ArrayList;

/**
 * Background job that deletes the file at one list position, then its database row.
 */
class DeleteTask implements Runnable {

    final SavedMp3Fragment fragment;
    final int position;

    DeleteTask(SavedMp3Fragment savedmp3fragment, int i) {
        fragment = savedmp3fragment;
        position = i;
    }

    public final void run() {
        ArrayList arraylist = new ArrayList();
        arraylist.clear();
        arraylist.add(new File(fragment.audioModels.get(position).getAudioPath()));
        boolean flag = false;
        for(int i = 0; i < arraylist.size(); i++)
        {
            // flag holds only the result of this first delete. A later successful retry does not
            // set it.
            flag = ((File)arraylist.get(i)).getAbsoluteFile().delete();
            if(!flag)
            {
                // Retries once, then falls back to Context.deleteFile, which only acts on a file
                // of that name in the app's private files directory.
                if(!((File)arraylist.get(i)).getAbsoluteFile().delete())
                    fragment.getActivity().deleteFile(((File)arraylist.get(i)).getName());
            }
        }

        // The row is removed by uid whatever the file deletion returned.
        AppDatabase.getInstance(fragment.getContext()).getMp3DataList().deleteByUid(fragment.audioModels.get(position).getUid());
        // The list and adapter are updated only when the first delete call returned true.
        if(flag) {
            fragment.getActivity().runOnUiThread(new DeleteFinishedTask(this));
        }
    }
}
