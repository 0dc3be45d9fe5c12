package com.sellaza.base.bean;

/**
 * Stream urls of a PK.
 */
public class PKStreamModel {

}
