/*
 * Five public strings describing one user's channel record, Serializable so it can be stored or
 * passed whole.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

public class UserColumnEntity implements Serializable {
  public  String _id;
    public String uid;
    public String username;

    public String channels;
    public String uip;

}
