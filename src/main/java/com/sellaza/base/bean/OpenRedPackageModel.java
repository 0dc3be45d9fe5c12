package com.sellaza.base.bean;

/**
 * Result of opening a red package.
 */
public class OpenRedPackageModel {

}
