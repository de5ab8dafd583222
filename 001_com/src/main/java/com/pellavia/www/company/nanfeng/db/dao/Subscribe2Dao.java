/*
 * Stores column classes in bulk, replacing rows that clash, and reads all of them back ordered by
 * id.
 */
package com.pellavia.www.company.nanfeng.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pellavia.www.company.nanfeng.db.model.Subscribe2Sub;

import java.util.List;

/**
 * Column classes of the subscribe screen (table_column_class).
 */
@Dao
public interface Subscribe2Dao {

    /**
     * Rows whose key already exists are replaced, so inserting the same ids again leaves one row
     * for each.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Subscribe2Sub> subs);

    @Query("SELECT * FROM table_column_class ORDER BY id")
    List<Subscribe2Sub> getAll();
}
