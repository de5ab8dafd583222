package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One system message (v5/user/getMfMessageList). Nothing in the app reads its fields yet.
 */
public class SystemEntity extends MessageDetailsEntity {
}
