/*
 * Unlike the other entities, this one keeps the answer's code as its own field. data is returned
 * as the same map and is null when absent.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.util.Map;

/**
 * The user's settings (v5/user): the answer carries its code itself, data maps names to values.
 */
public class UserSettingEntity {
    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
