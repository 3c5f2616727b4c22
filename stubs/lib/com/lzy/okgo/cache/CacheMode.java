// Replaces com.lzy.okgo.cache.CacheMode (OkGo 3): only NO_CACHE, the one mode the app uses (nothing is cached).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
