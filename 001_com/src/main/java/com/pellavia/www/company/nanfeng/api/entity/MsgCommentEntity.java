package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One comment message (v5/user/getMfCommentList). Nothing in the app reads its fields yet.
 */
public class MsgCommentEntity extends MessageDetailsEntity {
}
