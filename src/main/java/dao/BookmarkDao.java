/*
 * Room DAO for Bookmark rows: insert one row, read every row, or delete the row whose primary key
 * matches.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark;

import java.util.List;

@Dao
public interface BookmarkDao {
    @Insert
    void insert(Bookmark row);

    @Query("SELECT * FROM Bookmark")
    List<Bookmark> getAll();

    @Delete
    void delete(Bookmark row);
}
