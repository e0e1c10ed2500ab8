/*
 * Shows a live room's header as a custom LinearLayout: the anchor's avatar and name, a follower
 * count, a follow toggle, a horizontal row of recent audience avatars capped at 30, a popularity
 * count and running totals for gifts, rewards, red packets and orders. The host calls setUserInfo
 * with the room info, the viewer's token and the viewer's merchant id. It then feeds live events
 * through the set and update methods, each of which changes a counter field and rewrites its label
 * together. Taps on the room-shop and reward-list icons go to the callback from
 * setUserInfoCallBack. Tapping follow posts a toggle request, and its reply updates the button,
 * the shared video or live state and the callback from initAttentionCallBack.
 */
package com.teldero.main.ui.video.views_layout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.live.TelderoAudienceHeadAdapter;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.video.TelderoAttention;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.teldero.main.util.TelderoUtility;
import com.teldero.main.view.TelderoRankingListRecordView;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.miratix.BSReceiveMessageBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TelderoUserInfoLayout extends LinearLayout {

    private Context mContext;
    private ImageView storelogo;
    private TextView tv_visitor_vertical_viewcount,
            tv_visitor_vertical_follow,
            tv_merch_loves,
            tv_storename,
            textViewReward,
            textViewPacket,
            textViewGift,
            textViewOrder,
            tv_visitor_collect_viewcount,
            tv_userid,
            tv_netWorkSpeed;
    private TelderoRankingListRecordView rankingListRecordView;
    /**
     * Backing list for the audience avatar row, with the newest entry at index 0 and at most 30
     * entries. setLisenter hands this same instance to mAdapter, so changes made here show once
     * notifyDataSetChanged is called.
     */
    private List<BSReceiveMessageBody> bsReceiveMessageBodyList;
    private RecyclerView rcv_audience_head;
    private ImageView iv_close_visitor, iv_room_shop;
    private ImageView iv_live_reward_list; // 直播打赏榜
    private TelderoAudienceHeadAdapter mAdapter;

    private String token;
    /**
     * Room info from the last non-null setUserInfo call; a follow tap does nothing while this or
     * token is null.
     */
    private TelderoRoomInfo.InfoBean infoBean;
    private TelderoHomePageVideoBean.Video video;

    private Handler.Callback roomShopCallback;
    private Handler.Callback attentionCallback;// 关注回调
    private Handler.Callback roomLiveRewardCallback;// 直播打赏榜回调

    /**
     * Follower count shown in tv_merch_loves; setUserInfo seeds it and updateFavoriteView adjusts
     * it, clamping at zero.
     */
    private int merch_loves = 0;
    private int viewCount = 0;
    /**
     * Flag sent with the next follow request: 1 asks to follow and 0 asks to cancel. setUserInfo
     * and each applied reply set it to the action opposite to the state just shown.
     */
    private int setfavorite = 0;
    private float giftNum = 0f;
    private float rewardNum = 0f;
    private int packetNum = 0;
    private int orderNum = 0;
    /**
     * The viewer's own merchant id from setUserInfo; when it equals the room's id, the follow
     * button is hidden and profile navigation is blocked.
     */
    private String locationMerchid = "";

    /**
     * Role sent with a reward-list tap: LIVE_REWARD_LIST_ANCHOR when the logged-in user's merchant
     * id matches the room's, LIVE_REWARD_LIST_VISITOR when it differs, and 0 until setUserInfo can
     * compare both ids.
     */
    private int liveRewardList = 0;// 直播打赏榜
    public static final int LIVE_REWARD_LIST_VISITOR = 2;// 游客
    public static final int LIVE_REWARD_LIST_ANCHOR = 1;// 主播

    /**
     * One listener is shared by every clickable child; a view id with no case below is ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //点击房间信息
                case R.id.iv_room_shop:
                    if (roomShopCallback != null) {
                        roomShopCallback.handleMessage(TelderoTools.getMessageData(
                                TelderoFinalData.MESSAGE_CORRECT, null));
                    }
                    break;
                // 打赏榜
                case R.id.iv_live_reward_list:
                    // Both the room-shop tap and this tap go to roomShopCallback; the message code
                    // (MESSAGE_CORRECT or MESSAGE_CORRECT_2) tells them apart, and only this one
                    // carries liveRewardList.
                    if (roomShopCallback != null) {
                        roomShopCallback.handleMessage(TelderoTools.getMessageData(
                                TelderoFinalData.MESSAGE_CORRECT_2, liveRewardList));
                    }
                    break;
                case R.id.tv_visitor_vertical_follow:
                    //没登陆不处理
                    if (infoBean == null || token == null) {
                        return;
                    }
                    //关注、取消关注主播
                    tv_visitor_vertical_follow.setEnabled(false);
                    requestMerchTogglemerch(infoBean.getMerchid(), setfavorite);
                    break;
                case R.id.storelogo:
                    onclickToHomePage();
                    break;
                case R.id.lin_storename:
                    onclickToHomePage();
                    break;
            }
        }
    };

    /**
     * Opens the anchor's personal page only when the viewer id is non-empty and differs from the
     * room's merchant id; the stored video, possibly null, is passed along.
     */
    public void onclickToHomePage() {
        //点击用户头像到用户主页，自己的主播间不跳转
        if (!TelderoTools.isEmpty(locationMerchid) && !locationMerchid.equals(infoBean.getMerchid())) {
            TelderoPersonalPageActivity.startPersonalPageActivity(mContext, infoBean.getMerchid(), video);
        }
    }

    /**
     * The order of steps matters: views must be found before listeners are attached, and initData
     * must create the list before setLisenter gives it to the adapter.
     */
    public TelderoUserInfoLayout(Context context) {
        super(context);
        this.mContext = context;
        initViews();
        initData();
        setLisenter();
    }

    public TelderoUserInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
        initData();
        setLisenter();
    }

    /**
     * Receives room-shop taps as MESSAGE_CORRECT with no payload, and reward-list taps as
     * MESSAGE_CORRECT_2 with liveRewardList.
     */
    public void setUserInfoCallBack(Handler.Callback handler) {
        this.roomShopCallback = handler;
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.teldero_userinfo_layout, this, true);
        iv_room_shop = (ImageView) findViewById(R.id.iv_room_shop);
        iv_live_reward_list = (ImageView) findViewById(R.id.iv_live_reward_list);
        storelogo = (ImageView) findViewById(R.id.storelogo);
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        tv_merch_loves = (TextView) findViewById(R.id.tv_merch_loves);
        tv_visitor_vertical_follow = (TextView) findViewById(R.id.tv_visitor_vertical_follow);
        tv_visitor_vertical_viewcount = (TextView) findViewById(R.id.tv_visitor_vertical_viewcount);
        tv_visitor_collect_viewcount = (TextView) findViewById(R.id.tv_visitor_collect_viewcount);
        textViewOrder = (TextView) findViewById(R.id.textViewOrder);
        textViewGift = (TextView) findViewById(R.id.textViewGift);
        textViewReward = (TextView) findViewById(R.id.textViewReward);
        textViewPacket = (TextView) findViewById(R.id.textViewPacket);
        tv_userid = (TextView) findViewById(R.id.tv_userid);
        tv_netWorkSpeed = (TextView) findViewById(R.id.tv_netWorkSpeed);
        iv_close_visitor = (ImageView) findViewById(R.id.iv_close_visitor);
        rcv_audience_head = (RecyclerView) findViewById(R.id.rcv_audience_head);
        rankingListRecordView = (TelderoRankingListRecordView) findViewById(R.id.rankingListRecordView);
        initHorizontalLayoutManager();
    }

    private void initData() {
        bsReceiveMessageBodyList = new ArrayList<>();
    }

    private void setLisenter() {
        iv_room_shop.setOnClickListener(onClickListener);
        iv_live_reward_list.setOnClickListener(onClickListener);
        tv_visitor_vertical_follow.setOnClickListener(onClickListener);
        iv_close_visitor.setOnClickListener(onClickListener);
        //绑定头像适配器
        mAdapter = new TelderoAudienceHeadAdapter(mContext, bsReceiveMessageBodyList);
        rcv_audience_head.setAdapter(mAdapter);

        storelogo.setOnClickListener(onClickListener);
        this.findViewById(R.id.lin_storename).setOnClickListener(onClickListener);
    }

    //设置是否显示房间热销列表
    public void showRoomShopImage(boolean isShow) {
        iv_room_shop.setVisibility(isShow ? VISIBLE : GONE);
    }

    //更新头像
    public void updateHeadAvater(BSReceiveMessageBody bsReceiveMessageBody) {
        if (null != bsReceiveMessageBodyList) {
            removeMessageByHeadimgUrl(bsReceiveMessageBody);
            bsReceiveMessageBodyList.add(0, bsReceiveMessageBody);
            if (bsReceiveMessageBodyList.size() > 30) {
                bsReceiveMessageBodyList.remove(bsReceiveMessageBodyList.size() - 1);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a batch after removing any existing entry whose avatar URL appears in it; entries
     * inside the batch are not compared with each other. Example: 25 entries plus 10 new URLs make
     * 35, and the tail trim then cuts 5 of the entries just appended.
     */
    public void SetHeadAvater(List<BSReceiveMessageBody> messages) {
        removeMessageByHeadimgUrl(messages);
        if (null != bsReceiveMessageBodyList) {
            int size = messages == null ? 0 : messages.size();
            for (int i = 0; i < size; i++) {
                bsReceiveMessageBodyList.add(messages.get(i));
            }
            // Entries are removed from the tail until the list is back at 30 at most.
            while (bsReceiveMessageBodyList.size() > 30) {
                bsReceiveMessageBodyList.remove(bsReceiveMessageBodyList.size() - 1);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Wraps a single entry in a list so both callers share one matching loop.
     */
    private void removeMessageByHeadimgUrl(BSReceiveMessageBody bodyBean) {
        List<BSReceiveMessageBody> list = new ArrayList<>();
        list.add(bodyBean);
        removeMessageByHeadimgUrl(list);
    }

    /**
     * Removes every entry of the shared list whose avatar URL equals a non-empty URL in the
     * argument; an argument entry with an empty URL matches nothing. It returns at once when the
     * argument is null or empty, and it removes through the iterator so the list can shrink during
     * the scan.
     */
    private void removeMessageByHeadimgUrl(List<BSReceiveMessageBody> list) {
        int size = list == null ? 0 : list.size();
        if (size <= 0) {
            return;
        }
        if ((bsReceiveMessageBodyList == null ? 0 : bsReceiveMessageBodyList.size()) > 0) {
            BSReceiveMessageBody headimgurlBean;
            BSReceiveMessageBody body;
            for (Iterator<BSReceiveMessageBody> iterator = bsReceiveMessageBodyList.iterator(); iterator.hasNext(); ) {
                body = iterator.next();
                for (int i = 0; i < size; i++) {
                    headimgurlBean = list.get(i);
                    if (!TextUtils.isEmpty(headimgurlBean.getHeadimgurl()) && headimgurlBean.getHeadimgurl().equals(body.getHeadimgurl())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * After a follow toggle, this video's focus flag is updated and broadcast; when it is null,
     * the live-room update is sent instead.
     */
    public void setVideo(TelderoHomePageVideoBean.Video video) {
        this.video = video;
    }

    //初始化RV管理
    private void initHorizontalLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_audience_head.setLayoutManager(linearLayoutManager);
    }


    //设置关注回调
    public void initAttentionCallBack(Handler.Callback callback) {
        this.attentionCallback = callback;
    }

    //载入信息
    public void setUserInfo(TelderoRoomInfo.InfoBean infoBean, String token, String locationMerchid) {
        if (infoBean == null) {
            return;
        }
        this.locationMerchid = locationMerchid;
        this.infoBean = infoBean;
        this.token = token;
        ImageEngine.displayCircleImage(mContext, storelogo, infoBean.getStorelogo());
        tv_storename.setText(infoBean.getStorename());
        merch_loves = infoBean.getMerch_loves();
        tv_merch_loves.setText(merch_loves + "");
        // "1" means the viewer already follows: the button is hidden and the next toggle is set to
        // cancel. Any other value shows the follow label and sets the next toggle to follow.
        if (infoBean.getMerch_favorite().equals("1")) {
            //关注
            isShowFollow();
            tv_visitor_vertical_follow.setText(getResources().getString(R.string.string_shop_detail_attention_cancel));
            setfavorite = 0;
        } else {
            tv_visitor_vertical_follow.setVisibility(VISIBLE);
            tv_visitor_vertical_follow.setText(getResources().getString(R.string.string_mine_focus_on));
            setfavorite = 1;
        }
        //如果进来时主播，则不显示自己
        if (locationMerchid != null && locationMerchid.equals(infoBean.getMerchid())) {
            tv_visitor_vertical_follow.setVisibility(GONE);
        }
        // The local popularity counter restarts from the server value on each call.
        viewCount = infoBean.getViewcount();
        tv_visitor_vertical_viewcount.setText("人气：" + infoBean.getViewcount());
        tv_userid.setText("索未来ID: " + infoBean.getUserid());
        //礼物显示
        rankingListRecordView.initRankingListRecord(infoBean.getId());

        // 区分主播与游客的打赏榜
        if((!TelderoUtility.isNullOrEmpty(infoBean.getMerchid())) &&
                (!TelderoUtility.isNullOrEmpty(TelderoShareData.getUserInfo(mContext))) &&
                (!TelderoUtility.isNullOrEmpty(TelderoShareData.getUserInfo(mContext).getMerchid()))){
            if(infoBean.getMerchid().equals(TelderoShareData.getUserInfo(mContext).getMerchid())){
                liveRewardList = LIVE_REWARD_LIST_ANCHOR;
            }else {
                liveRewardList = LIVE_REWARD_LIST_VISITOR;
            }
        }

    }

    //更新网速
    public void setNetSpeed(int netSpeed) {
        tv_netWorkSpeed.setVisibility(VISIBLE);
        tv_netWorkSpeed.setText(String.valueOf(netSpeed) + "kb/s");
    }

    //设置关注按钮
    public void isShowFollow() {
        tv_visitor_vertical_follow.setVisibility(GONE);
    }

    //礼物
    public void updateGiftView(String price) {
        if (TelderoTools.parseFloat(price) > 0f) {
            giftNum = giftNum + TelderoTools.parseFloat(price);
        }
        textViewGift.setText("送礼：" + giftNum);
    }

    /**
     * Replaces the total instead of adding to it; later updateGiftView calls add on from this
     * value.
     */
    public void setGiftNum(float giftNum) {
        this.giftNum = giftNum;
        textViewGift.setText("送礼：" + giftNum);
    }

    //收藏
    public void setCollectNum(String collectNum) {
        tv_visitor_collect_viewcount.setText("收藏：" + collectNum);
    }

    //打赏
    public void updateRewardView(String reward) {
        if (TelderoTools.parseFloat(reward) > 0f) {
            rewardNum = rewardNum + TelderoTools.parseFloat(reward);
        }
        textViewReward.setText("打赏：" + rewardNum);
    }

    public void setRewardNum(float rewardNum) {
        this.rewardNum = rewardNum;
        textViewReward.setText("打赏：" + rewardNum);
    }

    //红包
    public void updatePacketView() {
        packetNum++;
        textViewPacket.setText("红包：" + packetNum);
    }

    public void setPacketNum(int packet) {
        this.packetNum = packet;
        textViewPacket.setText("红包：" + packet);
    }

    //订单
    public void updateOrderView() {
        orderNum++;
        textViewOrder.setText("订单：" + orderNum);
    }

    public void setOrderNum(int order) {
        this.orderNum = order;
        textViewOrder.setText("订单：" + order);
    }

    //显示运营情况
    public void isShowStatisticsView() {
        textViewReward.setVisibility(VISIBLE);
        textViewPacket.setVisibility(VISIBLE);
        textViewGift.setVisibility(VISIBLE);
        textViewOrder.setVisibility(VISIBLE);
    }

    public void isShowCollect() {
        tv_visitor_collect_viewcount.setVisibility(VISIBLE);
    }

    /**
     * Adds a signed change and clamps the result at zero: 0 with -1 gives 0, and 5 with 1 gives 6.
     */
    public void updateFavoriteView(int addFavoriteCount) {
        merch_loves += addFavoriteCount;
        if (merch_loves < 0) {
            merch_loves = 0;
        }
        tv_merch_loves.setText(merch_loves + "");
    }

    //切换关注
    private void requestMerchTogglemerch(String merchid, int setfavorite) {
        Map<String, String> params = TelderoParams.getMerchTogglemerchData(merchid, String.valueOf(setfavorite));
        HttpRequestEngine.getInstance().postRequest(mContext, params, TelderoAttention.class, new RequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onRequestSuccess(BaseEntity dataEntity, String response) {
                TelderoLogger.i("关注主播直播间返回数据", response);
                // Only a successful entity of the expected type is read; anything else changes
                // nothing except re-enabling the button.
                if (dataEntity.isSuccesses() && dataEntity instanceof TelderoAttention) {
                    TelderoAttention telderoAttention = (TelderoAttention) dataEntity;
                    // A code of 0 with info present applies the new state; a non-zero code shows
                    // the server's message.
                    if (null != telderoAttention.getData() && null != telderoAttention.getData().getInfo() && telderoAttention.getData().getCode() == 0) {
                        int attentionResult = telderoAttention.getData().getInfo().getIsfavorite();
                        // 0 means the viewer no longer follows and 1 means the viewer now follows;
                        // any other value changes nothing.
                        if (attentionResult == 0) {
                            setUnAttention();
                            TelderoTools.showToast(mContext, "关注取消");
                            // When a video is set, its focus flag is updated and the video is
                            // broadcast; otherwise only the live state string is broadcast.
                            if (video != null) {
                                video.setIsfocus("0");
                                TelderoVideoUpdateManager.onUpdateFilmVideo(video);
                            } else {
                                TelderoVideoUpdateManager.onUpdateLive("0");
                            }
                        } else if (attentionResult == 1) {
                            isShowFollow();
                            if (video != null) {
                                video.setIsfocus("1");
                                TelderoVideoUpdateManager.onUpdateFilmVideo(video);
                            } else {
                                TelderoVideoUpdateManager.onUpdateLive("1");
                            }
                            setAttention();
                            TelderoTools.showToast(mContext, "关注成功");
                        }
                    } else if (null != telderoAttention.getData() && telderoAttention.getData().getCode() != 0) {
                        TelderoTools.showToast(mContext, telderoAttention.getData().getMsg());
                    }
                }
                // Reached on every success reply whatever it contains, so the button is enabled
                // again.
                tv_visitor_vertical_follow.setEnabled(true);
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                // A failed request also re-enables the button so the user can retry.
                tv_visitor_vertical_follow.setEnabled(true);
            }
        });
    }

    /**
     * Restores the follow label, sets the next toggle to follow and reports -1 to
     * attentionCallback.
     */
    private void setUnAttention() {
        tv_visitor_vertical_follow.setText("关注");
        setfavorite = 1;
        if (attentionCallback != null) {
            attentionCallback.handleMessage(TelderoTools.getMessageData(TelderoFinalData.MESSAGE_CORRECT, -1));
        }
    }

    /**
     * Shows the followed label, sets the next toggle to cancel and reports 1 to attentionCallback.
     */
    private void setAttention() {
        tv_visitor_vertical_follow.setText("已关注");
        setfavorite = 0;
        if (attentionCallback != null) {
            attentionCallback.handleMessage(TelderoTools.getMessageData(TelderoFinalData.MESSAGE_CORRECT, 1));
        }
    }

    /**
     * Returns the local count, which starts from the room's viewcount and rises with
     * updateVerticalViewcount.
     */
    public int GetVerticalViewcount() {
        return viewCount;
    }

    //用户人气
    public void updateVerticalViewcount() {
        viewCount++;
        tv_visitor_vertical_viewcount.setText("人气：" + viewCount);
    }

    public void setVerticalViewcount(int viewCount) {
        this.viewCount = viewCount;
        tv_visitor_vertical_viewcount.setText("人气：" + viewCount);
    }

}
