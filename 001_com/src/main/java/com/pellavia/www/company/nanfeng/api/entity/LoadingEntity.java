/*
 * Serializable holder for one startup advertisement's settings, made of public fields with no
 * checks. showtype starts at 1, while every other int starts at 0.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;

public class LoadingEntity implements Serializable {

    public String adId;//广告Id
    public String thumbUrl;//广告图片链接地址
    public int showSecond;//启动图展示时间
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String ad_index;//广告索引值
    public int relatedId;//内容ID
    public String link;//广告链接地址
    public int type;//对应关联类型
    public String advstr;//广告说明
    public int showtype = 1;//广告样式
    public String video;//视频地址
    public String adWord;//广告语
    public int tagId;//专题ID

    @Override
    public String toString() {
        // Lists every field in declaration order. String fields are wrapped in single quotes, so a
        // null adId prints as adId='null'. Ints print bare, for example showSecond=3.
        return "LoadingEntity{" +
                "adId='" + adId + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", showSecond=" + showSecond +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", ad_index='" + ad_index + '\'' +
                ", relatedId=" + relatedId +
                ", link='" + link + '\'' +
                ", type=" + type +
                ", advstr='" + advstr + '\'' +
                ", showtype=" + showtype +
                ", video='" + video + '\'' +
                ", adWord='" + adWord + '\'' +
                ", tagId=" + tagId +
                '}';
    }
}
