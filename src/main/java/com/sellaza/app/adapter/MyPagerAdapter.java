/*
 * Shows one ViewPager page per LiveModel. Each page is an inflated room layout with the room cover
 * blurred into anchor_img. Each page view gets its position as its id, and destroyItem uses that
 * id to find the page to remove. refresh swaps the list and, through POSITION_NONE, makes every
 * page rebuild.
 */
package com.sellaza.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.sellaza.app.R;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.bean.live.LiveModel;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

    /**
     * Never null. The constructor and refresh both ignore a null list and keep the current one.
     */
    private ArrayList<LiveModel> roomListParcelables = new ArrayList<>();

    public MyPagerAdapter() {
    }

    public MyPagerAdapter(ArrayList<LiveModel> listParcelables) {

        if (listParcelables != null) {
            roomListParcelables = listParcelables;
        }

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Finds the page by the id that instantiateItem gave it, so page 2 is the child whose id
        // is 2.
        container.removeView(container.findViewById(position));
    }

    @Override
    public int getCount() {
        return roomListParcelables.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with a null root, so the layout's own root layout params are not applied. The
        // id set next is what destroyItem relies on.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_room_item, null);
        view.setId(position);
        GlideHelper.loadBlur((ImageView) view.findViewById(R.id.anchor_img), roomListParcelables.get(position).getCover());
        container.addView(view);
        return view;
    }


    /**
     * A null list keeps the current data but still notifies, so the pages are rebuilt either way.
     */
    public void refresh(ArrayList<LiveModel> listParcelables) {
        if (listParcelables != null) {
            roomListParcelables = listParcelables;
        }
        notifyDataSetChanged();
    }
}
