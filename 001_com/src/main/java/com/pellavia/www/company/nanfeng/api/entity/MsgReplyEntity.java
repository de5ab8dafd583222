package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One reply message (v5/user/getReCommentList). Nothing in the app reads its fields yet.
 */
public class MsgReplyEntity extends MessageDetailsEntity {
}
