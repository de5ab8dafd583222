/*
 * Holds one vote with its ids, title, type, template, time range, vote count, status and author,
 * plus a list of options. It is Serializable so it can be passed or stored whole.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;
import java.util.List;

public class VoteBean implements Serializable{
    /**
     * A fixed serialVersionUID keeps stored or passed instances readable after compatible field
     * changes. Changing the value makes older streams fail to load.
     */
    private static final long serialVersionUID = 1L;
    public boolean isVoted = false; //临时变量，用来存储用户是否已投票
    /**
     * option is null until assigned. Its element type, optionBean, is package-private, so code
     * outside this package can reach the list but cannot name its element type.
     */
    public List<optionBean> option;

    public String id;
    public String voteId;
    public String newsId;
    public String ext;
    public String voteTitle;
    public String voteType;
    public String voteTpl;
    public String startTime;
    public String endTime;
    public String tpnum;
    public String status;
    public String addUser;
    public String addTime;

    /**
     * Serialized together with its VoteBean.
     */
    static class optionBean implements Serializable {
        /**
         * Every field, including voteNum and orderId, is a String. Counts and order must be parsed
         * before any arithmetic or sorting.
         */
        public String id;
        public String title;
        public String titlePic;
        public String titleLnk;
        public String voteNum;
        public String value;
        public String voteId;
        public String orderId;
        public String status;
        public String option;

        public optionBean() {
        }
    }
}
