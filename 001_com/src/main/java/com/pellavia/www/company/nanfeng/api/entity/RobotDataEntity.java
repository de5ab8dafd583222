package com.pellavia.www.company.nanfeng.api.entity;

/**
 * Answer of the robot chat (robot/robotchat).
 */
public class RobotDataEntity {
}
