package com.sellaza.base.bean;

/**
 * Answer to a voice room invite the user accepted.
 */
public class ReceiveUserModel {

}
