package com.sellaza.base.bean;

/**
 * Goddess rank of a live room.
 */
public class GoddessListModel {

}
