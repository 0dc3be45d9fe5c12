package com.qizhou.annotation;

/** Where a cached call's result comes from. */
public enum NetworkFetchStrategy {
    Both
}
