/*
 * A vertical list that keeps its parent from intercepting touches and tracks the finger against
 * its end items. While the first or last item is fully visible and the drag heads past that end,
 * moves are consumed and not passed on to the list. On release it reports the overall swipe
 * direction to an OnTransListener.
 */
package com.quararen.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatLineRecyclerView extends RecyclerView {

    private float downY = 0;
    private int lastVisibleItem;
    private int firstVisibleItem;
    private float startY = 0,upY = 0;
    private boolean atTopIntercept = false, atBottomIntercept = false;

    /**
     * Needs a LinearLayoutManager to be set. Example: downY=300, moveY=280, with the last item
     * fully shown, sets atBottomIntercept. downY is the position of the previous passed-on move,
     * not the start of the gesture.
     */
    private void isIntercept(float moveY) {

        atTopIntercept = false;
        atBottomIntercept = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
        firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();

        lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // 判断是否至最后一条
        if (visibleItemCount > 0) {
            if (lastVisibleItem == totalItemCount - 1) {
                if (moveY <= downY){//上滑
                    // 拦截触摸事件
                    atBottomIntercept = true;
                }else {//下滑
                    //判断是否至第一条
                    if (firstVisibleItem == 0) {
                        // 拦截触摸事件
                        atTopIntercept = true;
                    }

                }
            }else {
                //判断是否至第一条
                if (firstVisibleItem == 0) {
                    if (moveY >= downY) {
                        // 拦截触摸事件
                        atTopIntercept = true;
                    }
                }

            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startY = ev.getY();
                // 请求父控件不要拦截事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                isIntercept(moveY);
                // Only moves that are passed on update downY, so after a blocked move the next
                // comparison still uses the last position that was passed on.
                if (!atBottomIntercept && !atTopIntercept) {
                    // 请求父控件不要拦截事件
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    downY = moveY;
                    return super.dispatchTouchEvent(ev);
                }
                // 已到顶部或底部：消费事件，不再交给列表滚动
                this.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                upY = ev.getY();
                if (transListener != null){
                    // A release at exactly the start position, upY equal to startY, counts as a
                    // swipe up.
                    if (upY-startY > 0){
                        transListener.onSwipeDown();//下滑
                    }else {
                        transListener.onSwipeUp();//上滑
                    }
                }
                // 请求父控件不要拦截事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    private OnTransListener transListener;

    public void setOnTransListener(OnTransListener listener){
        transListener = listener;
    }
    public interface OnTransListener{
        void onSwipeUp();
        void onSwipeDown();
    }

    public ChatLineRecyclerView(Context context) {
        this(context, null);
    }

    public ChatLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
