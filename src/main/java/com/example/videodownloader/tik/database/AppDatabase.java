/*
 * Declares the Room database over the video and audio entities and hands out one shared instance,
 * which callers use to reach the two DAOs.
 */
package com.example.videodownloader.tik.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.videodownloader.tik.database.dao.Mp3Dao;
import com.example.videodownloader.tik.database.dao.VideoDao;
import com.example.videodownloader.tik.database.entity.AudioModel;
import com.example.videodownloader.tik.database.entity.VideoEntity;

/**
 * exportSchema false stops Room from writing a schema file at build time.
 */
@Database(
        entities = {VideoEntity.class, AudioModel.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "Tiktok.db";

    // volatile makes a thread that reads this field see the fully built instance once it is
    // assigned.
    private static volatile AppDatabase instance;

    private static synchronized AppDatabase create(final Context context) {
        return Room.databaseBuilder(
                context,
                AppDatabase.class,
                DB_NAME).build();
    }

    // The whole method is synchronized, so two threads cannot both see null and build two
    // databases. The context from the first call is the one kept.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {

            instance = create(context);

        }
        return instance;
    }

    public abstract VideoDao videoDao();   // DAO for the video table

    public abstract Mp3Dao mp3Dao();   // DAO for the mp3 table

}
