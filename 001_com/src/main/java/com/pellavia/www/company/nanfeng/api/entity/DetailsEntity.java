/*
 * Holds a nested record of plain values. A top-level message string and an int code sit beside one
 * DataBean, and that DataBean carries a person's profile fields plus two lists, one of
 * ResumesListBean entries and one of NewLIstBean entries. Every class here has only private fields
 * behind getters and setters. No method checks, converts or derives anything, so each getter
 * returns exactly what its setter last stored, or the Java default (0, false or null) if nothing
 * was stored. The nested classes are static, so each can be built and filled on its own, for
 * example new DetailsEntity.DataBean(), with no enclosing instance.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.util.List;

/**
 * Outer wrapper: msg, code and data are independent. Nothing here checks code before data is read,
 * so a caller that needs a success test must apply it itself.
 */
public class DetailsEntity {

    private String msg;
    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from a code that was
     * really set to 0.
     */
    private int code;
    /**
     * Null until setData runs. getData returns this same DataBean instance, so changes made
     * through the returned object show up here too.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile record whose field names keep their mixed underscore and camel styles as they stand.
     * Declaration order does not matter: status and the two lists are declared between or after
     * methods and behave like every other field.
     */
    public static class DataBean {

        private String logo;
        /**
         * Primitive int, so it reads 0 until set; the same holds for sex, create_at, id,
         * grade_order, update_at, level and status.
         */
        private int order_number;
        private String title;
        private String name;
        private String start_work_date;
        /**
         * sex and sexName are independent fields. setSex(2) leaves sexName unchanged, and
         * setSexName does not touch sex, so a caller changing one must set the other to keep them
         * matching.
         */
        private int sex;
        private String city_name;
        private String sexName;
        /**
         * sequence, grade, create_by and update_by are typed Object, so they accept anything, such
         * as a String, a boxed Integer or null. A caller must check the runtime type before
         * casting, or the cast throws ClassCastException.
         */
        private Object sequence;
        private Object grade;
        private Object create_by;
        private Object update_by;
        /**
         * create_at and update_at are plain ints. Nothing sets them when other fields change, and
         * nothing links them to the date strings in this class.
         */
        private int create_at;
        private int id;
        private String edu_degree;
        /**
         * Separate from the Object-typed grade: setGrade_order(3) leaves grade as it was, and
         * setGrade leaves grade_order as it was.
         */
        private int grade_order;
        /**
         * join_c_c_p_date, start_work_date and birth are stored exactly as given. No parsing or
         * format check happens, so an empty or malformed string is kept unchanged.
         */
        private String join_c_c_p_date;
        private String current_job;
        private String hometown;
        private String description;
        private int update_at;
        private String nation;
        private String birth;
        private String province_name;
        private String university;
        private int level;

        /**
         * Returns the raw string, which is null if never set; a caller that formats the date must
         * handle null itself.
         */
        public String getJoin_c_c_p_date() {
            return join_c_c_p_date;
        }

        public void setJoin_c_c_p_date(String join_c_c_p_date) {
            this.join_c_c_p_date = join_c_c_p_date;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getUniversity() {
            return university;
        }

        public void setUniversity(String university) {
            this.university = university;
        }

        public int getOrder_number() {
            return order_number;
        }

        public void setOrder_number(int order_number) {
            this.order_number = order_number;
        }

        public String getEdu_degree() {
            return edu_degree;
        }

        public void setEdu_degree(String edu_degree) {
            this.edu_degree = edu_degree;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getCreate_by() {
            return create_by;
        }

        public void setCreate_by(Object create_by) {
            this.create_by = create_by;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getStart_work_date() {
            return start_work_date;
        }

        public void setStart_work_date(String start_work_date) {
            this.start_work_date = start_work_date;
        }

        /**
         * Returns only what setSexName stored. It is never computed from the int sex, so it can be
         * null while sex is nonzero.
         */
        public String getSexName() {
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        /**
         * An ordinary private field despite sitting among the methods. getStatus and setStatus
         * further down read and write it, and it is unrelated to NewLIstBean's own status.
         */
        private int status;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getUpdate_by() {
            return update_by;
        }

        public void setUpdate_by(Object update_by) {
            this.update_by = update_by;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getCurrent_job() {
            return current_job;
        }

        public void setCurrent_job(String current_job) {
            this.current_job = current_job;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        /**
         * Returns whatever Object was stored. For example, a stored Integer 5 must be cast to
         * Integer, not String, or the cast fails at run time.
         */
        public Object getSequence() {
            return sequence;
        }

        public void setSequence(Object sequence) {
            this.sequence = sequence;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }

        public int getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(int update_at) {
            this.update_at = update_at;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns 0 when never set, so sorting by this value puts unset entries before any entry
         * with a positive order.
         */
        public int getGrade_order() {
            return grade_order;
        }

        public void setGrade_order(int grade_order) {
            this.grade_order = grade_order;
        }

        public int getCreate_at() {
            return create_at;
        }

        public void setCreate_at(int create_at) {
            this.create_at = create_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean. It is null until setNewLIst is called, so callers must check
         * before iterating.
         */
        public List<NewLIstBean> getNewLIst() {
            return newLIst;
        }

        /**
         * Keeps the caller's list reference, so later edits the caller makes to that same list are
         * visible through getNewLIst.
         */
        public void setNewLIst(List<NewLIstBean> newLIst) {
            this.newLIst = newLIst;
        }

        /**
         * Same reference behaviour as getNewLIst: it returns null when unset and shares the list
         * with whoever passed it to setResumesList.
         */
        public List<ResumesListBean> getResumesList() {
            return resumesList;
        }

        public void setResumesList(List<ResumesListBean> resumesList) {
            this.resumesList = resumesList;
        }

        private List<NewLIstBean> newLIst;
        private List<ResumesListBean> resumesList;


        /**
         * One entry of resumesList. start_at and start_at_formated sit side by side with no
         * conversion between them: setStart_at(10) leaves start_at_formated unchanged.
         * end_in_formated has only a String form.
         */
        public static class ResumesListBean {

            private String area;
            /**
             * Separate from DataBean.city_name. The two are never copied into each other, so an
             * entry can name a different city from the profile it sits in.
             */
            private String city_name;
            private String end_in_formated;
            private int id;
            /**
             * Stored as given. Nothing checks that it equals the id of the DataBean whose list
             * holds this entry.
             */
            private int officer_id;
            private String post;
            private String province_name;
            private int start_at;
            private String start_at_formated;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public int getOfficer_id() {
                return officer_id;
            }

            public void setOfficer_id(int officer_id) {
                this.officer_id = officer_id;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public String getEnd_in_formated() {
                return end_in_formated;
            }

            public void setEnd_in_formated(String end_in_formated) {
                this.end_in_formated = end_in_formated;
            }

            /**
             * Returns the stored string only, with no formatting from start_at; it is null until
             * setStart_at_formated runs.
             */
            public String getStart_at_formated() {
                return start_at_formated;
            }

            public void setStart_at_formated(String start_at_formated) {
                this.start_at_formated = start_at_formated;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStart_at() {
                return start_at;
            }

            public void setStart_at(int start_at) {
                this.start_at = start_at;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }
        }

        /**
         * One entry of newLIst. Its fields are declared in scattered groups between the accessors,
         * which changes nothing at run time, and each field still has its own getter and setter.
         */
        public static class NewLIstBean {

            private String createTime;
            private String origin;
            /**
             * isSetTop, isSetChannelUp, isLive and isSetUp are ints, not booleans. Their getters
             * return the raw number, 0 when unset, and any value the setter received, not only 0
             * or 1.
             */
            private int isSetTop;
            private String shortTitle;
            private String videoUrl;
            /**
             * videoImg, partnerChannelId, newsId, topicImageUrl, updateTime and topChannelFlag are
             * typed Object. Callers must check the runtime type before casting each one.
             */
            private Object videoImg;
            private int isSetChannelUp;
            private Object partnerChannelId;
            private String webLink;
            private int isLive;
            private int followCount;
            private String keyword;
            private int channelId;
            private String summary;
            private String editor;
            /**
             * newsId (Object), news_id (int) and sourceNewsId (int) are three separate fields. No
             * accessor copies one into another, so code must read the field it was filled through.
             */
            private Object newsId;
            /**
             * publishTime, createTime and verifyTime are Strings while updateTime is an Object, so
             * code comparing these times cannot treat them uniformly without a type check.
             */
            private String publishTime;
            private String title;

            /**
             * Reads sourceNewsId, which is declared further down; it returns 0 until
             * setSourceNewsId runs.
             */
            public int getSourceNewsId() {
                return sourceNewsId;
            }

            public void setSourceNewsId(int sourceNewsId) {
                this.sourceNewsId = sourceNewsId;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public Object getTopicImageUrl() {
                return topicImageUrl;
            }

            public void setTopicImageUrl(Object topicImageUrl) {
                this.topicImageUrl = topicImageUrl;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getWebLink() {
                return webLink;
            }

            public void setWebLink(String webLink) {
                this.webLink = webLink;
            }

            public int getIsSetChannelUp() {
                return isSetChannelUp;
            }

            public void setIsSetChannelUp(int isSetChannelUp) {
                this.isSetChannelUp = isSetChannelUp;
            }

            /**
             * An int, not a boolean, so it returns whatever number was stored, 0 by default.
             */
            public int getSyncNewestEnabled() {
                return syncNewestEnabled;
            }

            public void setSyncNewestEnabled(int syncNewestEnabled) {
                this.syncNewestEnabled = syncNewestEnabled;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public String getVerifyTime() {
                return verifyTime;
            }

            public void setVerifyTime(String verifyTime) {
                this.verifyTime = verifyTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the int news_id only. It never falls back to the Object newsId, so an item
             * filled only through setNewsId still returns 0 here.
             */
            public int getNews_id() {
                return news_id;
            }

            public void setNews_id(int news_id) {
                this.news_id = news_id;
            }

            private String verifyTime;
            private Object topicImageUrl;
            private int type;
            private int sourceNewsId;
            private int tagId;
            private int news_id;
            private int syncNewestEnabled;

            private String topImgUrl;

            /**
             * topImgUrl and titleImgUrl are Strings while topicImageUrl is an Object. These three
             * image-related fields are independent and none defaults to another.
             */
            public String getTopImgUrl() {
                return topImgUrl;
            }

            public void setTopImgUrl(String topImgUrl) {
                this.topImgUrl = topImgUrl;
            }

            private int isSetUp;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Reads topIndex, which is declared below this method; it returns 0 until setTopIndex
             * runs.
             */
            public int getTopIndex() {
                return topIndex;
            }

            public void setTopIndex(int topIndex) {
                this.topIndex = topIndex;
            }

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public int getChannelId() {
                return channelId;
            }

            private int topIndex;

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getEditor() {
                return editor;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            /**
             * Returns an Object, unlike the String videoUrl. A caller wanting a string must check
             * the type first, because the stored value may be null or a non-String.
             */
            public Object getVideoImg() {
                return videoImg;
            }

            public void setVideoImg(Object videoImg) {
                this.videoImg = videoImg;
            }

            public int getTopFlag() {
                return topFlag;
            }

            public void setTopFlag(int topFlag) {
                this.topFlag = topFlag;
            }

            public int getVedioTime() {
                return vedioTime;
            }

            public void setVedioTime(int vedioTime) {
                this.vedioTime = vedioTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getNewsId() {
                return newsId;
            }

            public void setNewsId(Object newsId) {
                this.newsId = newsId;
            }

            public int getIsSetTop() {
                return isSetTop;
            }

            public void setIsSetTop(int isSetTop) {
                this.isSetTop = isSetTop;
            }

            /**
             * A boolean field, so its getter uses the is-prefix form rather than get. It returns
             * false until setTopicContentFlag(true) runs.
             */
            public boolean isTopicContentFlag() {
                return topicContentFlag;
            }

            public void setTopicContentFlag(boolean topicContentFlag) {
                this.topicContentFlag = topicContentFlag;
            }

            /**
             * topFlag is an int and topChannelFlag is an Object. Setting one leaves the other
             * untouched.
             */
            private int topFlag;
            /**
             * Stored as a plain int, and no unit or range is fixed by this class.
             */
            private int vedioTime;
            private Object updateTime;
            private boolean topicContentFlag;

            public Object getPartnerChannelId() {
                return partnerChannelId;
            }

            public void setPartnerChannelId(Object partnerChannelId) {
                this.partnerChannelId = partnerChannelId;
            }

            public Object getTopChannelFlag() {
                return topChannelFlag;
            }

            public void setTopChannelFlag(Object topChannelFlag) {
                this.topChannelFlag = topChannelFlag;
            }

            public String getTitleImgUrl() {
                return titleImgUrl;
            }

            public void setTitleImgUrl(String titleImgUrl) {
                this.titleImgUrl = titleImgUrl;
            }

            public int getChannelIndex() {
                return channelIndex;
            }

            public void setChannelIndex(int channelIndex) {
                this.channelIndex = channelIndex;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsSetUp() {
                return isSetUp;
            }

            public void setIsSetUp(int isSetUp) {
                this.isSetUp = isSetUp;
            }

            private Object topChannelFlag;
            private String titleImgUrl;
            private int channelIndex;
            /**
             * Separate from DataBean.status, so each bean keeps its own value.
             */
            private int status;
        }
    }
}
