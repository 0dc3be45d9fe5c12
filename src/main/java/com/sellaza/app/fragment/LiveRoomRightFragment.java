package com.sellaza.app.fragment;

import android.os.Bundle;
import android.view.View;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Live-room banner carousel; tapping a banner with a link opens it in a bottom web dialog.
 */
public class LiveRoomRightFragment extends com.sellaza.base.BaseFragment<FreeGiftViewModel> implements View.OnClickListener {
    private CarouselViewPager idViewpager;
    private ArrayList<BannerModel> bannerData = new ArrayList<>();
    private WebBottomFragmentDialog baseWebBottomFragmentDialog;

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_lunbo;
    }

    @Override
    protected void initView(View view) {
        idViewpager = (CarouselViewPager) view.findViewById(R.id.id_viewpager);

    }

    @Override
    protected void observeLiveData() {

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

    /**
     * May be called before initView has run, in which case nothing happens.
     */
    public void setVisible(boolean visibility) {
        if (idViewpager != null) {
            idViewpager.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }

    }

    public void initRedEnvelopeData(RedEnvelopeInfoModel redEnvelopeInfoModel) {

    }

    public void initFreeGiftData(GetFreeGrabModel freeGrabModel, LiveModel liveMode) {
    }

    /**
     * Banners passed before the view exists are dropped, not stored. The fragment keeps its own
     * list, cleared first, so each call replaces the previous set.
     */
    public void initBannerData(List<BannerModel> bannerData, String agentId) {
        if (idViewpager != null) {
            this.bannerData.clear();
            this.bannerData.addAll(bannerData);
            setBannerData(this.bannerData, agentId);
        }
    }

    private void setBannerData(ArrayList<BannerModel> bannerModels, String agentId) {
        // A new adapter is built on every call; agentId is captured for the click handler.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getContext(), idViewpager, bannerModels, new ImagePagerAdapter.setOnClickListener() {
            @Override
            public void onClick(BannerModel user) {
                WebTransportModel model = new WebTransportModel();
                model.url = user.getHref();
                model.title = user.getTitle();
                model.agentId = agentId;
                // Banners with an empty href do nothing when tapped.
                if (!model.url.isEmpty())
                    showLiveRoomWebDialog(model);
            }
        });

        // Keeps up to 3 pages on each side of the current one alive.
        idViewpager.setOffscreenPageLimit(3);
        idViewpager.setAdapter(imagePagerAdapter);
        idViewpager.setTimeOut(3);
        idViewpager.setPageTransformer(true, null);
        idViewpager.setHasData(true);
        // The timer starts last, after the adapter and the has-data flag are set.
        idViewpager.startTimer();
    }

    /**
     * The dialog is created once and reused. While it is already added, further taps are ignored
     * and the shown page keeps its model.
     */
    public synchronized void showLiveRoomWebDialog(WebTransportModel transportModel) {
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
