/*
 * Declares the Room database over three entity tables and hands out one DAO per table. DBHelper
 * builds the single instance, and callers reach the column, column-class and robot-chat tables
 * only through these getters. At version 1 with no exported schema, any change to the entity
 * tables needs a version change and a migration before an existing database file will open.
 */
package com.pellavia.www.company.nanfeng.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.pellavia.www.company.nanfeng.db.dao.Column2Dao;
import com.pellavia.www.company.nanfeng.db.dao.Robot2Dao;
import com.pellavia.www.company.nanfeng.db.dao.Subscribe2Dao;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.db.model.Robot2Entity;
import com.pellavia.www.company.nanfeng.db.model.Subscribe2Sub;

/**
 * The app's Room database; AppDatabase_Impl and the DAO _Impl classes are kept in the tree as
 * Room 2.6 generates them (the entities carry no Room annotations, so the processor is not run).
 */
@Database(entities = {Column2Entity.class, Subscribe2Sub.class, Robot2Entity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Each DAO returned here runs its statements against this database instance, so all three
    // tables share its connection and transactions.
    public abstract Column2Dao getColumn2Dao();

    public abstract Subscribe2Dao getSubscribe2Dao();

    public abstract Robot2Dao getRobot2Dao();
}
