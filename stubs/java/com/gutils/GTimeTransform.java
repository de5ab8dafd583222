// Stand-in for the GUtils library (com.gutils): formats a point in time, plainly or relative to now.
package com.gutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GTimeTransform {
    private final long time;

    public GTimeTransform() {
        this(System.currentTimeMillis());
    }

    /** @param time milliseconds since the epoch */
    public GTimeTransform(long time) {
        this.time = time;
    }

    public String toString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public String toString(DateFormat format) {
        return format.format(time, System.currentTimeMillis());
    }

    public interface DateFormat {
        String format(long time, long now);
    }

    /** Under a minute "刚刚", under an hour "N分钟前", under a day "N小时前", else the pattern. */
    public static class RecentDateFormat implements DateFormat {
        private final String pattern;

        public RecentDateFormat(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public String format(long time, long now) {
            long diff = now - time;
            if (diff >= 0 && diff < 60_000L) return "刚刚";
            if (diff >= 0 && diff < 3_600_000L) return diff / 60_000L + "分钟前";
            if (diff >= 0 && diff < 86_400_000L) return diff / 3_600_000L + "小时前";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        }
    }
}
