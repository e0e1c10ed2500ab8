/*
 * Plays a live room for a viewer and carries its chat. initView builds the chat list, the
 * three-page pager and the player, and registers the player in the static field. initRequest loads
 * room info, gifts, goods and open red packets by the intent's room id. Room info fills the title,
 * share, favorite, follow and hot words, starts playback and joins the IM group. Incoming messages
 * are filtered by group and added to the chat, except endlive, which opens the end screen and
 * finishes. Rotation only changes which controls show and how tall the video frame is.
 */
package com.teldero.main.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.live.TelderoToggleFavoriteVideo;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoRedPacketRemain;
import com.teldero.main.entity.video.TelderoRoomGift;
import com.teldero.main.entity.video.TelderoRoomGoods;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.view.video.TelderoHorizontalRedPacketRecordView;
import com.teldero.main.ui.base.TelderoBaseVirtualKeyActivity;
import com.teldero.main.view.barrage.TelderoDanmuView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.miratix.BSMessageReceiveListener;
import com.miratix.BSReceiveMessageBody;
import com.miratix.OnBSMessageNormalListener;
import com.miratix.OnSendBSMessageListener;
import com.miratix.TIMMessageType;
import com.miratix.bsui.adapter.EaseMessageAdapter;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横版直播的游客。The room's views share one click listener, TelderoVisitorsHorizontalClickListener.
 */
public class TelderoVisitorsHorizontalActivity extends TelderoBaseVirtualKeyActivity {

    /**
     * Points at the player of the room created or resumed most recently. onResume takes it back,
     * and onDestroy clears it only if it still points at this room's player, so a newer room's
     * player is not cleared.
     */
    static TXLivePlayer mLivePlayer;
    private TXLivePlayer livePlayer;

    TXCloudVideoView meeting_VideoView;
    TelderoDanmuView mDanmakuView;
    ImageView meeting_close_danmu;
    ImageView i_meeting_room_cId;
    ImageView meeting_land_play_image_p;
    ImageView meeting_vertical_play_image;
    ImageView meeting_play_image_land;
    View f_meeting_attention;
    View layout_meeting_load;
    View loading_error_meeting_live;
    ListView list_hot_words_meeting;
    ViewFlipper mSwitch1, mSwitch2, mSwitch3, mSwitch4;
    ViewPager viewpager_meeting;
    TextView meeting_text_favorite;
    TextView meeting_title;
    RecyclerView recyclerViewMeetingChat;
    TelderoHorizontalRedPacketRecordView redPacketRecordView;
    EaseMessageAdapter messageList;

    // The shared click listener lives outside the base class's package, so it reads this one.
    Context mContext = this;
    TelderoRoomInfo roomInfo;
    TelderoRoomGift roomGift;
    TelderoRoomGoods roomGoods;
    TelderoHomePageVideoBean.Video video;
    String roomid;
    /**
     * Copied from room info in dealGetRoomInfo, and null until that reply arrives.
     */
    String share_title, share_des, share_icon, share_url;
    /**
     * celectPic takes the room thumb. secoundCelectPic is cleared when a tentative_news message
     * sends while TENTATIVE_TYPE is 3.
     */
    String celectPic, secoundCelectPic;
    /**
     * True while in landscape. Only showOrientationControls sets it, and showSkinVer reads it to
     * pick which play image to toggle.
     */
    boolean island = false;
    boolean isShowDamu = false;
    /**
     * Passed as the first argument of every refresh of the chat list.
     */
    boolean closeId = false;
    boolean isshowHotWords = false;
    /**
     * When true, onResume leaves the player paused.
     */
    boolean mVideoPause = false;
    /**
     * Portrait height of the video frame as the layout gives it, kept so that leaving landscape
     * can restore it.
     */
    private int videoHeight;
    private final List<BSReceiveMessageBody> messages = new ArrayList<>();
    /**
     * Made together with this activity. It reaches the package-visible fields and methods below.
     */
    private final TelderoVisitorsHorizontalClickListener clickListener = new TelderoVisitorsHorizontalClickListener(this);

    public static void startVisitorsHorizontalActivity(Context context, String roomid) {
        // Returns without starting when isFastDoubleClick reports a repeat tap.
        if (TelderoTools.isFastDoubleClick()) return;
        Intent intent = new Intent(context, TelderoVisitorsHorizontalActivity.class);
        intent.putExtra("roomid", roomid);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the room.
     */
    public static void startVisitorsHorizontalActivityNewTask(Context context, String roomid) {
        if (TelderoTools.isFastDoubleClick()) return;
        Intent intent = new Intent(context, TelderoVisitorsHorizontalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomid", roomid);
        context.startActivity(intent);
    }

    public static void startVisitorsHorizontalActivity(Context context, String roomid, TelderoHomePageVideoBean.Video video) {
        if (TelderoTools.isFastDoubleClick()) return;
        Intent intent = new Intent(context, TelderoVisitorsHorizontalActivity.class);
        intent.putExtra("roomid", roomid);
        // initData reads this extra into the video field.
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setHideStatusBar();
        setAutoHideKeyboard(false);
        setContentView(R.layout.teldero_visitors_horizontal_activity);
    }

    @Override
    public void initView() {
        meeting_VideoView = (TXCloudVideoView) findViewById(R.id.meeting_VideoView);
        mDanmakuView = (TelderoDanmuView) findViewById(R.id.danmaku_meeting);
        meeting_close_danmu = (ImageView) findViewById(R.id.meeting_close_danmu);
        i_meeting_room_cId = (ImageView) findViewById(R.id.i_meeting_room_cId);
        meeting_land_play_image_p = (ImageView) findViewById(R.id.meeting_land_play_image_p);
        meeting_vertical_play_image = (ImageView) findViewById(R.id.meeting_vertical_play_image);
        meeting_play_image_land = (ImageView) findViewById(R.id.meeting_play_image_land);
        f_meeting_attention = findViewById(R.id.f_meeting_attention);
        layout_meeting_load = findViewById(R.id.layout_meeting_load);
        loading_error_meeting_live = findViewById(R.id.loading_error_meeting_live);
        list_hot_words_meeting = (ListView) findViewById(R.id.list_hot_words_meeting);
        mSwitch1 = (ViewFlipper) findViewById(R.id.switch_meeting_1);
        mSwitch2 = (ViewFlipper) findViewById(R.id.switch_meeting_2);
        mSwitch3 = (ViewFlipper) findViewById(R.id.switch_meeting_3);
        mSwitch4 = (ViewFlipper) findViewById(R.id.switch_meeting_4);
        viewpager_meeting = (ViewPager) findViewById(R.id.viewpager_meeting);
        meeting_text_favorite = (TextView) findViewById(R.id.meeting_text_favorite);
        meeting_title = (TextView) findViewById(R.id.meeting_title);
        recyclerViewMeetingChat = (RecyclerView) findViewById(R.id.recyclerViewMeetingChat);
        redPacketRecordView = findViewById(R.id.redPacketRecordView);
        recyclerViewMeetingChat.setLayoutManager(new LinearLayoutManager(this));
        messageList = new EaseMessageAdapter(messages, this, "", 0, recyclerViewMeetingChat, false, false);
        recyclerViewMeetingChat.setAdapter(messageList);
        viewpager_meeting.setAdapter(new MeetingPagerAdapter());
        // the tab of the page shown reads in red, the chat's at the start
        viewpager_meeting.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tab ids in page order, so index i selects the tab of page i.
                int[] tabs = {R.id.lin_meeting_text_chat, R.id.lin_meeting_text_content, R.id.lin_meeting_text_more};
                for (int i = 0; i < tabs.length; i++) {
                    findViewById(tabs[i]).setSelected(i == position);
                }
            }
        });
        // Adding the listener does not report the starting page 0, so the chat tab is selected
        // here.
        findViewById(R.id.lin_meeting_text_chat).setSelected(true);
        livePlayer = new TXLivePlayer(this);
        // Published as soon as the player exists, before any playback starts.
        mLivePlayer = livePlayer;
        livePlayer.setPlayerView(meeting_VideoView);
        // Read before showOrientationControls can set the frame to MATCH_PARENT. Read after it, a
        // landscape start would store MATCH_PARENT as the portrait height.
        videoHeight = findViewById(R.id.meeting_video_frame).getLayoutParams().height;
        // Applies the orientation the activity starts in. Later rotations call it again from
        // onConfigurationChanged.
        showOrientationControls(getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Shows the controls of the orientation the room is in, one 返回, 分享 and 暂停 each: portrait its 返回 that
     * leaves the room, under the video the room's tabs, pages and bottom bar; landscape the video over the
     * whole screen with its 返回 back to portrait.
     */
    void showOrientationControls(boolean land) {
        island = land;
        // Exactly one of the two values is VISIBLE. Example: land true gives portrait GONE and
        // landscape VISIBLE.
        int portrait = land ? View.GONE : View.VISIBLE;
        int landscape = land ? View.VISIBLE : View.GONE;
        findViewById(R.id.meeting_return_vertical_image).setVisibility(portrait);
        findViewById(R.id.meeting_show_share_image).setVisibility(portrait);
        meeting_vertical_play_image.setVisibility(portrait);
        findViewById(R.id.layout_meeting_return_land_image).setVisibility(landscape);
        findViewById(R.id.meeting_land_share).setVisibility(landscape);
        meeting_play_image_land.setVisibility(landscape);
        for (int id : new int[]{R.id.meeting_tabs, R.id.viewpager_meeting, R.id.meeting_bottom_bar}) {
            findViewById(id).setVisibility(portrait);
        }
        View video = findViewById(R.id.meeting_video_frame);
        // Landscape fills the parent, and portrait gets back the height saved in initView.
        video.getLayoutParams().height = land ? ViewGroup.LayoutParams.MATCH_PARENT : videoHeight;
        // The params object was changed in place, so a layout pass is requested for the new height
        // to apply.
        video.requestLayout();
    }

    @Override
    public void initData() {
        roomid = getIntent().getStringExtra("roomid");
        // Null when the room was started without the video extra.
        video = (TelderoHomePageVideoBean.Video) getIntent().getSerializableExtra("video");
    }

    @Override
    public void initListener() {
        // Every view listed here shares the one clickListener, which receives the clicked view.
        int[] ids = {R.id.button_send_gift_meeting, R.id.f_meeting_attention, R.id.full_screen_image, R.id.i_meeting_hongbao,
                R.id.i_meeting_room_cId, R.id.i_meeting_room_hb, R.id.i_meeting_room_shang, R.id.i_meeting_room_zan,
                R.id.i_meeting_thumb, R.id.layout_meeting_jubao_image, R.id.layout_meeting_return_land_image,
                R.id.lin_meeting_text_chat, R.id.lin_meeting_text_content, R.id.lin_meeting_text_more,
                R.id.lin_samecity_text_content, R.id.loading_error_meeting_live, R.id.meeting_VideoView,
                R.id.meeting_close_danmu, R.id.meeting_hot_words_land, R.id.meeting_land_play_image_p,
                R.id.meeting_land_share, R.id.meeting_play_image_land, R.id.meeting_refresh_image,
                R.id.meeting_return_vertical_image, R.id.meeting_return_vertical_image2, R.id.meeting_show_share_image,
                R.id.meeting_text_favorite, R.id.meeting_vertical_play_image};
        for (int id : ids) {
            findViewById(id).setOnClickListener(clickListener);
        }
        // 热词：点一条就作为聊天消息发到直播间
        list_hot_words_meeting.setOnItemClickListener((parent, view, position, id) -> {
            list_hot_words_meeting.setVisibility(View.GONE);
            isshowHotWords = false;
            // Sent as a text message with empty hbid, gift and money. Before room info loads,
            // sendAllEMMessage drops it, though the list still hides.
            sendAllEMMessage("text", (String) parent.getItemAtPosition(position), "", "", "", "");
        });
    }

    @Override
    public void initRequest() {
        // Only the room info reply starts playback and IM. Gifts and goods are just stored, and
        // red packets go to their view.
        requesRoomGetRoomInfo();
        requesRoomGetRoomGift();
        requesRoomGetRoomGoods();
        requestRoomAvailHongbaoList();
    }

    /** The room's red packets still to be taken go to the red-packet record view, head first. */
    void requestRoomAvailHongbaoList() {
        postRequest(TelderoParams.getRoomAvailHongbaoListData(roomid), TelderoRedPacketRemain.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                TelderoRedPacketRemain remain = (TelderoRedPacketRemain) baseEntity;
                if (remain.getData() == null || remain.getData().getInfo() == null || remain.getData().getInfo().getList() == null) {
                    return;
                }
                // Each packet becomes a hongbao message with its name as nickname and its id as
                // hbid, in server order.
                List<BSReceiveMessageBody> records = new ArrayList<>();
                for (TelderoRedPacketRemain.DataBean.InfoBean.RedPacket packet : remain.getData().getInfo().getList()) {
                    BSReceiveMessageBody record = new BSReceiveMessageBody();
                    record.setCustomtype("hongbao");
                    record.setNickname(packet.getName());
                    record.setHbid(packet.getId());
                    records.add(record);
                }
                redPacketRecordView.initRedPacketRecord(records);
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    @Override
    protected void onPause() {
        if (livePlayer != null) livePlayer.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the static reference back when the viewer returns to this room after another room
        // claimed it.
        if (livePlayer != null) mLivePlayer = livePlayer;
        // A pause the viewer chose lasts through a trip to the background.
        if (livePlayer != null && !mVideoPause) livePlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (livePlayer != null) livePlayer.stopPlay(true);
        // Cleared only if no later room has taken the reference.
        if (mLivePlayer == livePlayer) mLivePlayer = null;
        // Removes the receive listener that initIM set.
        TelderoMyApplication.getApplication().bsMessageManager.removeOnMessageReceiveListener();
        // The group is left only when room info loaded with its info, which is the same case in
        // which initIM joined it.
        if (roomInfo != null && roomInfo.getInfo() != null)
            TelderoMyApplication.getApplication().bsMessageManager.quitFromLiveRoom(roomInfo.getInfo().getChatroomid_tim(), null);
    }

    //请求直播间信息
    void requesRoomGetRoomInfo() {
        postRequest(TelderoParams.getRoomGetRoomInfoData(roomid), TelderoRoomInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                TelderoLogger.i("用于获取直播间信息", requestJson);
                // The loading layer hides on any reply. Only a failure shows the error layer.
                layout_meeting_load.setVisibility(View.GONE);
                // A reply with info is kept and applied. One with only data shows its message. Any
                // other reply changes nothing more.
                if (baseEntity instanceof TelderoRoomInfo && ((TelderoRoomInfo) baseEntity).getInfo() != null) {
                    roomInfo = (TelderoRoomInfo) baseEntity;
                    dealGetRoomInfo(roomInfo.getInfo());
                } else if (baseEntity instanceof TelderoRoomInfo && ((TelderoRoomInfo) baseEntity).getData() != null) {
                    showToast(((TelderoRoomInfo) baseEntity).getData().getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                layout_meeting_load.setVisibility(View.GONE);
                loading_error_meeting_live.setVisibility(View.VISIBLE);
            }
        });
    }

    private void dealGetRoomInfo(TelderoRoomInfo.InfoBean info) {
        meeting_title.setText(info.getTitle());
        share_title = info.getShare_title();
        share_des = info.getShare_des();
        share_icon = info.getShare_icon();
        share_url = info.getShare_url();
        celectPic = info.getThumb();
        // "1" means favorited. Any other value, null included, shows the not-favorited label.
        meeting_text_favorite.setText("1".equals(info.getIsfavorite()) ? R.string.string_meeting_favorited : R.string.string_meeting_favorite);
        // The follow button's selected state mirrors merch_favorite being "1".
        // requesMerchTogglemerch reads it back to choose the next state.
        f_meeting_attention.setSelected("1".equals(info.getMerch_favorite()));
        // Hot words fill the pick list only when the server sends them.
        if (info.getHotwords() != null) {
            list_hot_words_meeting.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, info.getHotwords()));
        }
        if (info.getVideotype() != null) {
            // Plays only when videotype is set. The type argument differs for a living stream and
            // for any other.
            livePlayer.startPlay(info.getTargetPlayUrl(), info.getTargetPlayUrlIsLiving() ? 0 : 3);
        }
        // IM starts only here, because the group id comes from room info.
        initIM(info.getChatroomid_tim());
    }

    void requesRoomGetRoomGift() {
        postRequest(TelderoParams.getRoomGetRoomGiftData("1", roomid, ""), TelderoRoomGift.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                if (baseEntity instanceof TelderoRoomGift) roomGift = (TelderoRoomGift) baseEntity;
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    void requesRoomGetRoomGoods() {
        postRequest(TelderoParams.getRoomGetRoomGoodsData(roomid), TelderoRoomGoods.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                if (baseEntity instanceof TelderoRoomGoods) roomGoods = (TelderoRoomGoods) baseEntity;
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    //关注主播
    void requesMerchTogglemerch() {
        // Each path re-enables the follow button, this early return included. Without room info
        // there is no merch id to send.
        if (roomInfo == null || roomInfo.getInfo() == null) {
            f_meeting_attention.setEnabled(true);
            return;
        }
        // Asks for the opposite of the shown state: unselected sends "1", selected sends "0". The
        // button flips only when the server reports success.
        final boolean follow = !f_meeting_attention.isSelected();
        postRequest(TelderoParams.getMerchTogglemerchData(roomInfo.getInfo().getMerchid(), follow ? "1" : "0"), BaseEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                f_meeting_attention.setEnabled(true);
                if (baseEntity.isSuccesses()) f_meeting_attention.setSelected(follow);
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                f_meeting_attention.setEnabled(true);
            }
        });
    }

    //收藏直播间
    void requesUserToggleFavoriteVideo() {
        // The current state is read from the label: any text other than the favorited string means
        // the request favorites. After success the label and toast follow the new state.
        final boolean favorite = !getString(R.string.string_meeting_favorited).contentEquals(meeting_text_favorite.getText());
        postRequest(TelderoParams.toggleFavoriteVideo(roomid, favorite ? "1" : "0"), TelderoToggleFavoriteVideo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                if (baseEntity instanceof TelderoToggleFavoriteVideo && baseEntity.isSuccesses()) {
                    meeting_text_favorite.setText(favorite ? R.string.string_meeting_favorited : R.string.string_meeting_favorite);
                    showToast(favorite ? "收藏成功" : "取消收藏");
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    /*----------------------IM相关-----------------------*/
    private void initIM(final String timId) {
        // The listener captures this room's group id, which addMessage uses to drop messages
        // tagged for another group. Text and custom messages take the same path.
        TelderoMyApplication.getApplication().bsMessageManager.setOnMessageReceiveListener(new BSMessageReceiveListener() {
            @Override
            public void onTextMessageReceive(BSReceiveMessageBody body, String groupId) {
                addMessage(body, timId);
            }

            @Override
            public void onCustomMessageReceive(BSReceiveMessageBody body, String groupId) {
                addMessage(body, timId);
            }
        });
        TelderoMyApplication.getApplication().bsMessageManager.joinToLiveRoom(timId, new OnBSMessageNormalListener() {
            @Override
            public void onError(int errorCode, String errorString) {
                TelderoLogger.i(TAG, "IM-添加到组失败：" + errorCode);
            }

            @Override
            public void onSuccess() {
                TelderoLogger.i(TAG, "IM-添加到组成功");
            }
        });
    }

    private void addMessage(BSReceiveMessageBody body, String timId) {
        if (body == null) return;
        // A message with no chat room id is accepted. One tagged with a different id is dropped.
        if (!TelderoTools.isEmpty(body.getChatroomid()) && !body.getChatroomid().equals(timId)) return;
        // endlive ends viewing only once room info is loaded. Before that it is shown as an
        // ordinary chat message.
        if ("endlive".equals(body.getCustomtype()) && roomInfo != null) {
            TelderoRoomInfo.InfoBean info = roomInfo.getInfo();
            // An empty cansave becomes "1", the same default the anchor applies before sending.
            TelderoVisitorsEndActivity.startTelderoVisitorsEndActivity(this, info.getThumb(), info.getStorelogo(),
                    info.getTitle(), roomid, TelderoTools.isEmpty(body.getCansave()) ? "1" : body.getCansave(), info.getMerchid(), "0");
            finish();
            return;
        }
        messages.add(body);
        // Scrolls to the newest row, with closeId as the first flag.
        messageList.refreshSelectLast(closeId, true, true);
    }

    /**
     * 发送全频道消息; the success of a tentative_news message is handled by TIMMessageType.TENTATIVE_TYPE.
     */
    void sendAllEMMessage(String cmd, String messageRem, String hbid, String giftname, String giftimgurl, String money) {
        // Nothing is sent before room info provides the group id.
        if (roomInfo == null || roomInfo.getInfo() == null) return;
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        BSReceiveMessageBody body = new BSReceiveMessageBody();
        body.setNickname(userInfo.getNickname());
        body.setHeadimgurl(userInfo.getHeadimgurl());
        body.setText(messageRem);
        body.setCustomtype(cmd);
        body.setHbid(hbid);
        body.setGiftname(giftname);
        body.setGiftimgurl(giftimgurl);
        body.setMoney(money);
        // Absolute epoch seconds, unlike the anchor's end message, which counts from entry.
        body.setSendtime(System.currentTimeMillis() / 1000);
        body.setChatroomid(roomInfo.getInfo().getChatroomid_tim());
        TelderoMyApplication.getApplication().bsMessageManager.sendIMMessage(body, roomInfo.getInfo().getChatroomid_tim(), sendMessageListener);
    }

    void sendDianZanCustomMessage() {
        if (roomInfo == null || roomInfo.getInfo() == null) return;
        BSReceiveMessageBody body = new BSReceiveMessageBody();
        body.setNickname(getUserInfo().getNickname());
        body.setHeadimgurl(getUserInfo().getHeadimgurl());
        body.setCustomtype("dianzan");
        body.setSendtime(System.currentTimeMillis() / 1000);
        body.setChatroomid(roomInfo.getInfo().getChatroomid_tim());
        TelderoMyApplication.getApplication().bsMessageManager.sendCustomMessage(body, roomInfo.getInfo().getChatroomid_tim(), sendMessageListener);
    }

    private final OnSendBSMessageListener sendMessageListener = new OnSendBSMessageListener() {
        @Override
        public void onError(int errorCode, String errorString) {
            // Only error code 80001 is shown, as string_dirty_words. Every other failure is
            // silent.
            if (errorCode == 80001) showToast(R.string.string_dirty_words);
        }

        @Override
        public void onSuccess(BSReceiveMessageBody body) {
            // The IM hands a message to the other members only, so the sender adds its own sent message to its list here.
            if (body == null) return;
            messages.add(body);
            messageList.refreshSelectLast(closeId, true, true);
            // a text goes into the room's chat history on the server too, as the portrait room's does
            if ("text".equals(body.getCustomtype())) {
                requestRoomSendRoomChatData(body.getText(), roomid);
            }
            if ("tentative_news".equals(body.getCustomtype()) && TIMMessageType.TENTATIVE_TYPE == 3) {
                secoundCelectPic = null;
            }
        }
    };

    //显示/隐藏控制栏
    void showSkinVer() {
        // Toggles only the play image of the current orientation. The other stays as
        // showOrientationControls left it.
        ImageView play = island ? meeting_play_image_land : meeting_vertical_play_image;
        play.setVisibility(play.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    //举报
    void inputTitleDialog() {
        Intent intent = new Intent(this, com.teldero.main.ui.video.TelderoReportActivity.class);
        // The store name is sent empty before room info loads.
        intent.putExtra("storename", roomInfo != null && roomInfo.getInfo() != null ? roomInfo.getInfo().getStorename() : "");
        intent.putExtra("roomid", roomid);
        startActivity(intent);
    }

    void showShareDialog(String title, String des, String icon, String url) {
        TelderoCommonDialog.showCommonShareDialog(mContext, title, des, icon, url, getResources().getString(R.string.string_share_title_live), false);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When this callback runs the activity was not recreated, so the player keeps playing and
        // only the controls and frame height change.
        showOrientationControls(newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * The three pages of viewpager_meeting (chat, room info, more) are children of the pager's parent
     * placeholders in the layout.
     */
    private class MeetingPagerAdapter extends PagerAdapter {
        /**
         * Page views are taken from this activity's layout by id, in tab order.
         */
        private final int[] pages = {R.id.recyclerViewMeetingChat, R.id.meeting_page_content, R.id.meeting_page_more};

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = findViewById(pages[position]);
            // Moves the page out of its layout parent into the pager on first use. Later calls
            // find it already there and return it as it is.
            if (page.getParent() != container) {
                ((ViewGroup) page.getParent()).removeView(page);
                container.addView(page);
            }
            return page;
        }

        /**
         * Pages stay in the pager when destroyed, so once moved, the three views are not removed
         * again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
