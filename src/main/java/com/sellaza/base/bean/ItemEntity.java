/*
 * Mutable list item carrying a title, a selection flag and an integer type. Its fields are public,
 * so callers can bypass the setters.
 */
package com.sellaza.base.bean;

public class ItemEntity {
  public boolean isSelect = false;
  public int type = 0;
  public String mTitle;

  /**
   * The constructor overwrites both field defaults, false and 0.
   */
  public ItemEntity(String title, boolean isSelect,int type) {
    this.mTitle = title;
    this.isSelect = isSelect;
    this.type =type;
  }

  public int getType() {
    return type;
  }

  public String getmTitle() {
    return mTitle;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean isSelect) {
    this.isSelect = isSelect;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setmTitle(String mTitle) {
    this.mTitle = mTitle;
  }
}
