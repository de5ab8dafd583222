// Stand-in for OkGo 3 (com.lzy.okgo): cache policy of a request; only the no-cache policy is used.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
