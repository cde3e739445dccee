/*
 * Implements the video DAO on a Room database. The constructor prepares statement adapters once,
 * and each DAO call then runs a single adapter inside its own transaction. The insertion adapter
 * writes a VideoEntity into the MyDataTypeVideo table, and the deletion adapter removes the row
 * whose id matches the entity's uid.
 */
package com.example.videodownloader.tik.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.videodownloader.tik.database.entity.VideoEntity;

public final class VideoDaoImpl implements VideoDao {

    public final RoomDatabase __db;
    private final EntityInsertionAdapter<VideoEntity> __insertionAdapterOfVideoEntity;
    private final EntityDeletionOrUpdateAdapter<VideoEntity> __deletionAdapterOfVideoEntity;

    public VideoDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores a uid of 0 as NULL, so an entity whose uid is still 0 is not
                // written with id 0. OR ABORT makes a conflicting row fail the statement rather
                // than replace the existing row.
                return "INSERT OR ABORT INTO `MyDataTypeVideo`(`id`,`post_id`,`video_share_url`,`video_thumb_url`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final VideoEntity value) {
                // Parameter indexes start at 1 and follow the column order in the query text. Each
                // string column binds NULL explicitly when its field is null.
                stmt.bindLong(1, value.uid);
                if (value.postId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.postId);
                }
                if (value.videoShareUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.videoShareUrl);
                }
                if (value.videoThumbUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.videoThumbUrl);
                }
            }
        };
        this.__deletionAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MyDataTypeVideo` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final VideoEntity value) {
                // Only the uid is bound, so the other fields of the passed entity play no part in
                // choosing the row. A uid that matches no row deletes nothing and raises no error.
                stmt.bindLong(1, value.uid);
            }
        };
        new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `MyDataTypeVideo` SET `id` = ?,`post_id` = ?,`video_share_url` = ?,`video_thumb_url` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final VideoEntity value) {
                stmt.bindLong(1, value.uid);
                if (value.postId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.postId);
                }
                if (value.videoShareUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.videoShareUrl);
                }
                if (value.videoThumbUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.videoThumbUrl);
                }
                stmt.bindLong(5, value.uid);
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM MyDataTypeVideo WHERE id = ?";
                return query;
            }
        };
    }

    @Override
    public void insertVideo(final VideoEntity data) {
        // The insert commits only if setTransactionSuccessful is reached. If insert throws,
        // endTransaction in finally rolls the transaction back and the exception still reaches the
        // caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoEntity.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteVideo(final VideoEntity data) {
        __db.beginTransaction();
        try {
            // handle returns how many rows it removed, but that count is dropped here, so a caller
            // cannot tell whether a row existed.
            __deletionAdapterOfVideoEntity.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

}
