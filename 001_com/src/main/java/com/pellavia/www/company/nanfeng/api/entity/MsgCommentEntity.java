package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One comment message (v5/user/getMfCommentList).
 */
public class MsgCommentEntity extends MessageDetailsEntity {
}
