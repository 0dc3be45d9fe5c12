package com.quararen.lib_multi_share;

/** Where a share or a login goes. */
public enum PlatformType {
    QQ, QZONE, WEIXIN, WEIXIN_MONMENT
}
