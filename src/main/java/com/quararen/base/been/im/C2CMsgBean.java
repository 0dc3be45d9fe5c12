/*
 * Extends the chat message type with payload fields for voice (duration, file path, read flag),
 * text, images (size, thumbnail, original), a custom payload bean and an emoji url, plus constants
 * for custom kinds, voice read state and send state. The only logic keeps an integer in the
 * wrapped Tencent IM message's cloud custom data: setCustomInt writes it as text and getCustomInt
 * parses it back, both reaching the message through the parent's getTimMessage.
 */
package com.quararen.base.been.im;

import com.quararen.im.been.C2CMsg;
import com.tencent.imsdk.v2.V2TIMMessage;

public class C2CMsgBean extends C2CMsg {

    /**
     * Integer codes for the custom message kinds; the string tags below carry matching names.
     */
    public static final int CustomGift = 11;
    public static final int CustomReply = 12;
    public static final int CustomHello = 13;

    public static final String CUSTOM_CHAT_GIFT = "CHAT_GIFT";
    public static final String CUSTOM_CHAT_REPLY = "CHAT_REPLY";
    public static final String CUSTOM_CHAT_HELLO = "CHAT_HELLO";

    private long duration;//语音时长

    private String soundPath;//语音文件地址
    /**
     * Compared against SOUND_STATUS_UNREAD and SOUND_STATUS_READ below; defaults to 0, the unread
     * value.
     */
    private int is_sound;//0语音未读 1语音已读
    private String txtContent;
    private int width;//图片宽
    private int height;//图片 高
    /**
     * Both image fields start as empty strings rather than null, so a message with no image still
     * returns a non-null value.
     */
    private String thumbnailImg = "";
    private String originalImg = "";
    private C2CCustomBean customBean;

    /**
     * Returns and stores the uniqueId field inherited from C2CMsg without any change.
     */
    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns 0 when there is no IM message and also when the cloud custom data does not parse as
     * an integer, for example when it is null, empty or "abc", since the parse failure is caught.
     * "12" gives 12, so 0 cannot be told apart from "nothing stored".
     */
    public int getCustomInt() {
        V2TIMMessage timMessage = getTimMessage();
        if (timMessage == null) {
            return 0;
        }
        try {
            return Integer.valueOf(getTimMessage().getCloudCustomData());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Writes the number as decimal text, so 12 becomes "12" and getCustomInt reads it back. This
     * replaces whatever cloud custom data the message already had, and it does nothing when there
     * is no IM message.
     */
    public void setCustomInt(int customInt) {
        if (getTimMessage() != null) {
            getTimMessage().setCloudCustomData(customInt + "");
        }
    }


    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public int getIs_sound() {
        return is_sound;
    }

    public void setIs_sound(int is_sound) {
        this.is_sound = is_sound;
    }

    public static final int SOUND_STATUS_UNREAD = 0;
    public static final int SOUND_STATUS_READ = 1;

    public C2CCustomBean getCustomBean() {
        return customBean;
    }

    public void setCustomBean(C2CCustomBean customBean) {
        this.customBean = customBean;
    }

    /**
     * Send-state values, with failure as -1; no field in this class stores them.
     */
    public static final int SEND_STATUS_SUCCESS = 0;
    public static final int SEND_STATUS_ING = 1;
    public static final int SEND_STATUS_FAILE = -1;

    private String emojiUrl;

    public String getEmojiUrl() {
        return emojiUrl;
    }

    public void setEmojiUrl(String emojiUrl) {
        this.emojiUrl = emojiUrl;
    }
}
