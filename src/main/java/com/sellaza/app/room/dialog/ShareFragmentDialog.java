/*
 * A bottom sheet of share targets for a live room. setData supplies a LiveModel, and init builds
 * the title, text, avatar and room link from its host, taking a random template from
 * App.listShare. A tap on a target sends the host uid and a type from 1 to 4 to
 * liveRoomViewModel.sharecallback. On a 200 reply the share LiveData observer builds an
 * IcedShareEntity for the matching PlatformType, starts IcedShare and dismisses the dialog.
 * Success is reported through ShareSuccessedListern. Two static helpers share text or an image
 * through the system chooser instead.
 */
package com.sellaza.app.room.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.application.AppConfig;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.quararen.base.utils.ToastUtil;
import com.quararen.frame.mvvm.ViewModelFactory;
import com.quararen.imageloader.ImageLoadListener;
import com.quararen.imageloader.ImageLoader;
import com.quararen.lib_multi_share.IcedShare;
import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.ShareListener;
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;
import com.quararen.ut.helper.ActivityManager;

import java.util.Random;

public class ShareFragmentDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Optional callback, checked for null and called only from the listener's onSuccess.
     */
    private ShareSuccessedListern mShareSuccessedListern;
    private LinearLayout shareSina, shareQq, shareQzone,
            shareWeiChat, shareMemory;
    /**
     * These are filled in init only when liveModel is set. Otherwise they stay null and the
     * entities are built with null fields.
     */
    private String shareContent, shareAvatar, shareSite, shareSiteUrl, shareUrl, strUid,
            shareTitle;
    private LiveModel liveModel;
    private LiveRoomViewModel liveRoomViewModel;
    private boolean isShowListener = false;


    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_share_item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslucentNoTitle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    public static void shareSingleImage(Context context, Uri imageUri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * 单独分享文本
     */
    public static void shareText(Context context, String text) {
        // Same chooser flow as shareSingleImage, with the text in EXTRA_TEXT and a text/plain
        // type.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    public void setData(LiveModel liveModel) {
        this.liveModel = liveModel;
    }

    //接口回调
    public void setShareSuccessedListern(ShareSuccessedListern shareSuccessedListern) {
        mShareSuccessedListern = shareSuccessedListern;
    }

    public interface ShareSuccessedListern {
        void shareSuccess();
    }


    /**
     * Every IcedShare.share call in this class uses this listener. Only onSuccess acts: it shows a
     * toast and fires the callback. The other overrides call super only.
     */
    public ShareListener listener = new ShareListener() {

        @Override
        public void onSuccess() {
            super.onSuccess();
            ToastUtils.showToast(getActivity(), "分享成功");
            if(mShareSuccessedListern!=null){
                mShareSuccessedListern.shareSuccess();
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();

        }

        @Override
        public void onError(@NonNull String msg) {
            super.onError(msg);
        }

        @Override
        public void onGetUserInfo(@NonNull AuthUserInfo info) {
            super.onGetUserInfo(info);
        }
    };

    /**
     * Used for types 1 and 2. The title is the app name, content and summary both hold
     * shareContent, and the image is the host avatar URL.
     */
    public IcedShareEntity createQQShareEntity(PlatformType type) {
        IcedShareEntity entity = new IcedShareEntity(type);
        entity.setTitle(shareSite);
        entity.setContent(shareContent);
        entity.setUrl(shareUrl);
        entity.setSummary(shareContent);
        entity.setImageUrl(shareAvatar);
        return entity;
    }


    @Override
    public void createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData();
        liveRoomViewModel = ViewModelProviders.of(this, new ViewModelFactory(
                App.getInstance(), getArguments())).get(LiveRoomViewModel.class);
        liveRoomViewModel.getShareLiveData().observe(this,new Observer<LiveRoomViewModel.ShareLiveModel>() {
            @Override
            public void onChanged(@Nullable LiveRoomViewModel.ShareLiveModel shareLiveModel) {
                // A non-200 reply does nothing and leaves the dialog open.
                if (shareLiveModel.getModel().code == 200) {
                    if (shareLiveModel.getType() == 1) {
                        IcedShare.share(requireActivity(), createQQShareEntity(PlatformType.QQ), listener);
                    } else if (shareLiveModel.getType() == 2) {
                        IcedShare.share(requireActivity(), createQQShareEntity(PlatformType.QZONE), listener);
                    } else if (shareLiveModel.getType() == 3) {

                        ToastUtil.Companion
                                .show(requireActivity(), "正在分享...");
                        // Type 3 sets the title to "username(uid)" and uses the avatar URL as
                        // thumbnail, image path and image. The launcher icon is a fallback
                        // thumbnail resource.
                        IcedShareEntity shareEntity = new IcedShareEntity(PlatformType.WEIXIN);
                        shareEntity.setTitle(shareTitle);
                        shareEntity.setContent(shareContent);
                        shareEntity.setThumbImageUrl(shareAvatar);
                        shareEntity.setThumbImageRes(R.drawable.ic_launcher);
                        shareEntity.setImagePath(shareAvatar);

                        shareEntity.setImageUrl(shareAvatar);
                        shareEntity.setUrl(shareUrl);
                        shareEntity.setSummary(shareContent);
                        // The avatar is loaded as a Bitmap first. On success it becomes the
                        // thumbnail; on failure the entity is shared without it. Both start the
                        // share from ActivityManager's current activity, because dismiss() below
                        // may already have detached this dialog when the load returns.
                        ImageLoader.with(getContext()).load(shareAvatar)
                                .loadBitmap(new ImageLoadListener() {
                                    @Override
                                    public void onSuccess(Bitmap result) {
                                        shareEntity.setThumbBitmap(result);
                                        IcedShare.share(ActivityManager.getInstance().currentActivity(), shareEntity, listener);
                                    }

                                    @Override
                                    public void onFailed(Throwable error) {
                                        IcedShare.share(ActivityManager.getInstance().currentActivity(), shareEntity, listener);
                                    }
                                });
                    } else if (shareLiveModel.getType() == 4) {

                        ToastUtil.Companion
                                .show(requireActivity(), "正在分享...");
                        // Type 4 follows type 3 but targets PlatformType.WEIXIN_MONMENT and sets
                        // no image path, image URL or fallback resource.
                        IcedShareEntity shareEntity = new IcedShareEntity(PlatformType.WEIXIN_MONMENT);
                        shareEntity.setTitle(shareTitle);
                        shareEntity.setContent(shareContent);
                        //分享到微聊朋友圈
                        shareEntity.setSummary(shareContent);
                        shareEntity.setThumbImageUrl(shareAvatar);
                        shareEntity.setUrl(shareUrl);
                        ImageLoader.with(getContext()).load(shareAvatar)
                                .loadBitmap(new ImageLoadListener() {
                                    @Override
                                    public void onSuccess(Bitmap result) {
                                        shareEntity.setThumbBitmap(result);
                                        IcedShare.share(ActivityManager.getInstance().currentActivity(), shareEntity, listener);
                                    }

                                    @Override
                                    public void onFailed(Throwable error) {
                                        IcedShare.share(ActivityManager.getInstance().currentActivity(), shareEntity, listener);
                                    }
                                });
                    }
                    // Runs for any 200 reply, including a type outside 1 to 4.
                    dismiss();
                }
            }
        });

    }

    @Override
    public void init() {

        shareSina = (LinearLayout) getView().findViewById(R.id.shareSina);
        shareQq = (LinearLayout) getView().findViewById(R.id.shareQq);
        shareQzone = (LinearLayout) getView().findViewById(R.id.shareQzone);
        shareWeiChat = (LinearLayout) getView().findViewById(R.id.shareWeiChat);
        shareMemory = (LinearLayout) getView().findViewById(R.id.shareMemory);
        shareSina.setOnClickListener(this);
        shareQq.setOnClickListener(this);
        shareQzone.setOnClickListener(this);
        shareWeiChat.setOnClickListener(this);
        shareMemory.setOnClickListener(this);
        // Without a liveModel every share field stays null, and strUid is sent to sharecallback as
        // null.
        if (liveModel != null) {
            // 默认设置 App 分享
            int index = new Random().nextInt(App.listShare.size());
            // replace swaps every literal "%s" for the host's username. No String.format is done.
            shareContent = App.listShare.get(index).replace("%s", liveModel.getHost().getUsername());

            shareTitle = (liveModel.getHost().getUsername() + "(" + liveModel
                    .getHost().getUid() + ")");
            shareAvatar = liveModel.getHost().getAvatar();

            shareSite = ("" + getActivity().getString(R.string.app_name));
            shareSiteUrl = AppConfig.HOST_URL;
            strUid = liveModel.getHost().getUid();
            // The room link is the shareRoom prefix followed by the host uid.
            shareUrl = AppConfig.shareRoom + strUid;
            isShowListener = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Each id maps to the share type the observer switches on: QQ 1, Qzone 2, WeiChat 3,
        // Memory 4. shareSina has a listener but reaches default and sends nothing.
        switch (v.getId()) {
            case R.id.shareQq:
                liveRoomViewModel.sharecallback(strUid, 1);
                break;
            case R.id.shareQzone:
                liveRoomViewModel.sharecallback(strUid, 2);
                break;
            case R.id.shareWeiChat:
                liveRoomViewModel.sharecallback(strUid, 3);

                break;
            case R.id.shareMemory:
                liveRoomViewModel.sharecallback(strUid, 4);
                break;

            default:
                break;
        }


    }

}
