/*
 * Declares the Room data-access contract for storing and removing single video records; callers
 * use the implementation Room supplies.
 */
package com.example.videodownloader.tik.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;

import com.example.videodownloader.tik.database.entity.VideoEntity;

@Dao
public interface VideoDao {

    @Insert
    void insertVideo(VideoEntity video);

    @Delete
    void deleteVideo(VideoEntity video);
}
