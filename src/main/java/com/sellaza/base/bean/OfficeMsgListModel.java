package com.sellaza.base.bean;

/**
 * One official (system or activity) message.
 */
public class OfficeMsgListModel {

}
