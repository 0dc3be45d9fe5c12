/*
 * Prepares and starts an anchor's live broadcast: the panel gathers a title, a cover picture, an
 * optional six-digit room password, a location, a video quality and share actions, then asks
 * LiveRoomViewModel to start the live. The hosting activity reaches this fragment through the
 * LiverActivityInterface listener, and startLivePrepare must supply the room id before a start
 * request goes out. A successful start builds a LiveModel for the listener, then requests the push
 * address and joins the anchor's IM group. Location reads, upload replies and the anchor notice
 * are posted to fragmentHandler and handled in doHandler.
 */
package com.sellaza.app.room.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.application.AppConfig;
import com.sellaza.app.funaction.DialogCallback;
import com.sellaza.app.funaction.HttpFunction;
import com.sellaza.base.bean.PushUrlModel;
import com.sellaza.app.model.base.CommonModel;
import com.sellaza.app.model.base.CommonParseModel;
import com.sellaza.app.room.dialog.AnnouncementDialog;
import com.sellaza.app.room.listener.LiverActivityInterface;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.utils.DebugLogs;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.app.utils.GpsTracker;
import com.sellaza.app.utils.Handler.CommonDoHandler;
import com.sellaza.app.utils.Handler.CommonHandler;
import com.sellaza.app.utils.PictureObtain;
import com.sellaza.app.utils.SharedPreferencesTool;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.app.view.DialogchangHeadImage;
import com.sellaza.base.BaseFragment;
import com.sellaza.base.bean.StartLiveModel;
import com.sellaza.base.bean.common.CommonListResult;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.config.UploadHttpConfig;
import com.sellaza.base.dialog.CommDialog;
import com.sellaza.base.env.EnvironmentConfig;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.JsonUtil;
import com.sellaza.base.utils.Utility;
import com.sellaza.base.widget.LoadingDialog;
import com.sellaza.im.call.JoinGroupListener;
import com.quararen.lib_multi_share.IcedShare;
import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.ShareListener;
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;
import com.quararen.renovace2.request.upload.UploadListener;
import com.quararen.renovace2.request.upload.UploadRequest;
import com.quararen.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Three roles meet here: DialogCallback receives the camera or album choice, View.OnClickListener
 * handles every button, and CommonDoHandler lets fragmentHandler route posted messages back to
 * doHandler.
 */
public class LiverWatchFragment extends BaseFragment<LiveRoomViewModel> implements DialogCallback, View.OnClickListener, CommonDoHandler {

    /**
     * Carries message codes 1 (read location), ANNOUNCECODE (show anchor notice), 262 (upload
     * reply) and 288 (push address reply) to doHandler.
     */
    protected CommonHandler fragmentHandler;
    LinearLayout layoutBar;
    ImageView btnBack;
    TextView title;
    LinearLayout llShare;
    ImageButton btnShareWechatFriend;
    ImageButton btnShareWechat;
    ImageButton btnShareQQ;
    ImageButton btnShareQQFriend;
    ImageView addPic;
    EditText liveTitle;
    Button startLive;
    RelativeLayout startPanel;
    TextView btnSwitchCamera;
    TextView btnUseBeauty;
    TextView tvPrivateRoom;
    TextView tvLocation;
    Button btnPushSD;
    Button btnPushHD;
    Button btnPushFHD;
    private String shareContent;
    private String shareTitle;
    private String shareAvatar;
    private String shareUrl;
    private String shareSite;
    private String shareSiteUrl;
    /**
     * Set only by startLivePrepare; while it is empty, the start click shows the loading dialog
     * but sends no start request.
     */
    private String avRoomId;
    private String token;
    private LiverActivityInterface listener;
    /**
     * Crop target; written when the album (263) or camera (262) result arrives, and read again
     * when the crop result (264) arrives.
     */
    private Uri distUri;
    private String pushUrl;
    /**
     * Starts as the user's avatar and is replaced by the address in a successful upload reply
     * (message 262). It is sent as both the avatar and cover arguments of getStartLive and becomes
     * the LiveModel cover.
     */
    private String avatar;
    private PictureObtain obtain;
    private String uid;
    private String strUid;
    private GpsTracker gpsTracker;
    private CommDialog startLiveDialog;
    private boolean isClickCamera = false;
    private String strTitle;
    /**
     * City text from GpsTracker; the location button shows it when toggled back on, and the start
     * request sends it unless location is switched off.
     */
    private String mLocation = "";
    /**
     * Initial coordinates, overwritten when message 1 is handled.
     */
    double latitude = 39.9;
    double longitude = 116.39;
    private AnnouncementDialog announcementDialog;
    /**
     * First entry of the announcement list; doHandler shows it at most once per calendar day for
     * each user.
     */
    private String anchorannounceStr;
    /**
     * 直播间密码
     */
    private TextView tvCode1;
    private TextView tvCode2;
    private TextView tvCode3;
    private TextView tvCode4;
    private TextView tvCode5;
    private TextView tvCode6;
    /**
     * Holds the actual password text; the six tvCode boxes only mirror it one character each,
     * through the TextWatcher set in initView.
     */
    private EditText editCode;
    private TextView tvConfirm;
    private RelativeLayout rlInputCode;
    private String userName;
    /**
     * Message code for the anchor notice; it must differ from 1, 262 and 288, which doHandler also
     * switches on.
     */
    private final int ANNOUNCECODE = 11;

    /**
     * 主播数据key-------------
     */
    private static final String ANNOUNCE_TIME = "announceTime";

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_watch;
    }

    /**
     * The handler is created here rather than in initView, so it exists before loadLocation or any
     * observer posts to it.
     */
    public LiverWatchFragment() {
        fragmentHandler = new CommonHandler<>(this);
    }

    @Override
    protected void initView(View view) {
        // Runs first because it needs requireContext() and the user's share data; it throws if
        // App.listShare is empty.
        initShareContent();
        avatar = UserInfoManager.INSTANCE.getUserInfo().getAvatar();
        uid = UserInfoManager.INSTANCE.getUserIdtoString();
        this.token = UserInfoManager.INSTANCE.getToken();
        this.userName = UserInfoManager.INSTANCE.getUserName();
        btnBack = getView().findViewById(R.id.btn_back);
        title = getView().findViewById(R.id.title);
        layoutBar = getView().findViewById(R.id.layout_bar);
        llShare = getView().findViewById(R.id.llShare);
        btnShareWechatFriend = getView().findViewById(R.id.btnShareWechatFriend);
        btnShareWechat = getView().findViewById(R.id.btnShareWechat);
        btnShareQQ = getView().findViewById(R.id.btnShareQQ);
        btnShareQQFriend = getView().findViewById(R.id.btnShareQQFriend);
        addPic = getView().findViewById(R.id.addPic);
        liveTitle = getView().findViewById(R.id.liveTitle);
        startLive = getView().findViewById(R.id.startLive);
        startPanel = getView().findViewById(R.id.startPanel);
        btnSwitchCamera = getView().findViewById(R.id.tv_switch_camera);
        btnUseBeauty = getView().findViewById(R.id.btn_use_beauty);
        tvPrivateRoom = getView().findViewById(R.id.tv_private_room);
        tvLocation = getView().findViewById(R.id.tv_location);
        tvCode1 = getView().findViewById(R.id.tvCode1);
        tvCode2 = getView().findViewById(R.id.tvCode2);
        tvCode3 = getView().findViewById(R.id.tvCode3);
        tvCode4 = getView().findViewById(R.id.tvCode4);
        tvCode5 = getView().findViewById(R.id.tvCode5);
        tvCode6 = getView().findViewById(R.id.tvCode6);
        editCode = getView().findViewById(R.id.editCode);
        tvConfirm = getView().findViewById(R.id.tvConfirm);
        rlInputCode = getView().findViewById(R.id.rlInputCode);
        btnPushSD = getView().findViewById(R.id.btnPushSD);
        btnPushHD = getView().findViewById(R.id.btnPushHD);
        btnPushFHD = getView().findViewById(R.id.btnPushFHD);
        // App.cryptCode is process-wide. A value of 1 shows the password panel, and pressing
        // tvConfirm also sets it to 1.
        if (App.cryptCode == 1) {
            rlInputCode.setVisibility(View.VISIBLE);
        } else {
            rlInputCode.setVisibility(View.GONE);
        }

        btnBack.setOnClickListener(this);
        addPic.setOnClickListener(this);
        startLive.setOnClickListener(this);
        btnSwitchCamera.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        btnUseBeauty.setOnClickListener(this);
        tvPrivateRoom.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        btnShareQQ.setOnClickListener(this);
        btnShareQQFriend.setOnClickListener(this);
        btnShareWechat.setOnClickListener(this);
        btnShareWechatFriend.setOnClickListener(this);
        btnPushSD.setOnClickListener(this);
        btnPushHD.setOnClickListener(this);
        btnPushFHD.setOnClickListener(this);

        // One PictureObtain instance spans onCamera, onAlbum and every onActivityResult step, so
        // the crop reuses the same helper.
        obtain = new PictureObtain();
        startLiveDialog = new CommDialog();
        // setDefaultVideoQuality calls listener.onSelectVideoQuality without a null check, so
        // setListener must run before initView.
        setDefaultVideoQuality();
        // Each edit rewrites the box at the newest position and clears the boxes after it. Typing
        // "12" sets tvCode2 to "2" and clears boxes 3 to 6, while tvCode1 keeps "1" from the
        // previous edit.
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A single character restarts the row and keeps confirm disabled.
                if (charSequence.length() == 1) {
                    tvCode1.setText(String.valueOf(charSequence.charAt(0)));
                    setTvConfirmColor(false);
                    tvCode2.setText("");
                    tvCode3.setText("");
                    tvCode4.setText("");
                    tvCode5.setText("");
                    tvCode6.setText("");
                } else if (charSequence.length() == 2) {
                    tvCode2.setText(String.valueOf(charSequence.charAt(1)));
                    tvCode3.setText("");
                    tvCode4.setText("");
                    tvCode5.setText("");
                    tvCode6.setText("");
                } else if (charSequence.length() == 3) {
                    tvCode3.setText(String.valueOf(charSequence.charAt(2)));
                    tvCode4.setText("");
                    tvCode5.setText("");
                    tvCode6.setText("");
                } else if (charSequence.length() == 4) {
                    tvCode4.setText(String.valueOf(charSequence.charAt(3)));
                    tvCode5.setText("");
                    tvCode6.setText("");
                } else if (charSequence.length() == 5) {
                    tvCode5.setText(String.valueOf(charSequence.charAt(4)));
                    // Deleting from six characters back to five lands here, so confirm is disabled
                    // again.
                    setTvConfirmColor(false);
                    tvCode6.setText("");
                } else if (charSequence.length() == 6) {
                    // Confirm becomes enabled only when exactly six characters are present.
                    tvCode6.setText(String.valueOf(charSequence.charAt(5)));
                    setTvConfirmColor(true);
                } else {
                    setTvConfirmColor(false);
                    tvCode1.setText("");
                    tvCode2.setText("");
                    tvCode3.setText("");
                    tvCode4.setText("");
                    tvCode5.setText("");
                    tvCode6.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The reply arrives through getAnnounceLiveData, observed in observeLiveData, which posts
        // ANNOUNCECODE.
        viewModel.anchorannounce();

        loadLocation();
    }

    /**
     * Blocks starting while the password feature is on and its panel is still showing, meaning no
     * password has been confirmed yet. tvConfirm hides the panel, so the check passes afterwards.
     * When cryptCode is not 1, this always returns true.
     */
    private boolean isCheckCodeInput() {
        if (App.cryptCode == 1 && getContext() != null && rlInputCode.getVisibility() == View.VISIBLE) {
            ToastUtil.show(getContext(), "请设置6位房间密码");
            return false;
        }
        return true;
    }

    /**
     * The GPS values are read when message 1 is processed, after initView has returned, rather
     * than inline.
     */
    private void loadLocation() {
        gpsTracker = new GpsTracker(getContext());
        fragmentHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setListener(LiverActivityInterface listener) {
        this.listener = listener;
    }

    /**
     * Starts with the panel hidden and tells the listener that beauty is off.
     */
    @Override
    protected void setViewData(Bundle savedInstanceState) {
        isHideToBeauty(false);
    }

    /**
     * 开播准备
     *
     * @param avRoomId
     */
    public void startLivePrepare(String avRoomId) {
        // Stores the room id that the start request needs and closes any loading dialog left open.
        this.avRoomId = avRoomId;
        LoadingDialog.getInstance().cancelLoadingDialog();
    }

    /**
     * Picks a random share template and puts the user name in place of "%s": with the template
     * "Watch %s live" and the name Ann, shareContent becomes "Watch Ann live". new
     * Random().nextInt(0) throws, so App.listShare must be non-empty.
     */
    void initShareContent() {
        int randowmth = new Random().nextInt(App.listShare.size());
        shareContent = App.listShare.get(randowmth).replace("%s", UserInfoManager.INSTANCE.getUserName());
        shareTitle = UserInfoManager.INSTANCE.getUserName() + "(" + UserInfoManager.INSTANCE.getUserId() + ")";
        shareAvatar = UserInfoManager.INSTANCE.getUserInfo().getAvatar();
        shareSite = this.requireContext().getString(R.string.app_name);
        shareSiteUrl = AppConfig.HOST_URL;
        strUid = UserInfoManager.INSTANCE.getUserIdtoString();
        // The share link is the room share prefix followed by the anchor's own uid.
        shareUrl = AppConfig.shareRoom + strUid;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void observeLiveData() {
        //获取推流地址
        viewModel.getPushUrlLiveData().observe(this, new Observer<com.sellaza.base.bean.PushUrlModel>() {
            @Override
            public void onChanged(@Nullable com.sellaza.base.bean.PushUrlModel pushUrlModel) {
                // Without a listener the address is dropped entirely, and the pushUrl field is not
                // updated either.
                if (pushUrlModel != null && pushUrlModel.pushUrl != null && listener != null) {
                    pushUrl = pushUrlModel.pushUrl;
                    listener.getPushUrl(pushUrl);
                }
            }
        });
        //开播结果
        viewModel.getStartLiveLiveData().observe(this, new Observer<StartLiveModel>() {
            @Override
            public void onChanged(@Nullable StartLiveModel startLiveModel) {
                // Turns a successful start reply into the LiveModel that the listener uses to open
                // the live room, filled from the reply plus the locally known title, cover, room
                // id and user info.
                if (startLiveModel != null) {
                    // App.newshell is global, so later screens read the value from this start
                    // reply.
                    App.newshell = startLiveModel.getRoom_show_newshell();
                    LiveModel liveModel = new LiveModel();
                    liveModel.setTitle(strTitle);
                    liveModel.setAdmireCount(0);
                    liveModel.setCover(avatar);
                    liveModel.setAvRoomId(avRoomId);
                    // The chat room id is the same as the AV room id.
                    liveModel.setChatRoomId(avRoomId);
                    liveModel.setWatchCount(0L);
                    // Integer.parseInt throws NumberFormatException if the stored level is not a
                    // plain integer.
                    liveModel.setLevel(Integer.parseInt(UserInfoManager.INSTANCE.getUserInfo().getLevel()));
                    liveModel.setShow(false);
                    // The password comes from App.secretPsd, which tvConfirm sets from editCode.
                    liveModel.setRoom_password(App.secretPsd);
                    liveModel.setAccumulatePoints(startLiveModel.getAccumulate_points());
                    liveModel.setPre("0");
                    liveModel.setRmorder(startLiveModel.getRmorder());
                    liveModel.setGoddessModel(startLiveModel.getGoddessModel());
                    liveModel.setLuckcoin(startLiveModel.getLuckcoin());
                    liveModel.setInvitestatus(startLiveModel.isInvitestatus());
                    liveModel.setInvitecount(startLiveModel.getInvitecount());
                    liveModel.setSteamurl(startLiveModel.getSteamurl());
                    liveModel.setStar(startLiveModel.getStar());
                    LiveModel.HostBean hostBean = new LiveModel.HostBean();
                    hostBean.setUsername(UserInfoManager.INSTANCE.getUserName());
                    hostBean.setUid(UserInfoManager.INSTANCE.getUserIdtoString());
                    hostBean.setAvatar(UserInfoManager.INSTANCE.getUserInfo().getAvatar());
                    liveModel.setHost(hostBean);
                    if (listener != null) {
                        // The reminder data is passed only when getRemind() equals 1; otherwise
                        // null is passed.
                        listener.startLiveNotice(liveModel, startLiveModel.getRemind() == 1 ? startLiveModel.getReminddata() : null);
                        startPanel.setVisibility(View.GONE);
                    }
                    //获取我的推流地址
                    viewModel.getMypushurl();
                    // The group id is EnvironmentConfig.ZS_IM_Prefix followed by the anchor's uid;
                    // both callbacks are empty, so the join result does not affect this screen.
                    viewModel.joinGroup(EnvironmentConfig.ZS_IM_Prefix + UserInfoManager.INSTANCE.getUserIdtoString(), new JoinGroupListener() {
                        @Override
                        public void onJoinGroupSuccess(String userId) {

                        }

                        @Override
                        public void onJoinGroupError(int reason_code, String reason_desc, String userId) {

                        }
                    });
                }

            }
        });
        //错误回调
        viewModel.getErrorInfoLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                // Any view-model error closes the loading dialog and opens a dialog whose confirm
                // button calls listener.onBtnBack.
                LoadingDialog.getInstance().cancelLoadingDialog();
                showTips(message);
            }
        });
        viewModel.getShareLiveData().observe(this, new Observer<LiveRoomViewModel.ShareLiveModel>() {
            @Override
            public void onChanged(@Nullable LiveRoomViewModel.ShareLiveModel shareLiveModel) {
                // Sharing starts only after the sharecallback request returns code 200. Type 1
                // shares to QQ, 2 to QZONE, 3 to WEIXIN and 4 to WEIXIN_MONMENT, matching the
                // codes onClick sends.
                if (shareLiveModel.getModel().code == 200) {
                    if (shareLiveModel.getType() == 1) {
                        IcedShare.share(getActivity(), createQQShareEntity(PlatformType.QQ), shareListener);
                    } else if (shareLiveModel.getType() == 2) {
                        IcedShare.share(getActivity(), createQQShareEntity(PlatformType.QZONE), shareListener);
                    } else if (shareLiveModel.getType() == 3) {
                        // The WeChat entities use the "name(id)" title and a thumbnail image,
                        // while the QQ entities built by createQQShareEntity use the site name and
                        // a full image URL.
                        IcedShareEntity entity = new IcedShareEntity(PlatformType.WEIXIN);
                        entity.setTitle(shareTitle);
                        entity.setContent(shareContent);
                        entity.setThumbImageUrl(shareAvatar);
                        entity.setUrl(shareUrl);
                        IcedShare.share(getActivity(), entity, shareListener);
                    } else if (shareLiveModel.getType() == 4) {
                        IcedShareEntity entity = new IcedShareEntity(PlatformType.WEIXIN_MONMENT);
                        entity.setTitle(shareTitle);
                        entity.setContent(shareContent);
                        entity.setSummary(shareContent);
                        entity.setThumbImageUrl(shareAvatar);
                        entity.setUrl(shareUrl);
                        IcedShare.share(getActivity(), entity, shareListener);
                    }
                }
            }
        });
        //主播须知
        viewModel.getAnnounceLiveData().observe(this, new Observer<CommonListResult<String>>() {
            @Override
            public void onChanged(@Nullable CommonListResult<String> listResult) {
                List<String> list = listResult.data;
                // An empty or missing list returns before the code is checked, so nothing changes
                // on screen.
                if (list == null || list.size() == 0) {
                    //没有数据就不变化
                    return;
                }
                if (listResult.code == 200) {
                    anchorannounceStr = listResult.data.get(0);
                    fragmentHandler.obtainMessage(ANNOUNCECODE).sendToTarget();
                }
            }
        });
    }

    @Override
    public void doHandler(Message msg) {
        switch (msg.what) {
            case 288: {
                // Parses the push address reply. On success it overwrites pushUrl and forwards it
                // to the listener when one is set.
                CommonParseModel result = (CommonParseModel) JsonUtil.getInstance().fromJson(msg.obj.toString(), new TypeToken<CommonParseModel<PushUrlModel>>() {
                }.getType());
                if (HttpFunction.isSuc(result.code)) {
                    pushUrl = ((PushUrlModel) result.data).pushUrl;
                    DebugLogs.d("MAY_LOG------->推流地址-->pushUrl==");
                    if (listener != null) {
                        listener.getPushUrl(pushUrl);
                    }
                }
                break;
            }
            case 262: {
                // A successful upload reply carries the uploaded image address in its message
                // field, and that address becomes the cover sent when starting.
                CommonModel result = (CommonParseModel) JsonUtil.getInstance().fromJson(msg.obj.toString(), new TypeToken<CommonParseModel<String>>() {
                }.getType());
                if (result != null && HttpFunction.isSuc(result.code)) {
                    avatar = result.message;
                }
                break;
            }
            // Reads city, latitude and longitude once, at the time message 1 is handled; the
            // values do not refresh later.
            case 1:
                if (gpsTracker != null) {
                    mLocation = gpsTracker.getCity();
                    latitude = gpsTracker.getLatitude();
                    longitude = gpsTracker.getLongitude();
                }

                // An empty or null city shows the unknown label on screen, while mLocation keeps
                // the empty value.
                if (mLocation != null && !mLocation.equals("")) {
                    tvLocation.setText(mLocation);
                } else {
                    tvLocation.setText("未知");
                }
                break;
            case ANNOUNCECODE:
                if (getActivity() == null) {
                    return;
                }
                // The code treats -1 as no stored show time for this user.
                Long itemLong = SharedPreferencesTool.getLongValue(getActivity(), ANNOUNCE_TIME, UserInfoManager.INSTANCE.getUserIdtoString());
                if (itemLong != -1L) {
                    // The stored value comes from System.currentTimeMillis(), so it is divided by
                    // 1000 to get seconds before Utility.isToday. If the notice was already shown
                    // today, it is not shown again.
                    boolean isToday = Utility.isToday(itemLong / 1000L);
                    if (isToday) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(anchorannounceStr)) {
                    showAnnounceDialog(anchorannounceStr);
                    // The show time is recorded only when the dialog is actually shown, so an
                    // empty notice does not use up the day.
                    SharedPreferencesTool.putValue(getActivity(), ANNOUNCE_TIME, UserInfoManager.INSTANCE.getUserIdtoString(), System.currentTimeMillis());
                }
                break;
        }
    }

    @Override
    public void onCamera() {
        // Request code 262 leads to the camera branch of onActivityResult.
        obtain.dispatchTakePictureIntent(this, getActivity(), 262);
    }

    @Override
    public void onAlbum() {
        // Request code 263 leads to the album branch of onActivityResult.
        obtain.getLocalPicture(this, 263);
    }

    /**
     * A camera shot (262) or album pick (263) is cropped to 800 by 800 under request code 264. The
     * crop result then loads the circular preview and uploads the file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including a cancelled crop, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 263:
                    if (data != null) {
                        distUri = obtain.obtainUrl();
                        obtain.cropBig(this, data.getData(), distUri, 264, 800, 800);
                    }
                    break;
                case 262:
                    distUri = obtain.getImageContentUri(getContext());
                    obtain.notifyChange(getActivity(), distUri);
                    obtain.cropBig(this, distUri, 264, 800, 800);
                    break;
                case 264:
                    // The file path is resolved from distUri; if the file does not exist, the
                    // method returns before any preview or upload.
                    String path = obtain.getRealPathFromURI(getActivity(), distUri);
                    File picFile = new File(path);
                    if (!picFile.exists()) {
                        return;
                    }
                    GlideHelper.loadCircleHead(addPic, distUri.getPath());
                    // The upload's answer comes back as message 262, which takes its address as the cover.
                    new UploadRequest(UploadHttpConfig.class).url(AppConfig.Uploadimg)
                            .addFile(new UploadRequest.FileInput(picFile, "file", MediaType.parse("image/jpeg")))
                            .upload(new UploadListener() {
                                @Override
                                public void onSuccess(Response response) {
                                    try {
                                        // The body is read on the upload callback and posted to
                                        // the handler, so the reply is parsed in doHandler case
                                        // 262; an IOException is forwarded to the listener's
                                        // onError.
                                        fragmentHandler.obtainMessage(262, response.body().string()).sendToTarget();
                                    } catch (IOException e) {
                                        onError(e);
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMalF() {

    }

    @Override
    public void onFamale() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addPic:
                DialogchangHeadImage chtuimg = new DialogchangHeadImage();
                chtuimg.DialogCamear(getActivity(), this);
                break;
            case R.id.btn_back:
                if (listener != null) {
                    listener.onBtnBack();
                }
                break;
            case R.id.startLive:
                // Starting proceeds only when Utility.isFastDoubleClick(false) returns true and
                // isCheckCodeInput passes.
                if (Utility.isFastDoubleClick(false)) {
                    if (!isCheckCodeInput()) return;
                    LoadingDialog.getInstance().showLoadingDialog(getActivity());
                    // The trimmed title is kept in strTitle because the LiveModel is built later,
                    // when the start reply arrives.
                    strTitle = liveTitle.getText().toString().trim();
                    if (viewModel != null && !TextUtils.isEmpty(avRoomId)) {
                        // When the location label shows the off text, empty strings go out in
                        // place of latitude, longitude and city.
                        if (tvLocation.getText().toString().equals("定位关")) {
                            viewModel.getStartLive(userName, avatar, strTitle, avatar, avRoomId,
                                    avRoomId, "", "", "", App.secretPsd);
                        } else {
                            viewModel.getStartLive(userName, avatar, strTitle, avatar, avRoomId,
                                    avRoomId, String.valueOf(latitude), String.valueOf(longitude), mLocation, App.secretPsd);
                        }
                    }
                }
                break;
            case R.id.tv_switch_camera:
                // The toggle is tracked only locally; the listener performs the actual camera
                // switch.
                isClickCamera = !isClickCamera;
                if (listener != null) {
                    listener.onSwitchCamera();
                }
                break;
            case R.id.tv_location:
                // Switches between the location-off label and the last city read; nothing else
                // records this state, so the label text itself is what the start click checks.
                if (tvLocation.getText().toString().equals("定位关")) {
                    tvLocation.setText(mLocation);
                } else {
                    tvLocation.setText("定位关");
                }

                break;
            case R.id.tvConfirm:
                // Hiding the panel is what lets isCheckCodeInput pass. The password is stored
                // globally in App.secretPsd, and cryptCode is set to 1.
                rlInputCode.setVisibility(View.GONE);
                App.secretPsd = editCode.getText().toString();
                App.cryptCode = 1;
                if (getContext() != null) {
                    com.sellaza.app.utils.Utility.closeKeybord(editCode, getContext());
                }
                break;
            case R.id.btnShareQQFriend:
                // Share type codes: QQ friend button 2, QQ 1, WeChat friend 4, WeChat 3; the
                // observer in observeLiveData maps each code back to a platform.
                viewModel.sharecallback(strUid, 2);
                break;
            case R.id.btnShareQQ:
                viewModel.sharecallback(strUid, 1);
                break;
            case R.id.btnShareWechatFriend:
                viewModel.sharecallback(strUid, 4);
                break;
            case R.id.btnShareWechat:
                viewModel.sharecallback(strUid, 3);
                break;
            case R.id.btn_use_beauty:
                // Always passes false, so the panel is hidden and the listener is told beauty is
                // off.
                isHideToBeauty(false);
                break;
            case R.id.btnPushSD:
                // Quality 1, 2 or 3 is applied, highlighted and saved per user under
                // "pushVideoQuality", but only when a listener is set.
                if (listener != null) {
                    listener.onSelectVideoQuality(1);
                    reSetBtnPush();
                    btnPushSD.setSelected(true);
                    SharedPreferencesTool.putValue(getContext(), UserInfoManager.INSTANCE.getUserIdtoString(), "pushVideoQuality", 1);
                }
                break;
            case R.id.btnPushHD:
                if (listener != null) {
                    listener.onSelectVideoQuality(2);
                    reSetBtnPush();
                    btnPushHD.setSelected(true);
                    SharedPreferencesTool.putValue(getContext(), UserInfoManager.INSTANCE.getUserIdtoString(), "pushVideoQuality", 2);
                }
                break;
            case R.id.btnPushFHD:
                if (listener != null) {
                    listener.onSelectVideoQuality(3);
                    reSetBtnPush();
                    btnPushFHD.setSelected(true);
                    SharedPreferencesTool.putValue(getContext(), UserInfoManager.INSTANCE.getUserIdtoString(), "pushVideoQuality", 3);
                }
                break;
        }
    }

    /**
     * Clears all three highlights so that exactly one can be selected afterwards.
     */
    private void reSetBtnPush() {
        btnPushSD.setSelected(false);
        btnPushHD.setSelected(false);
        btnPushFHD.setSelected(false);
    }

    /**
     * Restores the saved quality for this user; any value other than 1, 2 or 3 falls back to 2.
     * For example, a saved 3 selects the FHD button and sends 3 to the listener.
     */
    private void setDefaultVideoQuality() {
        reSetBtnPush();
        int defaultQuality = SharedPreferencesTool.getIntValue(getContext(), UserInfoManager.INSTANCE.getUserIdtoString(), "pushVideoQuality");
        if (defaultQuality == 1) {
            btnPushSD.setSelected(true);
            listener.onSelectVideoQuality(1);
        } else if (defaultQuality == 2) {
            btnPushHD.setSelected(true);
            listener.onSelectVideoQuality(2);
        } else if (defaultQuality == 3) {
            listener.onSelectVideoQuality(3);
            btnPushFHD.setSelected(true);
        } else {
            btnPushHD.setSelected(true);
            listener.onSelectVideoQuality(2);
        }
    }

    /**
     * Without a context, neither branch runs and the button keeps its current state. Both states
     * use white text and differ only in background and enabled state.
     */
    public void setTvConfirmColor(boolean isEnable) {
        if (isEnable && getContext() != null) {
            tvConfirm.setBackgroundResource(R.drawable.selector_home_determine);
            tvConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvConfirm.setEnabled(true);
        }

        if (!isEnable && getContext() != null) {
            tvConfirm.setBackgroundResource(R.drawable.shape_round_15ff_8radius);
            tvConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvConfirm.setEnabled(false);
        }
    }

    /**
     * Passing true shows the start panel; the listener is told the same flag when it is set.
     */
    public void isHideToBeauty(boolean isVisibilityToBeauty) {
        startPanel.setVisibility(isVisibilityToBeauty ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onUseBeauty(isVisibilityToBeauty);
        }
    }

    /**
     * Reuses one dialog instance and skips showing it while it is already added, so the notice is
     * never attached twice.
     */
    private void showAnnounceDialog(String announceStr) {
        if (announcementDialog == null) {
            announcementDialog = new AnnouncementDialog();
        }
        if (!announcementDialog.isAdded()) {
            announcementDialog.setAnnouncement(announceStr);
            announcementDialog.show(getChildFragmentManager());
        }
    }

    /**
     * The dialog's confirm button leaves through listener.onBtnBack, and cancel only closes the
     * dialog.
     */
    private void showTips(String text) {
        if (startLiveDialog != null) {
            startLiveDialog.CommDialog(getActivity(), "开播提示", text, true,
                    R.color.color_ff7800, "确认", "取消", new CommDialog.Callback() {
                        @Override
                        public void onOK() {
                            if (listener != null) {
                                listener.onBtnBack();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }

    }

    //---------------------------------------↓↓↓  分享  ↓↓↓-----------------------------------------
    public IcedShareEntity createQQShareEntity(PlatformType type) {
        IcedShareEntity entity = new IcedShareEntity(type);
        entity.setTitle(shareSite);
        entity.setContent(shareContent);
        entity.setUrl(shareUrl);
        entity.setSummary(shareContent);
        entity.setImageUrl(shareAvatar);
        return entity;
    }

    /**
     * Only a successful share shows a toast; cancel, error and user info fall through to the base
     * listener.
     */
    public ShareListener shareListener = new ShareListener() {
        @Override
        public void onGetUserInfo(@NonNull AuthUserInfo info) {
            super.onGetUserInfo(info);
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }

        @Override
        public void onError(@NonNull String message) {
            super.onError(message);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            ToastUtils.showToast(getActivity(), "分享成功");
        }
    };

}
