/*
 * Shows a bottom sheet of share targets for a user's room and sends the share through the
 * multi-platform share library. The host must call setUserInfo before the view is set up, because
 * init builds the share text, nickname, avatar and link from that user only once. A tap on a
 * target does not share directly: it calls sharecallback on LiveRoomViewModel with a type code
 * from 1 to 4. The share LiveData observer then performs the actual share, and only when the reply
 * code is 200. QQ and Qzone results go to qqShareListener, WeChat and Moments results to
 * wechatShareListener, and both pass successes on to an optional ShareSuccessedListern.
 */
package com.quararen.living.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.sellaza.base.R;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.env.EnvironmentConfig;
import com.sellaza.base.viewmodel.LiveRoomViewModel;
import com.quararen.base.been.UserInfo;
import com.quararen.frame.mvvm.ViewModelFactory;
import com.quararen.lib_multi_share.IcedShare;
import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.ShareListener;
import com.quararen.logger.LogUtil;
import com.quararen.toast.ToastUtil;

public class ShareFragmentDialog extends BaseDialogFragment implements View.OnClickListener {


    private LinearLayout sinaShareLayout;
    private LinearLayout qqShareLayout;
    /**
     * Set by setUserInfo and read once in init, so calling setUserInfo after init does not change
     * the share fields already built.
     */
    private UserInfo userInfo;
    private LinearLayout qzoneShareLayout;
    private LinearLayout weChatShareLayout;
    private LinearLayout memoryShareLayout;
    private String shareUrl;
    private String appName;
    private String shareContent;
    /**
     * Built in init as the nickname followed by the uid in parentheses, for example nickname abc
     * and uid 42 give abc(42); it is the title of both WeChat entities.
     */
    private String shareNickname;
    private String avatarUrl;
    private String hostUrl;
    /**
     * Sent with every tap through sharecallback and appended to the share link; it stays null if
     * no user was set before init.
     */
    private String uid;
    private boolean hasUserInfo = false;

    public static void shareSingleImage(Context mContext, Uri imageUri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        mContext.startActivity(Intent.createChooser(shareIntent, "分享到"));

    }

    /**
     * Uses the same system chooser path as shareSingleImage but sends plain text through
     * EXTRA_TEXT.
     */
    public static void shareText(Context context, String textContent) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, textContent);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    /**
     * Created in createViewModelAndObserveLiveData; onClick dereferences it, so that method must
     * have run before any tap arrives.
     */
    private LiveRoomViewModel liveRoomViewModel;

    /**
     * Builds the entity for both QQ and Qzone: the app name is the title, the fixed share text is
     * both content and summary, and the avatar is set as a full image URL rather than a thumbnail.
     */
    public IcedShareEntity createQQShareEntity(PlatformType type) {
        IcedShareEntity icedShareEntity = new IcedShareEntity(type);
        icedShareEntity.setTitle(appName);
        icedShareEntity.setContent(shareContent);
        icedShareEntity.setUrl(shareUrl);
        icedShareEntity.setSummary(shareContent);
        icedShareEntity.setImageUrl(avatarUrl);
        return icedShareEntity;
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData();
        ViewModelFactory viewModelFactory = new ViewModelFactory(getActivity().getApplication(), getArguments());

        // Scoping the provider to this fragment ties the view model's lifetime to the dialog.
        liveRoomViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(LiveRoomViewModel.class);
        liveRoomViewModel.getShareLiveData().observe(this, new Observer<LiveRoomViewModel.ShareLiveModel>() {
            @Override
            public void onChanged(@Nullable LiveRoomViewModel.ShareLiveModel model) {
                // Any reply code other than 200 is dropped here without a share. The type echoes
                // the code sent from onClick (1 QQ, 2 Qzone, 3 WeChat, 4 Moments), and any other
                // value is ignored.
                if (model.getModel().code == 200) {
                    if (model.getType() == 1) {

                        IcedShare.share(getActivity(), createQQShareEntity(PlatformType.QQ), qqShareListener);
                    } else if (model.getType() == 2) {
                        IcedShare.share(getActivity(), createQQShareEntity(PlatformType.QZONE), qqShareListener);
                    } else if (model.getType() == 3) {
                        // Unlike the QQ entity, WeChat uses the nickname with the uid as its title
                        // and the avatar as a thumbnail.
                        IcedShareEntity icedShareEntity = new IcedShareEntity(PlatformType.WEIXIN);
                        icedShareEntity.setTitle(shareNickname);
                        icedShareEntity.setContent(shareContent);
                        icedShareEntity.setThumbImageUrl(avatarUrl);

                        icedShareEntity.setUrl(shareUrl);

                        IcedShare.share(getActivity(), icedShareEntity, wechatShareListener);
                    } else if (model.getType() == 4) {

                        // Moments builds the same entity as the WeChat branch and adds a summary.
                        IcedShareEntity icedShareEntity = new IcedShareEntity(PlatformType.WEIXIN_MONMENT);
                        icedShareEntity.setTitle(shareNickname);
                        icedShareEntity.setContent(shareContent);
                        icedShareEntity.setSummary(shareContent);
                        icedShareEntity.setThumbImageUrl(avatarUrl);

                        icedShareEntity.setUrl(shareUrl);

                        IcedShare.share(getActivity(), icedShareEntity, wechatShareListener);
                    }
                }
            }
        });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_share_item;
    }

    @Override
    public void init() {
        sinaShareLayout = (LinearLayout) getView().findViewById(R.id.shareSina);
        qqShareLayout = (LinearLayout) getView().findViewById(R.id.shareQq);
        qzoneShareLayout = (LinearLayout) getView().findViewById(R.id.shareQzone);
        weChatShareLayout = (LinearLayout) getView().findViewById(R.id.shareWeiChat);
        memoryShareLayout = (LinearLayout) getView().findViewById(R.id.shareMemory);

        sinaShareLayout.setOnClickListener(this);
        qqShareLayout.setOnClickListener(this);
        qzoneShareLayout.setOnClickListener(this);
        weChatShareLayout.setOnClickListener(this);
        memoryShareLayout.setOnClickListener(this);

        // Without a user, every share field stays null, so any share would be built from null
        // text, image and link.
        if (userInfo != null) {
            shareContent = "用声音分享快乐，我在这里等你邂逅";
            shareNickname = userInfo.getNickname() + "(" + userInfo.getUid() + ")";
            avatarUrl = userInfo.getAvatar();
            appName = getActivity().getString(R.string.app_name);
            hostUrl = EnvironmentConfig.HOST_URL;
            uid = userInfo.getUid();
            // Example: uid 42 gives the web host followed by /share/shareRoomYY?uid=42.
            shareUrl = EnvironmentConfig.HOST_WEB_URL + "/share/shareRoomYY?uid=" + uid;
            hasUserInfo = true;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The number passed here comes back as the type in the share LiveData, where it picks the
        // platform; when adding a target, keep both sides in step.
        if (id == R.id.shareQq) {
            liveRoomViewModel.sharecallback(uid, 1);
        } else if (id == R.id.shareQzone) {
            liveRoomViewModel.sharecallback(uid, 2);
        } else if (id == R.id.shareWeiChat) {
            liveRoomViewModel.sharecallback(uid, 3);
        } else if (id == R.id.shareMemory) {
            liveRoomViewModel.sharecallback(uid, 4);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme supplies the translucent, title-less
        // look.
        setStyle(0, R.style.TranslucentNoTitle);

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge. This runs in onStart because the dialog window
        // exists by then, and the attributes only take effect once written back with
        // setAttributes.
        params.gravity = Gravity.BOTTOM;
        // Dialog 宽度充满整个屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    private ShareSuccessedListern shareSuccessListener;

    public void setShareSuccessListener(ShareSuccessedListern shareSuccessListener) {
        this.shareSuccessListener = shareSuccessListener;
    }

    public interface ShareSuccessedListern {
        void shareSuccess();
    }

    /**
     * Handles WeChat and Moments results: only success is reported outward, cancel does nothing
     * beyond the base behaviour, and errors are only logged.
     */
    public ShareListener wechatShareListener = new ShareListener() {
        @Override
        public void onCancel() {
            super.onCancel();
        }

        @Override
        public void onError(String errorMsg) {
            super.onError(errorMsg);
            LogUtil.log("onError-->" + errorMsg);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // requireActivity throws if the dialog is no longer attached when the callback
            // arrives.
            ToastUtil.show(requireActivity(), "分享成功");
            if (shareSuccessListener != null) {
                shareSuccessListener.shareSuccess();
            }
        }
    };

    /**
     * Receives the results of both QQ and Qzone shares.
     */
    ShareListener qqShareListener = new ShareListener() {
        // QQ 分享取消也按分享成功处理
        @Override
        public void onCancel() {
            super.onCancel();
            ToastUtils.showShort("分享成功");
            if (shareSuccessListener != null) {
                shareSuccessListener.shareSuccess();
            }
        }

        @Override
        public void onError(String errorMsg) {
            super.onError(errorMsg);
            LogUtil.log("onError-->" + errorMsg);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            ToastUtil.show(requireActivity(), "分享成功");
            if (shareSuccessListener != null) {
                shareSuccessListener.shareSuccess();
            }
        }
    };
}
