// Stand-in for the FaceUnity Nama SDK integration: the beauty panel; the stand-in has only its back button.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.faceunity.nama.data.FaceUnityDataFactory;

public class FaceUnityView extends LinearLayout {
    private CallBack callBack;
    private FaceUnityDataFactory dataFactory;

    public interface CallBack {
        void onClickBack();
    }

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button back = new Button(context);
        back.setText("Back");
        back.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onClickBack();
            }
        });
        addView(back);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only stores the factory; the SDK's panel builds its beauty controls from it.
     */
    public void bindDataFactory(FaceUnityDataFactory dataFactory) {
        this.dataFactory = dataFactory;
    }
}
