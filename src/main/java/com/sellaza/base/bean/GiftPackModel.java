package com.sellaza.base.bean;

/**
 * The user's gift pack (rucksack) in a live room.
 */
public class GiftPackModel {

}
