/*
 * Shows saved videos as RecyclerView rows, each with a thumbnail, a share button and a delete
 * button, and reports taps on imgVideo1 to a RowClickCallback along with the row position. The
 * constructor keeps the caller's list reference, not a copy, and getItemCount and onBindViewHolder
 * read it directly. myDataTypeVideo is one shared target: share and delete clicks set it from the
 * row's adapter position right before calling shareVideos or videoDelete, so those methods act on
 * whichever entity was set last. Deletion removes the file and database row on a worker thread,
 * then updates the list on the main thread.
 */
package com.example.videodownloader.tik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.example.videodownloader.tik.callback.RowClickCallback;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.entity.VideoEntity;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.io.File;
import java.util.ArrayList;

public class VideoFileAdapter extends RecyclerView.Adapter<VideoFileAdapter.ViewHolder> {

    /**
     * This list is read during layout and changed by videoDelete's posted runnable, so each change
     * must be followed by a notify call.
     */
    ArrayList<VideoEntity> videoModels;
    Context context;
    /**
     * The entity the next shareVideos or videoDelete call acts on.
     */
    VideoEntity myDataTypeVideo = new VideoEntity();
    RowClickCallback onRecyclerClick;


    public VideoFileAdapter(ArrayList<VideoEntity> videoModels, Context context, RowClickCallback onRecyclerClick) {
        this.videoModels = videoModels;
        this.context = context;
        this.onRecyclerClick = onRecyclerClick;
    }

    @Override
    public int getItemCount() {
        return videoModels.size();
    }


    @NonNull
    @Override
    public VideoFileAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_item_video, parent, false);
        return new VideoFileAdapter.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * imgVideo shows the thumbnail, while imgVideo1 is the tap target that reports the row to
         * the callback.
         */
        ImageView imgVideo,imgVideo1, imgDeleteVideo, imgShareVideo;

        public ViewHolder(View itemView) {
            super(itemView);

            imgVideo = itemView.findViewById(R.id.imgVideo);
            imgVideo1 = itemView.findViewById(R.id.imgVideo1);
            imgDeleteVideo = itemView.findViewById(R.id.imgDeleteVideo);
            imgShareVideo = itemView.findViewById(R.id.imgShareVideo);

            imgVideo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is
                    // being removed, and that value is passed on unchanged.
                    onRecyclerClick.onRowClick(getAdapterPosition());
                }
            });

        }
    }

    /**
     * Shares myDataTypeVideo the same way as the player screen does, but through the adapter's
     * stored context.
     */
    public void shareVideos() {

        Uri uri1 = Uri.parse(myDataTypeVideo.getVideoShareUrl());
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            share.setType("video/*");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(uri1.getPath()));

                share.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(uri1.getPath())));
            }

            String body = "\nshare via:-\n\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n";

            share.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(share);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // delete video
    public void videoDelete() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                ArrayList<File> fileArrayList = new ArrayList<>();

                fileArrayList.add(new File(myDataTypeVideo.getVideoShareUrl()));
                for (int i = 0; i < fileArrayList.size(); i++) {
                    // retry once, then fall back to removing it from app-private storage
                    if (!fileArrayList.get(i).getAbsoluteFile().delete()
                            && !fileArrayList.get(i).getAbsoluteFile().delete()) {
                        // deleteFile uses only the file name, so it touches only a file of that
                        // name in the app's private files directory.
                        context.getApplicationContext().deleteFile(fileArrayList.get(i).getName());
                    }
                }

                // The database row is removed even when both file deletions failed.
                AppDatabase.getInstance(context.getApplicationContext()).videoDao().deleteVideo(myDataTypeVideo);
                // The element found by remove is the same instance taken from this list, so it
                // matches even without an equals override. It is removed on the UI thread, where
                // RecyclerView reads the list, and the adapter is told at once.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        videoModels.remove(myDataTypeVideo);
                        notifyDataSetChanged();
                    }
                });

            }
        }).start();

        // A second refresh runs one second after the call, on the calling thread's looper, whether
        // or not the worker has finished by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 1000);

    }

    @Override
    public void onBindViewHolder(@NonNull VideoFileAdapter.ViewHolder holder, int position) {

        // Skips binding when the list is null or empty; otherwise position indexes straight into
        // videoModels.
        if (videoModels != null && videoModels.size() > 0) {
            File videoPath = new File(videoModels.get(position).getVideoShareUrl());

            if (videoPath.exists()) {
                Log.e("Video Path", videoPath.getAbsolutePath() + "exist");
            } else {
                Log.e("Video Path", videoPath.getAbsolutePath() + "not exist");
            }

            // Glide's frame option takes microseconds, so 1000 asks for the frame at 1 ms into the
            // video.
            RequestOptions options = new RequestOptions().frame(1000);

            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
            request.load(videoPath);
            request.apply(options).into(holder.imgVideo);

            // Glide clears any earlier request on the same target when a new one starts, so this
            // load, without the frame option, replaces the one above.
            Glide
                    .with(context)
                    .load(videoPath)
                    .into(holder.imgVideo);

            holder.imgShareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so the share
                    // matches the row currently shown.
                    myDataTypeVideo = videoModels.get(holder.getAdapterPosition());
                    shareVideos();
                }
            });

            // A new delete listener is made on each bind, carrying this adapter and holder so the
            // dialog can find the row later.
            holder.imgDeleteVideo.setOnClickListener(new DeleteClickListener(this,holder));
        }

    }

}
