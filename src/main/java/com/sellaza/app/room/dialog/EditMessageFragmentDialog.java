/*
 * A bottom-anchored input dialog for a live room that sends the typed line as a normal chat
 * message, a whisper or a paid danmaku. The host calls setData before showing it, and init then
 * reads those fields through initData to pick the default recipient and mode. Taps on the danmaku
 * and whisper buttons switch sendMessageType, and each of those paths first calls reSetButton.
 * Send runs sendMessage, which either sends through ImEngine and reports back through
 * OnEditContentListern, or asks LiveRoomViewModel to buy a danmaku. The purchase result comes back
 * through the LiveData observer. App.is_open_wisper carries whisper mode over to later instances
 * of the dialog.
 */
package com.sellaza.app.room.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.model.ChatLineModel;
import com.sellaza.app.model.DanmakuEntity;
import com.sellaza.im.MsgModel;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.utils.Utility;
import com.sellaza.base.RoomInfoModel;
import com.sellaza.base.bean.NewEnterModel;
import com.sellaza.base.bean.live.LiveModel;
import com.quararen.base.been.UinfoModel;
import com.sellaza.base.bean.user.UserInfoModel;
import com.sellaza.base.constants.SPConstant;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.env.ConstantCacha;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.JsonUtil;
import com.sellaza.imengine.ImEngine;
import com.quararen.frame.mvvm.ViewModelFactory;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.SpUtil;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 发送普通消息
 */
public class EditMessageFragmentDialog extends BaseDialogFragment implements View.OnClickListener  {

    /**
     * Mode codes kept in sendMessageType and switched on in sendMessage. Value 3 has no named
     * constant here, but sendMessage handles it as a "transfer" purchase.
     */
    private final int NORMAL_MESSAGE = 0;
    private final int NORMAL_DANMAKU = 1;
    private final int AllSTATION_DANMAKU = 2;
    private final int WHISPER = 4;

    /**
     * Reset to NORMAL_MESSAGE by init and reSetButton; only chooseNormalDanmaku and chooseWhisper
     * change it to another mode.
     */
    private int sendMessageType= NORMAL_MESSAGE;
    /**
     * Kept as a field because the danmaku purchase observer and the asynchronous IM callbacks read
     * it after sendMessage has already cleared the edit box.
     */
    private String sendMessageStr;

    /**
     * The @ or message target, filled by initData either from the room host or from mUinfoModel.
     */
    private String sendToId;
    private String sendToName;
    private String atString;
    /**
     * The whisper target is kept separately so a recipient chosen earlier survives initData;
     * reSetWhisper empties it, which lets initData fall back to the host.
     */
    private String whisperToId;
    private String whisperToName;
    private OnEditContentListern mListern;
    private EditText etContent;
    private TextView btnDanmu;
    private TextView btnWhisper;
    private TextView btnSend;
    private LiveRoomViewModel liveRoomViewModel;
    /**
     * Flag passed to ImEngine and MsgModel. The whisper path sets it to "1" while sending, and the
     * other paths leave it at "0".
     */
    private String whisper_cmd = "0";

    private LiveModel mLiveModel;
    private boolean isNoWords;
    private UinfoModel mUinfoModel;
    private boolean isAnchor;
    private NewEnterModel mEnterModel;
    private RoomInfoModel mRoomInfoModel;

    /**
     * Fan and PK values copied from the setData models into every ChatLineModel built by
     * buildPrivateMsgModle; they stay 0 or "" when those models are null.
     */
    private int fans_level;
    private int newLabel;
    private int speak_type;
    private int topPK_user;
    private int pkRankLab;
    private int freebarrage;
    private String fans_name="";
    private int is_whisper;
    private LinearLayout mLayoutDanmu;
    private LinearLayout editLayout;

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_edit;
    }

    /**
     * The ViewModel is scoped to this dialog and built with its arguments. Both observers use
     * getParentFragment() as their lifecycle owner, so they follow the parent's lifecycle rather
     * than the dialog's.
     */
    @Override
    public void createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData();
        liveRoomViewModel = ViewModelProviders.of(this, new ViewModelFactory(App.getInstance(), getArguments())).get(LiveRoomViewModel.class);
        liveRoomViewModel.getBuyDanmakuLiveData().observe(getParentFragment(), new Observer<LiveRoomViewModel.BuyDanmaku>() {
            @Override
            public void onChanged(@Nullable LiveRoomViewModel.BuyDanmaku buyDanmaku) {
                // Only "barrage" purchases are shown and broadcast here. The entity is built from
                // sendMessageStr, which still holds the text from the last send, and is then
                // passed to the listener and sent to the chat room. The coin balance below is
                // updated for every purchase field.
                if (buyDanmaku.getField().equals("barrage")) {
                    DanmakuEntity model = new DanmakuEntity().Danmaku(UserInfoManager.INSTANCE.getUserInfo(), sendMessageStr, 0, freebarrage);
                    if (mListern != null) {
                        mListern.buildDanmaku(model);
                    }
                    ImEngine.getInstance().sendDanmu(mLiveModel.getChatRoomId(), JsonUtil.getInstance().toJson(model), null);
                }
                UserInfoManager.INSTANCE.getUserInfo().setCoin(buyDanmaku.getModel().remainCoins);
            }
        });
        liveRoomViewModel.getShowToastLiveData().observe(getParentFragment(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                ToastUtil.showToast(App.getInstance(), msg);
            }
        });
    }

    /**
     * reSetButton runs before initData so that any choose call in initData starts from the default
     * colours, mode and hint.
     */
    @Override
    public void init() {
        sendMessageType = NORMAL_MESSAGE;
        if (getView() != null) {
            etContent = getView().findViewById(R.id.editContent);
            mLayoutDanmu = getView().findViewById(R.id.layoutDanmu);
            btnSend = getView().findViewById(R.id.btnSend);
            btnDanmu = getView().findViewById(R.id.btnDanmu);
            btnWhisper = getView().findViewById(R.id.btnWhisper);
            editLayout = getView().findViewById(R.id.editLayout);

            btnDanmu.setOnClickListener(this);
            btnWhisper.setOnClickListener(this);
            btnSend.setOnClickListener(this);

            Utility.openKeybord(etContent, requireContext());
            reSetButton();
            initData();
            etContent.setFocusable(true);
            etContent.requestFocus();
        }
        // This runs after initData, so smallWhisper decides the final visibility of both buttons,
        // including the whisper button that initData may have hidden for the anchor.
        if (ConstantCacha.smallWhisper) {
            btnWhisper.setVisibility(View.VISIBLE);
            btnDanmu.setVisibility(View.VISIBLE);
        } else {
            btnWhisper.setVisibility(View.GONE);
            btnDanmu.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses recipients and the start mode. Without mUinfoModel the host is the target and the
     * danmaku row is shown; with it, that user becomes both the @ target and the whisper target
     * and the danmaku row is hidden.
     */
    private void initData() {
        if (mUinfoModel == null) {
            if (mLiveModel != null) {
                sendToId = mLiveModel.getHost().getUid();
                sendToName = mLiveModel.getHost().getUsername();
                // A whisper target picked earlier is kept; only an empty one, for example after
                // reSetWhisper, falls back to the host.
                if (TextUtils.isEmpty(whisperToId)) {
                    whisperToId = sendToId;
                    whisperToName = sendToName;
                }
                atString = "";
            }
        }
        if (mUinfoModel != null) {
            //@别人
            sendToId = mUinfoModel.getShowId();
            sendToName = mUinfoModel.getNickname();

            //设置悄悄话默认接收人
            whisperToId = sendToId;
            whisperToName = sendToName;

            //隐藏弹幕
            mLayoutDanmu.setVisibility(View.GONE);

            // Type "someone" keeps NORMAL_MESSAGE with an @ name. Any other type clears the @ name
            // and switches to whisper mode.
            String type = mUinfoModel.getType();
            if (type.equals("someone")) {
                chooseAtSomeOne();
            } else {
                atString = "";
                chooseWhisper();
            }
        } else {
            mLayoutDanmu.setVisibility(View.VISIBLE);
            // Set to 1 by the last whisper send, so a new dialog reopens in whisper mode.
            if(App.is_open_wisper==1){
                chooseWhisper();
            }
        }
        if (isAnchor) {
            btnWhisper.setVisibility(View.GONE);
        } else {
            if (ConstantCacha.smallWhisper) {
                btnWhisper.setVisibility(View.VISIBLE);
            } else {
                btnWhisper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the mode, flag, colours and hint to normal but leaves the buttons' selected state
     * alone; the choose methods read isSelected to decide whether a tap turns a mode on or off.
     */
    private void reSetButton() {
        sendMessageType = NORMAL_MESSAGE;
        whisper_cmd = "0";
        btnDanmu.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c4c4c4));
        btnWhisper.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c4c4c4));
        etContent.setHint("说你想说的心里话");
    }

    /**
     * Send closes the keyboard, sends and dismisses at once without waiting for a result; outcomes
     * arrive later through the listener or the ViewModel observer.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //选择弹幕
            case R.id.btnDanmu:
                chooseNormalDanmaku();
                break;
            //发送
            case R.id.btnSend:
                if (getActivity() != null) {
                    Utility.closeKeybord(etContent, requireContext());
                    sendMessage();
                    this.dismiss();
                }
                break;
            //发送悄悄话
            case R.id.btnWhisper:
                chooseWhisper();
                break;
        }
    }

    //设置@某某某
    private void chooseAtSomeOne() {
        atString = mUinfoModel.getNickname();
        whisper_cmd = "0";
        etContent.setHint("你对" + sendToName + "说");
    }

    //设置普通弹幕
    private void chooseNormalDanmaku() {
        App.is_open_wisper=0;
        reSetButton();
        if (btnDanmu.isSelected()) {
            btnDanmu.setSelected(false);
        } else {
            sendMessageType = NORMAL_DANMAKU;
            btnDanmu.setSelected(true);
            btnWhisper.setSelected(false);
            btnDanmu.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            // freebarrage comes from the enter model's fans data in setData. A value of 1 shows
            // the free hint; otherwise the hint shows the price App.barrageCoin.
            if(freebarrage==1){
                etContent.setHint("当前拥有粉丝特权，免费弹幕哦！");
            }else{
                etContent.setHint(String.format(getString(R.string.danmuTips_danmu),App.barrageCoin));
            }
        }
    }

    //设置悄悄话
    private void chooseWhisper() {
        reSetButton();
        if (btnWhisper.isSelected()) {
            App.is_open_wisper=0;
            btnWhisper.setSelected(false);
        } else {
            sendMessageType = WHISPER;
            btnWhisper.setSelected(true);
            btnDanmu.setSelected(false);
            btnWhisper.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            etContent.setHint("悄悄对" + whisperToName + "说:");
        }
    }

    //发送消息
    private void sendMessage() {
        sendMessageStr = etContent.getText().toString().trim();
        if (sendMessageStr.isEmpty()) {
            return;
        }
        switch (sendMessageType) {
            case NORMAL_MESSAGE:
                // Text longer than 25 characters needs user level 5 or above. For example, 26
                // characters at level 4 shows a toast and returns, leaving the text in the box.
                if(!TextUtils.isEmpty(sendMessageStr)&&sendMessageStr.length()>25){
                    if(Integer.valueOf(UserInfoManager.INSTANCE.getUserInfo().getLevel())<5){
                        showLocalToast("字数超限");
                        return;
                    }
                }
                // isNoWords comes from setData and blocks sending before any network call is made.
                if (!isNoWords) {
                    ImEngine.getInstance().sendMessage(mLiveModel.getChatRoomId(),
                            sendMessageStr, whisper_cmd, sendToId, sendToName, atString,mEnterModel,mRoomInfoModel, new V2TIMSendCallback<V2TIMMessage>() {
                                @Override
                                public void onError(int code, String msg) {
                                    if (code == 10017) {
                                        //禁言
                                        showLocalToast("您已经被禁言了!");
                                    } else if (code == 80001 || code == 10016 || code == 20006) {
                                        //敏感词
                                        showLocalToast("您的聊天内容包含敏感词汇.");
                                    } else {
                                        Log.e("send error-->",msg);
                                        // On any other error, the message is still echoed locally
                                        // as if it had been sent when the "livelist_for_examine"
                                        // preference is true.
                                        if (SpUtil.getInstance(SPConstant.Config.INSTANCE.getSpName()).getBoolean("livelist_for_examine", false)){
                                            ChatLineModel model = buildPrivateMsgModle(260,
                                                    sendMessageStr, whisper_cmd, sendToId, sendToName, atString);
                                            if (mListern != null) {
                                                mListern.buildMyMsg(model, "");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {
                                    // The local echo is rebuilt from the current field values
                                    // rather than from the returned V2TIMMessage.
                                    ChatLineModel model = buildPrivateMsgModle(260,
                                            sendMessageStr, whisper_cmd, sendToId, sendToName, atString);
                                    if (mListern != null) {
                                        mListern.buildMyMsg(model, "");
                                    }
                                }

                                @Override
                                public void onProgress(int i) {

                                }
                            });
                } else {
                    //禁言
                    showLocalToast("您已经被禁言了!");
                }
                break;
            case NORMAL_DANMAKU:
                // Danmaku purchases are charged against the host's uid. No local echo happens
                // here; the observer in createViewModelAndObserveLiveData handles the result.
                liveRoomViewModel.buyDanmaku(mLiveModel.getHost().getUid(), "barrage", sendMessageStr);
                break;
            case AllSTATION_DANMAKU:
                liveRoomViewModel.buyDanmaku(mLiveModel.getHost().getUid(), "broadcast", sendMessageStr);
                break;
            case 3:
                liveRoomViewModel.buyDanmaku(mLiveModel.getHost().getUid(), "transfer", sendMessageStr);
                break;
            case WHISPER:
                // Sets the carried-over whisper mode before sending, so it is recorded even if the
                // send fails.
                App.is_open_wisper=1;
                whisper_cmd = "1";
                ImEngine.getInstance().sendMessage(mLiveModel.getChatRoomId(),
                        sendMessageStr, whisper_cmd, whisperToId, whisperToName, atString,mEnterModel,mRoomInfoModel, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onError(int code, String msg) {
                                if (code == 10017) {
                                    //禁言
                                    showLocalToast("您已经被禁言了!");
                                } else if (code == 80001 || code == 10016 || code == 20006) {
                                    //敏感词
                                    showLocalToast("您的聊天内容包含敏感词汇.");
                                } else {
                                    Log.e("send error-->", String.valueOf(msg));
                                    showLocalToast("发送失败");
                                }
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                // The flag is set again because the field may have changed while
                                // the send was in flight. It is "1" only while the echo is built,
                                // then goes back to "0".
                                whisper_cmd = "1";
                                ChatLineModel model = buildPrivateMsgModle(260,
                                        sendMessageStr, whisper_cmd, whisperToId, whisperToName, atString);
                                if (mListern != null) {
                                    mListern.buildMyMsg(model, "");
                                }
                                whisper_cmd = "0";
                            }

                            @Override
                            public void onProgress(int i) {

                            }
                        });
                break;
            default:
                break;
        }
        // The box is cleared at once, before any callback runs; the callbacks rely on
        // sendMessageStr instead. Early returns above skip this line and keep the text.
        etContent.setText("");
    }

    /**
     * Toasts go through the host listener, so nothing is shown when no listener is set.
     */
    private void showLocalToast(String msg) {
        if (mListern != null) {
            mListern.showEditToast(msg);
        }
    }

    public void setOnEditContentListern(OnEditContentListern listern) {
        this.mListern = listern;
    }

    /**
     * 创建一个聊天室信息对象
     *
     * @param userAction       动作
     */
    public ChatLineModel buildPrivateMsgModle(int userAction, String chatRoomContent, String whisper_cmd, String whisper_to,
                                              String whisper_name, String atString) {
        // Combines the current user's profile with the fan and PK fields cached by setData. The
        // msg field holds the JSON of a MsgModel that carries the level as a string along with the
        // whisper and @ data.
        UserInfoModel mUser = UserInfoManager.INSTANCE.getUserInfo();

        ChatLineModel chatLineModel = new ChatLineModel();
        chatLineModel.userAction = userAction;
        chatLineModel.userId = mUser.getUid();
        chatLineModel.headPic = mUser.getAvatar();
        chatLineModel.fans_level = fans_level;
        chatLineModel.fans_name = fans_name;
        chatLineModel.newLabel = newLabel;
        chatLineModel.nickName = mUser.getNickname();
        chatLineModel.vipLevel = mUser.getVip_level();
        chatLineModel.speak_type = speak_type;
        chatLineModel.goodnum_type = App.goodnum_type;
        // The boolean is stored as 1 or 0.
        chatLineModel.isPotential = App.isPotential ? 1 : 0;
        chatLineModel.normal_Msg = chatRoomContent;
        chatLineModel.topPK = pkRankLab;
        chatLineModel.topPK_user = topPK_user;

        MsgModel msgModel = new MsgModel(String.valueOf(mUser.getLevel()), mUser.getCharm_level(),
                mUser.getVip_level(), chatRoomContent, whisper_cmd, whisper_to, whisper_name, atString,mUser.is_tourist());
        chatLineModel.msg = JsonUtil.getInstance().toJson(msgModel);

        return chatLineModel;
    }

    /**
     * Implemented by the host: buildMyMsg receives the local echo of a sent line, showEditToast
     * shows errors, and buildDanmaku receives a bought barrage.
     */
    public interface OnEditContentListern {
        void buildMyMsg(ChatLineModel chatLineModel, String role);

        void showEditToast(String msg);

        void buildDanmaku(DanmakuEntity danmakuEntity);
    }

    /**
     * Docks the window at the bottom at full width with no background dimming, and applies the
     * slide animation on each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.0f; // 透明度
        dialogWindow.setAttributes(lp);
        setAnimationStyle(R.style.BottomDialogAnimation);
    }

    public void reSetWhisper(){
        whisperToId ="";
        whisperToName = "";
    }

    /**
     * Must be called before the dialog is shown, because init reads these fields. mLiveModel must
     * be non-null, since its host uid is read below to set isAnchor.
     */
    public void setData(LiveModel liveModel, boolean isNoWords, UinfoModel uinfoModel, NewEnterModel model,
                        RoomInfoModel roomInfoModel) {
        this.mLiveModel = liveModel;
        this.isNoWords = isNoWords;
        this.mUinfoModel = uinfoModel;
        this.mEnterModel = model;
        this.mRoomInfoModel = roomInfoModel;
        // All four fan values come from model.getFans(), so it must be non-null whenever model is.
        if (model != null) {
            freebarrage = model.getFans().getFreebarrage();
            speak_type = model.getFans().getSpeak_type();
            fans_level = model.getFans().getFans_level();
            newLabel = model.getNewLabel();
            fans_name = model.getFans().getFans_Name();
        }
        // This runs after the enter model, so when both are given, the room info's fans_name wins.
        if (roomInfoModel != null) {
            fans_name = roomInfoModel.getFans_name();
            pkRankLab = roomInfoModel.getTopPK();
            topPK_user = roomInfoModel.getTopPK_user();
            is_whisper = roomInfoModel.getIs_whisper();
        }

        //判断是不是主播
        if (mLiveModel.getHost().getUid().equals(UserInfoManager.INSTANCE.getUserIdtoString())){
            isAnchor = true;
        }else{
            isAnchor = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TranslucentNoTitle);
    }

    /**
     * Also closes the keyboard when the dialog is dismissed without Send. The null checks cover a
     * dismiss that happens before init has bound etContent.
     */
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (etContent != null && getContext() != null) {
            Utility.closeKeybord(etContent, getContext());
        }
    }
}
