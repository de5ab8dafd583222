/*
 * Plain data holder for one volunteer activity's details, together with a status code and error
 * text, read and written only through getters and setters. No setter validates or converts its
 * input: times stay as strings, counts stay as ints, and the coordinate is one unparsed string.
 * Because status and error sit beside the activity fields, one instance can carry both a result
 * code and the data.
 */
package com.melnefen.cvaar.bean.volunteer;

public class AppVolunteerDetailBean {
    /**
     * 活动id
     */
    private int p_id;

    /**
     * Stored and returned unchanged; nothing in this class builds, decodes or checks this string.
     */
    private String p_qrcode;

    /**
     * 活动name
     */
    private String p_name;

    /**
     * 活动开始时间
     */
    private String p_starttime;

    /**
     * 活动结束时间
     */
    private String p_endtime;

    /**
     * 活动图片地址
     */
    private String p_pic;

    /**
     * 活动类型
     */
    private String p_type;

    /**
     * 联系人
     */
    private String p_linkman;

    /**
     * 活动发布者
     */
    private String p_publish;

    /**
     * 活动介绍
     */
    private String p_introduction;

    /**
     * 参与要求
     */
    private String p_joinrequire;

    /**
     * 活动内容
     */
    private String p_content;

    /**
     * Integer kept exactly as received; this class attaches no meaning or range to its values.
     */
    private int p_jtype;

    /**
     * The coordinate stays one string; nothing here splits it or parses it into numbers.
     */
    private String p_coordinate;

    /**
     * Text address kept alongside p_coordinate; neither field is derived from the other here.
     */
    private String p_address;

    /**
     * 参加人数
     */
    private int p_join;

    /**
     * 最大人数
     */
    private int p_max;

    /**
     * Integer kept as received, with no range or meaning enforced by this class, like p_jtype.
     */
    private int p_ly;

    /**
     * Defaults to 0 when no value is ever set.
     */
    private int status;
    /**
     * Null until a value is set.
     */
    private String error;

    public String getP_qrcode() {
        return p_qrcode;
    }

    public void setP_qrcode(String p_qrcode) {
        this.p_qrcode = p_qrcode;
    }

    public int getP_jtype() {
        return p_jtype;
    }

    public void setP_jtype(int p_jtype) {
        this.p_jtype = p_jtype;
    }

    public int getP_ly() {
        return p_ly;
    }

    public void setP_ly(int p_ly) {
        this.p_ly = p_ly;
    }

    public String getP_coordinate() {
        return p_coordinate;
    }

    public void setP_coordinate(String p_coordinate) {
        this.p_coordinate = p_coordinate;
    }

    public String getP_address() {
        return p_address;
    }

    public void setP_address(String p_address) {
        this.p_address = p_address;
    }

    public int getP_join() {
        return p_join;
    }

    /**
     * Any int is accepted; this class never compares p_join with p_max.
     */
    public void setP_join(int p_join) {
        this.p_join = p_join;
    }

    public int getP_max() {
        return p_max;
    }

    /**
     * Any int is accepted; this class does not keep it at or above p_join.
     */
    public void setP_max(int p_max) {
        this.p_max = p_max;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    /**
     * Times are kept as text in whatever format they arrive in; no date parsing happens here.
     */
    public void setP_starttime(String p_starttime) {
        this.p_starttime = p_starttime;
    }

    public String getP_endtime() {
        return p_endtime;
    }

    public void setP_endtime(String p_endtime) {
        this.p_endtime = p_endtime;
    }

    public String getP_pic() {
        return p_pic;
    }

    public void setP_pic(String p_pic) {
        this.p_pic = p_pic;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getP_linkman() {
        return p_linkman;
    }

    public void setP_linkman(String p_linkman) {
        this.p_linkman = p_linkman;
    }

    public String getP_publish() {
        return p_publish;
    }

    public void setP_publish(String p_publish) {
        this.p_publish = p_publish;
    }

    public String getP_introduction() {
        return p_introduction;
    }

    public void setP_introduction(String p_introduction) {
        this.p_introduction = p_introduction;
    }

    public String getP_joinrequire() {
        return p_joinrequire;
    }

    public void setP_joinrequire(String p_joinrequire) {
        this.p_joinrequire = p_joinrequire;
    }

    public String getP_content() {
        return p_content;
    }

    public void setP_content(String p_content) {
        this.p_content = p_content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

}
