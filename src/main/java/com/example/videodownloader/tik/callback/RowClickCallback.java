/*
 * Passes the position of a clicked row to its listener.
 */
package com.example.videodownloader.tik.callback;

public interface RowClickCallback {
    void onRowClick(int position);
}
