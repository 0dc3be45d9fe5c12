package com.sellaza.base.bean;

/**
 * Result of a random PK match.
 */
public class PKRandomModel {

}
