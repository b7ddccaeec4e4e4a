/*
 * Room DAO over the History table: add a row, list all rows, and remove a row by its id.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.History;

import java.util.List;

@Dao
public interface HistoryDao {
    @Insert
    void insert(History row);

    @Query("SELECT * FROM History")
    List<History> getAll();

    @Delete
    void delete(History row);
}
