package com.pellavia.www.company.nanfeng.api.entity;

/**
 * Answer of the robot chat (robot/robotchat). Nothing in the app reads its fields yet.
 */
public class RobotDataEntity {
}
