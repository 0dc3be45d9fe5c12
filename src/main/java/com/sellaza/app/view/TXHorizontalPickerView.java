/*
 * Horizontal scroll view that fills its first child ViewGroup with one view per adapter item and
 * rebuilds that row whenever the adapter reports a change. setAdapter moves the data-set observer
 * to the new adapter and builds the row at once, while an invalidation empties it instead. The
 * layout must supply a ViewGroup as child 0, since every path casts getChildAt(0).
 */
package com.sellaza.app.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TXHorizontalPickerView extends HorizontalScrollView{

    private Adapter adapter;
    private DataSetObserver observer;
    public TXHorizontalPickerView(Context context) {
        super(context);
        initialize();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }
    private void updateAdapter(){
        // Each rebuild removes all old views and calls getView with a null convertView, so every
        // item view is created anew rather than recycled.
        ViewGroup child = (ViewGroup) getChildAt(0);
        child.removeAllViews();
        for (int i=0;i<adapter.getCount();i++){
            child.addView(adapter.getView(i,null,child));
        }
    }
    void initialize(){
        // Created once per instance so the same observer object can later be unregistered from the
        // adapter it was attached to.
        observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateAdapter();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                ((ViewGroup)getChildAt(0)).removeAllViews();
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering from the previous adapter stops its later changes from rebuilding this
        // row.
        if (this.adapter != null){
            this.adapter.unregisterDataSetObserver(observer);
        }

        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        updateAdapter();
    }
    public void setClicked(int position) {
        ViewGroup child = (ViewGroup) getChildAt(0);
        // position indexes item views in adapter order, and performClick runs that view's own
        // click listener as if the user tapped it.
        child.getChildAt(position).performClick();
    }
}
