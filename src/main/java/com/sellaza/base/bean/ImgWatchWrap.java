/*
 * Holds a pair of image address strings, a small version and a full version, and lets them pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the two strings in the same order, thumbnail first.
 */
package com.sellaza.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgWatchWrap implements Parcelable {

  private String thumbnail; //缩略图
  private String highQuality;//高质量的

  public ImgWatchWrap(String Thumbnail,String HighQuality) {
    this.thumbnail = Thumbnail;
    this.highQuality = HighQuality;
  }

  public String getHighQuality() {
    return highQuality;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setHighQuality(String highQuality) {
    this.highQuality = highQuality;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Order matters here: the Parcel constructor reads back strictly by position, so swapping these
   * two writes would swap the two values on the receiving side.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.thumbnail);
    dest.writeString(this.highQuality);
  }

  public ImgWatchWrap() {
  }

  protected ImgWatchWrap(Parcel in) {
    this.thumbnail = in.readString();
    this.highQuality = in.readString();
  }

  public static final Parcelable.Creator<ImgWatchWrap> CREATOR =
      new Parcelable.Creator<ImgWatchWrap>() {
        @Override public ImgWatchWrap createFromParcel(Parcel source) {
          return new ImgWatchWrap(source);
        }

        @Override public ImgWatchWrap[] newArray(int size) {
          return new ImgWatchWrap[size];
        }
      };
}
