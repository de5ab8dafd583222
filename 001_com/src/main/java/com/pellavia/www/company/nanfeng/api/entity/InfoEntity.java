/*
 * Serializable holder of five public string fields describing one content item, with no behaviour.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

public class InfoEntity implements Serializable {
    public String addTime; // 内容发布时间
    public String id;      // url标识
    public String url;     // 地址
    public String title;   // 标题
    public String type;    // 类型

}
