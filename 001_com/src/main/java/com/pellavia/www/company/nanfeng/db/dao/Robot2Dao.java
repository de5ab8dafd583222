/*
 * Declares the two operations on the robot chat table: adding one message, and reading all of one
 * user's messages in time order.
 */
package com.pellavia.www.company.nanfeng.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.pellavia.www.company.nanfeng.db.model.Robot2Entity;

import java.util.List;

/**
 * The robot chat history (table_robot), per user.
 */
@Dao
public interface Robot2Dao {

    @Insert
    void insert(Robot2Entity entity);

    @Query("SELECT * FROM table_robot WHERE uid = :uid ORDER BY time")
    List<Robot2Entity> getAll(int uid);
}
