/*
 * Carries the result of joining a voice or video room (room type, a token string, host details,
 * the users on mic and PK info) so it can be passed between Android components as a Parcel. Each
 * Parcelable type writes its fields in writeToParcel and reads them back in its Parcel constructor
 * in the same order. Host details go through the nested HostInfoBean's own Parcelable code, the
 * mic list goes through UserInfo's CREATOR, and the PK info goes through Java serialization inside
 * the parcel. The parcel format exists only as these paired methods, so each write and its
 * matching read must change together.
 */
package com.quararen.base.been.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.quararen.base.been.PkInfo;
import com.quararen.base.been.UserInfo;

import java.util.ArrayList;

/**
 * The sample in the comment shows an int room type of 6. The HostInfoBean inside keeps its own
 * room_type as a String.
 */
public class JoinChatBean implements Parcelable {

    /**
     * room_type : 6
     */

    private int room_type;
    private String agora_token;
    private HostInfoBean host_info;
    /**
     * Parceled as a typed list, so every element is rebuilt through UserInfo.CREATOR. A null list
     * is written as a negative count and read back as null.
     */
    private ArrayList<UserInfo> mic_list;
    /**
     * Not Parcelable: it is written with writeSerializable, so PkInfo has to implement
     * Serializable or writing this bean fails.
     */
    private PkInfo pk_info;

    public PkInfo getPk_info() {
        return pk_info;
    }

    public void setPk_info(PkInfo pk_info) {
        this.pk_info = pk_info;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public HostInfoBean getHost_info() {
        return host_info;
    }

    public void setHost_info(HostInfoBean host_info) {
        this.host_info = host_info;
    }

    public ArrayList<UserInfo> getMic_list() {
        return mic_list;
    }

    public void setMic_list(ArrayList<UserInfo> mic_list) {
        this.mic_list = mic_list;
    }

    /**
     * Room and host details parceled on their own. The sample in the comment shows ids and counts
     * as numbers, though room_id, host_id and room_type are held as Strings.
     */
    public static class HostInfoBean implements Parcelable {
        /**
         * name : RRR
         * backdrop :
         * type : 1
         * way : 0
         * note :
         * online_int : 552
         * popularity_int : 2314599
         * room_good_number : 0
         * room_id : 10113
         * guard_first :
         * guard_num : 0
         * stay_time : 0
         * host_id : 10104
         * labelId : 3
         * password :
         * room_topic :
         * charm_type : 1
         * system_note :
         * note_type : 0
         * room_type : 1
         */

        private String name;
        private String backdrop;
        private int type;
        private int way;
        private String note;
        private int online_int;
        /**
         * Boxed Long so a missing value can stay null. It is parceled with writeValue and
         * readValue, which keep null, unlike writeInt.
         */
        private Long popularity_int;
        private int room_good_number;
        /**
         * Read and written through getRoomId and setRoomId, whose names differ from this field's
         * name. The parcel code uses the field directly.
         */
        private String room_id;
        private String channel_id;
        private String guard_first;
        private int guard_num;
        private int stay_time;
        private String host_id;
        private String icon;
        private int labelId;
        private String password;
        private String room_topic;
        private int charm_type;
        private String system_note;
        private int note_type;
        private String room_type;
        /**
         * Although declared mid-list, channel_id and this field are the last two values written to
         * the parcel.
         */
        private int show_id;

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public int getShow_id() {
            return show_id;
        }

        public void setShow_id(int show_id) {
            this.show_id = show_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackdrop() {
            return backdrop;
        }

        public void setBackdrop(String backdrop) {
            this.backdrop = backdrop;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getOnline_int() {
            return online_int;
        }

        public void setOnline_int(int online_int) {
            this.online_int = online_int;
        }

        public Long getPopularity_int() {
            return popularity_int;
        }

        public void setPopularity_int(Long popularity_int) {
            this.popularity_int = popularity_int;
        }

        public int getRoom_good_number() {
            return room_good_number;
        }

        public void setRoom_good_number(int room_good_number) {
            this.room_good_number = room_good_number;
        }

        public String getRoomId() {
            return room_id;
        }

        public void setRoomId(String roomId) {
            this.room_id = roomId;
        }

        public String getGuard_first() {
            return guard_first;
        }

        public void setGuard_first(String guard_first) {
            this.guard_first = guard_first;
        }

        public int getGuard_num() {
            return guard_num;
        }

        public void setGuard_num(int guard_num) {
            this.guard_num = guard_num;
        }

        public int getStay_time() {
            return stay_time;
        }

        public void setStay_time(int stay_time) {
            this.stay_time = stay_time;
        }

        public String getHost_id() {
            return host_id;
        }

        public void setHost_id(String host_id) {
            this.host_id = host_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getRoom_topic() {
            return room_topic;
        }

        public void setRoom_topic(String room_topic) {
            this.room_topic = room_topic;
        }

        public int getCharm_type() {
            return charm_type;
        }

        public void setCharm_type(int charm_type) {
            this.charm_type = charm_type;
        }

        public String getSystem_note() {
            return system_note;
        }

        public void setSystem_note(String system_note) {
            this.system_note = system_note;
        }

        public int getNote_type() {
            return note_type;
        }

        public void setNote_type(int note_type) {
            this.note_type = note_type;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        /**
         * The no-argument constructor lets callers build an empty instance and fill it through the
         * setters.
         */
        public HostInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.backdrop);
            dest.writeInt(this.type);
            dest.writeInt(this.way);
            dest.writeString(this.note);
            dest.writeInt(this.online_int);
            // writeValue writes a type tag before the value, so a null Long comes back as null
            // instead of a number.
            dest.writeValue(this.popularity_int);
            dest.writeInt(this.room_good_number);
            dest.writeString(this.room_id);
            dest.writeString(this.guard_first);
            dest.writeInt(this.guard_num);
            dest.writeInt(this.stay_time);
            dest.writeString(this.host_id);
            dest.writeString(this.icon);
            dest.writeInt(this.labelId);
            dest.writeString(this.password);
            dest.writeString(this.room_topic);
            dest.writeInt(this.charm_type);
            dest.writeString(this.system_note);
            dest.writeInt(this.note_type);
            dest.writeString(this.room_type);
            dest.writeString(this.channel_id);
            dest.writeInt(this.show_id);
        }

        /**
         * Rebuilds the bean by reading fields in the exact order writeToParcel wrote them, ending
         * with channel_id and show_id.
         */
        protected HostInfoBean(Parcel in) {
            this.name = in.readString();
            this.backdrop = in.readString();
            this.type = in.readInt();
            this.way = in.readInt();
            this.note = in.readString();
            this.online_int = in.readInt();
            // readValue returns Object, so the cast relies on writeValue having written a Long or
            // null in this position.
            this.popularity_int = (Long) in.readValue(Long.class.getClassLoader());
            this.room_good_number = in.readInt();
            this.room_id = in.readString();
            this.guard_first = in.readString();
            this.guard_num = in.readInt();
            this.stay_time = in.readInt();
            this.host_id = in.readString();
            this.icon = in.readString();
            this.labelId = in.readInt();
            this.password = in.readString();
            this.room_topic = in.readString();
            this.charm_type = in.readInt();
            this.system_note = in.readString();
            this.note_type = in.readInt();
            this.room_type = in.readString();
            this.channel_id = in.readString();
            this.show_id = in.readInt();
        }

        /**
         * Android uses this static CREATOR to rebuild HostInfoBean instances, including when
         * JoinChatBean reads its host_info.
         */
        public static final Parcelable.Creator<HostInfoBean> CREATOR = new Parcelable.Creator<HostInfoBean>() {
            @Override
            public HostInfoBean createFromParcel(Parcel source) {
                return new HostInfoBean(source);
            }

            @Override
            public HostInfoBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null.
                return new HostInfoBean[size];
            }
        };
    }


    public JoinChatBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.room_type);
        dest.writeString(this.agora_token);
        // writeParcelable records the class name before the contents, so a null host_info is also
        // handled and the reader knows which type to create.
        dest.writeParcelable(this.host_info, flags);
        dest.writeTypedList(this.mic_list);
        dest.writeSerializable(this.pk_info);
    }

    protected JoinChatBean(Parcel in) {
        this.room_type = in.readInt();
        this.agora_token = in.readString();
        // Passes HostInfoBean's class loader so the recorded class name can be resolved to the
        // nested type.
        this.host_info = in.readParcelable(HostInfoBean.class.getClassLoader());
        // Needs UserInfo.CREATOR to rebuild each element, and returns null when a null list was
        // written.
        this.mic_list = in.createTypedArrayList(UserInfo.CREATOR);
        // readSerializable returns Serializable, so the cast assumes the value written in this
        // position was a PkInfo or null.
        this.pk_info = (PkInfo) in.readSerializable();
    }

    /**
     * Required by the Parcelable contract so the platform can rebuild JoinChatBean from a Parcel
     * and create typed arrays of it.
     */
    public static final Creator<JoinChatBean> CREATOR = new Creator<JoinChatBean>() {
        @Override
        public JoinChatBean createFromParcel(Parcel source) {
            return new JoinChatBean(source);
        }

        @Override
        public JoinChatBean[] newArray(int size) {
            return new JoinChatBean[size];
        }
    };
}
