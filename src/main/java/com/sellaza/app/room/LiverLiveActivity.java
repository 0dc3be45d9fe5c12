/*
 * Runs the host side of a live room: a camera preview pushed through a lifecycle-bound pusher,
 * face beautification applied to each frame, and a pager that shows a preparation page and later a
 * live-control page. setViewData wires everything in order: fragments, then the beauty renderer,
 * then the pusher, whose frame callback needs that renderer. The push starts once getPushUrl
 * delivers an address, and isOnLiving records that. Closing goes through closeLiverRoom: either it
 * tears down at once, or it asks the view model to end the live, and observeLiveData reacts to the
 * reply. Accelerometer readings keep the renderer's device orientation current, and PK messages
 * split the video area between the pusher and a second player.
 */
package com.sellaza.app.room;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.IFURenderer;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.listener.FURendererListener;
import com.faceunity.nama.ui.FaceUnityView;
import com.sellaza.app.R;
import com.sellaza.app.adapter.NewMyFragmentPagerAdapter;
import com.sellaza.app.application.App;
import com.sellaza.app.fragment.EndLiveFragment;
import com.sellaza.app.room.fragment.LiverLiveFragment;
import com.sellaza.app.room.fragment.LiverWatchFragment;
import com.sellaza.app.room.listener.LiverActivityInterface;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.utils.DebugLogs;
import com.sellaza.app.utils.PubUtils;
import com.sellaza.app.view.CustomDialog;
import com.sellaza.app.view.ShotRoomDialog;
import com.sellaza.base.BaseActivity;
import com.sellaza.base.bean.RemindDataModel;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.dialog.CommDialog;
import com.sellaza.base.utils.ScreenUtils;
import com.sellaza.base.widget.LoadingDialog;
import com.quararen.base.utils.ToastUtil;
import com.quararen.frame.FinalFragment;
import com.quararen.lifcycleliveav.em.PushType;
import com.quararen.lifcycleliveav.em.VideoQualityType;
import com.quararen.lifcycleliveav.pullPalyer.LifcycleTXLivePlayer;
import com.quararen.lifcycleliveav.pushplayer.IPushPlayer;
import com.quararen.lifcycleliveav.pushplayer.IPushPlayerController;
import com.quararen.lifcycleliveav.pushplayer.LifecycleTXPusher;
import com.quararen.logger.LogUtil;
import com.tencent.rtmp.TXLivePusher;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 主播直播界面
public class LiverLiveActivity extends BaseActivity<LiveRoomViewModel> implements LiverActivityInterface, View.OnClickListener, SensorEventListener {
    /**
     * Room id taken from the "chatAvRoomId" extra; passed to the preparation fragment before any
     * page is shown.
     */
    public String avRoomId;

    private ViewPager mViewPager;
    /**
     * Pager pages in order: the preparation fragment at index 0, then the live fragment at index 1
     * once startLiveNotice appends it.
     */
    private ArrayList<Fragment> viewPagerFragments = new ArrayList<>();
    private NewMyFragmentPagerAdapter fragmentPagerAdapter;

    private LiverLiveFragment liverLiveFragment;
    private LiverWatchFragment liverWatchFragment;


    private ImageView ivCloseRoom;
    FaceUnityView faceUnityView;

    // 生命周期 推流pusher
    private LifecycleTXPusher lifecyclepusher;
    /**
     * Null except while a PK is running; receivePkMsg and receivePKFinish use null to tell whether
     * a PK player exists.
     */
    private LifcycleTXLivePlayer livePkPlayer;
    private LinearLayout llVideoRoot;

    private static final int PERMISSION_REQUEST_CODE = 1;//权限请求码
    /**
     * Both must be granted before the camera preview and the audio capture can work;
     * permissionCheck requests the whole array if either one is missing.
     */
    private static final String[] permissionManifest = {//需要的权限
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    //-------------------------------------美易功能的--------------------------
    private FURenderer mFURenderer;
    private FaceUnityDataFactory mFaceUnityDataFactory;
    private SensorManager mSensorManager;
    /**
     * Starts at the front camera, matching initBeauty, and is flipped on each onSwitchCamera so
     * the renderer matrices and the sensor mapping follow the active lens.
     */
    private CameraFacingEnum mCameraFacing = CameraFacingEnum.CAMERA_FRONT;
    //-------------------------------------美易功能的--end------------------------

    public static void startToLiverLive(Context mContext, String mChatAvRoomId) {
        // An empty or null id starts nothing, so the activity never runs without a room id.
        if (TextUtils.isEmpty(mChatAvRoomId)) return;

        Intent intent = new Intent(mContext, LiverLiveActivity.class);
        intent.putExtra("chatAvRoomId", mChatAvRoomId);
        mContext.startActivity(intent);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.liver_live_activity;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // The loading dialog stays up until getPushUrl cancels it or hideLoadDialog runs after
        // ending the live.
        LoadingDialog.getInstance().showLoadingDialog(this);

        PubUtils.hideStatus(this);
        permissionCheck();
        hideToolbar();
        avRoomId = getIntent().getStringExtra("chatAvRoomId");

        ivCloseRoom = findViewById(R.id.ivCloseRoom);
        mViewPager = findViewById(R.id.mViewPager);
        faceUnityView = findViewById(R.id.fu_view);
        faceUnityView.setCallBack(new FaceUnityView.CallBack() {
            @Override
            public void onClickBack() {
                liverWatchFragment.isHideToBeauty(true);
            }
        });
        llVideoRoot = findViewById(R.id.llVideoRoot);

        liverLiveFragment = new LiverLiveFragment();
        liverWatchFragment = new LiverWatchFragment();

        // Prep is started on the fragment before it is attached to the pager, so it must not need
        // its view at this point.
        liverWatchFragment.startLivePrepare(avRoomId);

        viewPagerFragments.add(liverWatchFragment);


        // Only the preparation page is present at first; the live page is added later by
        // startLiveNotice.
        fragmentPagerAdapter = new NewMyFragmentPagerAdapter(getSupportFM(), viewPagerFragments);
        mViewPager.setAdapter(fragmentPagerAdapter);

        liverLiveFragment.setLiverActivityInterface(this);
        liverWatchFragment.setListener(this);

        ivCloseRoom.setOnClickListener(this);

        // 初始化 美颜
        initBeauty();

        // 初始化生命周期的pusher
        lifecyclepusher = findViewById(R.id.lifecyclepusher);
        // Lifecycle observer lets the pusher follow the activity's lifecycle without manual calls
        // in onPause or onStop.
        getLifecycle().addObserver(lifecyclepusher);
        // Must run after initBeauty: setVideoProcessListener returns without doing anything while
        // mFURenderer is null.
        setVideoProcessListener(lifecyclepusher.getMLivePusher());
        lifecyclepusher.setLivePushConfig(PushType.NONM);
        MainPullPlayController mainPullPlayController = new MainPullPlayController();
        lifecyclepusher.addController(mainPullPlayController);
        // Preview only; nothing is pushed until getPushUrl calls startPusher with an address.
        lifecyclepusher.startPreview();
    }

    @Override
    protected void observeLiveData() {
        // Handles the reply to viewModel.endlive. A null reply only tears down the pusher; a
        // banned account logs out of the app; any other reply shows EndLiveFragment with the live
        // model and the elapsed time, then stops the pusher. The activity stays open so the end
        // page can be seen.
        viewModel.getEndLiveLiveData().observe(this, baseStringBaseResponse -> {
            hideLoadDialog();

            if (null == baseStringBaseResponse) {
                closeRoom();
                return;
            }

            if (baseStringBaseResponse.isBan()) {
                App.getInstance().onAPPLogOut(true);
                return;
            }

            if (null != baseStringBaseResponse) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                FinalFragment mFragment = new EndLiveFragment();
                beginTransaction.replace(R.id.fl_end_live_root, mFragment, "EndLiveFragment");

                // 将数据传递给 Fragment
                Bundle bundle = new Bundle();
                bundle.putSerializable("liveModel", baseStringBaseResponse);
                // Read before closeRoom so the time still comes from the running live fragment.
                bundle.putString("liveTime", liverLiveFragment.getLiveTime());
                mFragment.setArguments(bundle);

                beginTransaction.commit();

                closeRoom();
                isOnLiving = false;
            } else {
                closeRoom(true);
            }


        });
    }

    @Override
    public void startLiveNotice(LiveModel model, RemindDataModel remindDataModel) {
        // The close button appears only once the live has started.
        ivCloseRoom.setVisibility(View.VISIBLE);

        liverLiveFragment.setData(model);

        // Appending makes the live fragment page 1, and notifyDataSetChanged lets the adapter
        // count it before setCurrentItem(1) moves to it.
        viewPagerFragments.add(liverLiveFragment);

        fragmentPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCloseRoom) {
            closeLiverRoom(false, null);
        }
    }

    @Override
    public void onBackPressed() {
        // While live, back asks for confirmation and ends through the server; before going live it
        // stops the pusher and finishes at once.
        if (isOnLiving)
            closeLiverRoom(false, null);
        else closeLiverRoom(true, null);
    }

    /**
     * Set true when a push is started in getPushUrl and false after the end page is shown; it
     * picks how back is handled.
     */
    private boolean isOnLiving = false;

    // 获取到推流地址
    @Override
    public void getPushUrl(String pushUrl) {
        // The config is set again to the normal, non-PK mode before every start, whatever mode was
        // left from earlier.
        lifecyclepusher.setLivePushConfig(PushType.NONM);
        int result = lifecyclepusher.startPusher(pushUrl);
        // A non-zero result only shows a toast; the flow goes on and still marks the room as live.
        if (result != 0) {
            ToastUtil.Companion.showToast(this, "直播推流异常，错误码-->" + result);
        }
        LogUtil.log("startPush-->" + result);
        isOnLiving = true;

        // Applies the quality chosen earlier by onSelectVideoQuality. For example index 2 selects
        // HD; the default 0 matches no branch and leaves the pusher's quality as it is.
        if (mVideoQualityType == 1) {
            lifecyclepusher.setVideoQuality(VideoQualityType.SD);
        } else if (mVideoQualityType == 2) {
            lifecyclepusher.setVideoQuality(VideoQualityType.HD);
        } else if (mVideoQualityType == 3) {
            lifecyclepusher.setVideoQuality(VideoQualityType.FHD);
        }

        LoadingDialog.getInstance().cancelLoadingDialog();
    }

    /**
     * 直播意外结束
     */
    public void livePushFail() {
        // No dialog when the activity is already finishing, since it could not be shown.
        if (!isFinishing()) {
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitle("直播提示");
            customDialog.setMsg("直播意外结束了！请更换一个稳定的网络环境在尝试开播！");
            customDialog.hideCancelButton();
            customDialog.setListener(new CustomDialog.OnCustomClickListener() {
                @Override
                public void onClickOK() {
                    // OK does not close at once; it opens the normal end-live confirmation.
                    closeLiverRoom(false, null);
                }

                @Override
                public void onClickCancel() {

                }
            });
            customDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the accelerometer updates registered in initBeauty so the activity no longer gets
        // sensor callbacks.
        if (mSensorManager != null) mSensorManager.unregisterListener(this);
        // Tears down a PK player if one is still running; it does nothing when there is none.
        receivePKFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.refreshUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void closeRoom(boolean isForceClose) {
        // Kept as the interface entry point; true closes without a dialog and false shows the
        // end-live confirmation.
        closeLiverRoom(isForceClose, null);
    }

    // 封装
    @Override
    public void closeRoomLogin(String reason) {
        closeLogin(reason);
    }

    @Override
    public void onMirrorTurn(boolean hasTurn) {
        // Passes the mirror flag straight to the pusher; the beauty matrices are not changed here.
        lifecyclepusher.setMirror(hasTurn);
    }


    // 视频质量: 1>标清 2>高清 3>超清
    private int mVideoQualityType = 0;

    // 选择视频质量
    @Override
    public void onSelectVideoQuality(int index) {
        mVideoQualityType = index;
    }

    @Override
    public void onSwitchCamera() {

        lifecyclepusher.toggleCamera();

        // The pusher's camera and this field are flipped together; if they ever differ, the
        // matrices set below match the wrong lens.
        mCameraFacing = mCameraFacing == CameraFacingEnum.CAMERA_BACK ? CameraFacingEnum.CAMERA_FRONT : CameraFacingEnum.CAMERA_BACK;
        if (mFURenderer != null) {
            mFURenderer.setCameraFacing(mCameraFacing);
            // Front frames are flipped vertically on input with no output rotation and input
            // orientation 0; back frames are the reverse, with the flip applied on output and
            // orientation 90.
            if (mCameraFacing == CameraFacingEnum.CAMERA_FRONT) {
                ((IFURenderer) mFURenderer).setInputTextureMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
                mFURenderer.setInputBufferMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
                mFURenderer.setOutputMatrix(FUTransformMatrixEnum.CCROT0);
                mFURenderer.setInputOrientation(0);
            } else {
                ((IFURenderer) mFURenderer).setInputTextureMatrix(FUTransformMatrixEnum.CCROT0);
                mFURenderer.setInputBufferMatrix(FUTransformMatrixEnum.CCROT0);
                mFURenderer.setOutputMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
                mFURenderer.setInputOrientation(90);
            }
        }
    }

    // 设置支持美颜
    @Override
    public void onUseBeauty(boolean isUseBeauty) {
        // A true flag hides the beauty panel and false shows it.
        faceUnityView.setVisibility(isUseBeauty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void screenshots(View startView, View endView) {
        // The pusher's frame with the room's views drawn over it, shown until it shrinks toward startView.
        lifecyclepusher.getMLivePusher().snapshot(bitmap -> {
            // The composite is built once, and the dialog's callbacks return that same bitmap and
            // start view each time they are asked.
            Bitmap shot = getContainerBm(bitmap, endView);
            ShotRoomDialog shotRoomDialog = new ShotRoomDialog();
            shotRoomDialog.setBitMapGetCallBack(unit -> shot);
            shotRoomDialog.setAnimCallBack(unit -> startView);
            shotRoomDialog.show(getSupportFragmentManager());
        });
    }

    /**
     * Millisecond timestamp compared with the clock in the frame callback.
     */
    private long currentTime ;

    /**
     * 把 view 的内容画到 bitmap 上并与原图合成
     */
    private Bitmap getContainerBm(Bitmap bitmap, View view) {
        // A software layer is used while the view is drawn onto the bitmap canvas, and hardware is
        // set back afterwards.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.isHardwareAccelerated();
        // Sized to the view, not the frame; mergeBitmap later stretches it to the frame's size.
        Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        canvas.drawColor(0);
        canvas.drawBitmap(bitmap, view.getWidth(), view.getHeight(), null);
        view.draw(canvas);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        return mergeBitmap(bitmap, viewBitmap);
    }

    /**
     * 将 topBitmap 缩放覆盖到 backBitmap 的副本上，任一不可用时返回 null
     */
    private Bitmap mergeBitmap(Bitmap backBitmap, Bitmap topBitmap) {
        if (backBitmap != null && !backBitmap.isRecycled() && topBitmap != null && !topBitmap.isRecycled()) {
            // The result is a mutable copy, so the snapshot bitmap passed in is not drawn on.
            Bitmap result = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            Rect dstRect = new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight());
            // The overlay is scaled to fill the whole frame. For example a 1080x1920 view drawn
            // over a 720x1280 frame is scaled down by two thirds on each axis.
            canvas.drawBitmap(topBitmap, new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight()), dstRect, null);
            return result;
        }
        return null;
    }


    /**
     * 初始化 PK 播放器
     */
    private void initPushAndPlayPK(String PKAddress) {
        // Switches the pusher into PK mode before playing the other stream, then stops any earlier
        // play so only the new address is playing.
        lifecyclepusher.setLivePushConfig(PushType.PK);
        livePkPlayer.stopPlay(true);
        livePkPlayer.startPlayDefault(PKAddress);
    }

    /**
     * 收到PK开始的消息
     */
    public void receivePkMsg(String url) {
        // Only the first start message builds the player; later ones are ignored until
        // receivePKFinish sets it back to null.
        if (null == livePkPlayer) {
            llVideoRoot.setBackgroundResource(R.drawable.pk_room_bg);
            livePkPlayer = new LifcycleTXLivePlayer(this);
            livePkPlayer.setBackgroundColor(0xffffff);
            int width = ScreenUtils.getScreenW(this);
            // Each view gets half the screen width with a 3:4 ratio. For example a 1080-pixel-wide
            // screen gives 540 x 720 (540 x 1.3333334 truncates to 720).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, (int) (width / 2 * 1.3333334f));
            layoutParams.topMargin = ScreenUtils.dip2px(this, App.PK_TOP_MARGIN);
            // The pusher and the PK player share the same layout params, so they sit side by side
            // at the same size and top margin.
            lifecyclepusher.setLayoutParams(layoutParams);
            llVideoRoot.addView(livePkPlayer, layoutParams);
            initPushAndPlayPK(url);
        }
    }

    /**
     * 收到PK结束的消息
     */
    public void receivePKFinish() {
        if (null != livePkPlayer) {
            livePkPlayer.stopPlay(true);
            // Resource 0 clears the PK background set in receivePkMsg.
            llVideoRoot.setBackgroundResource(0);
            livePkPlayer.onDestroy();
            llVideoRoot.removeView(livePkPlayer);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The pusher goes back to full size and normal push mode, undoing both changes from
            // receivePkMsg.
            lifecyclepusher.setLayoutParams(layoutParams);
            lifecyclepusher.setLivePushConfig(PushType.NONM);
            // Clearing the field lets a later PK message build a new player.
            livePkPlayer = null;
        }
    }

    public void setCloseImgIsVisible(int visibility) {
        ivCloseRoom.setVisibility(visibility);
    }

    /**
     * 初始化 美颜
     */
    // 美颜 拍摄
    private void initBeauty() {
        // The renderer is a shared instance, set here for front-camera input: flipped vertically
        // on input, not rotated on output, orientation 0.
        mFURenderer = FURenderer.getInstance();
        ((IFURenderer) mFURenderer).setInputTextureMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
        mFURenderer.setInputBufferMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
        mFURenderer.setInputOrientation(0);
        mFURenderer.setOutputMatrix(FUTransformMatrixEnum.CCROT0);
        mFURenderer.setCameraFacing(CameraFacingEnum.CAMERA_FRONT);
        ((IFURenderer) mFURenderer).setInputTextureType(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE);
        mFURenderer.setMarkFPSEnable(true);
        // The data factory holds the beauty settings shown in the panel; it is bound to the
        // renderer once the renderer reports it is prepared.
        mFaceUnityDataFactory = new FaceUnityDataFactory(0);


        faceUnityView.bindDataFactory(mFaceUnityDataFactory);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor value = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Accelerometer updates drive onSensorChanged, which keeps the renderer's face orientation
        // in step with how the device is held.
        mSensorManager.registerListener(this, value, SensorManager.SENSOR_DELAY_NORMAL);
    }


    @SuppressLint("WrongConstant")
    public void permissionCheck() {
        int result = 0;
        for (String permission : permissionManifest) {
            // Any missing permission sets result to -1; PERMISSION_GRANTED is 0, so one denial is
            // enough to request all of them.
            if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                result = -1;
            }
        }
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissionManifest, PERMISSION_REQUEST_CODE);
        }
    }

    private void setVideoProcessListener(TXLivePusher pusher) {
        // Without a renderer no processing listener is set, and frames go out unprocessed.
        if (mFURenderer == null) {
            return;
        }

        pusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
            // Per-listener flag: the first texture only prepares the renderer, and it is reset
            // when the texture is destroyed.
            private boolean mIsFirstFrame = true;
            @Override
            public int onTextureCustomProcess(int textureId, int textureWidth, int textureHeight) {
                Log.d("onTextureCustomProcess", "onTextureCustomProcess111: texture:" + textureId + ", width:" + textureWidth + ", height:" + textureHeight);
                // The renderer is prepared on the frame thread, where the texture lives; this
                // first frame returns 0 instead of a processed texture.
                if (mIsFirstFrame) {
                    mFURenderer.prepareRenderer(mFURendererListener);
                    mIsFirstFrame = false;
                    return 0;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Frames within 200 ms of currentTime are drawn twice; only the second draw's
                // texture is returned.
                if (currentTimeMillis - currentTime < 200) {
                    mFURenderer.onDrawFrameDualInput(null, textureId, textureWidth, textureHeight);
                }

                // The texture id returned replaces the camera texture in the pushed stream.
                return mFURenderer.onDrawFrameDualInput(null, textureId, textureWidth, textureHeight);
            }

            @Override
            public void onTextureDestoryed() {
                Log.d("onTextureDestoryed", "onTextureDestroyed tid:" + Thread.currentThread().getId());
                // The renderer is released together with the texture, and the reset flag makes the
                // next texture prepare it again.
                mFURenderer.release();
                mIsFirstFrame = true;
            }

            @Override
            public void onDetectFacePoints(float[] fs) {
            }
        });
    }


    private final FURendererListener mFURendererListener = new FURendererListener() {
        @Override
        public void onPrepare() {
            // Once the renderer is ready, the stored beauty settings are bound to it so they apply
            // to the following frames.
            mFaceUnityDataFactory.bindCurrentRenderer();
        }

        @Override
        public void onTrackStatusChanged(FUAIProcessorEnum type, int status) {
        }

        @Override
        public void onFpsChanged(double fps, double callTime) {
            // The formatted fps is not used; the posted runnable does nothing.
            String fpsStr = String.format(Locale.getDefault(), "%.2f", fps);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onRelease() {

        }
    };

    /**
     * 播放视频的状态监听
     */
    private class MainPullPlayController implements IPushPlayerController {

        @Override
        public void attachPlayer(@NotNull IPushPlayer player) {
        }


        /**
         * 播放状态回调
         */
        @Override
        public void onPlayEvent(int i, @Nullable Bundle bundle) {
            // Codes are matched to the labels in the logs; only -1307, logged as a network
            // disconnect, does more than log, showing the unexpected-end dialog.
            switch (i) {
                case -1301:
                    DebugLogs.e("--播放视频状态->TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL");
                    break;
                case -1302:
                    DebugLogs.e("--播放视频状态->TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL");
                    break;
                case 2003:
                    DebugLogs.e("--播放视频状态->TXLiveConstants.PLAY_EVT_PLAY_BEGIN");
                    break;
                case 1103:
                    DebugLogs.e("--播放视频状态->TXLiveConstants.PUSH_WARNING_HW_ACCELERATION_FAIL");
                    break;
                case -1307:
                    livePushFail();
                    DebugLogs.e("--播放视频状态  MainPlayListener->TXLiveConstants.PUSH_ERR_NET_DISCONNECT");
                    break;
                case 3004:
                    DebugLogs.e("--播放视频状态->TXLiveConstants.PUSH_WARNING_SERVER_DISCONNECT");
                    break;
            }
        }

        /**
         * 网络状态回调
         */
        @Override
        public void onNetStatus(@NotNull Bundle bundle) {
        }

    }


    /**
     * Force close stops the pusher and finishes without asking the server. Otherwise a dialog with
     * the reason, or a default question, asks first; OK shows a loading dialog and calls endlive,
     * and observeLiveData handles what comes back.
     */
    private void closeLiverRoom(boolean isForceClose, String reason) {
        if (isForceClose) {
            // 结束直播
            closeRoom();
            finish();
        } else {
            String content = reason != null ? reason : "您的观众正在赶来的路上，请问您要结束直播吗？";
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setMsg(content);
            customDialog.setTitle("退出直播");
            customDialog.setListener(new CustomDialog.OnCustomClickListener() {
                @Override
                public void onClickOK() {

                    showLoadDialog("正在关播...");

                    // The watch count and live time come from the live fragment, so it must have
                    // been created, which setViewData does.
                    viewModel.endlive(liverLiveFragment.getWatchCount(), liverLiveFragment.getLiveTime(), false);
                }

                @Override
                public void onClickCancel() {

                }
            });
            customDialog.show();
        }
    }

    /**
     * 封号
     */
    private void closeLogin(String reason) {
        // The ban dialog gives the reason from the caller; OK stops the pusher before asking the
        // server to end the live with the true flag.
        new CommDialog().CommDialog(this, "封号提示", reason, true, R.color.main_red, "确定", "取消", new CommDialog.Callback() {
            @Override
            public void onOK() {
                // Cancel leaves the room running and closes nothing.
                if (viewModel != null) {


                    closeRoom();
                    viewModel.endlive( liverLiveFragment.getWatchCount(), liverLiveFragment.getLiveTime(), true);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    private void closeRoom() {
        // The fragment leaves its room first, then the pusher stops; the activity is not finished
        // here.
        if (null != liverLiveFragment) liverLiveFragment.quitLastRoom();
        lifecyclepusher.stop();
    }

    @Override
    public void onBtnBack() {
        // Back from the interface closes at once, with no confirmation.
        closeLiverRoom(true, null);
    }

    // 重力感应器 调节
    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        int mCurrentOrientation = 0;
        // Readings of 3 or less on both the x and y axes count as flat and keep orientation 0.
        // Otherwise the stronger axis and its sign choose 0, 90, 180 or 270.
        if (Math.abs(values[0]) > 3 || Math.abs(values[1]) > 3) {
            if (Math.abs(values[0]) > Math.abs(values[1])) {
                if (values[0] > 0) {
                    mCurrentOrientation = 270;
                } else {
                    mCurrentOrientation = 90;
                }
            } else {
                if (values[1] > 0) {
                    mCurrentOrientation = 0;
                } else {
                    mCurrentOrientation = 180;
                }
            }
        }
        // For the front camera the angle is moved by 270. For example values of x=8 and y=2 give
        // 270, and the front camera then sends (270+270)%360 = 180.
        if (mCameraFacing == CameraFacingEnum.CAMERA_FRONT) {
            mFURenderer.setDeviceOrientation((mCurrentOrientation + 270) % 360);
        } else {
            // The back camera uses the measured angle unchanged.
            mFURenderer.setDeviceOrientation(mCurrentOrientation);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

}
