/*
 * Holds the fields of one chat line in a room: sender levels, message text, whisper and @ targets,
 * medal use, and a label for the logged-in user's manager status. Overloaded constructors fill
 * different subsets and leave the rest at their defaults, and the two MsgMode methods refill an
 * existing object. It is Serializable, so every public field travels with it.
 */
package com.sellaza.im;

import com.sellaza.base.bean.user.UserInfoModel;
import com.sellaza.base.helper.UserInfoManager;

import java.io.Serializable;

public class MsgModel implements Serializable {
    public String level = "";
    public String charm_level = "";
    public String vipLevel ="";
    public String normal_Msg ="";//普通聊天消息
    public String n_loveMsg ="";
    public String enterRoom ="";
    public String n_SendUid ="";
    public String n_Followuid ="";//关注用户号
    public String isManagerStr ="";
    /**
     * Unlike the fields above, these start as null, not as empty strings; svga below does too.
     */
    public String uid;
    public String nickname;
    public String nameColor;
    public String numColor;
    public String integral;
    public String onuse="";//是否佩戴勋章
    public String svga;//svga地址
    public String whisper_cmd="";//悄悄话命令
    public String whisperToId=""; //悄悄话对方id
    public String sendToName="";//悄悄话昵称
    public String atString="";//@xxx消息文字
    public String medalImg="";//勋章
    public boolean is_viceAgent=false;// 自己是否副管
    /**
     * Stays 0 unless a constructor or MsgMode that takes is_tourist sets it.
     */
    public int is_tourist=0;
    public MsgModel()
    {

    }
    /**
     * An ordinary void method, not a constructor, despite its name: it overwrites seven fields on
     * an existing object and keeps the rest. Here normalMsg comes before vipLevel.
     */
    public void MsgMode(String level, String charmLevel, String normalMsg, String enterRoom, String vipLevel,boolean is_viceAgent,int is_tourist) {
        this.level = level;
        charm_level = charmLevel;
        normal_Msg = normalMsg;
        this.enterRoom = enterRoom;
        this.vipLevel = vipLevel;
        this.is_viceAgent=is_viceAgent;
        this.is_tourist=is_tourist;
    }

    /**
     * Parameter order differs from MsgMode above: here vipLevel comes before normalMsg.
     */
    public MsgModel(String level, String charmLevel, String vipLevel, String normalMsg, String n_loveMsg) {
        this.level = level;
        charm_level = charmLevel;
        this.vipLevel = vipLevel;
        normal_Msg = normalMsg;
        this.n_loveMsg = n_loveMsg;
    }
    public MsgModel(String level, String charmLevel, String normalMsg, int is_tourist) {
        this.level = level;
        charm_level = charmLevel;
        normal_Msg = normalMsg;
        this.is_tourist=is_tourist;
    }

    public MsgModel(String level, String charmLevel) {
        this.level = level;
        charm_level = charmLevel;
    }
    /**
     * Also a plain method; it replaces six fields, including the sender and followed uid, and
     * leaves isManagerStr and is_tourist untouched.
     */
    public void MsgMode(String level, String charmLevel, String n_SendUid, String n_Followuid, String normalMsg, String vipLevel)
    {
        this.level= level;
        this.charm_level=charmLevel;
        this.n_SendUid=n_SendUid;
        normal_Msg=normalMsg;
        this.n_Followuid=n_Followuid;
        this.vipLevel=vipLevel;
    }
    public MsgModel(String level,String vipLevel,String normalMsg, UserInfoModel userInfoModel)
    {
        this.level= level;
        this.vipLevel=vipLevel;
        normal_Msg=normalMsg;
        // The label is read from UserInfoManager's login info at construction time, so the object
        // keeps the status as it was at that moment.
        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager())
        {
            isManagerStr="是超管";
        }
        else
        {
            isManagerStr="不是超管";
        }
    }
    /**
     * Like the four-argument user constructor, with the charm level too (gift chat lines).
     */
    public MsgModel(String level, String charmLevel, String vipLevel, String normalMsg, UserInfoModel userInfoModel)
    {
        this(level, vipLevel, normalMsg, userInfoModel);
        // Set after the chained call, so it is the only field this overload adds to the
        // four-argument one.
        charm_level = charmLevel;
    }
    //勋章使用情况
    public MsgModel(String level,String vipLevel,String normalMsg, UserInfoModel userInfoModel,String onuse)
    {
        this.level= level;
        this.vipLevel=vipLevel;
        normal_Msg=normalMsg;
        this.onuse=onuse;
        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager())
        {
            isManagerStr="是超管";
        }
        else
        {
            isManagerStr="不是超管";
        }
    }
    public MsgModel(String level,String charmLevel,String vipLevel,String normalMsg,String whisperCmd
            ,String whisperToId,String sendToName,String atString,int is_tourist)
    {
        this.level= level;
        this.charm_level=charmLevel;
        this.vipLevel=vipLevel;
        normal_Msg=normalMsg;
        // Uses the same login-based manager label as the user-model overloads; is_tourist comes
        // from the last argument.
        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager())
        {
            isManagerStr="是超管";
        }
        else
        {
            isManagerStr="不是超管";
        }
        this.whisper_cmd=whisperCmd;
        this.whisperToId=whisperToId;
        this.sendToName=sendToName;
        this.atString=atString;
        this.is_tourist=is_tourist;
    }
}
