package com.sellaza.base.bean;

/**
 * Members of a fans group.
 */
public class FansListModel {

}
