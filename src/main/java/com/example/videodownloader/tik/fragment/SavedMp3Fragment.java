/*
 * Lists the .mp3 files in the app's Sound folder under public Downloads, newest first, and deletes
 * one after the user confirms. onCreateView refills audioModels in place from getFileList, and
 * audioModels is the same list object passed to the adapter. A confirmed delete passes the row
 * position to DeleteTask on a new thread. That task removes the file and its database row, then
 * posts DeleteFinishedTask to the UI thread to drop that entry from audioModels and refresh the
 * adapter. When no files are found, a text view is shown in place of the list.
 */
package com.example.videodownloader.tik.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videodownloader.tik.adapter.Mp3FileAdapter;
import com.example.videodownloader.tik.callback.RowClickCallback;
import com.example.videodownloader.tik.database.entity.AudioModel;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class SavedMp3Fragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created once, then cleared and refilled rather than replaced. DeleteTask reads an entry by
     * position and DeleteTask's follow-up removes one by position.
     */
    ArrayList<AudioModel> audioModels;
    String mParam1;
    String mParam2;
    OnMp3InteractionListener mListener;
    RecyclerView rViewMp3;
    Mp3FileAdapter mp3FileAdapter;
    TextView tvNoAudio;
    private static final String TAG = "SavedMp3Fragment";

    private void initRecycler() {
        rViewMp3.setLayoutManager(new LinearLayoutManager(getContext()));
        mp3FileAdapter = new Mp3FileAdapter(audioModels, getContext(), new RowClickCallback() {
            @Override
            public void onRowClick(final int i) {
                // One listener serves both buttons, and which tells them apart. Yes starts
                // deletion of row i; No only dismisses, leaving the file and the list untouched.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                deleteMp3(i);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure want to delete?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener);
                builder.show();
            }
        });
        rViewMp3.setAdapter(mp3FileAdapter);
    }

    /**
     * The parameters are not stored and no arguments bundle is set, so onCreate finds
     * getArguments() null and mParam1 and mParam2 stay null.
     */
    public static SavedMp3Fragment newInstance(String param1, String param2) {
        SavedMp3Fragment fragment = new SavedMp3Fragment();
        return fragment;
    }

    /**
     * Returns at once. The delete work runs on a new thread and reads audioModels by index, so
     * position must still name the same entry when the task runs.
     */
    public void deleteMp3(int position) {
        new Thread(new DeleteTask(this, position)).start();
    }

    /**
     * Returns a new list. It is empty when listFiles gives null (folder missing or unreadable) or
     * when the folder holds no .mp3 files. Subdirectories are skipped, and only the audio path is
     * set on each model.
     */
    public ArrayList<AudioModel> getFileList() {
        ArrayList<AudioModel> arrayList = new ArrayList<>();
        // The folder is <public Downloads>/<app_name string>/Sound.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getResources().getString(R.string.app_name) + "/Sound";
        Log.e("Path", "Path: " + path);
        File file = new File(path);
        AudioModel audioModel;
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            // Newest files first
            Arrays.sort(listFiles, new Comparator<File>() {
                // With times 200 and 100, file1 is newer and -1 puts it first. Reversed, the
                // result is 1, and equal times give 0.
                public int compare(File file1, File file2) {
                    if (file1.lastModified() > file2.lastModified()) {
                        return -1;
                    } else {
                        return file1.lastModified() < file2.lastModified() ? 1 : 0;
                    }
                }
            });
        }
        Log.d(TAG, "Size: " + listFiles);
        if (listFiles != null) {
            Log.d("Files", "Size: " + listFiles.length);
        for (File file2 : listFiles) {
            if (file2.isDirectory()) {
                continue;
            }
                // The suffix check is case-sensitive, so a name ending in ".MP3" is left out.
                if (file2.getName().endsWith(".mp3")) {
                    Date date = new Date(file2.lastModified());
                    audioModel = new AudioModel();
                    audioModel.setAudioPath(file2.getAbsolutePath());
                    Log.e(TAG, "getFileList: " + date);
                  arrayList.add(audioModel);
                }
            }
        }
            return arrayList;
    }

    public SavedMp3Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_saved_mp3, container, false);
        rViewMp3 = view.findViewById(R.id.rViewMp3);
        tvNoAudio = view.findViewById(R.id.tvNoAudio);
        // The list is re-read from disk each time the view is created, into the list the adapter
        // holds, so files added since then show up.
        if (audioModels == null) {
            audioModels = new ArrayList<>();
        }
        audioModels.clear();
        audioModels.addAll(getFileList());
        Log.e("Sound Size", "" + audioModels.size());
        if (mp3FileAdapter != null) {
            mp3FileAdapter.notifyDataSetChanged();
        } else {
            initRecycler();
        }

        // Attaches the adapter to this view's new RecyclerView. When the adapter already existed
        // from an earlier view, the block above only notified it and did not set it here.
        rViewMp3.setLayoutManager(new LinearLayoutManager(getActivity()));
        rViewMp3.setAdapter(mp3FileAdapter);
        if (mp3FileAdapter != null) {
            mp3FileAdapter.notifyDataSetChanged();
        } else {
            initRecycler();
        }
        // Visibility is chosen from the freshly read list, so an empty folder shows tvNoAudio
        // instead of the RecyclerView.
        if (audioModels.size() == 0) {
            rViewMp3.setVisibility(View.GONE);
            tvNoAudio.setVisibility(View.VISIBLE);
        } else {
            rViewMp3.setVisibility(View.VISIBLE);
            tvNoAudio.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnMp3InteractionListener {
    }
}
