/*
 * Read-only holder of a parsed topic. The getters return the held list objects themselves, not
 * copies, and any part the answer omits is null.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.util.List;

/**
 * A special topic (topic/index): header, share data, praise, its classes and one page of news.
 */
public class SpecialDetailEntity {
    /**
     * Unlike the other fields, diggEntity is public and has no getter, so callers read and write
     * it directly.
     */
    public DiggEntity diggEntity;
    private ServerShareEntity shareEntity;
    private String topicImageUrl;
    private String summary;
    private List<ClassfiyListBean> classfiyList;
    private List<News2Entity> newsList;

    public ServerShareEntity getShareEntity() {
        return shareEntity;
    }

    public String getTopicImageUrl() {
        return topicImageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public List<ClassfiyListBean> getClassfiyList() {
        return classfiyList;
    }

    public List<News2Entity> getNewsList() {
        return newsList;
    }

    /**
     * One class of the topic; its id filters the news.
     */
    public static class ClassfiyListBean {
        /**
         * An int, so a class with no id in the answer reads as zero rather than null.
         */
        private int id;
        private String classifyName;

        public int getId() {
            return id;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
