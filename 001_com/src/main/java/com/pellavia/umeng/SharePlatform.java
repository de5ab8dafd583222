/*
 * Each constant carries the string reported as the sign-in platform; WECHAT reports "WEIXIN"
 * rather than its own name.
 */
package com.pellavia.umeng;

/**
 * The ways a reader signs in, as reported to Umeng with the sign-in.
 */
public enum SharePlatform {
    PHONE("PHONE"), QQ("QQ"), SINA("SINA"), WECHAT("WEIXIN");

    private final String platform;

    SharePlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
