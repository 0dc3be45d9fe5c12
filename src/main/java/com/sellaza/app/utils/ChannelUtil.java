package com.sellaza.app.utils;

/**
 * The app's name for {@link com.sellaza.base.utils.ChannelUtil}.
 */
public class ChannelUtil extends com.sellaza.base.utils.ChannelUtil {
}
