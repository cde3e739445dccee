/*
 * Binds a list of AudioModel rows to RecyclerView items inflated from row_item_mp3, one item per
 * list entry, each showing the entry's file name. Deleting is not done here: the row's delete icon
 * only reports its adapter position through the RowClickCallback, so removing the entry and
 * notifying the adapter is left to the callback.
 */
package com.example.videodownloader.tik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videodownloader.tik.callback.RowClickCallback;
import com.example.videodownloader.tik.database.entity.AudioModel;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for the saved-mp3 list. Each row shows the file name; its delete button hands the row
 * position to the callback.
 */
public class Mp3FileAdapter extends RecyclerView.Adapter<Mp3FileAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, not copied, so later changes to it show up once the
     * adapter is notified.
     */
    ArrayList<AudioModel> audioModels;
    Context context;
    RowClickCallback onDeleteClick;

    public Mp3FileAdapter(ArrayList<AudioModel> audioModels, Context context, RowClickCallback onDeleteClick) {
        this.audioModels = audioModels;
        this.context = context;
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public int getItemCount() {
        return audioModels.size();
    }

    @NonNull
    @Override
    public Mp3FileAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_mp3, parent, false);
        return new Mp3FileAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Mp3FileAdapter.ViewHolder holder, int position) {
        // Only the last path segment is shown: a stored path /storage/Music/song.mp3 displays as
        // song.mp3.
        holder.tvMp3Name.setText(new File(audioModels.get(position).getAudioPath()).getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMp3Name;
        ImageView imgDeleteMp3;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMp3Name = itemView.findViewById(R.id.tvMp3Name);
            imgDeleteMp3 = itemView.findViewById(R.id.imgDeleteMp3);
            imgDeleteMp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row has no
                    // bound position, and that value is passed on as it is.
                    onDeleteClick.onRowClick(getAdapterPosition());
                }
            });
        }
    }
}
