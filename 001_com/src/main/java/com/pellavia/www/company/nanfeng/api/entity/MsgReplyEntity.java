package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One reply message (v5/user/getReCommentList).
 */
public class MsgReplyEntity extends MessageDetailsEntity {
}
