/*
 * Implements Mp3Dao's delete on a RoomDatabase by binding the id into a shared DELETE statement
 * inside a transaction.
 */
package com.example.videodownloader.tik.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Builds the statement once in the constructor and reuses it for every call.
 */
public final class Mp3DaoImpl implements Mp3Dao {

    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

    public Mp3DaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM MyDataTypeMp3 WHERE id = ?";
            }
        };
    }

    @Override
    public void deleteByUid(final int uid) {
        // acquire returns the shared statement, or a new one while it is in use elsewhere; the
        // finally block releases it whatever happens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
        __db.beginTransaction();
        try {
            _stmt.bindLong(1, uid);
            _stmt.executeUpdateDelete();
            // Marked successful only after the delete ran, so an exception makes endTransaction
            // roll back; an id with no row deletes nothing and raises no error.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUid.release(_stmt);
        }
    }
}
