package com.sellaza.base.bean;

/**
 * Rank of the "脱单" room game.
 */
public class DogRankModel {

}
