/*
 * Event carrying the tag, kind, text and comment id of one report. The constructor sets all four
 * fields and afterwards they are only read.
 */
package com.pellavia.www.company.nanfeng.event;

/**
 * A report picked in ReportDialog. type: 1 news, 2 comment, 3 link.
 */
public class ReportEvent {

    private String tagId;
    private int type;
    private String content;
    private String commentId;

    /**
     * Arguments are stored as given, nulls included.
     */
    public ReportEvent(String tagId, int type, String content, String commentId) {
        this.tagId = tagId;
        this.type = type;
        this.content = content;
        this.commentId = commentId;
    }

    public String getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCommentId() {
        return commentId;
    }

    @Override
    public String toString() {
        // Prints every field for logging, with a null shown as "null".
        return "ReportEvent{tagId=" + tagId + ", type=" + type + ", content=" + content + ", commentId=" + commentId + "}";
    }
}
