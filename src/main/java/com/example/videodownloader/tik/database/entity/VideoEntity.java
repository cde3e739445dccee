/*
 * Describes one saved video for Room, storing an id, a post id, a share URL and a thumbnail URL,
 * and lets the object be passed between Android components as a Parcel.
 */
package com.example.videodownloader.tik.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class VideoEntity implements Parcelable {

    /**
     * With autoGenerate, Room treats 0 as unset and assigns a new id on insert, so new rows can
     * leave this field alone.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int uid;

    @ColumnInfo(name = "post_id")
    public String postId;

    @ColumnInfo(name = "video_share_url")
    public String videoShareUrl;

    @ColumnInfo(name = "video_thumb_url")
    public String videoThumbUrl;

    /**
     * Gives Room a public no-argument way to create the object, while the Parcel constructor is
     * used only through CREATOR.
     */
    public VideoEntity() {
    }

    public String getVideoShareUrl() {
        return videoShareUrl;
    }

    public void setVideoShareUrl(String videoShareUrl) {
        this.videoShareUrl = videoShareUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }

    // For Parcelable
    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The fields are written in a fixed order that the Parcel constructor reads back in the
        // same order. Reordering only one side shifts every later field.
        parcel.writeInt(uid);
        parcel.writeString(postId);
        parcel.writeString(videoShareUrl);
        parcel.writeString(videoThumbUrl);
    }

    protected VideoEntity(Parcel in) {
        uid = in.readInt();
        postId = in.readString();
        videoShareUrl = in.readString();
        videoThumbUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel and to size arrays of it.
     */
    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel in) {
            return new VideoEntity(in);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
