package com.sellaza.app.utils;

/**
 * The app's name for {@link com.sellaza.base.utils.TCUtils}.
 */
public class TCUtils extends com.sellaza.base.utils.TCUtils {
}
