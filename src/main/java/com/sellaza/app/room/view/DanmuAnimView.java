/*
 * Hosts a stack of bullet-comment (danmaku) channel views, all inflated from one layout, and
 * routes each kind of incoming message to its own manager. The constructor only finds the eight
 * channel views. initDanmu must run afterward: it creates one manager per channel, binds the
 * manager to its channel with setDanAction and registers the channel with addChannel. Until then
 * every add method drops its message, because its manager field is still null. addTopDanmu also
 * turns a world message into a GiftInfoMsgModel for the registered OnDanmuNotifyListener, and
 * removeDanmu resets and stops every channel.
 */
package com.sellaza.app.room.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sellaza.app.R;
import com.sellaza.app.model.AllDanmuModel;
import com.sellaza.app.model.AllWorldModel;
import com.sellaza.app.model.DanmakuEntity;
import com.sellaza.app.model.GameDanmakuModel;
import com.sellaza.app.model.GiftInfoMsgModel;
import com.sellaza.app.model.GoddessDanmakuModel;
import com.sellaza.app.model.RedEnvelopeModel;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuActionManager;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuActionManagercs;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuChannel;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuFansActionManager;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuFansGroup;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuGameActionManager;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuGameReward;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuGoddessActionManager;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuGoddessReward;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuQuanzhan;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuQzActionManager;
import com.sellaza.app.view.danmu.DanmuBase.Danmakuchuansong;
import com.sellaza.app.view.danmu.DanmuBase.DanmuOnClick;
import com.sellaza.app.view.danmu.DanmuBase.RedEnvelopeAnimDanmu;
import com.sellaza.app.view.danmu.DanmuBase.RedEnvelopeDanmakuManager;
import com.sellaza.app.view.danmu.DanmuBase.TopNotifyAnimDanmu;
import com.sellaza.app.view.danmu.DanmuBase.TopNotifyDanmakuManager;
import com.sellaza.base.dialog.CommDialog;
import com.sellaza.base.helper.UserInfoManager;
import com.quararen.logger.LogUtil;

public class DanmuAnimView extends RelativeLayout {
    private Context context;
    protected DanmakuChannel danmu;
    protected DanmakuQuanzhan danmuQuanzhan;
    protected TopNotifyAnimDanmu topNotifyAnimDanmu;
    protected Danmakuchuansong danmuChuansongmen;
    protected OnDanmuNotifyListener mOnDanmuNotifyListener;
    protected DanmakuGoddessReward danmakuGoddessReward;
    protected DanmakuGameReward danmakuGameReward;
    protected RedEnvelopeAnimDanmu redEnvelopeAnimDanmu;
    protected DanmakuFansGroup fansGroupDanmaku;
    private DanmakuActionManager danmakuActionManager;
    private DanmakuActionManagercs danmakuActionManagercs;
    private DanmakuQzActionManager danmakuQzActionManager;
    private TopNotifyDanmakuManager danmakuTopActionManager;
    private DanmakuFansActionManager danmakuFansActionManager;
    private DanmakuGoddessActionManager danmakuGoddessActionManager;
    /**
     * Holds the GiftInfoMsgModel most recently built by addGiftInfoMsg. Each call replaces it with
     * a fresh instance, so the listener never receives the same object twice.
     */
    private GiftInfoMsgModel model;
    private DanmakuGameActionManager danmakuGameActionManager;
    private RedEnvelopeDanmakuManager redEnvelopeDanmakuManager;

    public DanmuAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated with a null root and then added, so its root view becomes the
        // single child of this RelativeLayout, and the lookups below search inside it.
        View view = View.inflate(getContext(), R.layout.live_room_danmuanim, null);
        addView(view);

        danmu = view.findViewById(R.id.danmu);
        danmuQuanzhan = view.findViewById(R.id.danmu_quanzhan);
        topNotifyAnimDanmu = view.findViewById(R.id.danmu_big_gift);
        danmuChuansongmen = view.findViewById(R.id.danmu_chuansongmen);
        danmakuGoddessReward = view.findViewById(R.id.danmu_goddess_reward);
        danmakuGameReward = view.findViewById(R.id.danmu_eggy_reward);
        redEnvelopeAnimDanmu = view.findViewById(R.id.danmu_red_envelope);
        fansGroupDanmaku = view.findViewById(R.id.danmu_fans_group);
    }

    /**
     * Pairs each channel with a new manager in the same two steps: setDanAction gives the channel
     * its manager, and addChannel gives the manager its channel. Only the ordinary and chuansong
     * managers receive danmuOnClick. Calling this again replaces every manager field, so the
     * earlier managers are no longer reachable from this view.
     */
    public void initDanmu(DanmuOnClick danmuOnClick) {
        danmakuActionManager = new DanmakuActionManager(danmuOnClick);
        danmu.setDanAction(danmakuActionManager);
        danmakuActionManager.addChannel(danmu);

        danmakuQzActionManager = new DanmakuQzActionManager();
        danmuQuanzhan.setDanAction(danmakuQzActionManager);
        danmakuQzActionManager.addChannel(danmuQuanzhan);

        danmakuTopActionManager = new TopNotifyDanmakuManager();
        topNotifyAnimDanmu.setDanAction(danmakuTopActionManager);
        danmakuTopActionManager.addChannel(topNotifyAnimDanmu);

        danmakuActionManagercs = new DanmakuActionManagercs(danmuOnClick);
        danmuChuansongmen.setDanAction(danmakuActionManagercs);
        danmakuActionManagercs.addChannel(danmuChuansongmen);

        danmakuGoddessActionManager = new DanmakuGoddessActionManager();
        danmakuGoddessReward.setDanAction(danmakuGoddessActionManager);
        danmakuGoddessActionManager.addChannel(danmakuGoddessReward);

        danmakuGameActionManager = new DanmakuGameActionManager();
        danmakuGameReward.setDanAction(danmakuGameActionManager);
        danmakuGameActionManager.addChannel(danmakuGameReward);

        redEnvelopeDanmakuManager = new RedEnvelopeDanmakuManager();
        redEnvelopeAnimDanmu.setDanAction(redEnvelopeDanmakuManager);
        redEnvelopeDanmakuManager.addChannel(redEnvelopeAnimDanmu);

        danmakuFansActionManager = new DanmakuFansActionManager();
        fansGroupDanmaku.setDanAction(danmakuFansActionManager);
        danmakuFansActionManager.addChannel(fansGroupDanmaku);
    }

    /**
     * Resets and then stops each channel that was found in the layout. The managers are kept, so
     * later add calls still reach them.
     */
    public void removeDanmu() {
        if (danmu != null) {
            danmu.reset();
            danmu.stop();
        }
        if (danmuQuanzhan != null) {
            danmuQuanzhan.reset();
            danmuQuanzhan.stop();
        }
        if (topNotifyAnimDanmu != null) {
            topNotifyAnimDanmu.reset();
            topNotifyAnimDanmu.stop();
        }
        if (danmuChuansongmen != null) {
            danmuChuansongmen.reset();
            danmuChuansongmen.stop();
        }
        if (fansGroupDanmaku != null) {
            fansGroupDanmaku.reset();
            fansGroupDanmaku.stop();
        }
        if (danmakuGoddessReward != null) {
            danmakuGoddessReward.reset();
            danmakuGoddessReward.stop();
        }
        if (danmakuGameReward != null) {
            danmakuGameReward.reset();
            danmakuGameReward.stop();
        }
        if (redEnvelopeAnimDanmu != null) {
            redEnvelopeAnimDanmu.reset();
            redEnvelopeAnimDanmu.stop();
        }
    }

    /**
     * Queues the entity on the ordinary channel. Then, when uid is non-null and the current user's
     * id equals the model's agent id, it shows a one-button notice about the reward. uid itself is
     * only null-checked and is never compared.
     */
    public void addDanmu(AllDanmuModel model, DanmakuEntity danmakuEntity, String uid, Activity mContext) {
        LogUtil.withTag("IMLOG:  ").print("开通贵族弹幕==>");
        if (danmakuActionManager != null) {
            danmakuActionManager.addDanmu(danmakuEntity);
        }
        if (uid != null) {
            if (UserInfoManager.INSTANCE.getUserIdtoString().equals(model.getAgent_id())) {//如果自己是代理人
                String level = danmakuEntity.getLevel();
                String msg;
                String context;
                // Maps level "1" through "4" to a VIP label. Any other level gives an empty label,
                // so the notice then carries no tier name.
                switch (level) {
                    case "1":
                        msg = "VIP";
                        break;
                    case "2":
                        msg = "黄金VIP";
                        break;
                    case "3":
                        msg = "花朵VIP";
                        break;
                    case "4":
                        msg = "国王VIP";
                        break;
                    default:
                        msg = "";
                }
                // The notice text joins the model's nickname, the chosen label and the model's
                // shell amount.
                context = model.getNickname() + "用户在您的直播间办理" + msg + ";你已获得"
                        + model.getShell() + "星光奖励，详情请至个人中心-我的奖励页面查看";
                CommDialog commDialog = new CommDialog();
                // The cancel text is empty and onCancel does nothing. Only onOK closes the dialog,
                // through the same CommDialog instance that the callback captures.
                commDialog.CommDialog(mContext, "提示", context, true, R.color.main_red , "确定", "", new CommDialog.Callback() {
                    @Override
                    public void onOK() {
                        commDialog.cancelDialog();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }

        }
    }

    /**
     * When true, the entity goes as is to the site-wide channel. When false, a new DanmakuEntity
     * built from it goes to the ordinary channel.
     */
    public void addQuanzhanDanmu(boolean quanZhan, DanmakuEntity danmakuEntity) {//是否有全站特效需求
        if (quanZhan) {
            LogUtil.withTag("IMLOG:  ").print("全站弹幕==>");
            if (danmakuQzActionManager != null) {
                danmakuQzActionManager.addDanmu(danmakuEntity);
            }
        } else {
            if (danmakuActionManager != null) {
                LogUtil.withTag("IMLOG:  ").print("普通弹幕==>");
                danmakuActionManager.addDanmu(new DanmakuEntity(danmakuEntity));
            }
        }
    }

    /**
     * Builds the gift notice before queuing the top banner, so the listener is called even when
     * the top manager is still null. Big gifts use type 1 with cid 2; lucky gifts use type 2 with
     * cid 1.
     */
    public void addTopDanmu(boolean isBigGift, AllWorldModel allWorldModel) {
        if (isBigGift) {
            LogUtil.withTag("IMLOG:  ").print("大礼物弹幕==>");
            addGiftInfoMsg(allWorldModel, 1, 2);
        } else {//幸运礼物
            LogUtil.withTag("IMLOG:  ").print("幸运礼物弹幕==>");
            addGiftInfoMsg(allWorldModel, 2, 1);
        }
        if (danmakuTopActionManager != null) {
            danmakuTopActionManager.addDanmu(allWorldModel);
        }
    }

    /**
     * 添加女神段位更新弹幕
     */
    public void addGoddessRewardDanmu(GoddessDanmakuModel model) {
        // This manager stays null until initDanmu runs. The same guard appears in every add
        // method, so early messages are dropped.
        if (danmakuGoddessActionManager != null) {
            danmakuGoddessActionManager.addDanmu(model);
        }
    }

    /**
     * 添加游戏奖励弹幕
     */
    public void addGameRewardDanmu(GameDanmakuModel model) {
        if (danmakuGameActionManager != null) {
            danmakuGameActionManager.addDanmu(model);
        }
    }

    /**
     * 添加红包弹幕
     */
    public void addRedEnvelopeDanmu(RedEnvelopeModel model) {
        if (redEnvelopeDanmakuManager != null) {
            redEnvelopeDanmakuManager.addDanmu(model);
        }
    }
    /**
     * 添加开通铁粉弹幕
     */
    public void addOpenFansDanmu(String goddessId) {
        if (danmakuFansActionManager != null) {
            danmakuFansActionManager.addDanmu(goddessId);
        }
    }

    /**
     * 解析礼物弹幕消息
     */
    public void addGiftInfoMsg(AllWorldModel allWorldModel, int type, int cid) {
        // Fills the notice from the world message and its contents, which are read five times
        // without a check. The gift count is fixed at "1", and type and cid come from the choice
        // made in addTopDanmu.
        model = new GiftInfoMsgModel();
        model.setSenderName(allWorldModel.getNickname());
        model.setGiftName(allWorldModel.getContents().getGrab());
        model.setReceiveName(allWorldModel.getContents().getAnchor());
        model.setGiftCount(String.valueOf(1));
        model.setCid(String.valueOf(cid));
        model.setMultiple(String.valueOf(allWorldModel.getContents().getMutil()));
        model.setType(type);
        model.setAuid(allWorldModel.getContents().getAuid());
        model.setIs_mysterious(allWorldModel.getContents().getIs_mysterious());
        model.setUid(allWorldModel.getReal_uid());
        // The listener is called without a null check, so setOnDanmuNotifyListener has to run
        // before the first addTopDanmu.
        mOnDanmuNotifyListener.danmuNotify(model);
    }

    public void setOnDanmuNotifyListener(OnDanmuNotifyListener listener) {
        this.mOnDanmuNotifyListener = listener;
    }

    /**
     * Receives each GiftInfoMsgModel built by addGiftInfoMsg, on the thread that called
     * addTopDanmu.
     */
    public interface OnDanmuNotifyListener {
        void danmuNotify(GiftInfoMsgModel model);
    }
}
