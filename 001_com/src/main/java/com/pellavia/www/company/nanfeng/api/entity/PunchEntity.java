package com.pellavia.www.company.nanfeng.api.entity;

/**
 * Answer of the volunteer check-in (volenteer/sign).
 */
public class PunchEntity {
}
