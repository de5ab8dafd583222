package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One push message (v5/user/getPushMessageList).
 */
public class PushMsgEntity extends MessageDetailsEntity {
}
