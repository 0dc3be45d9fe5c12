/*
 * Serializable record of one person's uid, nickname, avatar and join time, all kept as strings.
 * Each getter returns null for a field that was never set.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class MangerModel implements Serializable {

  private String join_time;
  private String uid;
  private String avatar;
  private String nickname;

  public String getAvatar() {
    return avatar;
  }

  public String getJoin_time() {
    return join_time;
  }

  public String getNickname() {
    return nickname;
  }

  public String getUid() {
    return uid;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setJoin_time(String join_time) {
    this.join_time = join_time;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
}
