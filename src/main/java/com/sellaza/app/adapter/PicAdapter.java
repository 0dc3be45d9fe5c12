/*
 * Supplies banner pages to a pager: each page inflates item_recommend_page, loads the banner image
 * with Glide and forwards taps to an optional callback. The page count is kept in mSize apart from
 * the list, so addItem and removeItem change it and refresh the pager, and positions beyond the
 * list are left blank. getRoundCornerImage is a separate helper that masks a bitmap to rounded
 * corners.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellaza.app.R;
import com.sellaza.base.bean.user.BannerModel;

import java.util.ArrayList;

public class PicAdapter extends MyPagerAdapter {

    private Context mContext;

    /**
     * Page count, starting at the list size or the given size; it can exceed the list length.
     */
    private int mSize;

    private int mPosition;

    private ArrayList<BannerModel> list;

    private AdapterCallBack callBack;

    /**
     * With no list or context, pages inflate with the container's context and get no image or
     * title.
     */
    public PicAdapter(int size) {
        mSize = size;
    }

    public PicAdapter(Context mContext, ArrayList<BannerModel> list) {
        this.mContext = mContext;
        this.list = list;
        mSize = list.size();
    }

    public PicAdapter(Context mContext, ArrayList<BannerModel> list, AdapterCallBack callBack) {
        this.mContext = mContext;
        this.list = list;
        mSize = list.size();
        this.callBack = callBack;
    }

    /**
     * Adds one page; it has a banner only if the list holds an entry at that position.
     */
    public void addItem() {
        mSize++;
        notifyDataSetChanged();
    }

    public void removeItem() {
        mSize--;
        // Floors the count at zero, so extra removals leave an empty pager.
        if (mSize < 0) {
            mSize = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSize;
    }


    /**
     * 将原图片转换成带有圆角的bitmap
     */
    public Bitmap getRoundCornerImage(Bitmap bitmap, int roundPx) {
        // 创建一个等大的方形图
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        // output starts fully transparent, so pixels outside the rounded shape stay transparent.
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);// 设置画笔无锯齿
        // roundPx is the corner radius in pixels; with 20, each corner is cut to a 20-pixel arc.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, null, rect, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的圆角矩形
        return output;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Falls back to the container's context when the adapter was made without one.
        View view = LayoutInflater.from(mContext != null ? mContext : container.getContext()).inflate(R.layout.item_recommend_page, container, false);

        final ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text = (TextView) view.findViewById(R.id.image_desc);
        mPosition = position;
        // With no list, or a position past its end, the page is added without image or title.
        // thumbnail(0.1f) shows a tenth-size preview while the full image
        // loads.
        if (list != null && position < list.size()) {
            Glide.with(mContext).load(list.get(position).getImg()).thumbnail(0.1f).into(image);
            text.setText(list.get(position).getTitle());
            // The title is set but kept hidden.
            text.setVisibility(View.GONE);
        }
        // Every page, blank or not, forwards a tap on the image to the callback if one was given.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onClick();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    /**
     * Notified on any image tap, with no position passed.
     */
    public interface AdapterCallBack {
        void onClick();
    }
}
