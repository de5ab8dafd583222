// Stand-in for Shuwen analytics (com.shuwen.analytics), a service: the SDK settings.
package com.shuwen.analytics;

public class SHWAnalyticsConfig {
    final String logServer;
    final boolean printLog;

    SHWAnalyticsConfig(String logServer, boolean printLog) {
        this.logServer = logServer;
        this.printLog = printLog;
    }

    public static class Builder {
        private String mLogServer;
        private boolean mPrintLog;

        public Builder logServer(String logServer) {
            mLogServer = logServer;
            return this;
        }

        public Builder printLog(boolean printLog) {
            mPrintLog = printLog;
            return this;
        }

        public SHWAnalyticsConfig build() {
            return new SHWAnalyticsConfig(mLogServer, mPrintLog);
        }
    }
}
