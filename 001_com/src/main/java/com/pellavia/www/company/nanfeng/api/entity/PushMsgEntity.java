package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One push message (v5/user/getPushMessageList). Nothing in the app reads its fields yet.
 */
public class PushMsgEntity extends MessageDetailsEntity {
}
