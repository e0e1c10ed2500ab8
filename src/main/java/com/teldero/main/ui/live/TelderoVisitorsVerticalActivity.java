/*
 * Shows a portrait live or recorded room to a viewer. Once the pager has laid out, it requests
 * room info and the room's goods. Room info picks the play URL by video type and applies the
 * access rule (a password or payment dialog, or direct entry), then joins the chat room and starts
 * the player. Incoming chat messages are filtered by chat room id and passed to the controller
 * fragment, while end and resume signals are handled here. A goods panel slides up over the
 * player; a refresh flag and an animation flag keep refreshes and slides from overlapping.
 */
package com.teldero.main.ui.live;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.adapter.video.TelderoLiveGoodsAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoCommonRequest;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoRoomGoods;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.iface.TelderoUpdateLiveListener;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseVirtualKeyActivity;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoWindowUtil;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.player.TelderoPlayerListener;
import com.teldero.main.view.player.TelderoPlayerView;
import com.teldero.main.view.video.TelderoPermissionVerificationDialog;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.miratix.BSMessageReceiveListener;
import com.miratix.BSReceiveMessageBody;
import com.miratix.OnBSMessageNormalListener;
import com.miratix.OnSendBSMessageListener;
import com.miratix.TIMMessageType;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 竖版直播的游客
 */

public class TelderoVisitorsVerticalActivity extends TelderoBaseVirtualKeyActivity implements TelderoPlayerListener, TelderoLiveFocusFragment.OnFocusClickListener, View.OnTouchListener, TelderoUpdateLiveListener {

    /**
     * Video container; on every frame of the goods slide animation its height is set to the window
     * height minus the panel height, so the two always share the window.
     */
    private RelativeLayout relativeLayoutVerticalVideo;

    /**
     * Shows the size of liveGoodsBeans after each successful load, and "0" whenever showNoGoods
     * runs.
     */
    private TextView textViewCount;
    /**
     * Holds the playback fragment at index 0 and the controller fragment at index 1; it is set
     * GONE while the goods panel opens and made VISIBLE again once the panel has fully closed.
     */
    private ViewPager viewPager;
    private LinearLayout linearLayoutWatch;
    /**
     * Goods panel; whether its current height is zero is the single test used here for whether the
     * panel is open, by the player touch handler, the back key and showOrHideGoods.
     */
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutContent;
    private RecyclerView recyclerViewLiveGoods;
    private TelderoLiveGoodsAdapter adapterItem;
    /**
     * Either restored from saved state in onCreate or created in initView, so a recreated activity
     * reuses the instances the fragment manager already holds.
     */
    private TelderoVisitorsVerticalControllerFragment telderoVisitorsVerticalControllerFragment;
    private TelderoLivePlaybackFragment telderoLivePlaybackFragment;
    /**
     * Bundle keys used by onSaveInstanceState to store the fragments and by onCreate to look them
     * up; both sides must use the same keys.
     */
    private final String KEY_CONTROLLER_FRAGMENT = "key_controller_fragment";
    private final String KEY_PLAYBACK_FRAGMENT = "key_playback_fragment";
    /**
     * Filled once in initView; the order of the add calls fixes each fragment's page index in the
     * pager.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TelderoPlayerView playerView;
    //进入直播间参数
    private String roomid;
    private String thumb;
    private boolean isFromAnchorHome = false;
    //商品数据
    private ArrayList<TelderoRoomGoods.DataBean.InfoBean.ListBean> liveGoodsBeans;
    private int isRefreshItem = 0; //表示是否正在刷新商品列表， (为避免开始刷新结束刷新显示有点慢，用户连续触发刷新) 0 -- false; 1 -- true
    /**
     * Reset to 1 on each refresh and incremented when a response brings items; the goods request
     * itself is built from roomid alone.
     */
    private int pageItem = 1;
    /**
     * Set true for any response with code 0, even one whose list is empty, and false only in
     * showNoGoods.
     */
    private boolean hasGoods = false;//是否有上架商品

    /**
     * Null until the room info request succeeds; the chat join, send and quit paths all check it
     * before reading the chat room id from it.
     */
    private TelderoRoomInfo telderoRoomInfo;
    /**
     * One-shot 60 second timer started by isFocus when the room asks for a follow; cancelled in
     * onStop and onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * Follow prompt shown when the timer finishes; dismissed in onStop.
     */
    TelderoLiveFocusFragment liveFocusFragment;

    //时间存数
    private Date previousDate;
    /**
     * Set in onDestroy and compared with previousDate, which onCreate sets, to get the watch time.
     */
    private Date currentDate;
    private boolean isRtmp = false;
    /**
     * Follow state taken from room info and updated by onUpdateIsfocus; the follow prompt appears
     * only when this is not "1" at the moment the timer finishes.
     */
    private String merch_favorite;
    private String mPlayUrl = "";//当前视频路径
    /**
     * Passed to the player together with mPlayUrl; becomes false for video types "1" and "2" and
     * true for "0".
     */
    private boolean isLive = true;

    private SharedPreferences preferences;

    /**
     * Returns without starting anything when TelderoTools.isFastDoubleClick returns true; the
     * three extras are read back in initData.
     */
    public static void startVisitorsVerticalActivity(Context context, String roomid, boolean isFromAnchorHome, String thumb) {
        if (TelderoTools.isFastDoubleClick()) return;
        Intent intent = new Intent(context, TelderoVisitorsVerticalActivity.class);
        intent.putExtra("roomid", roomid);
        intent.putExtra("isFromAnchorHome", isFromAnchorHome);
        intent.putExtra("thumb", thumb);
        context.startActivity(intent);
    }

    /**
     * Same as startVisitorsVerticalActivity but adds FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when the context is not an Activity.
     */
    public static void startVisitorsVerticalActivityNewTask(Context context, String roomid, boolean isFromAnchorHome, String thumb) {
        if (TelderoTools.isFastDoubleClick()) return;
        Intent intent = new Intent(context, TelderoVisitorsVerticalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomid", roomid);
        intent.putExtra("isFromAnchorHome", isFromAnchorHome);
        intent.putExtra("thumb", thumb);
        context.startActivity(intent);
    }

    /**
     * Optional serializable video extra handed to the controller fragment in initData; it stays
     * null when the activity is started by an overload that does not pass it.
     */
    private TelderoHomePageVideoBean.Video video;

    /**
     * Overload that also carries a home page video object as the "video" extra.
     */
    public static void startVisitorsVerticalActivity(Context context, String roomid, boolean isFromAnchorHome, String thumb, TelderoHomePageVideoBean.Video video) {
        if (TelderoTools.isFastDoubleClick()) return;
        Intent intent = new Intent(context, TelderoVisitorsVerticalActivity.class);
        intent.putExtra("roomid", roomid);
        intent.putExtra("isFromAnchorHome", isFromAnchorHome);
        intent.putExtra("thumb", thumb);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始时间
        previousDate = Calendar.getInstance().getTime();

        // On recreation, restores the launch values and takes back the fragment instances saved
        // under the two keys, so initView reuses them instead of adding duplicates to the manager.
        if (savedInstanceState != null) {
            roomid = savedInstanceState.getString("roomid", "0");
            isFromAnchorHome = savedInstanceState.getBoolean("isFromAnchorHome", false);
            thumb = savedInstanceState.getString("thumb", "");
            FragmentManager fm = getSupportFragmentManager();
            if (savedInstanceState.containsKey(KEY_CONTROLLER_FRAGMENT)) {
                telderoVisitorsVerticalControllerFragment = (TelderoVisitorsVerticalControllerFragment) fm.getFragment(savedInstanceState, KEY_CONTROLLER_FRAGMENT);
            }
            if (savedInstanceState.containsKey(KEY_PLAYBACK_FRAGMENT)) {
                telderoLivePlaybackFragment = (TelderoLivePlaybackFragment) fm.getFragment(savedInstanceState, KEY_PLAYBACK_FRAGMENT);
            }
        }
        // Locks the screen to portrait, so this activity is not recreated by rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setHideStatusBar();
        setAutoHideKeyboard(false);
        setContentView(R.layout.teldero_visitors_vertical_activity);

        // Registers for live update callbacks such as onUpdateIsfocus; onDestroy removes the
        // registration so the manager does not keep calling a destroyed activity.
        TelderoVideoUpdateManager.addUpdateLiveListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //竖屏直播 退出直播间
        if (countDownTimer != null) countDownTimer.cancel();
        TelderoVideoUpdateManager.removeUpdateLiveListener(this);

        // Releases the player before the chat room is left and the watch time is posted.
        playerView.destoryPlayer();
        // Clears the app-wide message listener set in initIM, which refers to this activity's
        // controller fragment.
        TelderoMyApplication.getApplication().bsMessageManager.removeOnMessageReceiveListener();
        // The chat room id comes from room info, so the room is left only if room info was loaded.
        if (telderoRoomInfo != null && telderoRoomInfo.getData() != null && telderoRoomInfo.getData().getInfo() != null)
            TelderoMyApplication.getApplication().bsMessageManager.quitFromLiveRoom(telderoRoomInfo.getData().getInfo().getChatroomid_tim(), null);

        //时间结束
        currentDate = Calendar.getInstance().getTime();
        if (previousDate != null && currentDate != null) {
            long liveTime = currentDate.getTime() - previousDate.getTime();
            // A span of zero or less posts nothing.
            if (liveTime > 0) {
                //计算差多少天
                long day = liveTime / (24 * 60 * 60 * 1000);
                //计算差多少小时
                long hour = liveTime / (60 * 60 * 1000);
                //计算差多少分钟
                long min = liveTime / (60 * 1000);
                //计算差多少秒
                long s = liveTime / 1000;

                long seconds = s - day * 24 * 60 * 60 - (hour - day * 24) * 60 * 60
                        - (min - day * 24 * 60 - (hour - day * 24) * 60) * 60;

                // Posts whole seconds, truncated: a span of 125,400 ms gives s = 125, sent as
                // "125" along with the current roomid.
                TelderoMyApplication.getApplication().postLiveDuration(roomid, String.valueOf(s));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The same keys are read back in onCreate when savedInstanceState is not null.
        outState.putString("roomid", roomid);
        outState.putBoolean("isFromAnchorHome", isFromAnchorHome);
        outState.putString("thumb", thumb);
        // putFragment throws if a fragment is not currently held by this manager; the catch prints
        // the error and lets super.onSaveInstanceState still save the rest of the state.
        try {
            FragmentManager fm = getSupportFragmentManager();
            fm.putFragment(outState, KEY_CONTROLLER_FRAGMENT, telderoVisitorsVerticalControllerFragment);
            fm.putFragment(outState, KEY_PLAYBACK_FRAGMENT, telderoLivePlaybackFragment);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {
        relativeLayoutVerticalVideo = (RelativeLayout) findViewById(R.id.relativeLayoutVerticalVideo);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        playerView = (TelderoPlayerView) findViewById(R.id.player);

        // A fragment restored in onCreate is kept; a new one is created only when nothing was
        // restored.
        if (telderoLivePlaybackFragment == null) {
            telderoLivePlaybackFragment = new TelderoLivePlaybackFragment();
        }
        if (telderoVisitorsVerticalControllerFragment == null) {
            telderoVisitorsVerticalControllerFragment = new TelderoVisitorsVerticalControllerFragment();
        }

        fragmentList.add(telderoLivePlaybackFragment);
        fragmentList.add(telderoVisitorsVerticalControllerFragment);

        viewPager.setAdapter(new TelderoFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Starts on the controller page; swiping to index 0 shows the playback fragment.
        viewPager.setCurrentItem(1);

        // initLiveGoods also finds swipeRefreshLayoutContent and textViewCount, which initListener
        // and the goods callbacks use, so initView has to run before them.
        initLiveGoods();
    }

    @Override
    protected void onPause() {
        // Pauses playback on every pause; onResume resumes it.
        doPausePlayer();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stops a pending follow prompt once the screen is no longer visible.
        if (countDownTimer!=null) countDownTimer.cancel();
        // Uses dismissAllowingStateLoss because by onStop the state may already be saved, and a
        // plain dismiss would then throw.
        if (liveFocusFragment!=null) liveFocusFragment.dismissAllowingStateLoss();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        doResumePlayer();
    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateUserInfoListener(userInfo);
        // A user info update refreshes the balance shown by the controller fragment, if it exists.
        if (telderoVisitorsVerticalControllerFragment != null)
            telderoVisitorsVerticalControllerFragment.updateBalance();
    }

    public void doPausePlayer() {
        playerView.pausePlayer();
    }

    public void doResumePlayer() {
        playerView.resumePlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMShareAPI share SDK so its callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        // Intent extras, when present, overwrite the values restored in onCreate; isFromAnchorHome
        // is changed only when that extra exists.
        if (getIntent() != null && getIntent().getExtras() != null) {
            roomid = getIntent().getStringExtra("roomid");
            video = (TelderoHomePageVideoBean.Video) getIntent().getSerializableExtra("video");
            if (getIntent().hasExtra("isFromAnchorHome"))
                isFromAnchorHome = getIntent().getBooleanExtra("isFromAnchorHome", false);
            thumb = getIntent().getStringExtra("thumb");
        }
        // Shows the launch thumbnail as the cover until room info supplies its own thumb in
        // dealGetRoominfoDate.
        playerView.setDisplayCover(thumb);
        playerView.setOnPlayerStateChangeListener(this);
        // video may be null when the activity was started without it.
        telderoVisitorsVerticalControllerFragment.setVideo(video);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh on the goods panel reloads the goods list through onRefreshRoomGoods.
        swipeRefreshLayoutContent.setOnRefreshListener(new RefreshListener());
        // Touching the video closes an open goods panel; returning false leaves the touch for the
        // player view's own handling.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (swipeRefreshLayoutContent.getHeight() != 0)
                    showOrHideGoods(false);
                return false;
            }
        });
    }

    @Override
    public void initRequest() {
        // Both requests start at once. The goods request may complete before room info has
        // arrived, and it uses roomid as passed at launch. They go out once the pager has laid
        // out its pages: the answers fill the playback and controller fragments it creates then.
        viewPager.post(() -> {
            requesRoomGetRoomInfo();

            onRefreshRoomGoods();
        });
    }

    private int cityType = 0;//0--> 时间仓  1--> 本地化 2 -->全网时间仓

    //请求直播间信息
    private void requesRoomGetRoomInfo() {
        postRequest(TelderoParams.getRoomGetRoomInfoData(roomid), TelderoRoomInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                TelderoLogger.i("用于获取直播间信息", requestJson);
                // Only a successful entity with code 0 loads the room; another code shows the
                // server message as a toast, and a failed request does nothing.
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoRoomInfo) {
                        telderoRoomInfo = (TelderoRoomInfo) baseEntity;
                        if (telderoRoomInfo != null && telderoRoomInfo.getData() != null && telderoRoomInfo.getData().getCode() == 0) {
                            merch_favorite = telderoRoomInfo.getInfo().getMerch_favorite();
                            // isFocus runs before dealGetRoominfoDate, so the follow timer starts
                            // whether or not the viewer is allowed in.
                            isFocus();
                            dealGetRoominfoDate();
                        } else if (telderoRoomInfo != null && telderoRoomInfo.getData() != null) {
                            showToast(telderoRoomInfo.getData().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    /**
     * When need_favorite is "1", starts a 60 second timer whose interval equals its length, so
     * onTick does no work and only onFinish matters. merch_favorite is read when the timer
     * finishes, so a follow made during the minute (reported through onUpdateIsfocus) stops the
     * prompt from showing.
     */
    private void isFocus() {
        String livefocus = telderoRoomInfo.getData().getInfo().getNeed_favorite();
        TelderoLogger.e(TAG, livefocus);
        if ("1".equals(livefocus)) {
            countDownTimer = new CountDownTimer(60 * 1000, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    TelderoLogger.e(TAG, "---111");
                    if (countDownTimer != null) countDownTimer.cancel();

                    if (!"1".equals(merch_favorite)) {
                        liveFocusFragment = new TelderoLiveFocusFragment();
                        liveFocusFragment.setArgs(telderoRoomInfo.getData().getInfo().getMerchid(),
                                telderoRoomInfo.getData().getInfo().getStorelogo());
                        liveFocusFragment.show(getSupportFragmentManager(), "liveFocus");
                        // The listener is set right after show; a tap on the prompt's follow
                        // button comes back through onFocusClick.
                        liveFocusFragment.setOnFocusClickListener(TelderoVisitorsVerticalActivity.this);
                    }

                }
            }.start();
        }
    }

    /**
     * Runs in this order: map isentity to cityType, set the cover, replace roomid with the
     * server's id, hand the data to both fragments, pick the play URL, then check access, which
     * may start playback at once or wait for a dialog.
     */
    private void dealGetRoominfoDate() {
        if (telderoRoomInfo != null && telderoRoomInfo.getData() != null && telderoRoomInfo.getData().getInfo() != null) {
            if (telderoRoomInfo.getData().getInfo().getIsentity() != null) {
                // "1" gives cityType 1 and "2" gives 2; "0", any other value or null leaves
                // cityType as it was, which is 0 unless set earlier.
                switch (telderoRoomInfo.getData().getInfo().getIsentity()) {
                    case "1":
                        cityType = 1;
                        break;
                    case "2":
                        cityType = 2;
                        break;
                    case "0":
                    default:
                        break;
                }
            }

            TelderoRoomInfo.InfoBean infoBean = telderoRoomInfo.getData().getInfo();
            // 直播预览图
            playerView.setDisplayCover(infoBean.getThumb());
            // From here on, goods refreshes, sent messages, the end page and the watch time post
            // use the server's room id; the first goods request already went out with the launch
            // roomid.
            roomid = infoBean.getId();
            telderoVisitorsVerticalControllerFragment.setRoomInfoData(roomid, cityType, telderoRoomInfo, false);
            telderoLivePlaybackFragment.setVideoType(infoBean.getVideotype());
            //根据视频类型，播放相应视频
            setVideoType();
            //根据观看权限，播放相应视频
            setVideoJurisdiction();
        }
    }

    //根据视频类型，播放相应视频
    private void setVideoType() {
        // Picks the URL by video type: "0" takes the live code and keeps isLive true; "1" takes
        // the cloud code and "2" the other video code, both with isLive false. Any other value
        // keeps the previous mPlayUrl and isLive, which the first time are "" and true.
        // startPlayer is called later, in StartJoinToIMAndPlayer.
        String videotype = telderoRoomInfo.getData().getInfo().getVideotype();
        if (videotype.equals("0")) {
            isLive = true;
            mPlayUrl = telderoRoomInfo.getData().getInfo().getLivevideocode();
        } else if (videotype.equals("1")) {
            isLive = false;
            mPlayUrl = telderoRoomInfo.getData().getInfo().getCloudvideocode();
        } else if (videotype.equals("2")) {
            isLive = false;
            mPlayUrl = telderoRoomInfo.getData().getInfo().getTraivideocode();
        }

        playerView.setPlayerUrl(mPlayUrl, isLive);
    }

    //根据观看权限，播放相应视频
    private int allowtype = 3; //allowtype //0 公开 1 支付欧币 2 进入密码 3 门票未购
    /**
     * is_allow 1 starts at once. Otherwise allowtype 2 opens the password dialog and 1 opens the
     * payment dialog, and both wait for PswPermissionVerificationCallback. Any other allowtype,
     * for example 0, starts directly.
     */
    private void setVideoJurisdiction(){
        if (telderoRoomInfo.getData().getInfo().getIs_allow() == 1) { //当前用户有观看权限
            StartJoinToIMAndPlayer();
        } else {//未购买
            // Kept in the field so that the callback can choose the right success toast.
            allowtype = telderoRoomInfo.getData().getInfo().getAllowtype();

            if (allowtype == 1 || allowtype == 2) {//需支付欧币的门票  进入直播间密码
                if (allowtype == 2) {//密码
                    TelderoPermissionVerificationDialog.showPsdDialog(TelderoVisitorsVerticalActivity.this, roomid, PswPermissionVerificationCallback);
                } else if (allowtype == 1) {  //付费
                    // The dialog text includes paycredit1 from room info as the amount needed.
                    TelderoPermissionVerificationDialog.showPayDialog(TelderoVisitorsVerticalActivity.this, "需要支付" + telderoRoomInfo.getData().getInfo().getPaycredit1() + "余额才能观看", roomid, PswPermissionVerificationCallback);
                }
            } else {
                StartJoinToIMAndPlayer();
            }
        }
    }

    /*权限验证回调*/
    Handler.Callback PswPermissionVerificationCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                StartJoinToIMAndPlayer();
                if (allowtype == 2)
                    showToast("密码正确，欢迎观看");
                else
                    showToast("付费成功，欢迎观看");
            } else {
                String toastStr = (String) msg.obj;
                showToast(toastStr);
            }
            return false;
        }
    };

    /**
     * Every entry path ends here: direct access from setVideoJurisdiction or a correct dialog
     * result. The chat join starts before startPlayer is called.
     */
    private void StartJoinToIMAndPlayer() {
        //加入房间群聊
        initIM();

        //开始播放
        playerView.startPlayer();
    }


    /**
     * Builds the goods list UI; it must run before any goods response arrives, since the response
     * handlers use adapterItem, textViewCount and swipeRefreshLayoutContent.
     */
    private void initLiveGoods() {
        liveGoodsBeans = new ArrayList<>();
        adapterItem = new TelderoLiveGoodsAdapter(mContext, liveGoodsBeans);
        adapterItem.setOnViewClickListener(itemClickListener);

        textViewCount = (TextView) findViewById(R.id.textViewCount);
        recyclerViewLiveGoods = (RecyclerView) findViewById(R.id.recyclerViewLiveGoods);
        // Vertical divider decoration; 2 is passed through to TelderoDividerItemDecoration.
        recyclerViewLiveGoods.addItemDecoration(new TelderoDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 2));
        recyclerViewLiveGoods.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewLiveGoods.setItemAnimator(new DefaultItemAnimator());
        recyclerViewLiveGoods.setHasFixedSize(true);
        recyclerViewLiveGoods.setNestedScrollingEnabled(true);
        recyclerViewLiveGoods.setAdapter(adapterItem);
        // The adapter also keeps a reference to the RecyclerView it is attached to.
        adapterItem.setRecylerView(recyclerViewLiveGoods);

        linearLayoutWatch = (LinearLayout) findViewById(R.id.linearLayoutWatch);
        swipeRefreshLayoutContent = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutContent);
    }

    TelderoLiveGoodsAdapter.ViewClickListener itemClickListener = new TelderoLiveGoodsAdapter.ViewClickListener() {

        @Override
        public void onViewClick(View view, int position) {
            // Sends an "explain" command message to the room: with position 3 the text is the
            // nickname, the explain string and "3号宝贝", and position is passed again as the last
            // argument.
            telderoVisitorsVerticalControllerFragment.sendFavoriterCMDEMMessage(
                    "explain", getUserInfo().getNickname() +
                            getResources().getString(R.string.string_live_goods_explain) + position + "号宝贝", 0, position);
        }

        @Override
        public void onItemClick(int position) {
            // Opens the detail screen for the item at that adapter position in the shared list.
            startGoodsDetailActivity(liveGoodsBeans.get(position));
        }
    };

    // 跳转直播间商品详情
    private void startGoodsDetailActivity(TelderoRoomGoods.DataBean.InfoBean.ListBean infoBean) {
        // Goods of type "city_group" open their URL in the web screen and skip the goodtype
        // routing below.
        if ("city_group".equals(infoBean.getType())) {
            TelderoWebActivity.startWebActivity(mContext, infoBean.getUrl());
            return;
        }

        // Without a goodtype or an id there is nowhere to go, so the click is ignored.
        if (infoBean == null || TelderoTools.isEmpty(infoBean.getGoodtype()) || TelderoTools.isEmpty(infoBean.getId()))
            return;
        //credit2时间仓商品，credit3用于直播的时间仓商品，treasure全网时间仓商品
        if (infoBean.getGoodtype().contains("credit2")) {
            //时间仓
            TelderoShopDetailsActivity.startShopDetailsActivity(TelderoVisitorsVerticalActivity.this, 0, infoBean.getId(), roomid, "room");
        }
        // The checks are independent ifs, so a goodtype containing more than one of the keys
        // starts each matching screen; "city" and "treasure" both lead to the same TC shop screen.
        if (infoBean.getGoodtype().contains("credit3")) {
            //直播间时间仓
            TelderoGoodDetailActivity.startActivity(TelderoVisitorsVerticalActivity.this, infoBean.getId());
        }
        if (infoBean.getGoodtype().contains("city")) {
            //本地化
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(TelderoVisitorsVerticalActivity.this, infoBean.getId());
        }
        if (infoBean.getGoodtype().contains("treasure")) {
            //全网时间仓
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(TelderoVisitorsVerticalActivity.this, infoBean.getId());
        }
    }
    private boolean goodsLayoutAnimation = false; //表示当前商品列表是否正在切换动画， ture-表示正在切换动画，无法进行切换。 false-表示当前未进行展示切换动画
    /**
     * 显示或隐藏商品列表及动画
     *
     * @param isHiddenGoods 是否先刷新商品列表
     */
    public void showOrHideGoods(boolean isHiddenGoods) {
        // Ignored while a slide is running or a goods refresh is waiting for its response, so the
        // panel height never jumps mid-animation.
        if (goodsLayoutAnimation || isRefreshItem != 0) return;

        // Starts a refresh before deciding the direction; that sets isRefreshItem to 1, so further
        // calls are blocked until the goods response arrives.
        if (isHiddenGoods) onRefreshRoomGoods();
        // An open panel is closed, animating its height from the open value down to 0. The open
        // value is screenHeight minus 282 dp plus statusBarHeight1, all inherited: with a 1920 px
        // screen, a density of 3 (282 dp = 846 px) and a 72 px status bar it is 1146 px.
        if (swipeRefreshLayoutContent.getHeight() != 0) {
            //设置当前渲染格式
            playerView.setCurrentRenderMode(0);

            //隐藏商品推送  显示视频  动画刷新recyclerView UI
            ValueAnimator valueAnimator = ValueAnimator.ofInt(screenHeight - dip2px(mContext, 282) + statusBarHeight1, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame sets the panel height and gives the video the rest of the window
                    // height; requestLayout on linearLayoutWatch makes the changed layout params
                    // take effect.
                    swipeRefreshLayoutContent.getLayoutParams().height = (int) animation.getAnimatedValue();
                    relativeLayoutVerticalVideo.getLayoutParams().height = TelderoWindowUtil.getWindowHeight(mContext) - (int) animation.getAnimatedValue();
                    linearLayoutWatch.requestLayout();
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Held true for the whole 500 ms so that showOrHideGoods ignores calls until
                    // the end.
                    goodsLayoutAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    goodsLayoutAnimation = false;
                    // The pager comes back only after the panel has fully closed.
                    viewPager.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(500);
            valueAnimator.start();
        } else {
            //设置当前渲染格式
            playerView.setCurrentRenderMode(1);

            //显示商品推送  隐藏视频  动画刷新recyclerView UI
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, screenHeight - dip2px(mContext, 282) + statusBarHeight1);
            // Opening runs the same height range the other way, from 0 to the open value.
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    swipeRefreshLayoutContent.getLayoutParams().height = (int) animation.getAnimatedValue();
                    relativeLayoutVerticalVideo.getLayoutParams().height = TelderoWindowUtil.getWindowHeight(mContext) - (int) animation.getAnimatedValue();
                    linearLayoutWatch.requestLayout();
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    goodsLayoutAnimation = true;
                    // The pager is hidden as soon as the panel starts to open, so its pages are
                    // not shown under the growing list.
                    viewPager.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    goodsLayoutAnimation = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
    }


    /*主播购物车商品列表*/
    private void requestLiveGoodsList() {
        // The request carries roomid alone, so every response returns the whole list rather than
        // one page.
        postRequest(TelderoParams.getRoomGetRoomGoodsData(roomid), TelderoRoomGoods.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                TelderoLogger.i("获取直播间商品返回数据", requestJson);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        dealRoomGetRoomGoods(baseEntity);
                    } else {
                        // A response without success, or a failed request, goes to showNoGoods,
                        // which also clears the refresh flag.
                        showNoGoods();
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                showNoGoods();
            }
        });
    }

    /**
     * Only a TelderoRoomGoods with code 0 fills the list; any other code goes to showNoGoods.
     */
    private void dealRoomGetRoomGoods(BaseEntity baseEntity) {
        if (baseEntity instanceof TelderoRoomGoods) {
            TelderoRoomGoods telderoRoomGoods = (TelderoRoomGoods) baseEntity;
            if (telderoRoomGoods != null && telderoRoomGoods.getData() != null && telderoRoomGoods.getData().getCode() == 0) {
                hasGoods = true;

                List<TelderoRoomGoods.DataBean.InfoBean.ListBean> listData = telderoRoomGoods.getData().getInfo().getList();

                // requestLiveGoodsList is only called by onRefreshRoomGoods, which sets the flag
                // to 1, so this replace branch runs for every response handled here.
                if (isRefreshItem == 1) {
                    // 刷新时保留已有商品的倒计时
                    for (int i = 0; i < liveGoodsBeans.size(); i++) {
                        if (listData == null || listData.size() == 0)                            continue;
                        for (TelderoRoomGoods.DataBean.InfoBean.ListBean item : listData) {
                            if (liveGoodsBeans.get(i).getId().equals(item.getId())) {
                                if (liveGoodsBeans.get(i).getCountDownTimer() != null)
                                    item.setCountDownTimer(liveGoodsBeans.get(i).getCountDownTimer());
                                break;
                            }
                        }
                    }
                    // Cleared only after the timers have been copied, so the old items are still
                    // readable during the match.
                    liveGoodsBeans.clear();
                }

                // An empty list leaves liveGoodsBeans empty and the count "0", while hasGoods
                // stays true.
                if (listData != null && listData.size() != 0) {
                    pageItem++;
                    liveGoodsBeans.addAll(listData);
                }


                // Clearing the flag lets refreshes and panel slides run again.
                isRefreshItem = 0;
                adapterItem.updateAdapterData();
                swipeRefreshLayoutContent.setRefreshing(false);

                textViewCount.setText(liveGoodsBeans.size() + "");//有变动数据

                telderoVisitorsVerticalControllerFragment.setHaveGoods(hasGoods);
            } else {
                showNoGoods();
            }
        }
    }

    /**
     * Resets the refresh flag, stops the spinner and reports no goods; liveGoodsBeans keeps
     * whatever it held.
     */
    private void showNoGoods() {
        isRefreshItem = 0;

        adapterItem.updateAdapterData();
        swipeRefreshLayoutContent.setRefreshing(false);

        hasGoods = false;
        textViewCount.setText("0");
        telderoVisitorsVerticalControllerFragment.setHaveGoods(hasGoods);
    }


    /**
     * Pull-to-refresh handler; it goes through onRefreshRoomGoods, so it is dropped while another
     * refresh is pending.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            onRefreshRoomGoods();
        }
    }

    /*----------------------IM相关-----------------------*/
    private void initIM() {
        // Sets the app-wide receive listener and then joins the room. Messages with no chat room
        // id, or with this room's id, are handled; messages carrying another room's id are
        // dropped.
        if (telderoRoomInfo != null && telderoRoomInfo.getData() != null && telderoRoomInfo.getData().getInfo() != null) {
            final String timId = telderoRoomInfo.getData().getInfo().getChatroomid_tim();
            TelderoMyApplication.getApplication().bsMessageManager.setOnMessageReceiveListener(new BSMessageReceiveListener() {
                @Override
                public void onTextMessageReceive(BSReceiveMessageBody body, String groupId) {
                    TelderoLogger.i(TAG, "IM-Text-消息：" + groupId);
                    if (body == null)
                        return;
                    if (!TelderoTools.isEmpty(body.getChatroomid()) && !body.getChatroomid().equals(timId))
                        return;
                    // An endlive text message ends viewing and is not shown in the chat.
                    if (isEndLive(body))
                        return;
                    telderoVisitorsVerticalControllerFragment.setMessageBody(body);
                }

                @Override
                public void onCustomMessageReceive(BSReceiveMessageBody body, String groupId) {
                    TelderoLogger.i(TAG, "IM-Custom-消息：" + groupId);
                    if (body == null)
                        return;
                    if (!TelderoTools.isEmpty(body.getChatroomid()) && !body.getChatroomid().equals(timId))
                        return;
                    // Custom endlive and ContinuePush messages are handled here and not forwarded
                    // to the controller fragment.
                    if (isEndLive(body) || isContinueLive(body))
                        return;
                    telderoVisitorsVerticalControllerFragment.setMessageBody(body);
                }
            });
            //加入房间群聊
            JoinToLiveRoom();
        }
    }

    /**
     * ContinuePush starts the player again and marks the message as consumed.
     */
    private boolean isContinueLive(BSReceiveMessageBody body) {
        if ("ContinuePush".equals(body.getCustomtype())) {
            playerView.startPlayer();
            return true;
        }
        return false;
    }

    /**
     * endlive moves to the end page; an empty cansave is treated as "1".
     */
    private boolean isEndLive(BSReceiveMessageBody body) {
        if ("endlive".equals(body.getCustomtype())) {
            String cansave = TelderoTools.isEmpty(body.getCansave()) ? "1" : body.getCansave();
            goToLiveEndPage(cansave);
            return true;
        }
        return false;
    }

    /**
     * 游客跳到直播结束页面
     */
    private void goToLiveEndPage(String cansave) {
        // Passes the room's cover, logo, title and merchant to the end screen. With cansave "1"
        // the view count is sent as "0"; otherwise the controller fragment's count is sent. finish
        // then closes the room, and onDestroy leaves the chat and posts the watch time.
        TelderoRoomInfo.InfoBean infoBean = telderoRoomInfo.getData().getInfo();
        getUserInfo();
        TelderoVisitorsEndActivity.startTelderoVisitorsEndActivity(this, infoBean.getThumb(), infoBean.getStorelogo(),
                infoBean.getTitle(), roomid, cansave, infoBean.getMerchid(), "1".equals(cansave) ? "0" : telderoVisitorsVerticalControllerFragment.getViewCount());
        finish();
    }

    /**
     * The first join failure retries on its own through an account reset; every later failure asks
     * the user through a dialog.
     */
    private boolean isFristJoin = true;

    //用于接收系统消息
    private void addSystemMessage(String mess) {
        // Builds a local message with customtype "systemMessage" that is only shown by the
        // controller fragment and never sent.
        BSReceiveMessageBody receiveMessageBody = new BSReceiveMessageBody();
        receiveMessageBody.setSystemMessageTitle("系统消息");
        receiveMessageBody.setText(mess);
        receiveMessageBody.setCustomtype("systemMessage");
        telderoVisitorsVerticalControllerFragment.setMessageBody(receiveMessageBody);
    }

    /**
     * A message with what equal to 3 leads to a join attempt. Any other message logs in again with
     * this same callback, after first copying the returned tim identifier and usersig into the
     * cached user info when the reset answered MESSAGE_CORRECT.
     */
    Handler.Callback UserResetTimCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 3) {
                JoinToLiveRoom();
            } else {
                if (message.what == TelderoFinalData.MESSAGE_CORRECT) {
                    TelderoUserLoginEntity.DataBean.UserInfo info = (TelderoUserLoginEntity.DataBean.UserInfo) message.obj;
                    TelderoUserLoginEntity.DataBean.UserInfo localInfo = getUserInfo();
                    localInfo.setTim_identifier(info.getTim_identifier());
                    localInfo.setTim_usersig(info.getTim_usersig());
                }
                LoginToBsMessage(UserResetTimCallBack);
            }
            return false;
        }
    };
    /**
     * The retry dialog's result: only what equal to 0 requests an account reset; anything else
     * leaves the chat unjoined.
     */
    Handler.Callback loginAgainCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0)
                TelderoCommonRequest.requestUserResetTimAccountData(mContext, UserResetTimCallBack);
            return false;
        }
    };

    /**
     * Joins only when the app-wide login flag is set; otherwise it logs in, and the join comes
     * back through UserResetTimCallBack.
     */
    private void JoinToLiveRoom() {
        if (TelderoMyApplication.LoginBsMessageSuccess) {
            if (telderoRoomInfo != null && telderoRoomInfo.getData() != null && telderoRoomInfo.getData().getInfo() != null) {
                String timId = telderoRoomInfo.getData().getInfo().getChatroomid_tim();
                addSystemMessage("加载聊天室中,请等待");
                TelderoMyApplication.getApplication().bsMessageManager.joinToLiveRoom(timId, new OnBSMessageNormalListener() {
                    @Override
                    public void onError(int errorCode, String errorString) {
                        // isFristJoin is cleared on the first error, so only that one triggers the
                        // automatic account reset.
                        if (isFristJoin) {
                            isFristJoin = false;
                            addSystemMessage("加入聊天室失败");
                            TelderoLogger.i(TAG, "IM-添加到组失败：" + errorCode + "  errorMsg" + errorString);
                            TelderoCommonRequest.requestUserResetTimAccountData(mContext, UserResetTimCallBack);
                        } else {
                            TelderoCommonDialog.showLoginTimAgain(mContext, loginAgainCallback);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        TelderoLogger.i(TAG, "IM-添加到组成功");
                        addSystemMessage("加入聊天室成功");
                        // Once joined, announces the viewer to the room and loads earlier chat.
                        telderoVisitorsVerticalControllerFragment.sendFavoriterCMDEMMessage("joining", getUserInfo().getNickname() + "进入直播间", 0, 0);
                        telderoVisitorsVerticalControllerFragment.loadRoomChatHistory();
                    }
                });
            }
        } else {//如果没有重新登录 登录
            // LoginToBsMessage is inherited; its result is delivered to UserResetTimCallBack.
            LoginToBsMessage(UserResetTimCallBack);
        }
    }

    /*----------------------im 发送消息返回状态-----------------------*/
    private OnSendBSMessageListener sendMessageNormalListener = new OnSendBSMessageListener() {
        @Override
        public void onError(int errorCode, String errorString) {
            // Error codes other than the three listed are ignored.
            switch (errorCode) {
                case 10017://禁言状态
                case 20012://表示被禁言
                    requestRoomSendRoomChatData(getResources().getString(R.string.string_been_shut_up), roomid);
                    break;
                case 80001://敏感词
                    showToast(R.string.string_dirty_words);
                    break;
            }
        }

        @Override
        public void onSuccess(BSReceiveMessageBody receiveMessageBody) {
            // The sent message is first shown locally, then its customtype decides the follow-up.
            if (receiveMessageBody != null) {
                telderoVisitorsVerticalControllerFragment.setMessageBody(receiveMessageBody);
                switch (receiveMessageBody.getCustomtype()) {
                    case "tentative_news":
                        // Branches on the static TIMMessageType.TENTATIVE_TYPE rather than on the
                        // message itself, so that value has to be set before the message is sent.
                        switch (TIMMessageType.TENTATIVE_TYPE) {
                            case 1:
                                telderoVisitorsVerticalControllerFragment.VerticalCreateHongBaoSuccess();
                                break;
                            case 2:
                                telderoVisitorsVerticalControllerFragment.VerticalRewordSuccess();
                                break;
                            case 3:
                                int giftIndex = receiveMessageBody.getIndex(); //礼物的菜单索引
                                telderoVisitorsVerticalControllerFragment.sendVerticalGiftSuccess(giftIndex);
                                break;
                        }
                        break;
                    case "text"://用于向自己数据库发送消息
                        // A sent text message is also posted to the server with roomid so that it
                        // is stored there.
                        String strText = receiveMessageBody.getText();
                        requestRoomSendRoomChatData(strText, roomid);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Stamps the send time in whole seconds (System.currentTimeMillis() / 1000) and the room's
     * chat id; before room info has loaded nothing is sent.
     */
    public void sendMessage(BSReceiveMessageBody body) {
        if (body != null) {
            body.setSendtime(System.currentTimeMillis() / 1000);
            if (telderoRoomInfo != null && telderoRoomInfo.getData() != null && telderoRoomInfo.getData().getInfo() != null) {
                body.setChatroomid(telderoRoomInfo.getData().getInfo().getChatroomid_tim());
                TelderoMyApplication.getApplication().bsMessageManager.sendIMMessage(body,
                        telderoRoomInfo.getData().getInfo().getChatroomid_tim(), sendMessageNormalListener);
            }
        }
    }

    /**
     * Same as sendMessage but sends through sendCustomMessage, for command messages; results go to
     * the same listener.
     */
    public void sendCMDMessage(BSReceiveMessageBody body) {
        if (body != null) {
            body.setSendtime(System.currentTimeMillis() / 1000);
            if (telderoRoomInfo != null && telderoRoomInfo.getData() != null && telderoRoomInfo.getData().getInfo() != null) {
                body.setChatroomid(telderoRoomInfo.getData().getInfo().getChatroomid_tim());
                TelderoMyApplication.getApplication().bsMessageManager.sendCustomMessage(body,
                        telderoRoomInfo.getData().getInfo().getChatroomid_tim(), sendMessageNormalListener);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getRepeatCount() == 0) { // 禁止长按导致多次触发
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back closes an open goods panel and consumes the key; when the panel is
                    // closed the default back handling runs.
                    if (swipeRefreshLayoutContent.getHeight() != 0) {
                        showOrHideGoods(false);
                        return true;
                    }
                    break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /*-----------------------直播相关-----------------*/
    @Override
    public void onNetStateChange(Bundle bundle) {
    }

    @Override
    public void onPlayerProgressListener(int currentProgress, int allProgress) {
        // Progress from the player goes straight to the playback fragment's progress display.
        telderoLivePlaybackFragment.setPlayerProgress(currentProgress, allProgress);
    }

    public void seekTo(int progress) {
        // Seeks the player to the given position; the null check covers calls made before initView
        // has found the player.
        if (playerView != null) playerView.seekTo(progress);
    }

    @Override
    public void onPlayerStateChange(int playState) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Always returns false, so touches are never consumed here.
        return false;
    }

    /**
     * 请求刷新直播间商品
     */
    private void onRefreshRoomGoods() {
        // Returns while a refresh is already waiting for its response, so repeated triggers do not
        // send overlapping requests.
        if (isRefreshItem != 0)
            return;
        //为避免开始刷新结束刷新显示有点慢，用户连续触发刷新，
        isRefreshItem = 1;
        // Each refresh starts over from page 1 and replaces the list when the response arrives.
        pageItem = 1;
        //暂时获取所有主播上架商品
        requestLiveGoodsList();
    }

    @Override
    public void onFocusClick() {
        // Marks the room as followed in the controller fragment and tells the room that the viewer
        // followed the anchor.
        if (telderoVisitorsVerticalControllerFragment != null) {
            telderoVisitorsVerticalControllerFragment.setIsRoomFollow();
            telderoVisitorsVerticalControllerFragment.sendFavoriterCMDEMMessage("favorite", getUserInfo().getNickname() + "关注了主播", 1, 0);
        }
    }

    @Override
    public void onUpdateIsfocus(String isfavorite) {
        // Keeps the follow state current, so a timer that finishes after a follow shows no prompt.
        merch_favorite = isfavorite;
    }
}
