/*
 * Shows a full-width share sheet at the bottom of the screen and hands a link card to the
 * IcedShare library for the WEIXIN, WEIXIN_MONMENT, QQ or QZONE platform. The constructors fill
 * the title, text, thumbnail and link either from an invite bean or from a live room's host. For a
 * host, the text is a random template from App.listShare with %s replaced by the host username.
 * showShare builds the dialog once and routes every click to onClick, which dismisses the sheet
 * and picks the entity and listener for the tapped row. The two ShareListener fields pass results
 * to the optional callbacks and differ in how they treat a cancel.
 */
package com.sellaza.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sellaza.app.R;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.app.application.App;
import com.sellaza.app.application.AppConfig;
import com.sellaza.app.model.RoomListParcelable;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.base.bean.ShareInvite;
import com.sellaza.base.bean.live.LiveModel;
import com.quararen.lib_multi_share.IcedShare;
import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.ShareListener;
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;

import java.util.Random;

/**
 * 分享
 */
public class ThirdShareDialog implements View.OnClickListener{

    private LinearLayout shareSina;
    private LinearLayout shareQq;
    private LinearLayout shareQzone;
    private LinearLayout shareWeiChat;
    private LinearLayout shareMemory;

    private LinearLayout ly_body;
    private Activity mActivity;

    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareAvatar;
    private String shareSite;
    private String shareSiteUrl;
    /**
     * In the live constructors this is the host uid, which is also appended to form the room link;
     * the invite constructor stores the passed uid.
     */
    private String strUid;
    /**
     * Stays null until showShare creates it; onClick uses it, which works because the click
     * listeners are only attached inside showShare.
     */
    private AlertDialog dialog = null;

    private ShareSuccessedListern mShareSuccessedListern;
    private WebActivity.shareResultListener shareListener;
    /**
     * Set only by the LiveModel constructor, together with redPacketId; both stay null for the
     * other constructors.
     */
    private String shareType;
    private String redPacketId;

    private boolean isShowListener = false;

    /**
     * Invite variant: the share text, title, avatar and link all come from inviteBean, so the link
     * is the bean's own link rather than a room URL.
     */
    public ThirdShareDialog(Activity activity, ShareInvite inviteBean, String uid, boolean isShow){
        mActivity = activity;
        strUid=uid;
        shareContent = inviteBean.getContent();
        shareTitle = inviteBean.getTitle();
        shareAvatar = inviteBean.getAvatar();
        shareSite = activity.getString(R.string.app_name);
        shareSiteUrl = AppConfig.HOST_URL;
        shareUrl = inviteBean.getLink();
        isShowListener = isShow;
    }

    public ThirdShareDialog(Activity activity, LiveModel liveModel, String type, String moneyId ){
        mActivity = activity;
        Random random = new Random();
        // nextInt picks an index in [0, size), e.g. 0, 1 or 2 for three templates; it throws
        // IllegalArgumentException when App.listShare is empty, so the list must be filled first.
        int result2 = random.nextInt(App.listShare.size());
        // Every %s in the template becomes the host username, e.g. "%s is live" with username
        // "abc" becomes "abc is live".
        shareContent = App.listShare.get(result2).replace("%s", liveModel.getHost().getUsername());
        // Title reads username(uid), e.g. "abc(1001)".
        shareTitle = liveModel.getHost().getUsername()+"("+liveModel.getHost().getUid()+")";
        shareAvatar = liveModel.getHost().getAvatar();
        shareSite = activity.getString(R.string.app_name);
        shareSiteUrl = AppConfig.HOST_URL;
        strUid = liveModel.getHost().getUid();
        // Room link is the shareRoom prefix followed directly by the host uid, with no separator
        // added here.
        shareUrl = AppConfig.shareRoom+strUid;
        isShowListener = true;
        shareType = type;
        redPacketId = moneyId;
    }

    /**
     * Same as the LiveModel constructor but built from a room-list item, so shareType and
     * redPacketId stay null.
     */
    public ThirdShareDialog(Activity activity, RoomListParcelable liveModel){
        mActivity = activity;
        Random random = new Random();
        int result2 = random.nextInt(App.listShare.size());
        shareContent = App.listShare.get(result2).replace("%s", liveModel.getHost().getUsername());
        shareTitle = liveModel.getHost().getUsername()+"("+liveModel.getHost().getUid()+")";
        shareAvatar = liveModel.getHost().getAvatar();
        shareSite = activity.getString(R.string.app_name);
        shareSiteUrl = AppConfig.HOST_URL;
        strUid = liveModel.getHost().getUid();
        shareUrl = AppConfig.shareRoom+strUid;
        isShowListener = true;
    }

    public void showShare(){
        // The dialog and its views are built only on the first call; once dialog exists, later
        // calls do nothing, including not showing it again.
        if (dialog==null){
            dialog = new AlertDialog.Builder(mActivity, R.style.NormalDialog).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            // Showing first lets the AlertDialog create and attach its window, whose layout is
            // then replaced by the share layout through window.setContentView below.
            dialog.show();

            Display display = mActivity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width equals the display width so the sheet spans the screen, and with
            // Gravity.BOTTOM it sits on the bottom edge.
            params.width = display.getWidth();

            Window window = dialog.getWindow();
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.dialog_fragment_share_item);

            ly_body = (LinearLayout)window.findViewById(R.id.ly_body);
            shareSina = (LinearLayout)window.findViewById(R.id.shareSina);
            shareQq = (LinearLayout)window.findViewById(R.id.shareQq);
            shareQzone = (LinearLayout)window.findViewById(R.id.shareQzone);
            shareWeiChat = (LinearLayout)window.findViewById(R.id.shareWeiChat);
            shareMemory = (LinearLayout)window.findViewById(R.id.shareMemory);

            // A tap on the body also reaches onClick, which dismisses the sheet and, since no case
            // matches ly_body, shares nothing.
            ly_body.setOnClickListener(this);
            shareSina.setOnClickListener(this);
            shareQq.setOnClickListener(this);
            shareQzone.setOnClickListener(this);
            shareWeiChat.setOnClickListener(this);
            shareMemory.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch makes every tap close the sheet, whichever row was hit.
        dialog.dismiss();
        switch (v.getId()){
            case R.id.shareMemory: {//朋友圈
                // Moments entity uses shareContent as both content and summary and the avatar as
                // the thumbnail, and it reports through listener2.
                IcedShareEntity entityMem = new IcedShareEntity(PlatformType.WEIXIN_MONMENT);
                entityMem.setTitle(shareTitle);
                entityMem.setContent(shareContent);
                entityMem.setSummary(shareContent);
                entityMem.setThumbImageUrl(shareAvatar);
                entityMem.setUrl(shareUrl);

                IcedShare.share(mActivity, entityMem, listener2);
                dialog.dismiss();
                break;
            }
            case R.id.shareQq: {
                // QQ and Qzone use the same entity shape from createQQShareEntity and report
                // through listener, which treats a cancel as a success.
                IcedShareEntity entity = createQQShareEntity(PlatformType.QQ);
                IcedShare.share(mActivity, entity, listener);
                break;
            }
            case R.id.shareQzone: {
                IcedShareEntity entityQz = createQQShareEntity(PlatformType.QZONE);
                IcedShare.share(mActivity, entityQz, listener);
                break;
            }
            case R.id.shareWeiChat: {
                // Chat entity mirrors the Moments one but sets no summary; its results also go to
                // listener2.
                IcedShareEntity entityWx = new IcedShareEntity(PlatformType.WEIXIN);
                entityWx.setTitle(shareTitle);
                entityWx.setContent(shareContent);
                entityWx.setThumbImageUrl(shareAvatar);
                entityWx.setUrl(shareUrl);
                IcedShare.share(mActivity, entityWx, listener2);
                dialog.dismiss();
                break;
            }
        }
    }

    public void setShareSuccessedListern(ShareSuccessedListern listern){
        mShareSuccessedListern = listern;
    }

    /**
     * Receives shareSuccess or shareFail from either ShareListener, and is called only when set.
     */
    public void setShareListener(WebActivity.shareResultListener listener){
        shareListener = listener;
    }

    /**
     * QQ-style entity takes the app name instead of shareTitle as its title, and passes the avatar
     * as a full image URL rather than a thumbnail.
     */
    public IcedShareEntity createQQShareEntity(PlatformType platformType){
        IcedShareEntity entity = new IcedShareEntity(platformType);
        entity.setTitle(shareSite);
        entity.setContent(shareContent);
        entity.setUrl(shareUrl);
        entity.setSummary(shareContent);
        entity.setImageUrl(shareAvatar);
        return entity;
    }

    /**
     * Notified when a share reports success, and also when a QQ or Qzone share is cancelled,
     * because listener treats a cancel as a success.
     */
    public interface ShareSuccessedListern{
        void shareSuccess();
    }

    /**
     * Used for QQ and Qzone. onSuccess and onCancel both show the "分享成功" toast and notify both
     * callbacks, while onError only calls shareListener.shareFail.
     */
    public ShareListener listener = new ShareListener() {

        @Override
        public void onGetUserInfo(@NonNull AuthUserInfo authUserInfo) {
            super.onGetUserInfo(authUserInfo);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            ToastUtils.showToast(mActivity, "分享成功");
            // Both callbacks are optional; each is null-checked and called only if it was set.
            if(mShareSuccessedListern != null){
                mShareSuccessedListern.shareSuccess();
            }
            if (shareListener != null){
                shareListener.shareSuccess();
            }
        }

        @Override
        public void onError(@NonNull String s) {
            super.onError(s);
            if (shareListener != null){
                shareListener.shareFail();
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
            ToastUtils.showToast(mActivity, "分享成功");
            if(mShareSuccessedListern != null){
                mShareSuccessedListern.shareSuccess();
            }
            if (shareListener != null){
                shareListener.shareSuccess();
            }
        }
    };

    /**
     * Used for the two WEIXIN types. Success behaves as in listener, but a cancel counts as a
     * failure and calls only shareListener.shareFail, with no toast.
     */
    public ShareListener listener2 = new ShareListener() {
        @Override
        public void onGetUserInfo(@NonNull AuthUserInfo authUserInfo) {
            super.onGetUserInfo(authUserInfo);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            ToastUtils.showToast(mActivity, "分享成功");
            if(mShareSuccessedListern != null){
                mShareSuccessedListern.shareSuccess();
            }
            if (shareListener != null){
                shareListener.shareSuccess();
            }
        }
        @Override
        public void onError(@NonNull String s) {
            super.onError(s);
            if (shareListener != null){
                shareListener.shareFail();
            }
        }
        @Override
        public void onCancel() {
            super.onCancel();
            if (shareListener != null){
                shareListener.shareFail();
            }
        }
    };
}
