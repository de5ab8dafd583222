/*
 * Holds one volunteer project as thirteen strings: an id, a name, an introduction and content, an
 * add time, start and end times, a short start time, a type, a contact, the publisher's real name,
 * a link and a QR code address. Every member is a plain getter or setter with no checks, so each
 * value stays null until set and every time stays text.
 */
package com.pellavia.www.company.nanfeng.api.entity;

public class VolunteerProjectEntity {
    /**
     * p_addtime breaks the project_ prefix used by the other fields. Its accessors are named
     * getP_addtime and setP_addtime to match.
     */
    private String p_addtime;
    /**
     * Times are strings, so comparing them needs parsing first. String order matches time order
     * only for fixed-width formats such as yyyy-MM-dd HH:mm.
     */
    private String project_endtime;
    /**
     * project_id is a String, so ids must be compared with equals, not ==.
     */
    private String project_id;
    private String project_name;
    private String project_introduction;
    /**
     * project_starttime and project_stime are separate fields, and setting one leaves the other
     * unchanged. Code showing a start time must read the one it expects.
     */
    private String project_starttime;
    private String project_linkman;//联系人
    private String project_url;
    private String project_stime;//开始时间
    private String project_type;//项目类别
    private String project_publisherrealname;
    private String project_content;
    private String project_qrcode;//二维码地址

    public String getProject_type() {
        return project_type;
    }

    public void setProject_type(String project_type) {
        this.project_type = project_type;
    }

    public String getP_addtime() {
        return p_addtime;
    }

    public void setP_addtime(String p_addtime) {
        this.p_addtime = p_addtime;
    }

    public String getProject_linkman() {
        return project_linkman;
    }

    public void setProject_linkman(String project_linkman) {
        this.project_linkman = project_linkman;
    }

    public String getProject_publisherrealname() {
        return project_publisherrealname;
    }

    public void setProject_publisherrealname(String project_publisherrealname) {
        this.project_publisherrealname = project_publisherrealname;
    }

    public String getProject_content() {
        return project_content;
    }

    public void setProject_content(String project_content) {
        this.project_content = project_content;
    }

    public String getProject_qrcode() {
        return project_qrcode;
    }

    public void setProject_qrcode(String project_qrcode) {
        this.project_qrcode = project_qrcode;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_introduction() {
        return project_introduction;
    }

    public void setProject_introduction(String project_introduction) {
        this.project_introduction = project_introduction;
    }

    public String getProject_starttime() {
        return project_starttime;
    }

    public void setProject_starttime(String project_starttime) {
        this.project_starttime = project_starttime;
    }

    public String getProject_endtime() {
        return project_endtime;
    }

    public void setProject_endtime(String project_endtime) {
        this.project_endtime = project_endtime;
    }

    public String getProject_url() {
        return project_url;
    }

    public void setProject_url(String project_url) {
        this.project_url = project_url;
    }

    public String getProject_stime() {
        return project_stime;
    }

    public void setProject_stime(String project_stime) {
        this.project_stime = project_stime;
    }
}
