package com.pellavia.www.company.nanfeng.api.entity;

/**
 * Answer of the volunteer check-in (volenteer/sign). Nothing in the app reads its fields yet.
 */
public class PunchEntity {
}
