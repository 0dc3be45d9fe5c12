package com.sellaza.base;

/**
 * The anchor's fans groups as listed on the home page.
 */
public class FansChatListModel {

}
