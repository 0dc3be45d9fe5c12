/*
 * Process-wide singleton that decodes SVGA animations from assets or a URL and plays them on an
 * SVGAImageView. Each play method lazily creates one shared SVGAParser, stores the target view in
 * a field, and on decode completion sets a drawable and starts playback. Most attach the shared
 * callback, which hides the view when playback ends and relays progress to the optional
 * SSVAGCallback. Completions read the view field rather than the view they were started with, so a
 * later play call retargets earlier pending decodes, and setClearSVGA makes them do nothing.
 */
package com.sellaza.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

/**
 * SVGA播放
 *
 */

public class SVGAPlayUtil {

    /**
     * Created lazily by getInstance using double-checked locking on the class.
     */
    private static SVGAPlayUtil instance;
    /**
     * Built on the first play call from that call's Context and kept until setClearSVGA drops it.
     */
    private SVGAParser svgaParser;
    /**
     * View of the most recent play call; decode completions and the shared callback act on this
     * field, not on the view passed with each request.
     */
    private SVGAImageView svgaImageView;
    /**
     * Optional listener told on decode completion and on every animation step; cleared by
     * setClearSVGA.
     */
    private SSVAGCallback ssCallback;

    private SVGAPlayUtil() {
    }

    public static SVGAPlayUtil getInstance() {
        if (instance == null) {
            synchronized (SVGAPlayUtil.class) {
                if (instance == null) {
                    instance = new SVGAPlayUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Decodes an asset path and, once ready, shows the view, starts playback and attaches the
     * shared callback, which hides the view at the end; decode errors are ignored.
     */
    public void setPlay(Context context, SVGAImageView svgaImageView, String path) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        this.svgaImageView = svgaImageView;
        svgaImageView.clearAnimation();
        svgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // Returns when setClearSVGA ran before decoding finished.
                if (SVGAPlayUtil.this.svgaImageView == null) return;
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                SVGAPlayUtil.this.svgaImageView.setVisibility(View.VISIBLE);
                SVGAPlayUtil.this.svgaImageView.setImageDrawable(drawable);
                SVGAPlayUtil.this.svgaImageView.startAnimation();
                SVGAPlayUtil.this.svgaImageView.setCallback(callback);
                if(ssCallback != null)
                    ssCallback.onComplete();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void setCallback(SSVAGCallback ssCallback) {
        this.ssCallback = ssCallback;
    }

    /**
     * Like setPlay but attaches the caller's SVGACallback, so the view is not hidden at the end
     * and ssCallback receives no notifications.
     */
    public void setPkAnimPlay(Context context, SVGAImageView svgaImageView, String path,SVGACallback mCallback) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        this.svgaImageView = svgaImageView;
        svgaImageView.clearAnimation();
        svgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (SVGAPlayUtil.this.svgaImageView == null) return;
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                SVGAPlayUtil.this.svgaImageView.setVisibility(View.VISIBLE);
                SVGAPlayUtil.this.svgaImageView.setImageDrawable(drawable);
                SVGAPlayUtil.this.svgaImageView.startAnimation();
                SVGAPlayUtil.this.svgaImageView.setCallback(mCallback);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Draws with a prepared SVGADynamicEntity; unlike the public setPlay it does not set the view
     * visible, and decode errors are logged.
     */
    private void setPlay(Context context, SVGAImageView svgaImageView, String path, SVGADynamicEntity svgaDynamicEntity) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        this.svgaImageView = svgaImageView;
        svgaImageView.clearAnimation();
        try {
            svgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (SVGAPlayUtil.this.svgaImageView == null) return;
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, svgaDynamicEntity);

                    SVGAPlayUtil.this.svgaImageView.setImageDrawable(drawable);
                    SVGAPlayUtil.this.svgaImageView.startAnimation();
                    SVGAPlayUtil.this.svgaImageView.setCallback(callback);
                    if(ssCallback != null)
                        ssCallback.onComplete();
                }

                @Override
                public void onError() {
                    DebugLogs.w("---SVGA--onError>");
                }

            });
        }catch (Exception e){
            System.out.print(true);
        }
    }


    /**
     * Downloads an animation from a URL and fills the layers keyed "ID" and "name" with num and
     * nickName, drawn bold at text sizes 20 and 22.
     */
    public void setpropInusePlay(Context context, SVGAImageView svgaImageView, String path ,String num,String nickName ,String numColor,String nameColor) {
        URL url = null;
        try {
            // A malformed URL prints the stack trace and returns before the parser or view field
            // changes.
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        this.svgaImageView = svgaImageView;
        svgaImageView.clearAnimation();

        svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                if (SVGAPlayUtil.this.svgaImageView == null) return;
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);

                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(20);
                // Colours are hex digits without the leading '#', e.g. "FF0000" becomes "#FF0000";
                // a value Color.parseColor cannot read throws IllegalArgumentException inside the
                // completion.
                textPaint.setColor(Color.parseColor("#"+numColor));
                textPaint.setFakeBoldText(true);


                TextPaint userNamePaint = new TextPaint();
                userNamePaint.setTextSize(22);
                userNamePaint.setColor(Color.parseColor("#"+nameColor));
                userNamePaint.setFakeBoldText(true);


                dynamicEntity.setDynamicText(num, textPaint, "ID");
                dynamicEntity.setDynamicText(nickName, userNamePaint, "name");

                SVGAPlayUtil.this.svgaImageView.setImageDrawable(drawable);
                SVGAPlayUtil.this.svgaImageView.startAnimation();
                SVGAPlayUtil.this.svgaImageView.setCallback(callback);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Shared playback listener that reads svgaImageView when each event fires, so it always acts
     * on the latest view.
     */
    private SVGACallback callback = new SVGACallback() {
        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
            // Hides the view once playback ends, then reports step 1000 with percentage 0 through
            // onFinished, the same method onStep uses for progress.
            svgaImageView.clearAnimation();
            svgaImageView.setVisibility(View.GONE);
            if(ssCallback != null)
                ssCallback.onFinished(1000,0);
        }

        @Override
        public void onRepeat() {
            // Stops playback as soon as the animation begins another loop.
            svgaImageView.stopAnimation();
        }

        @Override
        public void onStep(int currentStep, double percentage) {
            // Progress goes through onFinished, so a listener receives every step as well as the
            // final (1000, 0) call.
            if(ssCallback != null)
                ssCallback.onFinished(currentStep,percentage);
        }
    };

    /**
     * Stops the animation with clearing requested and drops the parser and view so pending decodes
     * end without effect; the parser is kept when no view is stored, and the listener is always
     * removed.
     */
    public void  setClearSVGA(){
        if(svgaImageView != null) {
            svgaImageView.stopAnimation(true);
            svgaParser = null;
            svgaImageView = null;
        }
        ssCallback = null;
    }

    /**
     * Listener for setPlay; onFinished carries both per-step progress and the end-of-playback
     * call.
     */
    public interface SSVAGCallback {
        void onComplete();
        void onFinished(int currentStep, double percentage);
    }

    public interface SSvgaCallback {
        void onComplete();
        void onFinished();
        void onRepeat();
    }

}
