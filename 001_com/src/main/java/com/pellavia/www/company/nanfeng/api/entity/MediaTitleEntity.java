/*
 * Serializable holder for a single public name string, nothing else.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

public class MediaTitleEntity implements Serializable {

    public String name;

}
