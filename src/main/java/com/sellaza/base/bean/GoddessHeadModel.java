package com.sellaza.base.bean;

/**
 * Head of the goddess rank of a live room.
 */
public class GoddessHeadModel {

}
