/*
 * Owns the single database instance, built on first use from the application context, and sends
 * column reads and deletes through it.
 */
package com.pellavia.www.company.nanfeng.db;

import androidx.room.Room;

import com.pellavia.www.company.nanfeng.MyApplication;
import com.pellavia.www.company.nanfeng.db.dao.Column2Dao;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;

import java.util.List;

import rx.Observable;

/**
 * The app database and the column queries the presenters use. The Observables run their query
 * when subscribed, on whatever scheduler the caller picks; they may emit null for "no row".
 */
public class DBHelper {

    /**
     * File name of the database; changing it opens a new empty database and leaves the old file
     * where it is.
     */
    private static final String DB_NAME = "nanfeng.db";
    /**
     * volatile so a thread that sees a non-null value also sees a fully built database.
     */
    private static volatile AppDatabase database;

    private static AppDatabase getDatabase() {
        if (database == null) {
            synchronized (DBHelper.class) {
                // Checked again under the lock because another thread may have built the database
                // while this one waited.
                if (database == null) {
                    // The builder does not allow main-thread queries, so Room throws if a query
                    // from here runs on the main thread.
                    database = Room.databaseBuilder(MyApplication.getInstance(), AppDatabase.class, DB_NAME).build();
                }
            }
        }
        return database;
    }

    public static Column2Dao getColumn2Dao() {
        return getDatabase().getColumn2Dao();
    }

    /**
     * Deletes every column of a group; emits how many rows went.
     */
    public static Observable<Integer> deleteAll(int group) {
        // Each subscription runs the delete again, so subscribing twice deletes twice.
        return Observable.fromCallable(() -> getColumn2Dao().deleteAll(group));
    }

    public static Observable<List<Column2Entity>> getAll(int group) {
        return Observable.fromCallable(() -> getColumn2Dao().getAll(group));
    }

    public static Observable<Column2Entity> getByType(int type, int group) {
        return Observable.fromCallable(() -> getColumn2Dao().getByType(type, group));
    }

    public static Observable<Column2Entity> getById(String channelId, int group) {
        return Observable.fromCallable(() -> getColumn2Dao().getById(channelId, group));
    }

    /**
     * The city column (group -1) matching a place name, or null; runs on the calling thread.
     */
    public static Column2Entity getByCityName(String name) {
        // Unlike the other helpers this call is not deferred, so it must be made off the main
        // thread.
        return getColumn2Dao().getByCityName(name);
    }
}
