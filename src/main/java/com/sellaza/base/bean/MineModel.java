/*
 * Serializable pairing of an integer icon value and a title string, set at construction and
 * changeable through setters. There is no no-argument constructor.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class MineModel implements Serializable {
  private int imgIcon;
  private String mineTitle;

  public MineModel(int imgIcon, String mineTitle) {
    this.imgIcon = imgIcon;
    this.mineTitle = mineTitle;
  }

  public int getImgIcon() {
    return imgIcon;
  }

  public String getMineTitle() {
    return mineTitle;
  }

  public void setImgIcon(int imgIcon) {
    this.imgIcon = imgIcon;
  }

  public void setMineTitle(String mineTitle) {
    this.mineTitle = mineTitle;
  }
}
