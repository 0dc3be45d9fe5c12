package com.sellaza.base.bean;

/**
 * Name of the anchor's fans group.
 */
public class FansChatNameModel {

}
