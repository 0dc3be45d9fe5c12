/*
 * Application entry point that sets up third-party SDKs and holds process-wide static state that
 * screens read and write: display metrics, coin and medal strings, report and menu lists, gift
 * lists by category, and feature flags. Startup runs in order: attachBaseContext installs
 * MultiDex, onCreate registers an in-process "EXIT_APP" receiver, and initSDKOnMainProcess stores
 * the singleton and configures the SDKs. An exit broadcast shows a dialog whose buttons lead into
 * the logout sequence. Logout clears the user session, IM login, backpack gifts, search history
 * and beauty preferences, then finishes every tracked activity.
 */
package com.sellaza.app.application;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.sellaza.app.R;
import com.sellaza.app.utils.ChannelUtil;
import com.sellaza.app.utils.ScreenUtils;
import com.sellaza.app.utils.SearchUtils;
import com.sellaza.app.utils.SharedPreferencesTool;
import com.sellaza.base.BaseApplication;
import com.sellaza.base.bean.GiftAnimationModel;
import com.sellaza.base.bean.GiftModel;
import com.sellaza.base.dialog.CommDialog;
import com.sellaza.base.env.EnvironmentConfig;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.im.UserinfoProvider;
import com.sellaza.im.call.ImLogoutListener;
import com.sellaza.im.manager.IMInitialize;
import com.sellaza.imengine.ImEngine;
import com.quararen.prouter.PRouter;
import com.quararen.ut.constans.FileConstants;
import com.quararen.ut.helper.ActivityManager;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class App extends BaseApplication {

    /**
     * Remains null until initSDKOnMainProcess copies the resources' display metrics into it.
     */
    public static DisplayMetrics screenDpx;

    public static String transferCoin;
    public static String barrageCoin;

    public static String broadcastCoin;
    public static String cash;
    public static String havesendgrab;

    public static String medalImg;

    /**
     * Measured once in initSDKOnMainProcess and stays 0 before that.
     */
    public static int  statusBarHeight;

    /**
     * Resolved when the class loads; FILEPATH_ROOT appends "qiyu" to it and FILEPATHHTTP appends
     * "http" to that, giving a path like root/qiyu/http.
     */
    private static String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    private static final String FILEPATH_ROOT = SDCARD_ROOT + File.separator + "qiyu";

    public static final String FILEPATH_CAMERA = FileConstants.DEFAULT_CAMERA_FOLDER;

    public static final String FILEPATHHTTP = FILEPATH_ROOT + File.separator + "http";

    public static List<String> repostItem = new ArrayList<String>();

    public static List<String> repostList = new ArrayList<String>();

    public static List<String>      listReport = new ArrayList<String>();

    public static List<String>      listMore = new ArrayList<String>();

    public static List<String>      listShare = new ArrayList<String>();

    public static List<String>      listnospeaking = new ArrayList<String>();

    public static List<String>      listnoliving = new ArrayList<String>();

    public static List<String>      listAnnounce = new ArrayList<String>();

    public static HashMap<Integer, Bitmap> bitmapHashMap = new HashMap<>();
    public static ArrayList<GiftAnimationModel> giftList = new ArrayList<>();

    public static LinkedList<GiftAnimationModel> giftList2 = new  LinkedList<GiftAnimationModel> ();

    /**
     * These lists are static, so every screen shares them. Logout clears only packbacklists, and
     * onTerminate clears only giftModels.
     */
    public static ArrayList<GiftModel> giftModels = new ArrayList<>();//普通礼物

    public static ArrayList<GiftModel> luxuriouslist = new ArrayList<>();//豪华礼物

    public static ArrayList<GiftModel> pklist = new ArrayList<>();//pk礼物

    public static ArrayList<GiftModel> speciallist = new ArrayList<>();//特殊礼物

    public static ArrayList<GiftModel> lucklist = new ArrayList<>();//手气礼物

    public static ArrayList<GiftModel> memberlist = new ArrayList<>();//会员礼物

    public static ArrayList<GiftModel> packbacklists = new ArrayList<>();//背包礼物



    public static ArrayList<String> multiLick = new ArrayList<>();
    public static ArrayList<String> specialmultiLick = new ArrayList<>();

    //贵族标签
    public static ArrayList<String> nobGift = new ArrayList<>();

    public static int goodnum_type;
    public static int newshell = 0;
    public static String secretPsd = "";
    public static int cryptCode = 0;
    public static long roomalrWatchTime = 0l;
    public static boolean isPotential = false; // 是否是潜力股
    public static boolean isUnionHost = false; // 是否是主播
    public static int PK_TOP_MARGIN = 130;

    public static int is_new_pk = 0;//1.新pk 0.老pk

    public static int is_open_wisper =0;//悄悄话开关
    /**
     * is_new_message：是否开聊新消息 0否 1是
     * */
    public static int is_new_message = 0;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so classes from secondary dex files can
        // be loaded during startup on devices without native multidex.
        MultiDex.install(this);
    }

    private BroadcastReceiver broadcastReceiver;

    private AppInterface mAppInterface = new AppInterfaceImpl();

    @NotNull
    @Override
    public String getChanic() {
        return ChannelUtil.getChannel(this);
    }

    @Override
    public int getAppId() {
        // Fixed identifier that this application reports to the base class.
        return 2;
    }

    /**
     * 初始化所有主线程运行的sdk
     */
    @Override
    public void initSDKOnMainProcess() {

        // getInstance returns null until this assignment has run.
        instance = this;

        statusBarHeight = ScreenUtils.getStatusHeight(this);
        mAppInterface.initThirdPlugin(this.getApplicationContext());
        Fresco.initialize(this);

        screenDpx = getResources().getDisplayMetrics();
        // "AAASO000" is the value used when ChannelUtil finds no channel.
        AppConfig.chanic = ChannelUtil.getChannel(getApplicationContext(), "AAASO000");
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        // Changes the JVM default zone for the whole process. Every later date or calendar call
        // without an explicit zone then uses GMT+8, whatever the device setting is.
        TimeZone.setDefault(timeZone);

        // Lets code that only knows EnvironmentConfig start this class's logout sequence.
        EnvironmentConfig.setLogOut(this::onAPPLogOut);

    }

    /**
     * 应用退出登录事件回调
     */
    public void onAPPLogOut(boolean isForced) {
        // Session state is cleared before finishAllActivity, so no screen is left open while
        // holding stale login or IM data.
        UserInfoManager.INSTANCE.onLogout();
        /** im 退出 */
        IMInitialize.getInstance().setUserinfoProvider(UserinfoProvider.DEFAULT);
        ImEngine.getInstance().imLogout((ImLogoutListener) null);
        //退出登录清空背包礼物
        App.packbacklists.clear();
        /** 清空搜索记录 */
        SearchUtils.clearHistory(this);
        /** 清空美颜相关的数据 **/
        SharedPreferencesTool.clearPreferences(this,"beauty");

        ActivityManager.getInstance().finishAllActivity();
    }

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    private LocalBroadcastManager mLocalBroadcatManager;


    @Override
    public void onCreate() {
        super.onCreate();
        //---解除警告弹窗---
        closeAndroidPDialog();
        // Broadcasts through this manager stay inside the process. The receiver is kept in a field
        // so onTerminate can unregister the same object.
        mLocalBroadcatManager = LocalBroadcastManager.getInstance(this);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Null checks keep a malformed intent from throwing inside the receiver.
                if (intent!=null && intent.getAction()!=null && intent.getAction().equals("EXIT_APP")) {
                    //退出操作
                    Activity currentActivity = ActivityManager.getInstance().currentActivity();
                    onReceiveExitMsg(currentActivity);
                }
            }
        };
        mLocalBroadcatManager.registerReceiver(broadcastReceiver, new IntentFilter("EXIT_APP"));

    }

    /**
     * The argument is only the dialog host. The current activity is looked up again, and if it is
     * RoomActivity the audio room is closed before the dialog appears. Cancel always runs logout.
     * OK runs logout and routes to "/login/start" when a user is logged in, and otherwise behaves
     * like cancel.
     */
    public void onReceiveExitMsg(Activity package_name) {
        Activity periousAct =  ActivityManager.getInstance().currentActivity();
        if (TextUtils.equals(periousAct.getLocalClassName(), "com.quararen.living.RoomActivity")) {
            AudioRoomManager.INSTANCE.closeRoom();
        }
        CommDialog commDialog = new CommDialog();
        commDialog.CommDialog(package_name, null, R.color.color_ff9600, new CommDialog.Callback() {
            @Override
            public void onCancel() {
                onAPPLogOut(true);
            }
            @Override
            public void onOK() {
                // Login state must be read here, because onAPPLogOut clears it.
                if (UserInfoManager.INSTANCE.hasLogin()) {
                    onAPPLogOut();
                    // Navigation uses the application context, because onAPPLogOut has already
                    // finished all activities.
                    Postcard postcard = ARouter.getInstance().build("/login/start");
                    PRouter.navigate(getApplicationContext(), postcard);
                }else {
                    onAPPLogOut(true);
                }
            }
        });
    }

    /**
     * 应用退出
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppInterface.destroy();
        giftModels.clear();
        // Removes the receiver registered in onCreate. Android calls onTerminate only in emulated
        // process environments.
        mLocalBroadcatManager.unregisterReceiver(broadcastReceiver);
    }

    public void onAPPLogOut() {
        UserInfoManager.INSTANCE.onLogout();
        /** im 退出 */
        IMInitialize.getInstance().setUserinfoProvider(UserinfoProvider.DEFAULT);
        ImEngine.getInstance().imLogout((ImLogoutListener) null);
        //退出登录清空背包礼物
        App.packbacklists.clear();
        /** 清空搜索记录 */
        SearchUtils.clearHistory(this);
        /** 清空美颜相关的数据 **/
        SharedPreferencesTool.clearPreferences(this,"beauty");

        ActivityManager.getInstance().finishAllActivity();
    }
    /**
     * 关闭 Android P  弹窗提示
     */
    private void closeAndroidPDialog() {
        try {
            // Looks up the PackageParser$Package constructor by reflection and marks it
            // accessible. Any exception is only printed, so startup continues.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method and
            // sets its mHiddenApiWarningShown field to true. The framework then treats the
            // hidden-API warning dialog as already shown. This block has its own try, so a failure
            // in the first block does not skip it.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
