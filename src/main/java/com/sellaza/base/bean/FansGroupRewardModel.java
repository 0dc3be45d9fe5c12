package com.sellaza.base.bean;

/**
 * Rewards of the fans group.
 */
public class FansGroupRewardModel {

}
