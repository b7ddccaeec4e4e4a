package com.dalvirio.xv_downloader.free_status_saver.dbHelper;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the Bookmark table: a page's name and address.
 */
@Entity
public class Bookmark {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String url;
}
