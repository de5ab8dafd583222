/*
 * Accumulates on-screen time across pauses. start marks a resume time, pause adds the time since
 * that mark to readTime, and a resumedAt of -1 means the clock is not running. Only this package
 * changes the record; everyone else sees the getters.
 */
package com.pellavia.www.company.nanfeng.rule;

import android.os.SystemClock;

/**
 * The reading record of one article: how long it was on screen and whether the reader scrolled
 * or touched it. RuleManager posts it on the EventBus when the article closes.
 */
public class NewsReadableDb {

    private final String contentId;
    private final String channelId;
    private long readTime;
    private long resumedAt = -1;
    private boolean isTouch;

    NewsReadableDb(String contentId, String channelId) {
        this.contentId = contentId;
        this.channelId = channelId;
    }

    void start() {
        // A repeated start keeps the first mark, so a second start without a pause loses no time.
        if (resumedAt < 0) resumedAt = SystemClock.elapsedRealtime();
    }

    void pause() {
        // elapsedRealtime ignores wall-clock changes; resumed at 5000 and paused at 17000 adds
        // 12000 ms.
        if (resumedAt >= 0) {
            readTime += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }

    void touch() {
        isTouch = true;
    }

    public String getContentId() {
        return contentId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Milliseconds on screen.
     */
    public long getReadTime() {
        return readTime;
    }

    public boolean isTouch() {
        return isTouch;
    }
}
