package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

/**
 * No serialVersionUID; any field change breaks reading older serialized copies.
 */
public class NewActivityEntity implements Serializable {

    public String id; // 条目id
    public String title; // 标题

}
