package com.sellaza.base.bean;

/**
 * Whether the user is in the anchor's fans group.
 */
public class FansCheckModel {

}
