/*
 * Plays a queue of room-entry effects. Each queued message is a JSON string whose whichEffect
 * picks remote SVGA animations and whose nickName is drawn into the animation's text layer.
 * loadAnimation(message, type) appends to list and starts setPlay only when the queue was empty.
 * setPlay renders the head, and the main view's callback removes the head and calls setPlay again
 * when a loop completes or a load fails, so the head stays in the list while it plays. Some
 * effects also run a second animation on svgaImageView2, which stops itself after one loop without
 * touching the queue.
 */
package com.sellaza.app.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sellaza.app.R;
import com.sellaza.app.utils.Utility;
import com.sellaza.base.env.SvgaUrlConfig;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class SVGAEntrancePlayer extends BaseFragment {

    /**
     * Pending JSON messages; index 0 is the one currently playing.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Holds the type from the most recent loadAnimation call, and setPlay uses it for whichever
     * message it renders next.
     */
    private int goodnum_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These flags go on the host activity's window, so the transparent, edge-to-edge status
        // bar (or the full-screen flag on older versions) stays after this fragment is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();

            //去除半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色必须添加
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = inflater.inflate(R.layout.fragment_svga, container, false);
        svgaImageView = view.findViewById(R.id.svgaImageView);
        svgaImageView2 = view.findViewById(R.id.svgaImageView2);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing true also clears the drawn frames on both views.
        svgaImageView.stopAnimation(true);
        svgaImageView2.stopAnimation(true);
    }

    /**
     * Builds the text and badge for the SVGA layers keyed "word" and "lianghao". Any nonzero
     * isGoodRepeat adds leading spaces (7 when floating, 4 otherwise) to leave room for a badge
     * image; only 1 to 4 load a bitmap. The colour span runs from 0 for the length of the text
     * before the entry suffix in the unpadded string. For example, "abcd...进入了直播间!" gives str[0] =
     * "abcd...", a span of length 7.
     */
    private SVGADynamicEntity requestDynamicItemWithSpannableText(boolean isFloating, int isGoodRepeat, String result, String color) {
        String[] str = result.split("进入了直播间!", -1);
        Bitmap lianghaoBitmap = null;
        if (isGoodRepeat != 0) {
            result = isFloating ? "       " + result : "    " + result;
            if (isGoodRepeat == 1) {
                lianghaoBitmap = Utility.useBitmap(getContext(), R.drawable.grade_img_top1);
            } else if (isGoodRepeat == 2) {
                lianghaoBitmap = Utility.useBitmap(getContext(), R.drawable.grade_img_top2);
            } else if (isGoodRepeat == 3) {
                lianghaoBitmap = Utility.useBitmap(getContext(), R.drawable.grade_img_top3);
            } else if (isGoodRepeat == 4) {
                lianghaoBitmap = Utility.useBitmap(getContext(), R.drawable.grade_img_top4);
            }
        }
        // 创建SVGADynamicEntity对象
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        // 创建文本样式
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, str[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 生成文本图
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(23.0f);
        StaticLayout staticLayout = new StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // The key must match a text layer name inside the SVGA file, or the text is not drawn.
        dynamicEntity.setDynamicText(staticLayout, "word");
        if (isGoodRepeat != 0) {
            dynamicEntity.setDynamicImage(lianghaoBitmap, "lianghao");
        }
        return dynamicEntity;
    }


    SVGAImageView svgaImageView;
    SVGAImageView svgaImageView2;

    /**
     * Empties the queue and stops the main view only; an animation still running on svgaImageView2
     * is left alone.
     */
    public void clearList() {
        if (list != null) {
            list.clear();
        }
        if (svgaImageView != null) {
            if (svgaImageView.isAnimating()) {
                svgaImageView.stopAnimation();
            }
        }

    }

    /**
     * Plays a bundled asset without queueing anything; its loop still fires callback, which
     * removes the queue head if one exists.
     */
    public void loadAnimation(String url, SVGADynamicEntity dynamicEntity) {
        setPlay(url, dynamicEntity, callback);
    }

    /**
     * Only the first message starts playback; later ones wait for callback to advance the queue.
     * When an append pushes the size above 5, the whole queue is dropped, including the playing
     * head. For example, a sixth message empties the list, the current animation keeps running,
     * its onRepeat finds nothing to remove, and the next call starts fresh with size 1.
     */
    public void loadAnimation(String message,int type) {
        this.goodnum_type = type;
        list.add(message);
        if (list.size() == 1) {
            setPlay();
        } else {
            if (list.size() > 5) {
                list.clear();
            }
        }
    }

    private void setPlay() {
        try {
            // whichEffect 1 to 5 and 15 play one animation with the text; 10 to 14 also play a
            // second animation on the other view. Zero, negatives, 6 to 9 and values above 15 play
            // nothing and are skipped. Only 10 uses the floating padding.
            if (list.size() > 0 && list.get(0) != null) {
                JSONObject obj = new JSONObject(list.get(0));
                // optString gives "" when nickName is missing, which shortNickname returns
                // unchanged.
                String nickName = shortNickname(obj.optString("nickName"));
                String msgStr = nickName + "进入了直播间!";
                int type = obj.optInt("whichEffect");
                if (type > 0) {
                    if (type == 1) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceVip1Url(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                    } else if (type == 2) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceVip2Url(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                    } else if (type == 3) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceVip3Url(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                    } else if (type == 4) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceVip4Url(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                    } else if (type == 5) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceVip5Url(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                    } else if (type == 10) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceTaoHuaYunFloatingUrl(), requestDynamicItemWithSpannableText(true, goodnum_type, msgStr, "#FFF922"), callback);
                        setPlayUrl2(SvgaUrlConfig.INSTANCE.getEntranceTaoHuaYunUrl(), callback2);
                    } else if (type == 11) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceGoddessMustFloatingUrl(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                        setPlayUrl2(SvgaUrlConfig.INSTANCE.getEntranceGoddessMustUrl(), callback2);
                    } else if (type == 12) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceBaishengUrl(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                        setPlayUrl2(SvgaUrlConfig.INSTANCE.getEntranceBaishengAllUrl(), callback2);
                    } else if (type == 13) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceHongyunUrl(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                        setPlayUrl2(SvgaUrlConfig.INSTANCE.getEntranceHongyunAllUrl(), callback2);
                    } else if (type == 14) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceHongyunProUrl(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                        setPlayUrl2(SvgaUrlConfig.INSTANCE.getEntranceHongyunProAllUrl(), callback2);
                    } else if (type == 15) {
                        setPlayUrl(SvgaUrlConfig.INSTANCE.getEntranceQixiUrl(), requestDynamicItemWithSpannableText(false, goodnum_type, msgStr, "#FFF922"), callback);
                    } else {
                        // Unknown effects are removed and the next message is tried at once,
                        // recursively, until one plays or the queue is empty.
                        list.remove(0);
                        setPlay();
                    }
                } else {
                    list.remove(0);
                    setPlay();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private SVGACallback callback = new SVGACallback() {
        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
        }

        // The end of the first loop marks the end of a message: stop, drop the head, then play the
        // next. The queue is advanced here, not in onFinished.
        @Override
        public void onRepeat() {
            svgaImageView.stopAnimation();
            if (list.size() > 0) {
                list.remove(0);
                setPlay();
            }
        }

        @Override
        public void onStep(int i, double v) {

        }
    };
    private SVGACallback callback2 = new SVGACallback() {
        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onRepeat() {
            // Only stops the second view; the queue is advanced solely by the main callback.
            svgaImageView2.stopAnimation();
        }

        @Override
        public void onStep(int i, double v) {

        }
    };

    /**
     * Decodes from the app's assets. onError and exceptions do nothing here, so this path does not
     * advance the queue on failure.
     */
    private void setPlay(String url, SVGADynamicEntity mDynamicEntity, SVGACallback callback) {
        SVGAParser parser = new SVGAParser(getContext());
        try {

            // 从资产目录读取
            parser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity mVideoItem) {
                    SVGADrawable drawable = new SVGADrawable(mVideoItem, mDynamicEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    svgaImageView.setCallback(callback);
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            System.out.print(true);
        }
    }

    private void setPlay2(String url, SVGACallback callback) {
        SVGAParser parser = new SVGAParser(getContext());
        try {
            // 从资产目录读取
            parser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity mVideoItem) {
                    SVGADrawable drawable = new SVGADrawable(mVideoItem);
                    svgaImageView2.setImageDrawable(drawable);
                    svgaImageView2.startAnimation();
                    svgaImageView2.setCallback(callback);
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            System.out.print(true);
        }
    }


    /**
     * Loads from the network. A malformed url and parser errors both go to the callback's
     * onRepeat, so a failure moves on to the next message.
     */
    private void setPlayUrl(String url, SVGADynamicEntity mDynamicEntity, SVGACallback callback) {
        SVGAParser parser = new SVGAParser(getContext());
        try {
            // 从网络上获取动画
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity mVideoItem) {
                    SVGADrawable drawable = new SVGADrawable(mVideoItem, mDynamicEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    // The callback is attached after the animation starts; its onRepeat then
                    // advances the queue.
                    svgaImageView.setCallback(callback);
                }

                @Override
                public void onError() {
                    // Posting runs onRepeat on the view's UI thread, where the queue and views are
                    // touched.
                    svgaImageView.post(callback::onRepeat);
                }
            });
        } catch (Exception e) {
            System.out.print(true);
            // Called synchronously, so a run of bad URLs is consumed through nested setPlay calls
            // within one call stack.
            callback.onRepeat();
        }
    }

    /**
     * Loads the secondary, text-free animation; its failures are ignored, so the main animation
     * and the queue carry on.
     */
    private void setPlayUrl2(String url, SVGACallback callback) {
        SVGAParser parser = new SVGAParser(getContext());
        try {
            // 从网络上获取动画
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity mVideoItem) {
                    SVGADrawable drawable = new SVGADrawable(mVideoItem);
                    svgaImageView2.setImageDrawable(drawable);
                    svgaImageView2.startAnimation();
                    svgaImageView2.setCallback(callback);
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            System.out.print(true);
        }
    }

    private String shortNickname(String nickname) {
        // Keeps the first four characters and appends "..."; for example "abcdef" becomes
        // "abcd...", while a name of four or fewer characters is kept as is.
        return nickname.length() > 4 ? nickname.substring(0, 4) + "..." : nickname;
    }
}
