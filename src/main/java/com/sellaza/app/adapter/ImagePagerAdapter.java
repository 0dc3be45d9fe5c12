/*
 * Builds one ImageView page per BannerModel for the carousel base class. Each page loads the
 * banner's image through Glide. Tapping a page passes that banner to the listener given at
 * construction.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sellaza.app.view.CarouselViewPager;
import com.sellaza.base.bean.user.BannerModel;

import java.util.ArrayList;

public class ImagePagerAdapter extends CarouselPagerAdapter<CarouselViewPager> {
    private ArrayList<BannerModel> mdata = new ArrayList<>();

    private Context context;

    private setOnClickListener listener;

    public ImagePagerAdapter(Context context, CarouselViewPager viewPager, ArrayList<BannerModel> data, setOnClickListener listeners) {
        super(viewPager);
        mdata = data;
        this.context = context;
        this.listener = listeners;
    }

    @Override
    public Object instantiateRealItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide fits the image with fitCenter, then the view's FIT_XY scale type stretches the
        // result to the view bounds.
        Glide.with(imageView.getContext()).load(mdata.get(position).getImg())

                .apply(new RequestOptions()
                        .fitCenter()
                )

                .into(imageView);
        // The size is a raw 72 by 72 in pixels, not density-scaled units.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams((int) 72, (int) 72);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // position is captured when the page is built. The click reports whatever
                    // banner sits at that index in mdata when the tap happens.
                    listener.onClick(mdata.get(position));
                }
            }
        });
        return imageView;

    }

    @Override
    public int getRealDataCount() {
        // A null list counts as zero pages instead of throwing.
        return mdata != null ? mdata.size() : 0;
    }

    public interface setOnClickListener {
        void onClick(BannerModel bannerModel);
    }

}
