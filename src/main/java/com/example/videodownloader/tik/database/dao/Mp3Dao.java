/*
 * Room data access for the saved-mp3 table, with one delete-by-id statement.
 */
package com.example.videodownloader.tik.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Mp3DaoImpl holds the matching statement.
 */
@Dao
public interface Mp3Dao {

    @Query("DELETE FROM MyDataTypeMp3 WHERE id = :uid")
    void deleteByUid(int uid);
}
