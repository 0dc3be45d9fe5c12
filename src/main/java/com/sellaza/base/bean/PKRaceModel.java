package com.sellaza.base.bean;

/**
 * PK race (rank) data.
 */
public class PKRaceModel {

}
