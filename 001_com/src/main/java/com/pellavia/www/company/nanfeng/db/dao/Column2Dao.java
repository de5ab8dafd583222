/*
 * Declares the column table's SQL: replace-style inserts, reads within one group ordered by id,
 * and a delete of a whole group. The single-row queries return null when nothing matches.
 */
package com.pellavia.www.company.nanfeng.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pellavia.www.company.nanfeng.db.model.Column2Entity;

import java.util.List;

/**
 * Columns by group: -1 the city list, -2 the user's news columns, else the numeric model id.
 */
@Dao
public interface Column2Dao {

    /** A row with the entity's id is rewritten; id 0 adds a new row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Column2Entity entity);

    /**
     * The whole list is written in one transaction, with the same replace rule as insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Column2Entity> entities);

    @Query("SELECT * FROM table_column WHERE channelGroup = :group ORDER BY id")
    List<Column2Entity> getAll(int group);

    /**
     * When several rows match, ORDER BY id LIMIT 1 returns the one with the lowest id.
     */
    @Query("SELECT * FROM table_column WHERE channelType = :channelType AND channelGroup = :channelGroup ORDER BY id LIMIT 1")
    Column2Entity getByType(int channelType, int channelGroup);

    /**
     * Both the channel id and the group must match, so the same channelId can exist once in each
     * group.
     */
    @Query("SELECT * FROM table_column WHERE channelId = :channelId AND channelGroup = :channelGroup ORDER BY id LIMIT 1")
    Column2Entity getById(String channelId, int channelGroup);

    /** The city column whose name contains the given name, or is contained in it. */
    @Query("SELECT * FROM table_column WHERE channelGroup = -1 AND (channelName LIKE '%' || :name || '%' OR :name LIKE '%' || channelName || '%') ORDER BY id LIMIT 1")
    Column2Entity getByCityName(String name);

    /**
     * Other groups are untouched, and the count is 0 if the group held no rows.
     */
    @Query("DELETE FROM table_column WHERE channelGroup = :group")
    int deleteAll(int group);
}
