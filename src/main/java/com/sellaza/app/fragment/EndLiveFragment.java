/*
 * Shows the summary a host sees after ending a live stream and lets them share it to WeChat as a
 * picture. initView binds two copies of the same figures: the visible page and the share card
 * under share_view. It fills both from the EndLiveModel passed in the arguments under "liveModel",
 * and asks the view model for a QR code that the observer in observeLiveData later loads into the
 * card. Either share button renders the card into a bitmap, shows a loading dialog and hands the
 * picture to IcedShare; onResume closes that dialog once the user comes back.
 */
package com.sellaza.app.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.sellaza.app.R;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.app.utils.Utility;
import com.sellaza.base.bean.EndLiveModel;
import com.sellaza.base.widget.LoadingDialog;
import com.quararen.lib_multi_share.IcedShare;
import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.ShareListener;
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;

public class EndLiveFragment extends com.sellaza.base.BaseFragment<LiveRoomViewModel> implements View.OnClickListener {

    private Button btnConfirm;
    private ImageView btnWeChat;
    private TextView tvLiveTime;
    private TextView nickName;
    private ImageView ivAnchorImg;
    private TextView tvBalanceNum;
    private TextView tvDiamondNum;
    private TextView tvPredictNum;
    /**
     * Root of the share card; it is drawn into the shared bitmap, so only what sits inside it
     * appears in the picture.
     */
    private RelativeLayout shareView;
    private ImageView shareWeiChat;

    /**
     * The fields ending in 2 live inside shareView and mirror the on-screen fields above, so
     * setData writes each value twice.
     */
    private TextView tvLiveTime2;
    private TextView nickName2;
    private ImageView ivAnchorImg2;
    private TextView tvBalanceNum2;
    private TextView tvDiamondNum2;
    private TextView tvPredictNum2;
    private ImageView qrCodeImg;


    @Override
    protected void initView(View view) {
        btnConfirm = view.findViewById(R.id.btnConfirm);
        ivAnchorImg = view.findViewById(R.id.img);
        btnWeChat = view.findViewById(R.id.btnWeChat);
        shareWeiChat = view.findViewById(R.id.shareWeiChat);
        shareView = view.findViewById(R.id.share_view);
        nickName = view.findViewById(R.id.str);
        tvLiveTime = view.findViewById(R.id.tvLiveTime);
        tvBalanceNum = view.findViewById(R.id.tvBalanceNum);
        tvDiamondNum = view.findViewById(R.id.tvDiamondNum);
        tvPredictNum = view.findViewById(R.id.tvPredictNum);
        // The share card's views are bound here, before the QR request and before setData, because
        // the QR observer and setData both write into those fields.
        initShareView(shareView);
        getQrCodeIamge();
        btnConfirm.setOnClickListener(this);
        btnWeChat.setOnClickListener(this);
        shareWeiChat.setOnClickListener(this);
        Bundle bundle = getArguments();
        // The summary arrives serialized in the arguments; when it is absent the labels keep the
        // text from the layout.
        EndLiveModel liveModel = (EndLiveModel) bundle.getSerializable("liveModel");
        if (liveModel != null) {
            setData(liveModel);
        }
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_endlive;
    }

    @Override
    protected void observeLiveData() {
        // Each answer to the QR request is loaded into the card's QR image with Glide; a null
        // answer is ignored.
        viewModel.getQrCodeLiveData().observe(this, commonParseModel -> {
            if (commonParseModel!=null){
                Glide.with(getContext()).load(commonParseModel.data.getErcode_image()).into(qrCodeImg);
            }
        });
    }

    private void getQrCodeIamge() {
        viewModel.getQrCodeImage();
    }

    private void initShareView(RelativeLayout shareView) {
        ivAnchorImg2 = shareView.findViewById(R.id.img2);
        nickName2 = shareView.findViewById(R.id.str2);
        qrCodeImg = shareView.findViewById(R.id.iv_qr_code);
        tvBalanceNum2 = shareView.findViewById(R.id.tvBalanceNum2);
        tvDiamondNum2 = shareView.findViewById(R.id.tvDiamondNum2);
        tvPredictNum2 = shareView.findViewById(R.id.tvPredictNum2);
        tvLiveTime2 = shareView.findViewById(R.id.tvLiveTime2);
    }

    /**
     * Renders an already laid-out view into a new ARGB_8888 bitmap of its measured size, four
     * bytes a pixel, so a 1080 by 1920 card takes about 8.3 MB; an unmeasured view has width or
     * height 0, and Bitmap.createBitmap throws for that.
     */
    private Bitmap getSharePic(View shareView) {

        Bitmap shareBp = Bitmap.createBitmap(shareView.getMeasuredWidth(), shareView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBp);
        shareView.draw(canvas);
        return shareBp;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {


    }

    private void setData(EndLiveModel liveStreamingOfModel) {
        GlideHelper.loadCircleHead(ivAnchorImg2, liveStreamingOfModel.getRecord().getCover());
        nickName2.setText(liveStreamingOfModel.getRecord().getHost().getUsername());

        // The live duration comes as a string of seconds parsed with Long.parseLong, so it is only
        // written when non-empty; a non-numeric value throws NumberFormatException. Both copies
        // get the same label prefix.
        if (!TextUtils.isEmpty(liveStreamingOfModel.getTodayTimeSpan())) {
            tvLiveTime.setText("直播时长  " + Utility.formatSecondsStr(Long.parseLong(liveStreamingOfModel.getTodayTimeSpan())));
            tvLiveTime2.setText("直播时长  " + Utility.formatSecondsStr(Long.parseLong(liveStreamingOfModel.getTodayTimeSpan())));
        }
        tvBalanceNum.setText(liveStreamingOfModel.getTodayBalanceNum());
        tvBalanceNum2.setText(liveStreamingOfModel.getTodayBalanceNum());
        tvDiamondNum.setText(liveStreamingOfModel.getTodayGain());
        tvDiamondNum2.setText(liveStreamingOfModel.getTodayGain());
        tvPredictNum.setText(liveStreamingOfModel.getTodayEstimateNum());
        tvPredictNum2.setText(liveStreamingOfModel.getTodayEstimateNum());
        nickName.setText(liveStreamingOfModel.getRecord().getHost().getUsername());
        GlideHelper.loadCircleHead(ivAnchorImg, liveStreamingOfModel.getRecord().getCover());


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // isAdded guards getActivity(), which returns null once the fragment is detached.
                if (isAdded()) {
                    getActivity().finish();
                }
                break;

            case R.id.btnWeChat:
                // Both share branches take the same steps and differ only in the target, WeChat
                // chat here and the moments feed below; the loading dialog stays up until onResume
                // cancels it on return from the share screen.
                LoadingDialog.getInstance().showLoadingDialog(getActivity());
                IcedShareEntity shareEntity = new IcedShareEntity(PlatformType.WEIXIN);
                Bitmap shareBitmap = getSharePic(shareView);
                shareEntity.setBitmap(shareBitmap);
                IcedShare.share(getActivity(), shareEntity, listener);
                break;
            case R.id.shareWeiChat:
                LoadingDialog.getInstance().showLoadingDialog(getActivity());
                IcedShareEntity shareEntity1 = new IcedShareEntity(PlatformType.WEIXIN_MONMENT);
                Bitmap shareBitmap1 = getSharePic(shareView);
                shareEntity1.setBitmap(shareBitmap1);
                IcedShare.share(getActivity(), shareEntity1, listener);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shared by both share buttons; only a successful share adds behaviour, a toast, while the
     * other callbacks defer to ShareListener's defaults.
     */
    public ShareListener listener = new ShareListener() {
        @Override
        public void onGetUserInfo(@NonNull AuthUserInfo authUser) {
            super.onGetUserInfo(authUser);
        }


        @Override
        public void onError(@NonNull String error) {
            super.onError(error);
        }


        @Override
        public void onCancel() {
            super.onCancel();
        }


        @Override
        public void onSuccess() {
            super.onSuccess();
            ToastUtils.showToast(EndLiveFragment.this.getContext(), "分享成功");
        }
    };

    /**
     * 回到页面时关闭正在显示的loading对话框
     */
    @Override
    public void onResume() {
        super.onResume();
        LoadingDialog.getInstance().cancelLoadingDialog();
    }
}
