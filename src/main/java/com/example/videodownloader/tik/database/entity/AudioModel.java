/*
 * Room entity for saved mp3 rows: uid is assigned by SQLite on insert when left at 0, and the
 * audio path accessors read and write the sound_share_url column.
 */
package com.example.videodownloader.tik.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the MyDataTypeMp3 table: one saved mp3, by its path.
 */
@Entity(tableName = "MyDataTypeMp3")
public class AudioModel {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int uid;

    @ColumnInfo(name = "post_id")
    public String postId;

    @ColumnInfo(name = "sound_share_url")
    public String soundShareUrl;

    public int getUid() {
        return uid;
    }

    public String getAudioPath() {
        return soundShareUrl;
    }

    public void setAudioPath(String audioPath) {
        this.soundShareUrl = audioPath;
    }
}
