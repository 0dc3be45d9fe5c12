/*
 * Banner, free gift and red envelope state all come in from the room through the public methods
 * initBannerData, initFreeGiftData, initRedEnvelopeData and setRedBagFlag. Those calls store the
 * live model, gift model and flag that the click handlers later send. The gift grab goes through
 * FreeGiftViewModel and the envelope opening through a RedBagViewModel made in initView. Answers
 * come back as LiveData and end in the gift count being refreshed or a toast.
 */
package com.sellaza.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrinor.vmannotation.VmType;
import com.hipi.vm.VmExtKt;
import com.quararen.toast.ToastUtil;
import com.sellaza.app.R;
import com.sellaza.app.adapter.ImagePagerAdapter;
import com.sellaza.app.room.dialog.WebBottomFragmentDialog;
import com.sellaza.app.room.viewmodel.FreeGiftViewModel;
import com.sellaza.app.view.CarouselViewPager;
import com.sellaza.base.bean.GetFreeGrabModel;
import com.sellaza.base.bean.RedEnvelopeInfoModel;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.bean.user.BannerModel;
import com.sellaza.base.utils.GlideHelper;
import com.sellaza.base.utils.Utility;
import com.sellaza.base.viewmodel.RedBagViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-room banner carousel; tapping a banner with a link opens it in a bottom web dialog. Below it the
 * room's free gift (a tap grabs one) and the red envelope sent in the room (a tap opens it).
 */
public class LiveRoomRightFragment extends com.sellaza.base.BaseFragment<FreeGiftViewModel> implements View.OnClickListener {
    private CarouselViewPager idViewpager;
    private ArrayList<BannerModel> bannerData = new ArrayList<>();
    private WebBottomFragmentDialog baseWebBottomFragmentDialog;
    private View llFreeGift;
    private ImageView ivFreeGift;
    private TextView tvFreeGiftNum;
    private TextView tvFreeGiftTime;
    private TextView tvRedEnvelope;
    /**
     * Both set only by initFreeGiftData; the gift and red envelope clicks read them.
     */
    private GetFreeGrabModel freeGrabModel;
    private LiveModel liveModel;
    private String redBagFlag;
    private RedBagViewModel redBagViewModel;

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_lunbo;
    }

    @Override
    protected void initView(View view) {
        idViewpager = (CarouselViewPager) view.findViewById(R.id.id_viewpager);
        llFreeGift = view.findViewById(R.id.llFreeGift);
        ivFreeGift = view.findViewById(R.id.ivFreeGift);
        tvFreeGiftNum = view.findViewById(R.id.tvFreeGiftNum);
        tvFreeGiftTime = view.findViewById(R.id.tvFreeGiftTime);
        tvRedEnvelope = view.findViewById(R.id.tvRedEnvelope);
        llFreeGift.setOnClickListener(this);
        tvRedEnvelope.setOnClickListener(this);
        // Made here with VmType.FROM_NEW; observeLiveData dereferences it, so initView has to have
        // run first.
        redBagViewModel = VmExtKt.createVm(this, RedBagViewModel.class, VmType.FROM_NEW);
    }

    @Override
    protected void observeLiveData() {
        // Answers the iscanbuyfreegrab request made by initFreeGiftData(null); a non-null result
        // refills the panel with the stored live model, while a null one leaves it hidden without
        // asking again.
        viewModel.getFreeGrabLiveData().observe(this, model -> {
            if (model.data != null) {
                initFreeGiftData(model.data, liveModel);
            }
        });
        // After a grab, shows the remaining count from the purchase answer.
        viewModel.getBuyFreeGrabLiveData().observe(this, model -> tvFreeGiftNum.setText(String.valueOf(model.data.getNum_remain())));
        viewModel.getShowToastLiveData().observe(this, msg -> ToastUtil.show(getContext(), msg));
        // a 501 answer posts null
        redBagViewModel.getOpenRedPackageLiveData().observe(this, model -> {
            if (model != null) {
                ToastUtil.show(getContext(), model.message);
            }
        });
        redBagViewModel.getShowToastLiveData().observe(this, msg -> ToastUtil.show(getContext(), msg));
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setVisible(boolean visibility) {
        // Null before initView has bound the views; the call is then ignored.
        if (idViewpager != null) {
            idViewpager.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFreeGift:
                // Reachable only when llFreeGift is visible, which initFreeGiftData allows only
                // for a non-null gift, so freeGrabModel is set by then; the count requested is 1.
                viewModel.buyfreegrab(liveModel.getHost().getUid(), freeGrabModel.getGrabid(), 1, freeGrabModel.getRound());
                break;
            case R.id.tvRedEnvelope:
                // Uses the liveModel stored by initFreeGiftData, and the host uid must be numeric
                // for Integer.parseInt.
                redBagViewModel.openRedPackage(Integer.parseInt(liveModel.getHost().getUid()), redBagFlag);
                break;
            default:
                break;
        }

    }

    /** The red envelope sent in the room: its sender; null hides it. */
    public void initRedEnvelopeData(RedEnvelopeInfoModel redEnvelopeInfoModel) {
        tvRedEnvelope.setVisibility(redEnvelopeInfoModel == null ? View.GONE : View.VISIBLE);
        if (redEnvelopeInfoModel != null) {
            tvRedEnvelope.setText(redEnvelopeInfoModel.getNickname() + "的红包");
        }
    }

    /** The flag of the red packet the room was told of (room message 90020), which opening it names. */
    public void setRedBagFlag(String flag) {
        redBagFlag = flag;
    }

    /** The free gift of liveMode's room: its picture, how many are left and for how long; null asks for it (again). */
    public void initFreeGiftData(GetFreeGrabModel freeGrabModel, LiveModel liveMode) {
        this.freeGrabModel = freeGrabModel;
        this.liveModel = liveMode;
        llFreeGift.setVisibility(freeGrabModel == null ? View.GONE : View.VISIBLE);
        // With no gift the panel hides and asks the server whether one can be grabbed; the answer
        // returns through the free grab observer.
        if (freeGrabModel == null) {
            viewModel.iscanbuyfreegrab();
            return;
        }
        GlideHelper.loadImage(ivFreeGift, freeGrabModel.getImg());
        tvFreeGiftNum.setText(String.valueOf(freeGrabModel.getNum_remain()));
        tvFreeGiftTime.setText(Utility.secToTime(freeGrabModel.getTime_remain()));
    }

    public void initBannerData(List<BannerModel> bannerData, String agentId) {
        // Before initView the call is dropped, data included; otherwise the caller's list is
        // copied into the fragment's own list, which the adapter is then built on.
        if (idViewpager != null) {
            this.bannerData.clear();
            this.bannerData.addAll(bannerData);
            setBannerData(this.bannerData, agentId);
        }
    }

    private void setBannerData(ArrayList<BannerModel> bannerModels, String agentId) {
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getContext(), idViewpager, bannerModels, new ImagePagerAdapter.setOnClickListener() {
            @Override
            public void onClick(BannerModel user) {
                WebTransportModel model = new WebTransportModel();
                model.url = user.getHref();
                model.title = user.getTitle();
                model.agentId = agentId;
                // A banner with an empty href does nothing on tap.
                if (!model.url.isEmpty())
                    showLiveRoomWebDialog(model);
            }
        });

        // Each call builds a new adapter and restarts the timer; up to three pages on each side of
        // the current one are kept alive.
        idViewpager.setOffscreenPageLimit(3);
        idViewpager.setAdapter(imagePagerAdapter);
        idViewpager.setTimeOut(3);
        idViewpager.setPageTransformer(true, null);
        idViewpager.setHasData(true);
        idViewpager.startTimer();
    }

    public synchronized void showLiveRoomWebDialog(WebTransportModel transportModel) {
        // One dialog is created lazily and reused; while it is shown, isAdded is true and further
        // taps are ignored, so their links are dropped.
        if (baseWebBottomFragmentDialog == null) {
            baseWebBottomFragmentDialog = new WebBottomFragmentDialog();
            baseWebBottomFragmentDialog.setIsBackgroundGone();
            baseWebBottomFragmentDialog.setLayout(R.layout.dialog_fragment_liveroom_web);
        }

        if (!baseWebBottomFragmentDialog.isAdded()) {
            baseWebBottomFragmentDialog.setWebModel(transportModel);
            baseWebBottomFragmentDialog.show(getChildFragmentManager());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
