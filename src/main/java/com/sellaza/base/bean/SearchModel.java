/*
 * Describes one user search result: identity and profile Strings, a follow flag, an is_yy int and
 * a LiveModel room, all behind plain accessors, with a toString for display. It also nests
 * AvroomBean, a static room description with its own LbsBean location and HostBean owner, whose
 * toString prints every field. Both classes only store and print values, and no method validates
 * or derives anything.
 */
package com.sellaza.base.bean;

import com.sellaza.base.bean.live.LiveModel;

import java.io.Serializable;
import java.util.List;

public class SearchModel implements Serializable{

    /**
     * uid and level are Strings here, while HostBean.uid is an int, so comparing a result's uid
     * with a host uid needs a conversion.
     */
    private String uid;
    private String nickname;
    private String avatar;
    private String level;
    private String fans;
    /**
     * follow is a primitive boolean, false until set, and is read through isFollow rather than a
     * get accessor.
     */
    private boolean follow;
    /**
     * rename is a String separate from nickname, and nothing here picks between the two.
     */
    private String rename;

    /**
     * is_yy is stored and exposed but is not printed by toString.
     */
    private int is_yy;
    /**
     * avroom is a LiveModel, not the nested AvroomBean. Serializing this object also serializes
     * avroom, which succeeds only if that object's class is serializable.
     */
    private LiveModel avroom;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getFans() {
        return fans;
    }

    public boolean isFollow() {
        return follow;
    }

    public String getRename() {
        return rename;
    }

    public LiveModel getAvroom() {
        return avroom;
    }


    public int getIs_yy() {
        return is_yy;
    }

    public void setIs_yy(int is_yy) {
        this.is_yy = is_yy;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public void setAvroom(LiveModel avroom) {
        this.avroom = avroom;
    }

    /**
     * It is static, so it is created without a SearchModel, and it is not itself marked
     * Serializable. It holds a room's ints and Strings, its location, its host and its stream
     * list.
     */
    public static class AvroomBean {

        private int rid;
        /**
         * createTime and timeSpan are plain ints, and no unit or conversion is applied to them
         * here.
         */
        private int createTime;
        private String title;
        private String cover;
        private int watchCount;

        private LbsBean lbs;
        private HostBean host;
        private int admireCount;
        private String room_password;
        private String chatRoomId;
        private String family;
        private int avRoomId;
        private int timeSpan;
        /**
         * steamurl holds the list reference it was given and may be null. toString prints it
         * through the list's own toString, or as "null".
         */
        private List<String> steamurl;

        public int getRid() {
            return rid;
        }

        public int getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getWatchCount() {
            return watchCount;
        }


        public LbsBean getLbs() {
            return lbs;
        }

        public HostBean getHost() {
            return host;
        }

        public int getAdmireCount() {
            return admireCount;
        }

        public String getRoom_password() {
            return room_password;
        }

        public String getChatRoomId() {
            return chatRoomId;
        }

        public String getFamily() {
            return family;
        }

        public int getAvRoomId() {
            return avRoomId;
        }

        public int getTimeSpan() {
            return timeSpan;
        }

        public List<String> getSteamurl() {
            return steamurl;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setWatchCount(int watchCount) {
            this.watchCount = watchCount;
        }

        public void setLbs(LbsBean lbs) {
            this.lbs = lbs;
        }

        public void setHost(HostBean host) {
            this.host = host;
        }

        public void setAdmireCount(int admireCount) {
            this.admireCount = admireCount;
        }

        public void setRoom_password(String room_password) {
            this.room_password = room_password;
        }

        public void setChatRoomId(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public void setAvRoomId(int avRoomId) {
            this.avRoomId = avRoomId;
        }

        public void setTimeSpan(int timeSpan) {
            this.timeSpan = timeSpan;
        }

        public void setSteamurl(List<String> steamurl) {
            this.steamurl = steamurl;
        }

        /**
         * Keeps latitude and longitude as Strings, so any distance math must parse them first, and
         * parsing a null or non-numeric value throws.
         */
        public static class LbsBean {

            private String latitude;
            private String longitude;
            private String address;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getAddress() {
                return address;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        public static class HostBean {

            /**
             * uid is an int here and defaults to 0 when unset.
             */
            private int uid;
            private String username;
            private String avatar;

            public int getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Concatenates every field in a fixed order that differs from the declaration order, with
         * watchCount printed near the end. Null Strings print as "null". Neither LbsBean nor
         * HostBean overrides toString, so lbs and host print through Object.toString as a class
         * name and hash code.
         */
        @Override
        public String toString() {
            return "AvroomBean{" +
                    "rid=" + rid +
                    ", createTime=" + createTime +
                    ", title='" + title + '\'' +
                    ", cover='" + cover + '\'' +
                    ", lbs=" + lbs +
                    ", host=" + host +
                    ", admireCount=" + admireCount +
                    ", room_password='" + room_password + '\'' +
                    ", chatRoomId='" + chatRoomId + '\'' +
                    ", family='" + family + '\'' +
                    ", avRoomId=" + avRoomId +
                    ", timeSpan=" + timeSpan +
                    ", watchCount=" + watchCount +
                    ", steamurl=" + steamurl +
                    '}';
        }
    }

    /**
     * Prints the profile fields and avroom but leaves out is_yy. avroom is printed through its own
     * toString, and a null field prints as "null".
     */
    @Override
    public String toString() {
        return "SearchModel{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", level='" + level + '\'' +
                ", fans='" + fans + '\'' +
                ", follow=" + follow +
                ", rename='" + rename + '\'' +
                ", avroom=" + avroom +
                '}';
    }
}
