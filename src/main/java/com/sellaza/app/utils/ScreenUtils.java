package com.sellaza.app.utils;

/**
 * The app's name for {@link com.sellaza.base.utils.ScreenUtils}.
 */
public class ScreenUtils extends com.sellaza.base.utils.ScreenUtils {
}
