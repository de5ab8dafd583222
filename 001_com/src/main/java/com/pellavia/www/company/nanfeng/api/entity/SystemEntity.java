package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One system message (v5/user/getMfMessageList).
 */
public class SystemEntity extends MessageDetailsEntity {
}
