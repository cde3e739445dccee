/*
 * Shows the .mp4 files in the app's Videos folder under public Downloads, newest first, as a grid,
 * and opens a tapped video in PlayVideoFullscreenActivity. onCreateView refills videoModels in
 * place from getFileList; videoModels is the same list object passed to VideoFileAdapter. The
 * adapter is created through loadAllVideo only while videoFileAdapter is still null. Each entry
 * carries the video's own path and a thumbnail path derived from its file name.
 */
package com.example.videodownloader.tik.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.adapter.VideoFileAdapter;
import com.example.videodownloader.tik.callback.RowClickCallback;
import com.example.videodownloader.tik.database.entity.VideoEntity;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class SavedVideoFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rViewVideos;
    VideoFileAdapter videoFileAdapter;
    TextView tvNoAudio;
    ArrayList<VideoEntity> videoModels;
    private String mParam1;
    private String mParam2;
    private OnVideoInteractionListener mListener;
    private static final String TAG = "SavedVideoFragment";

    /**
     * Creates the adapter with a three-column grid. onCreateView later sets a two-column grid on
     * the same RecyclerView, and that one stays in place.
     */
    private void loadAllVideo() {
        rViewVideos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        videoFileAdapter = new VideoFileAdapter(videoModels, getContext(), new RowClickCallback() {
            @Override
            public void onRowClick(int i) {
                // i is used as an index into videoModels. The whole VideoEntity goes into the
                // Intent under the key held in R.string.vid_data, which putExtra accepts only for
                // a Serializable or Parcelable value.
                VideoEntity videoModel = videoModels.get(i);
                Intent intent = new Intent(getContext(), PlayVideoFullscreenActivity.class);
                intent.putExtra(getResources().getString(R.string.vid_data), videoModel);
                startActivity(intent);
            }

        });
        rViewVideos.setAdapter(videoFileAdapter);
    }

    public SavedVideoFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments bundle is set, so onCreate leaves mParam1 and mParam2 null.
     */
    public static SavedVideoFragment newInstance(String param1, String param2) {
        SavedVideoFragment fragment = new SavedVideoFragment();
        return fragment;
    }


    /**
     * Returns a new list, empty when listFiles gives null or when no name ends in ".mp4".
     */
    public ArrayList<VideoEntity> getFileList() {
        ArrayList<VideoEntity> arrayList = new ArrayList<>();
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getResources().getString(R.string.app_name) + "/Videos";
        Log.e("Path", "Path: " + path);
        File file = new File(path);
        VideoEntity videoModel;
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            // Newest files first
            Arrays.sort(listFiles, new Comparator<File>() {
                // A newer file1 returns -1 and an older one 1, so the later-modified video comes
                // first.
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
            String name;
            for (File file2 : listFiles) {
                if (file2.getName().endsWith(".mp4")) {
                    Date date1 = new Date(file2.lastModified());
                    videoModel = new VideoEntity();
                    // Example: VIDEO_123.mp4 becomes IMG_123.jpg, looked up in the .thumb folder
                    // beside the video. replace changes every occurrence in the name, not only the
                    // prefix or suffix.
                    name = file2.getName().replace(".mp4", ".jpg").replace("VIDEO_", "IMG_");
                    videoModel.setVideoThumbUrl(file2.getParentFile().getAbsolutePath() + "/.thumb/" + name);
                    videoModel.setVideoShareUrl(file2.getAbsolutePath());
                    Log.e(TAG, "getFileList: " + date1);
                   arrayList.add(videoModel);
                }
            }
        }
        return arrayList;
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
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_saved_video, container, false);
        rViewVideos = view.findViewById(R.id.rViewVideos);
        tvNoAudio = view.findViewById(R.id.tvNoAudio);
        // Re-read from disk each time the view is created, into the list the adapter holds.
        if (videoModels == null) {
            videoModels = new ArrayList<>();
        }
        videoModels.clear();
        videoModels.addAll(getFileList());

        Log.e("Video Size", "" + videoModels.size());
        if (videoFileAdapter != null) {
            videoFileAdapter.notifyDataSetChanged();
        } else {
            loadAllVideo();
        }
        // By now the adapter exists, so this attaches it to this view's new RecyclerView. The
        // two-column grid replaces the three columns set in loadAllVideo.
        rViewVideos.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rViewVideos.setAdapter(videoFileAdapter);
        if (videoFileAdapter != null) {
            videoFileAdapter.notifyDataSetChanged();
        } else {
            loadAllVideo();
        }
        // tvNoAudio serves as this screen's empty-state text, shown instead of the grid when the
        // folder yields no videos.
        if (videoModels.size() == 0) {
            rViewVideos.setVisibility(View.GONE);
            tvNoAudio.setVisibility(View.VISIBLE);
        } else {
            rViewVideos.setVisibility(View.VISIBLE);
            tvNoAudio.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnVideoInteractionListener {
    }
}
