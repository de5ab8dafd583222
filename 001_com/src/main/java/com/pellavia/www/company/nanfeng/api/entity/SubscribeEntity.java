/*
 * Groups three lists of subscription data (user columns, main columns and sub entries) into one
 * Serializable object.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.db.model.Subscribe2Sub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubscribeEntity implements Serializable {
    public List<Column2Entity> user;
    public List<Column2Entity> main;
    public List<Subscribe2Sub> sub;

    /**
     * Each list starts empty, so callers can iterate or add without a null check until a caller
     * reassigns one of the public fields.
     */
    public SubscribeEntity(){
        user=new ArrayList<>();
        main=new ArrayList<>();
        sub=new ArrayList<>();
    }

}
