/*
 * Plain holder for one stored chat message; Robot2Dao_Impl fills and reads its public fields
 * directly.
 */
package com.pellavia.www.company.nanfeng.db.model;

/**
 * One message of the robot chat (table_robot). type tells who sent it; uid is the user it
 * belongs to.
 */
public class Robot2Entity {

    public int id;
    public String message;
    public String icon;
    public long time;
    public int type;
    public int uid;
}
