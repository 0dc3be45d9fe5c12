package com.sellaza.base.bean;

/**
 * The anchor's fans chat group.
 */
public class FansChatGroupModel {

}
