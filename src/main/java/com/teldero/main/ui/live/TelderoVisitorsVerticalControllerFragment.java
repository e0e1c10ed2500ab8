/*
 * Runs the overlay a viewer sees on a vertical live room: the chat list, gift and entrance
 * animations, barrage, red-packet records, follow and favorite controls, coupons and the comment
 * input. Outgoing actions are packed into BSReceiveMessageBody objects and handed to the hosting
 * TelderoVisitorsVerticalActivity. Incoming bodies come back through setMessageBody, which routes
 * each one by its customtype to the matching view. setRoomInfoData should run early, because it
 * fills roomid, cityType and the clock offset timese that later sends and requests read. Dialog
 * and HTTP results return through Handler.Callback fields and RequestCallback classes, which call
 * back into this fragment's send methods.
 */
package com.teldero.main.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoRequestCallback;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.live.TelderoChatRoomHistoryEntity;
import com.teldero.main.entity.live.TelderoGift;
import com.teldero.main.entity.live.TelderoLiveCouponBean;
import com.teldero.main.entity.live.TelderoRoomBrowseList;
import com.teldero.main.entity.live.TelderoRoomShopInfo;
import com.teldero.main.entity.live.TelderoToggleFavoriteVideo;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoDataHongBao;
import com.teldero.main.entity.video.TelderoRedPacketRemain;
import com.teldero.main.entity.video.TelderoRoomGift;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.iface.TelderoOnIMItemClickedListener;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.mine.recharge.TelderoBozuanRechargeActivity;
import com.teldero.main.ui.shop.TelderoShopInfoDialogFragment;
import com.teldero.main.ui.video.TelderoReportActivity;
import com.teldero.main.ui.video.views_layout.TelderoIMListLayout;
import com.teldero.main.ui.video.views_layout.TelderoSpecialAnimationGroup;
import com.teldero.main.ui.video.views_layout.TelderoUserInfoLayout;
import com.teldero.main.util.TelderoAnimatorShow;
import com.teldero.main.util.TelderoBubbleView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoSoftKeyBoardListener;
import com.teldero.main.view.TelderoShopButtonView;
import com.teldero.main.view.barrage.TelderoDanmu;
import com.teldero.main.view.barrage.TelderoDanmuView;
import com.teldero.main.view.video.TelderoRedPacketRecordView;
import com.teldero.main.view.video.TelderoShowRedEnvelopesView;
import com.teldero.main.view.video.TelderoVisitorRewardView;
import com.teldero.main.view.video.TelderoVisitorVerticalGiftView;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.miratix.BSReceiveMessageBody;
import com.miratix.TIMMessageType;
import com.miratix.bsui.domain.EaseEmojicon;
import com.miratix.bsui.widget.EaseChatInputMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick handles most toolbar taps by view id.
 * Implements TelderoOnIMItemClickedListener so that taps on chat rows reach onIMItemClicked.
 */
public class TelderoVisitorsVerticalControllerFragment extends TelderoBaseFragment implements View.OnClickListener, TelderoOnIMItemClickedListener {

    private View viewWatchPlaceholder;
    private LinearLayout linearLayoutDisplay;
    private TelderoBubbleView bubbleViewVerticalLive;
    private TelderoIMListLayout imListGroup;
    private TelderoUserInfoLayout userInfoGroup;
    /**
     * Last value passed to setHaveGoods, kept so that initData can apply it once the goods button
     * exists.
     */
    private boolean haveGoods;
    /** Whether setHaveGoods has been called, so initData applies it to a view made later. */
    private boolean haveGoodsSet;
    private TelderoVisitorVerticalGiftView telderoVisitorVerticalGiftView;
    private ViewSwitcher viewSwitcherJubao, viewSwitcherShare;
    private LinearLayout lin_visitor_vertical_buttom_toolbar;
    private ImageView iv_more, iv_collect, imageViewCoupon;
    private TelderoSpecialAnimationGroup specialAnimationGroup;
    private TelderoDanmuView barrageView;
    private TelderoShopButtonView iv_watchVerticalLiveShowGoods;
    private TelderoRedPacketRecordView redPacketRecordView;
    private EaseChatInputMenu easeChatInputMenuVertical;

    /**
     * Room id that every room request here sends. It stays empty until setRoomInfoData, so a
     * coupon tap before that sends an empty id.
     */
    private String roomid = "";
    private boolean isFromAnchorHome = false;
    private TelderoRoomInfo telderoRoomInfo;
    private String TAG = "TelderoVisitorVerticalControllerFragment";
    private TelderoRoomShopInfo shopInfo;
    /**
     * Server login time in seconds, read from room info in setRoomInfoData and used only to derive
     * timese.
     */
    private long logintime = 0L;
    /**
     * Offset in seconds between the device clock and the server login time, so that device seconds
     * minus timese gives a server-aligned send time. Example: logintime 1000 with the device at
     * 1300 gives 300, and a send at device time 1310 is stamped 1010. It is zero until
     * setRoomInfoData runs, and until then send times are plain device seconds.
     */
    private long timese = 0L;
    /**
     * True while the report and share switchers show their second state. viewSwitcherShow toggles
     * it and setKeyBoardHide resets it. While it is true, a background tap closes that menu
     * instead of lighting the room.
     */
    private boolean showShare = false;
    /**
     * Makes the first background tap send a full "light" chat message, and every later tap send
     * only a "showyGift" command.
     */
    private boolean isFristLight = true;

    /**
     * The comment button sets all three keyboard flags. KeyBoardListener reacts to the keyboard
     * appearing only while isKeyBoardComment is true, and uses isKeyBoardShow and isKeyBoardHide
     * to alternate, so that each show is handled once before the next hide.
     */
    private boolean isKeyBoardShow = false;
    private boolean isKeyBoardHide = false;
    private boolean isKeyBoardComment = false;

    /**
     * Set once a history load returns at least one entry. MessageListListener pages older messages
     * only after this, because it reads the id of the first list item.
     */
    private boolean haveHistoryChatList = false;

    private ArrayList<ImageView> pageview;

    /**
     * Queue of full-screen gift displays, created in initData. FullScreenGiftAnimation reads it,
     * so gift messages have to arrive after initData has run.
     */
    private List<TelderoGift> sendGifts;

    /**
     * Handles callbacks from the user info header. MESSAGE_CORRECT opens the shop dialog with the
     * room's merchant and shop ids and the shop info loaded by getRoomShopInfo, which is null if
     * that reply has not arrived. MESSAGE_CORRECT_2 opens the reward list at a position. Both do
     * nothing before room info is set.
     */
    Handler.Callback IconShopCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                if (telderoRoomInfo != null) {
                    String merchid = telderoRoomInfo.getData().getInfo().getMerchid();
                    String shopid = telderoRoomInfo.getData().getInfo().getShopid();
                    new TelderoShopInfoDialogFragment().setArgs(shopInfo, merchid, shopid, cityType).show(getChildFragmentManager(), "shop_info");
                }

            } else if (msg.what == TelderoFinalData.MESSAGE_CORRECT_2) {
                if (telderoRoomInfo != null) {
                    // msg.obj has to be a boxed Integer, because unboxing a null throws.
                    int position = (int) msg.obj;
                    new TelderoExceptionalListFragment().setArgs(telderoRoomInfo.getData().getInfo().getMerchid(), position).show(getActivity().getSupportFragmentManager(), "ExceptionalList");
                }
            }
            return false;
        }
    };

    /**
     * Runs when the viewer follows from the header. msg.obj is the new follow state as an Integer,
     * and it is forwarded as is_favorite in a "favorite" message whose text is the viewer's
     * nickname plus a fixed suffix.
     */
    Handler.Callback AttentionCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                sendFavoriterMessage("favorite", getUserInfo().getNickname() + "关注了主播", (int) msg.obj, 0);
            }
            return false;
        }
    };

    /**
     * Result of the reward dialog. On success msg.obj is a map whose "value" entry is the amount
     * as a String, which becomes the money of a "reward" message. On MESSAGE_ERROR the balance is
     * too low and a recharge prompt opens.
     */
    Handler.Callback dashangCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                String money = (String) map.get("value");
                sendAllEMMessage("reward", "打赏了主播", "", "", "", money, 0, 0, 0);

            } else if (msg.what == TelderoFinalData.MESSAGE_ERROR) {
                TelderoCommonDialog.ToRechargeDialog(mContext, getResources().getString(R.string.string_bobi_running_low), getResources().getString(R.string.string_to_recharge), getResources().getString(R.string.string_cancel));
            }
            return false;
        }
    };

    /**
     * Video item given through setVideo. It is passed to the header in initView and updated after
     * a favorite toggle, so setVideo has to be called before initView for the header to receive
     * it.
     */
    private TelderoHomePageVideoBean.Video video;

    /**
     * Dialog that holds the gift panel. initGiftValues builds it once, and showVerticalGift and
     * dimissDialog reuse it.
     */
    private Dialog verticalGiftDialog;

    /**
     * Takes commands from the gift panel by msg.what. 0 closes the dialog, 1 sends a
     * tentative_news, and 2 opens recharge. Any other value and a null message are ignored.
     */
    Handler.Callback visitorGiftCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (null == msg) {
                return false;
            }

            switch (msg.what) {
                //退出
                case 0:
                    dimissDialog();
                    break;
                //发送礼物
                case 1:
                    // The shared static TENTATIVE_TYPE is set before the send. The body's string
                    // fields are all empty, so this value is what separates the gift case (3) from
                    // the red packet button (1) and the reward button (2).
                    TIMMessageType.TENTATIVE_TYPE = 3;
                    int value = msg.arg1;
                    sendAllEMMessage("tentative_news", "", "", "", "", "", value, 0, 0);
                    break;
                //充值
                case 2:
                    TelderoBozuanRechargeActivity.startBozuanRechargeActivity(getContext());
                    break;
            }
            return false;
        }
    };

    /**
     * Result of sending a gift. On success msg.obj is the chosen gift, and its name, price and id
     * go into a "sendgifts" message along with the viewer's uid. Integer.valueOf requires that uid
     * to be a decimal number. On MESSAGE_ERROR a recharge prompt with its own low-balance text
     * opens.
     */
    Handler.Callback sendGiftCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                String user_id = getUserInfo().getUid();
                TelderoRoomGift.DataBean.InfoBean.ListBean listBean = (TelderoRoomGift.DataBean.InfoBean.ListBean) msg.obj;
                sendAllEMMessage("sendgifts", "送了一个", "", listBean.getName(), "", listBean.getPrice(), listBean.getId(), Integer.valueOf(user_id), 0);

            } else if (msg.what == TelderoFinalData.MESSAGE_ERROR) {
                TelderoCommonDialog.ToRechargeDialog(mContext, getResources().getString(R.string.string_bodou_running_low), getResources().getString(R.string.string_to_recharge), getResources().getString(R.string.string_cancel));
            }
            return false;
        }
    };

    /**
     * Result of creating a red packet. On success the map carries "hbid", "hongbaoType" (a boxed
     * Integer) and "name". A "hongbao" message goes out, and the same packet is also added to the
     * local record view straight away.
     */
    Handler.Callback createHongbaoCallback = new Handler.Callback() {
        // Kept between calls, but it is only read inside the same success branch that sets it.
        private String userName;
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                String hbid = (String) map.get("hbid");
                int hongbaoType = (int) map.get("hongbaoType");
                userName = (String) map.get("name");
                sendAllEMMessage("hongbao", userName, hbid, "", "", "", hongbaoType, 0, 0);
                updateRedPacketRecordView("hongbao", userName, hbid);

            } else if (msg.what == TelderoFinalData.MESSAGE_ERROR) {
                TelderoCommonDialog.ToRechargeDialog(mContext, getResources().getString(R.string.string_bobi_running_low), getResources().getString(R.string.string_to_recharge), getResources().getString(R.string.string_cancel));
            }
            return false;
        }
    };

    /**
     * Defaults to 0. setRoomInfoData takes it from its argument, then overrides it with 1 or 2
     * according to the room's isentity. It is sent with the shop info request and passed to the
     * shop dialog.
     */
    private int cityType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment inflates this layout, and initView looks the views up afterwards.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_visitors_vertical_controller_fragment);
    }

    @Override
    protected boolean isNeedRequestLocation() {
        // Returns true so the base fragment requests location. getRoomShopInfo later reads the
        // location client's last known fix.
        return true;
    }

    @Override
    public void initView() {
        barrageView = (TelderoDanmuView) findViewById(R.id.barrageView);
        // Starts the barrage view as soon as it is found, before any "overallgift" item is added
        // to it.
        barrageView.startPlay(true);
        imageViewCoupon = (ImageView) findViewById(R.id.imageViewCoupon);
        linearLayoutDisplay = (LinearLayout) findViewById(R.id.linearLayoutDisplay);
        viewWatchPlaceholder = findViewById(R.id.viewWatchPlaceholder);
        easeChatInputMenuVertical = (EaseChatInputMenu) findViewById(R.id.easeChatInputMenuVertical);
        viewSwitcherJubao = (ViewSwitcher) findViewById(R.id.viewSwitcherJubao);
        viewSwitcherShare = (ViewSwitcher) findViewById(R.id.viewSwitcherShare);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        lin_visitor_vertical_buttom_toolbar = (LinearLayout) findViewById(R.id.lin_visitor_vertical_buttom_toolbar);
        bubbleViewVerticalLive = (TelderoBubbleView) findViewById(R.id.bubbleViewVerticalLive);
        userInfoGroup = (TelderoUserInfoLayout) findViewById(R.id.userInfoGroup);
        userInfoGroup.setUserInfoCallBack(IconShopCallback);
        specialAnimationGroup = (TelderoSpecialAnimationGroup) findViewById(R.id.specialGroup);
        imListGroup = (TelderoIMListLayout) findViewById(R.id.imListGroup);
        redPacketRecordView = (TelderoRedPacketRecordView) findViewById(R.id.redPacketRecordView);
        iv_watchVerticalLiveShowGoods = (TelderoShopButtonView) findViewById(R.id.iv_watchVerticalLiveShowGoods);
        // Builds the gift dialog here, after mContext is usable, so that showVerticalGift and
        // setRoomInfoData can use telderoVisitorVerticalGiftView.
        initGiftValues();
        // The close button finishes the host activity itself, not only this fragment.
        findViewById(R.id.iv_close_visitor).setOnClickListener(v -> getParent().finish());
        findViewById(R.id.iv_send_comment).setOnClickListener(this);

        imageViewCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until LiveCouponListCallback finishes, and that
                // callback re-enables it on every path. Further taps are ignored while a request
                // is out.
                imageViewCoupon.setEnabled(false);
                requestLiveCouponList(roomid, 1);
            }
        });

        imListGroup.setOnIMItemClickedListener(this);
        imListGroup.setOnMessageListCallback(new MessageListListener());
        // Passes whatever setVideo stored before this point, which is null if setVideo was never
        // called.
        userInfoGroup.setVideo(video);
    }

    /**
     * 更新赠送对话框中余额数量
     */
    public void updateBalance() {
        // The gift view is created in initView, so a call made before that does nothing.
        if (this.telderoVisitorVerticalGiftView != null) {
            this.telderoVisitorVerticalGiftView.updateBalance();
        }
    }

    @Override
    public void initData() {
        // A fresh queue is made each time initData runs, which drops any gifts still queued.
        sendGifts = new ArrayList<TelderoGift>();
        easeChatInputMenuVertical.init(null, false, true);
        redPacketRecordView.initRecordCallback(new RedPacketRecordCallback());
        //监听软键盘的变化
        TelderoSoftKeyBoardListener.setListener(getActivity(), new KeyBoardListener());
        // Replays a setHaveGoods call that arrived before the goods button existed.
        if (haveGoodsSet) setHaveGoods(haveGoods);
    }

    @Override
    public void initListener() {
        // The header, the lin_layout_visitor background and the special animation group share
        // onClick with the buttons. All three hide the keyboard, and the last two may also light
        // the room.
        userInfoGroup.setOnClickListener(this);
        findViewById(R.id.iv_report).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.lin_layout_visitor).setOnClickListener(this);
        // iv_collect is looked up only here. Before initListener, collectView changes the flag but
        // not the icon.
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(this);
        findViewById(R.id.iv_watchVerticalLiveShowGoods).setOnClickListener(this);
        findViewById(R.id.iv_hongbao).setOnClickListener(this);
        findViewById(R.id.iv_dashang).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.iv_gift).setOnClickListener(this);
        specialAnimationGroup.setOnClickListener(this);
        setInputMenuListener();
    }

    public void setVideo(TelderoHomePageVideoBean.Video video) {
        this.video = video;
    }


    /**
     * 发送透传消息
     *
     * @param customtype
     */
    public void sendFavoriterCMDEMMessage(String customtype, String text, int is_favorite, int index) {

        // Builds a command body with the viewer's name and avatar when a user is logged in, and a
        // server-aligned send time of device seconds minus timese. It is then handed to the
        // activity's sendCMDMessage. Nothing is sent while detached; otherwise the host has to be
        // a TelderoVisitorsVerticalActivity.
        final BSReceiveMessageBody receiveMessageBody = new BSReceiveMessageBody();
        receiveMessageBody.setText(text);
        if (this.getUserInfo() != null) {
            receiveMessageBody.setNickname(this.getUserInfo().getNickname());
            receiveMessageBody.setHeadimgurl(this.getUserInfo().getHeadimgurl());
        }
        receiveMessageBody.setCustomtype(customtype);
        receiveMessageBody.setSendtime(((System.currentTimeMillis() / 1000) - timese));
        receiveMessageBody.setIs_favorite(is_favorite);
        receiveMessageBody.setIndex(index);
        TelderoLogger.d("发送透传消息：", receiveMessageBody + "");
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        ((TelderoVisitorsVerticalActivity) activity).sendCMDMessage(receiveMessageBody);
    }

    /**
     * 发送关注消息
     *
     * @param messageRem
     */
    public void sendFavoriterMessage(String cmd, String messageRem, int is_favorite, int index) {
        // Like the command sender above, but it goes through the activity's sendMessage as a chat
        // message. AttentionCallBack uses it with "favorite" and passes the follow state in
        // is_favorite.
        final BSReceiveMessageBody receiveMessageBody = new BSReceiveMessageBody();
        receiveMessageBody.setText(messageRem);
        if (this.getUserInfo() != null) {
            receiveMessageBody.setNickname(this.getUserInfo().getNickname());
            receiveMessageBody.setHeadimgurl(this.getUserInfo().getHeadimgurl());
        }
        receiveMessageBody.setCustomtype(cmd);
        receiveMessageBody.setSendtime((System.currentTimeMillis() / 1000) - timese);
        receiveMessageBody.setIs_favorite(is_favorite);
        receiveMessageBody.setIndex(index);
        TelderoLogger.d("发送关注消息：", receiveMessageBody + "");
        Activity activity = getActivity();
        // Skips the send when the host is gone, finishing, or of another type, so late dialog
        // callbacks do nothing.
        if (activity == null || activity.isFinishing() || !(activity instanceof TelderoVisitorsVerticalActivity)) {
            return;
        }
        TelderoVisitorsVerticalActivity telderoVisitorsVerticalActivity = (TelderoVisitorsVerticalActivity) activity;
        telderoVisitorsVerticalActivity.sendMessage(receiveMessageBody);
        // After a "hongbao" send, the keyboard is hidden from whichever view holds focus. Other
        // types leave the keyboard as it is.
        if (cmd.equals("hongbao")) {
            View focusView = telderoVisitorsVerticalActivity.getCurrentFocus();
            if (null != focusView) {
                TelderoTools.hideKeyBoard(mContext, focusView);
            }
        }
    }

    /**
     * 发送全频道消息
     *
     * @param messageRem
     */
    public void sendAllEMMessage(String cmd, String messageRem, String hbid, String giftname, String giftimgurl, String money, int index, int userid, int completed) {
        // Needs a logged-in user, because getUserInfo is read directly. No send time is set. Apart
        // from the nickname and avatar, every field comes from the arguments, with empty strings
        // and zeros for the fields a type does not use.
        BSReceiveMessageBody receiveMessageBody = new BSReceiveMessageBody();
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        receiveMessageBody.setNickname(userInfo.getNickname());
        receiveMessageBody.setHeadimgurl(userInfo.getHeadimgurl());
        receiveMessageBody.setText(messageRem);
        receiveMessageBody.setCustomtype(cmd);
        receiveMessageBody.setHbid(hbid);
        receiveMessageBody.setGiftname(giftname);
        receiveMessageBody.setGiftimgurl(giftimgurl);
        receiveMessageBody.setMoney(money);
        receiveMessageBody.setIndex(index);
        receiveMessageBody.setUserid(userid);
        receiveMessageBody.setCompleted(completed);
        TelderoLogger.d("发送消息：", receiveMessageBody + "");
        Activity activity = getActivity();
        if (activity == null  || activity.isFinishing() || !(activity instanceof TelderoVisitorsVerticalActivity)) {
            return;
        }
        TelderoVisitorsVerticalActivity telderoVisitorsVerticalActivity = (TelderoVisitorsVerticalActivity) activity;
        telderoVisitorsVerticalActivity.sendMessage(receiveMessageBody);
        if (cmd.equals("hongbao")) {
            View focusView = telderoVisitorsVerticalActivity.getCurrentFocus();
            if (null != focusView) {
                TelderoTools.hideKeyBoard(mContext, focusView);
            }
        }
    }

    /**
     * Shows the small gift animation for a "sendgifts" body, keyed by the sender's user id and
     * gift index, and then adds the body to the chat list. Any Throwable is caught and printed. If
     * the animation fails, the list entry is skipped too, but setMessageBody carries on.
     */
    private void SpecialAnimationGroup(BSReceiveMessageBody message) {
        try {
            if (message.getCustomtype().equals("sendgifts") == true) {
                specialAnimationGroup.addGiftAnimation(String.valueOf(message.getUserid()), message.getHeadimgurl(), message.getNickname(), message.getGiftname(), message.getIndex());
                imListGroup.addMessageToList(message);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the full-screen gift display. A body whose sender id equals the last queued gift's
     * getId() and whose index matches that gift is dropped. Otherwise a TelderoGift sharing the
     * sendGifts list is appended, and the display animation is started here only when the queue
     * was empty. Example: with an empty queue, gift (7, 3) starts playing. A repeat of (7, 3) is
     * ignored, and (8, 3) after that is only queued.
     */
    private void FullScreenGiftAnimation(BSReceiveMessageBody body) {
        if (body.getCustomtype().equals("sendgifts")) {
            if (sendGifts.size() > 0 && sendGifts.get(sendGifts.size() - 1).getId() == body.getUserid() && sendGifts.get(sendGifts.size() - 1).getIndex() == body.getIndex()) {

            } else if (sendGifts.size() > 0) {
                TelderoGift mGift = new TelderoGift(getActivity(), linearLayoutDisplay, body.getUserid(), body.getIndex(), sendGifts);
                sendGifts.add(mGift);
            } else {
                TelderoGift mGift = new TelderoGift(getActivity(), linearLayoutDisplay, body.getUserid(), body.getIndex(), sendGifts);
                sendGifts.add(mGift);
                TelderoAnimatorShow.startAnimatorDisplay(getActivity(), linearLayoutDisplay, mGift.getIndex(), mGift.getHandler());
            }
        }
    }

    /**
     * Opens the reward dialog for this room. Its result comes back through dashangCallback.
     */
    public void VerticalRewordSuccess() {
        TelderoVisitorRewardView.showDaShangDialog(mContext, getUserInfo().getNickname(), getUserInfo().getHeadimgurl(), roomid, dashangCallback);
    }

    /**
     * Opens red packet creation for this room. Its result comes back through
     * createHongbaoCallback.
     */
    public void VerticalCreateHongBaoSuccess() {
        TelderoShowRedEnvelopesView.showCreateHongBaoDialog(mContext, roomid, createHongbaoCallback);
    }

    /**
     * Asks the gift panel to send gift goodId. The outcome arrives in sendGiftCallback, which
     * broadcasts the gift or prompts a recharge.
     */
    public void sendVerticalGiftSuccess(int goodId) {
        this.telderoVisitorVerticalGiftView.RequestSendGift(sendGiftCallback, goodId);
    }

    public void setMessageBody(BSReceiveMessageBody receiveMessageBody) {
        // Routes an incoming body by its customtype; a null customtype throws in the switch. Types
        // not listed here, such as "text", "reward", "light" and "systemMessage", go straight to
        // the chat list. "joining", "viewcount", "showyGift" and "overallgift" are not added to
        // the list here. A "sendgifts" body reaches the list through SpecialAnimationGroup.
        String customType = receiveMessageBody.getCustomtype();
        switch (customType) {
            case "hongbao":
                // The packet goes to the record view first, so that it can be grabbed there as
                // well as from its chat row.
                updateRedPacketRecordView(receiveMessageBody);
                imListGroup.addMessageToList(receiveMessageBody);
                break;
            case "qianghongbao":
                // Someone grabbed a packet, so the full list of still-open packets is fetched
                // again and replaces the record view's list.
                updateRobRedPacketRecord();
                imListGroup.addMessageToList(receiveMessageBody);
                break;
            case "sendgifts":
                SpecialAnimationGroup(receiveMessageBody);
                FullScreenGiftAnimation(receiveMessageBody);
                break;
            case "joining":
                // A joining viewer bumps the viewer count, plays an entrance animation and adds an
                // avatar to the header.
                this.userInfoGroup.updateVerticalViewcount();
                specialAnimationGroup.addUserIncomeAnimation(String.valueOf(receiveMessageBody.getUserid()), receiveMessageBody.getNickname());
                this.userInfoGroup.updateHeadAvater(receiveMessageBody);
                break;
            case "favorite":
                //关注
                int is_favorite = receiveMessageBody.getIs_favorite();
                this.userInfoGroup.updateFavoriteView(is_favorite);
                imListGroup.addMessageToList(receiveMessageBody);
                break;
            case "explain":
                //讲解
                specialAnimationGroup.addUserExplainAnimation(receiveMessageBody.getText());
                imListGroup.addMessageToList(receiveMessageBody);
                break;
            case "patronize":
                //惠顾
                specialAnimationGroup.addUserPATRONIZEAnimation(receiveMessageBody.getText());
                imListGroup.addMessageToList(receiveMessageBody);
                break;
            case "viewcount":
                String count = receiveMessageBody.getCount();
                // An empty count returns early and leaves the shown count as it was. Otherwise the
                // count has to be a decimal string for Integer.valueOf.
                if (TelderoTools.isEmpty(count)) {
                    return;
                }
                this.userInfoGroup.setVerticalViewcount(Integer.valueOf(count));
                break;
            case "showyGift":
                // A "showyGift" from any viewer only adds a floating bubble; it is the command
                // that later background taps send.
                bubbleViewVerticalLive.addBubble();
                break;
            case "overallgift":
                // A room-wide gift is copied field by field into a barrage item rather than shown
                // in chat.
                TelderoDanmu danmu = new TelderoDanmu();
                danmu.setAvatar(receiveMessageBody.getAvatar());
                danmu.setGiftname(receiveMessageBody.getGiftname());
                danmu.setGiftcount(receiveMessageBody.getGiftcount());
                danmu.setNickname(receiveMessageBody.getNickname());
                danmu.setZhubo(receiveMessageBody.getZhubo());
                danmu.setZhiboid(receiveMessageBody.getZhiboid());
                barrageView.add(danmu);
                break;
            default:
                imListGroup.addMessageToList(receiveMessageBody);
                break;
        }
    }

    public String getViewCount() {
        // Reads the count kept by the header, which "joining" and "viewcount" messages update.
        return String.valueOf(this.userInfoGroup.GetVerticalViewcount());
    }

    @Override
    public void onClick(View v) {
        // The intent is only used by the report branch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_send_comment:
                // Setting all three flags lets the next keyboard appearance raise the placeholder
                // once.
                isKeyBoardShow = true;
                isKeyBoardHide = true;
                isKeyBoardComment = true;
                showKeyboardView();
                // Scrolls the chat to the bottom 500 ms later, after the input menu has replaced
                // the toolbar.
                imListGroup.postDelayed(() -> {
                    imListGroup.scrollToBottomByLayoutManager();
                }, 500);
                easeChatInputMenuVertical.requestInputSoftKeyboard(mContext);
                easeChatInputMenuVertical.resetEmojiView();
                break;
            case R.id.iv_gift:

                showVerticalGift();
                break;
            case R.id.iv_hongbao:
                // Red packet button: the static type 1 is set before an otherwise empty
                // tentative_news body is sent.
                TIMMessageType.TENTATIVE_TYPE = 1;
                sendAllEMMessage("tentative_news", "", "", "", "", "", 0, 0, 0);
                //底部连续点击出现红包
                break;
            case R.id.iv_dashang:
                //底部连续点击出现打赏
                TIMMessageType.TENTATIVE_TYPE = 2;
                // Same empty body as the red packet button; only the static type, 2, differs.
                sendAllEMMessage("tentative_news", "", "", "", "", "", 0, 0, 0);
                break;
            case R.id.userInfoGroup:
                hideKeyboardView();
                break;
            case R.id.iv_more:
                viewSwitcherShow();
                break;
            case R.id.iv_report:
                // Reporting needs room info. It passes the store name and room id, then flips the
                // more-menu switchers back.
                if (telderoRoomInfo != null) {
                    intent.putExtra("storename", telderoRoomInfo.getData().getInfo().getStorename());
                    intent.putExtra("roomid", roomid);
                    intent.setClass(getContext(), TelderoReportActivity.class);
                    startActivity(intent);
                    viewSwitcherShow();
                }
                break;
            case R.id.iv_collect:
                getToggleFavoriteVideo();
                break;
            case R.id.iv_share:
                if (telderoRoomInfo != null) {
                    // A videotype of "0" uses the live share title, and any other value uses the
                    // video share title.
                    if (telderoRoomInfo.getData().getInfo().getVideotype().equals("0")) {
                        TelderoCommonDialog.showCommonShareDialog(mContext, telderoRoomInfo.getData().getInfo().getShare_title(), telderoRoomInfo.getData().getInfo().getShare_des(), telderoRoomInfo.getData().getInfo().getShare_icon(), telderoRoomInfo.getData().getInfo().getShare_url(), getResources().getString(R.string.string_share_title_live), false);

                    } else {
                        TelderoCommonDialog.showCommonShareDialog(mContext, telderoRoomInfo.getData().getInfo().getShare_title(), telderoRoomInfo.getData().getInfo().getShare_des(), telderoRoomInfo.getData().getInfo().getShare_icon(), telderoRoomInfo.getData().getInfo().getShare_url(), getResources().getString(R.string.string_share_title_video), false);
                    }

                    viewSwitcherShow();
                }
                break;
            case R.id.lin_layout_visitor:
                setKeyBoardHide();
                break;
            case R.id.iv_watchVerticalLiveShowGoods:
                ((TelderoVisitorsVerticalActivity) getActivity()).showOrHideGoods(true);
                break;
            case R.id.specialGroup:
                setKeyBoardHide();
                break;
        }
    }

    public void setRoomFollow(TelderoRoomInfo telderoRoomInfo) {
        if (this.userInfoGroup != null) {
            // Refreshes the header from room info, which has to carry non-null data and info here.
            this.userInfoGroup.setUserInfo(telderoRoomInfo.getData().getInfo(), getUserInfo().getToken(), getUserInfo().getMerchid());
        }
    }

    public void setIsRoomFollow() {
        if (this.userInfoGroup !=null) {
            // Forwards to the header's own follow check; it does nothing before initView.
            this.userInfoGroup.isShowFollow();
        }
    }

    public void setRoomInfoData(String roomid, int cityType, TelderoRoomInfo telderoRoomInfo, boolean isFromAnchorHome) {
        // Stores the room settings first, so the requests below use the new roomid even when the
        // room info is partial.
        this.roomid = roomid;
        this.cityType = cityType;
        this.telderoRoomInfo = telderoRoomInfo;
        this.isFromAnchorHome = isFromAnchorHome;
        if (null != telderoRoomInfo && null != telderoRoomInfo.getData() && null != telderoRoomInfo.getData().getInfo()) {
            if (userInfoGroup != null) {
                if (AttentionCallBack != null)
                    userInfoGroup.initAttentionCallBack(AttentionCallBack);
                // Attaches the follow callback before setting user info in the header.
                userInfoGroup.setUserInfo(telderoRoomInfo.getData().getInfo(), getUserInfo().getToken(), getUserInfo().getMerchid());
            }

            logintime = telderoRoomInfo.getData().getInfo().getLogintime();
            TelderoLogger.d(TAG, "logintime" + logintime);
            timese = (System.currentTimeMillis() / 1000) - logintime;
            // Sets the favorite flag, and the icon once it exists, from the room's own favorite
            // state.
            collectView(telderoRoomInfo.getData().getInfo().getZhibo_favorite());
        }
        // The gift panel exists only after initView. Before that it does not get its room request.
        if (telderoVisitorVerticalGiftView != null) {
            this.telderoVisitorVerticalGiftView.initRequest(roomid, getUserInfo().getNickname(), getUserInfo().getHeadimgurl());
        }
        // Both lists load even without room info, since they need only roomid.
        requestRoomAvailHongbaoListData();
        getRoomGetRoomBrowseListData();
        // The rest of the method reads room info, so it stops here when any level of it is
        // missing.
        if (null == telderoRoomInfo || null == telderoRoomInfo.getData() || null == telderoRoomInfo.getData().getInfo()) {
            return;
        }
        if (telderoRoomInfo.getData().getInfo().getIsentity() != null) {
            // An isentity of "1" or "2" overrides cityType, shows the shop image and loads the
            // shop info. "0" or any other value keeps the cityType given as the argument.
            switch (telderoRoomInfo.getData().getInfo().getIsentity()) {
                case "1":
                    this.cityType = 1;
                    if (this.userInfoGroup != null)
                        this.userInfoGroup.showRoomShopImage(true);
                    getRoomShopInfo(telderoRoomInfo.getData().getInfo().getShopid());
                    break;
                case "2":
                    this.cityType = 2;
                    if (this.userInfoGroup != null)
                        this.userInfoGroup.showRoomShopImage(true);
                    getRoomShopInfo(telderoRoomInfo.getData().getInfo().getShopid());
                    break;
                case "0":
                    break;

            }
        }

        if (imageViewCoupon != null) {
            String havecoupon = telderoRoomInfo.getData().getInfo().getHavecoupon();

            // A havecoupon of "0" hides the coupon button and "1" shows it. Any other value leaves
            // its visibility unchanged.
            if ("0".equals(havecoupon)) {
                imageViewCoupon.setVisibility(View.GONE);
            } else if ("1".equals(havecoupon)) {
                imageViewCoupon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getRoomShopInfo(String shopId) {
        // Converts the last known location from BD09 to GPS84 coordinates before sending latitude
        // and longitude as strings. The TypeToken gives the generic response type for parsing.
        // ShopInfoCallBack then hands the result to onShopExist.
        BDLocation location = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());
        postRequest(TelderoParams.getShopInfoParam(shopId, lat, lng, this.cityType), new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoRoomShopInfo>>>() {
        }.getType(), new ShopInfoCallBack(this));
    }

    public void setHaveGoods(boolean haveGoods) {
        // The flag is recorded even when the view is missing, so initData can replay it.
        this.haveGoods = haveGoods;
        haveGoodsSet = true;
        if (iv_watchVerticalLiveShowGoods == null) {
            return;
        }
        if (haveGoods) {
            iv_watchVerticalLiveShowGoods.setVisibility(View.VISIBLE);
        } else {
            // Unlike GONE, INVISIBLE keeps the hidden button's space in the layout, so the toolbar
            // does not shift.
            iv_watchVerticalLiveShowGoods.setVisibility(View.INVISIBLE);
        }
    }

    private void requestRoomAvailHongbaoListData() {
        // Loads the packets that can still be grabbed and fills the record view with them. A
        // failure, a nonzero code or a missing list leaves the record view unchanged.
        postRequest(TelderoParams.getRoomAvailHongbaoListData(roomid), TelderoRedPacketRemain.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String originData) {
                closeProgressDialog();
                TelderoLogger.i("获取直播间可抢的红包列表返回数据", originData);
                if (baseEntity.isSuccesses()) {
                    TelderoRedPacketRemain mTelderoRedPacketRemain = (TelderoRedPacketRemain) baseEntity;
                    if (mTelderoRedPacketRemain != null && mTelderoRedPacketRemain.getData() != null && mTelderoRedPacketRemain.getData().getCode() == 0) {
                        if (mTelderoRedPacketRemain.getData().getInfo() != null && mTelderoRedPacketRemain.getData().getInfo().getList() != null) {
                            List<BSReceiveMessageBody> redPacketRecordList = getRedPacketRecord(mTelderoRedPacketRemain.getData().getInfo().getList());
                            redPacketRecordView.initRedPacketRecord(redPacketRecordList);
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String error) {

            }
        });
    }


    private void requestLiveCouponList(String roomId, int pageIndex) {
        // The reply is handled by LiveCouponListCallback, which re-enables the coupon button.
        postRequest(TelderoParams.getLiveCouponListParams(roomId, String.valueOf(pageIndex)), TelderoLiveCouponBean.class, new LiveCouponListCallback());
    }

    private List<BSReceiveMessageBody> getRedPacketRecord(List<TelderoRedPacketRemain.DataBean.InfoBean.RedPacket> list) {
        // Maps each open packet to a "hongbao" body carrying the packet name, id and creation
        // time. create_time has to be a decimal string for Long.valueOf; an empty list gives an
        // empty result.
        List<BSReceiveMessageBody> mBSReceiveMessageBody = new ArrayList<BSReceiveMessageBody>();
        for (int i = 0; i < list.size(); i++) {
            BSReceiveMessageBody mBSReceiveMessageBodyItem = new BSReceiveMessageBody();
            mBSReceiveMessageBodyItem.setText("hongbao");
            mBSReceiveMessageBodyItem.setNickname(list.get(i).getName());
            mBSReceiveMessageBodyItem.setCustomtype("hongbao");
            mBSReceiveMessageBodyItem.setHbid(list.get(i).getId());
            mBSReceiveMessageBodyItem.setSendtime(Long.valueOf(list.get(i).getCreate_time()));
            mBSReceiveMessageBody.add(mBSReceiveMessageBodyItem);
        }
        return mBSReceiveMessageBody;
    }

    public void loadRoomChatHistory() {
        // Requests the first page, "0", of up to "10" messages. On success the history goes to the
        // head of the list, and after that success or failure appends the system message, so the
        // system message always appears.
        postRequest(TelderoParams.getRoomChatHistoryData(roomid, "0", "10"), TelderoChatRoomHistoryEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String originData) {
                if (baseEntity.isSuccesses()) {
                    TelderoChatRoomHistoryEntity mTelderoChatRoomHistoryEntity = (TelderoChatRoomHistoryEntity) baseEntity;
                    if (mTelderoChatRoomHistoryEntity != null && mTelderoChatRoomHistoryEntity.getData() != null && mTelderoChatRoomHistoryEntity.getData().getInfo() != null && mTelderoChatRoomHistoryEntity.getData().getCode() == 0) {
                        List<TelderoChatRoomHistoryEntity.DataBean.InfoBean.ListBean> list = mTelderoChatRoomHistoryEntity.getData().getInfo().getList();
                        addHistoryChatList(list);
                    }
                }
                addSystemMessage(TelderoResUtil.getString(R.string.live_message), null);
            }

            @Override
            public void onRequestFailed(String error) {
                addSystemMessage(TelderoResUtil.getString(R.string.live_message), null);
            }
        });
    }

    private void addSystemMessage(String title, String text) {
        // A "systemMessage" type has no case in setMessageBody, so it takes the default path into
        // the chat list.
        BSReceiveMessageBody systemMsg = new BSReceiveMessageBody();
        systemMsg.setSystemMessageTitle(title);
        systemMsg.setText(text);
        systemMsg.setCustomtype("systemMessage");
        setMessageBody(systemMsg);
    }

    private void addHistoryChatList(List<TelderoChatRoomHistoryEntity.DataBean.InfoBean.ListBean> list) {
        // A null list returns at once. An empty list adds nothing and leaves haveHistoryChatList
        // false.
        if (null == list) {
            return;
        }
        List<BSReceiveMessageBody> mBSReceiveMessageBodyList = new ArrayList<BSReceiveMessageBody>();

        if (list.size() > 0) {
            for (TelderoChatRoomHistoryEntity.DataBean.InfoBean.ListBean item : list) {
                haveHistoryChatList = true;
                BSReceiveMessageBody mBSReceiveMessageBodyItem = new BSReceiveMessageBody();
                mBSReceiveMessageBodyItem.setText(item.getContent());

                String customtype = item.getCustomtype();
                // A null customtype throws here. "text" keeps the content and user type, "hongbao"
                // and "sendgifts" get fixed texts, and "reward" moves the content into money.
                // Other types keep the content as their text.
                switch (customtype) {
                    case "text":
                        mBSReceiveMessageBodyItem.setText(item.getContent());
                        mBSReceiveMessageBodyItem.setUsertype(item.getUsertype());
                        break;
                    case "hongbao":
                        mBSReceiveMessageBodyItem.setText("发了一个红包");
                        break;
                    case "reward":
                        mBSReceiveMessageBodyItem.setMoney(item.getContent());
                        break;
                    case "sendgifts":
                        mBSReceiveMessageBodyItem.setText("送了1个");
                        break;
                }
                mBSReceiveMessageBodyItem.setNickname(item.getNickname());
                mBSReceiveMessageBodyItem.setHeadimgurl(item.getHeadimgurl());
                mBSReceiveMessageBodyItem.setContent(item.getContent());
                mBSReceiveMessageBodyItem.setId(item.getId());
                // The index has to be a decimal string for Integer.valueOf.
                mBSReceiveMessageBodyItem.setIndex(Integer.valueOf(item.getIndex()));
                // ext holds the packet id, so tapping a history packet row works through
                // onIMItemClicked.
                mBSReceiveMessageBodyItem.setHbid(item.getExt());
                mBSReceiveMessageBodyItem.setCustomtype(item.getCustomtype());
                mBSReceiveMessageBodyList.add(mBSReceiveMessageBodyItem);
            }
            // The history is inserted at the head so it sits above any live messages already
            // shown.
            imListGroup.addMessagesToHead(mBSReceiveMessageBodyList);
        }
    }

    private void initGiftValues() {
        // Uses the transparent dialog style; the window size and gravity are set each time in
        // showVerticalGift.
        verticalGiftDialog = new Dialog(mContext, R.style.transparent_dialog);
        telderoVisitorVerticalGiftView = new TelderoVisitorVerticalGiftView(mContext, visitorGiftCallback);
        //将礼物控件从父控件移除才能添加到 dialog中
        ViewGroup parent = (ViewGroup) telderoVisitorVerticalGiftView.getParent();
        if (null != parent) {
            parent.removeAllViews();
        }
        verticalGiftDialog.setContentView(telderoVisitorVerticalGiftView);
    }

    public void showVerticalGift() {
        verticalGiftDialog.show();
        Window dialogWindow = verticalGiftDialog.getWindow();
        // The window attributes are set after show(). The dialog fills the screen, is anchored at
        // the bottom and uses the Popupwindow animation.
        dialogWindow.setWindowAnimations(R.style.Popupwindow); //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public void dimissDialog() {
        // Dismisses only while the dialog is showing, so repeated close commands do nothing.
        if (null != verticalGiftDialog && verticalGiftDialog.isShowing()) {
            verticalGiftDialog.dismiss();
        }
    }

    public void updateRedPacketRecordView(String type, String nickName, String redPacketId) {
        // Records a packet that this viewer created, without waiting for the server list.
        redPacketRecordView.addRedPacketRecord(getRedPacket(type, nickName, redPacketId));
    }

    private BSReceiveMessageBody getRedPacket(String type, String nickName, String redPacketId) {
        // Builds a record body: text is the packet name, the nickname and avatar are the viewer's,
        // the index is -1, and the send time is server-aligned through timese.
        BSReceiveMessageBody mBSReceiveMessageBody = new BSReceiveMessageBody();
        mBSReceiveMessageBody.setText(nickName);
        mBSReceiveMessageBody.setCustomtype(type);
        mBSReceiveMessageBody.setHbid(redPacketId);
        mBSReceiveMessageBody.setNickname(getUserInfo().getNickname());
        mBSReceiveMessageBody.setHeadimgurl(getUserInfo().getHeadimgurl());
        mBSReceiveMessageBody.setIndex(-1);
        long sendtime = (System.currentTimeMillis() / 1000) - timese;
        mBSReceiveMessageBody.setSendtime(sendtime);
        return mBSReceiveMessageBody;
    }

    private void updateRobRedPacketRecord() {
        requestRoomRobHongbaoListData();
    }

    private void updateRedPacketRecordView(BSReceiveMessageBody receiveMessageBody) {
        redPacketRecordView.addRedPacketRecord(receiveMessageBody);
    }

    private void requestRoomRobHongbaoListData() {
        // Same request as requestRoomAvailHongbaoListData, but the reply replaces the record
        // view's list. A failure, a nonzero code or a missing list clears the view with an empty
        // list instead of keeping the old one.
        postRequest(TelderoParams.getRoomAvailHongbaoListData(roomid), TelderoRedPacketRemain.class, new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String originData) {
                closeProgressDialog();
                TelderoLogger.i("获取直播间可抢的红包列表返回数据", originData);
                if (baseEntity.isSuccesses()) {
                    TelderoRedPacketRemain mTelderoRedPacketRemain = (TelderoRedPacketRemain) baseEntity;
                    TelderoRedPacketRemain.DataBean data = mTelderoRedPacketRemain.getData();
                    if (data.getCode() == 0) {
                        if (null != data.getInfo() && null != data.getInfo().getList()) {
                            List<BSReceiveMessageBody> redPacketRecordList = getRedPacketRecord(mTelderoRedPacketRemain.getData().getInfo().getList());
                            redPacketRecordView.updateRedPacketRecord(redPacketRecordList);
                        } else {
                            redPacketRecordView.updateRedPacketRecord(new ArrayList<>());
                        }
                    } else {
                        redPacketRecordView.updateRedPacketRecord(new ArrayList<>());
                    }
                } else {
                    redPacketRecordView.updateRedPacketRecord(new ArrayList<>());
                }
            }

            @Override
            public void onRequestFailed(String error) {
                redPacketRecordView.updateRedPacketRecord(new ArrayList<>());
            }
        });
    }

    private void setKeyBoardHide() {
        // Lights the room only when the bottom toolbar is visible, meaning the input menu is
        // closed, and the more menu is closed. Otherwise the tap closes that menu. The keyboard is
        // hidden in every case.
        if (lin_visitor_vertical_buttom_toolbar.getVisibility() == View.VISIBLE) {
            if (!showShare) {
                bubbleViewVerticalLive.addBubble();
                bubbleViewAddBubble();
            }
        }
        if (showShare) {
            showShare = false;
            iv_more.setImageResource(R.mipmap.icon_menu_more_n);
            if (viewSwitcherJubao.getVisibility() == View.VISIBLE) {
                viewSwitcherJubao.showNext();
            }
            if (viewSwitcherShare.getVisibility() == View.VISIBLE) {
                viewSwitcherShare.showNext();
            }
        }
        hideKeyboardView();
    }

    /**
     * 点亮主播直播间
     */
    private void bubbleViewAddBubble() {
        // "light" goes out as a chat message through sendAllEMMessage. "showyGift" goes out as a
        // command, and setMessageBody turns an incoming one into a bubble.
        if (this.isFristLight) {
            sendAllEMMessage("light", "点亮了直播间", "", "", "", "", 0, 0, 0);
            this.isFristLight = false;
            return;
        }
        sendFavoriterCMDEMMessage("showyGift", "", 0, 0);
    }

    private void viewSwitcherShow() {
        // Flips showShare and the more icon. Each switcher either moves to its next child if
        // visible, or becomes visible at child 0. Example: if both start hidden, the first tap
        // shows both at child 0 and sets showShare to true.
        if (showShare) {
            showShare = false;
            iv_more.setImageResource(R.mipmap.icon_menu_more_n);
        } else {
            showShare = true;
            iv_more.setImageResource(R.mipmap.icon_menu_more_show);
        }
        if (viewSwitcherJubao.getVisibility() == View.VISIBLE) {
            viewSwitcherJubao.showNext();
        } else {
            viewSwitcherJubao.setVisibility(View.VISIBLE);
            viewSwitcherJubao.setDisplayedChild(0);
        }

        if (viewSwitcherShare.getVisibility() == View.VISIBLE) {
            viewSwitcherShare.showNext();
        } else {
            viewSwitcherShare.setVisibility(View.VISIBLE);
            viewSwitcherShare.setDisplayedChild(0);
        }
    }

    private void updateViewPlaceholder(int height) {
        // The placeholder's parent has to be a LinearLayout, because its layout params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) this.viewWatchPlaceholder.getLayoutParams();
        param.height = height;
        this.viewWatchPlaceholder.setLayoutParams(param);
    }

    private void showKeyboardView() {
        // Swaps the toolbar out for the input menu, then asks the input method to show.
        easeChatInputMenuVertical.setVisibility(View.VISIBLE);
        lin_visitor_vertical_buttom_toolbar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(easeChatInputMenuVertical, 0);
    }

    private void hideKeyboardView() {
        // Acts only when a focused view with a window token exists. Otherwise nothing happens, and
        // isKeyBoardComment stays set.
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            isKeyBoardComment = false;
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            // Waits 500 ms before restoring the toolbar and scrolling the chat to the bottom.
            new Handler().postDelayed(() -> {
                easeChatInputMenuVertical.setVisibility(View.GONE);
                lin_visitor_vertical_buttom_toolbar.setVisibility(View.VISIBLE);
                imListGroup.scrollToBottomByLayoutManager();
            }, 500);
        }
    }

    private void setInputMenuListener() {
        // Of these listener methods, only the emoji toggle and send do any work.
        easeChatInputMenuVertical.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void ondianzan() {

            }

            @Override
            public void onshare() {

            }

            @Override
            public void onsendgift() {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {

                return false;
            }

            @Override
            public void showEmojicon(boolean isShow) {
                // Opening the emoji panel hides the soft keyboard. The activity has to have a
                // focused view here.
                if (isShow) {
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public void onSendMessage(String content) {
                // A null or empty text is ignored. Otherwise the message is sent and the input is
                // hidden.
                if (content != null && !content.equals("")) {
                    //发送消息，隐藏控件
                    sendTextMessage(content);
                    hideKeyboardView();
                }
            }

            @Override
            public void onshowJianPan(boolean isShow) {
            }

        });
    }

    /**
     * 发送文本消息
     *
     * @param content
     */
    public void sendTextMessage(String content) {
        // Sends a "text" body with the viewer's name and avatar and no send time. The host has to
        // be a TelderoVisitorsVerticalActivity.
        BSReceiveMessageBody receiveMessageBody = new BSReceiveMessageBody();
        receiveMessageBody.setText(content);
        receiveMessageBody.setNickname(this.getUserInfo().getNickname());
        receiveMessageBody.setHeadimgurl(this.getUserInfo().getHeadimgurl());
        receiveMessageBody.setCustomtype("text");
        TelderoLogger.d("发送消息：", receiveMessageBody + "");
        TelderoLogger.d("发送消息内容：", content);
        ((TelderoVisitorsVerticalActivity) getActivity()).sendMessage(receiveMessageBody);
    }

    /**
     * 发送收藏消息消息
     *
     * @param is_collect
     */
    public void sendCollectMessage(int is_collect) {
        // is_collect uses this fragment's encoding: -1 means collected and 1 means not collected.
        BSReceiveMessageBody receiveMessageBody = new BSReceiveMessageBody();
        receiveMessageBody.setIs_collect(is_collect);
        receiveMessageBody.setNickname(this.getUserInfo().getNickname());
        receiveMessageBody.setHeadimgurl(this.getUserInfo().getHeadimgurl());
        receiveMessageBody.setCustomtype("collect");
        ((TelderoVisitorsVerticalActivity) getActivity()).sendMessage(receiveMessageBody);
    }

    /**
     * Favorite state, set only through collectView. It starts at -1, which the toggle reads as
     * collected until room info arrives.
     */
    int is_collect = -1;

    private void getToggleFavoriteVideo() {
        // collectView flips is_collect before the request is built, so the "1"/"0" sent here and
        // the toast below both describe the new state. -1 means collected and 1 means not
        // collected. Example: starting uncollected (1), the click sets -1, sends "1" and shows
        // "收藏成功". The icon is put back if the request fails.
        collectView(is_collect == -1 ? "0" : "1");
        postRequest(TelderoParams.toggleFavoriteVideo(roomid, is_collect == -1 ? "1" : "0"), TelderoToggleFavoriteVideo.class, new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String originData) {
                TelderoLogger.i("获取收藏直播间", originData);
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoToggleFavoriteVideo) {
                        TelderoToggleFavoriteVideo toggleFavoriteVideo = (TelderoToggleFavoriteVideo) baseEntity;
                        if (toggleFavoriteVideo != null && toggleFavoriteVideo.getData() != null && toggleFavoriteVideo.getData().getCode() == 0 && toggleFavoriteVideo.getData().getInfo() != null) {
                            getParent().showToast(is_collect == -1 ? "收藏成功" : "取消收藏");
                            // Broadcasts the new favorite state to the room after the server
                            // accepts the toggle.
                            sendCollectMessage(is_collect);

                            if (video != null) {
                                // Updates the cached video's favorite flag and passes it to
                                // TelderoVideoUpdateManager.onUpdateFilmVideo.
                                video.setIsfavorite(is_collect == -1 ? "1" : "0");
                                TelderoVideoUpdateManager.onUpdateFilmVideo(video);
                            }
                            return;
                        }
                    }
                }
                // A reply that is unsuccessful, of another type, has a nonzero code or has no info
                // is treated like a failed request.
                collectView(is_collect == -1 ? "0" : "1");
            }

            @Override
            public void onRequestFailed(String error) {
                collectView(is_collect == -1 ? "0" : "1");
            }
        });
    }

    public void collectView(String is_collect) {
        // "1" sets -1, meaning collected, with the filled icon. Any other value, including null,
        // sets 1 with the empty icon.
        if ("1".equals(is_collect)) {
            this.is_collect = -1;
            if (null != iv_collect) {
                iv_collect.setImageResource(R.mipmap.teldero_list_icon_yishoucang);
            }

        } else {
            this.is_collect = 1;
            if (null != iv_collect) {
                iv_collect.setImageResource(R.mipmap.teldero_list_icon_shoucang);
            }
        }
    }

    @Override
    public void onIMItemClicked(BSReceiveMessageBody msg) {
        // Only "hongbao" rows do anything; their packet id is forwarded to the record view to grab
        // that packet.
        String type = msg.getCustomtype();
        if ("hongbao".equals(type)) {
            redPacketRecordView.GrabRedPacketFromMeesageList(msg.getHbid());
        }
    }

    private void getRoomGetRoomBrowseListData() {
        // Requests up to "30" recent visitors for the header avatars. Failures are ignored.
        postRequest(TelderoParams.getRoomGetRoomBrowseListData(roomid, "30"), TelderoRoomBrowseList.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String originData) {
                TelderoLogger.i("获取直播间来访人列表", originData);
                if (baseEntity.isSuccesses()) {
                    dealTelderoRoomBrowseList(baseEntity);
                }
            }

            @Override
            public void onRequestFailed(String error) {

            }
        });
    }

    private void dealTelderoRoomBrowseList(BaseEntity baseEntity) {
        if (baseEntity instanceof TelderoRoomBrowseList) {
            TelderoRoomBrowseList telderoRoomBrowseList = (TelderoRoomBrowseList) baseEntity;
            // Needs code 0 and a non-null info before replacing the header avatars.
            if (telderoRoomBrowseList != null && telderoRoomBrowseList.getData() != null && telderoRoomBrowseList.getData().getCode() == 0 && telderoRoomBrowseList.getData().getInfo() != null) {
                List<BSReceiveMessageBody> mBSReceiveMessageBody = getBSReceiveMessageBodyList(telderoRoomBrowseList.getData().getInfo());
                userInfoGroup.SetHeadAvater(mBSReceiveMessageBody);
            }
        }
    }

    private List<BSReceiveMessageBody> getBSReceiveMessageBodyList(TelderoRoomBrowseList.DataBean.InfoBean info) {
        List<BSReceiveMessageBody> mBSReceiveMessageBody = new ArrayList<BSReceiveMessageBody>();
        // Returns an empty list when there are no visitors, and then the header gets an empty
        // avatar list.
        if (info.getList() != null && info.getList().size() > 0) {
            List<TelderoRoomBrowseList.DataBean.InfoBean.ListBean> list = info.getList();
            for (int i = 0; i < list.size(); i++) {
                BSReceiveMessageBody mBSReceiveMessageBodyItem = new BSReceiveMessageBody();
                mBSReceiveMessageBodyItem.setNickname(list.get(i).getNickname());
                mBSReceiveMessageBodyItem.setHeadimgurl(list.get(i).getAvatar());
                mBSReceiveMessageBody.add(mBSReceiveMessageBodyItem);
            }
        }
        return mBSReceiveMessageBody;
    }

    private void onShopExist(TelderoRoomShopInfo shopInfo) {
        // Stores the shop info for IconShopCallback to pass to the shop dialog. It may be null.
        this.shopInfo = shopInfo;
    }

    /**
     * Static, so it holds no implicit reference to the fragment. It gets the fragment from the
     * base callback's wrView and does nothing when isValidFragment rejects it.
     */
    private static class ShopInfoCallBack extends TelderoRequestCallback<TelderoVisitorsVerticalControllerFragment> {

        public ShopInfoCallBack(TelderoVisitorsVerticalControllerFragment reference) {
            super(reference);
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String originData) {
            // The base callback runs first, before the success and validity checks.
            super.onRequestSuccess(entity, originData);
            if (!entity.isSuccesses()) {
                return;
            }
            TelderoVisitorsVerticalControllerFragment activity = wrView.get();
            if (!isValidFragment(activity)) {
                return;
            }
            TelderoBaseResponseT<TelderoBaseData<TelderoRoomShopInfo>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoRoomShopInfo>>) entity;
            TelderoBaseData<TelderoRoomShopInfo> data = response.getData();
            if (null == data) {
                return;
            }
            if (0 != data.getCode()) {
                return;
            }
            TelderoRoomShopInfo mTelderoRoomShopInfo = data.getInfo();
            activity.onShopExist(mTelderoRoomShopInfo);
        }
    }


    @Override
    public void initRequest() {

    }

    /**
     * Runs after the record view reports a grab. It sends "qianghongbao" with the grabbed money,
     * an index of -1, and completed set to 1 when no packets are left, otherwise 0.
     */
    private class RedPacketRecordCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj must be a TelderoDataHongBao; a null obj throws NullPointerException here.
            TelderoDataHongBao mTelderoDataHongBao = (TelderoDataHongBao) msg.obj;
            if (null != mTelderoDataHongBao.getData()) {
                //是否领完：剩余数量为0时表示已领完
                sendAllEMMessage("qianghongbao", "抢了一个红包", "", "", "", mTelderoDataHongBao.getData().getInfo().getHongbao().getMoney(), -1, 0, mTelderoDataHongBao.getData().getInfo().getHongbaoinfo().getLeftshu() == 0 ? 1 : 0);
            }
            return false;
        }
    }

    /**
     * Pushes the content up by the keyboard's height with a placeholder view while the comment
     * input is open.
     */
    private class KeyBoardListener implements TelderoSoftKeyBoardListener.OnSoftKeyBoardChangeListener {

        @Override
        public void keyBoardShow(int height) {
            //软键盘显示，显示控件处理逻辑 获取键盘高度
            if (!isKeyBoardComment) {
                return;
            }

            if (isKeyBoardShow) {
                isKeyBoardShow = false;
                isKeyBoardHide = true;
                // The placeholder gets exactly the reported keyboard height.
                updateViewPlaceholder(height);
                viewWatchPlaceholder.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void keyBoardHide(int height) {
            //软键盘隐藏，隐藏控件处理逻辑
            if (isKeyBoardHide) {
                // Hides the placeholder and re-arms the show branch for the next keyboard
                // appearance.
                isKeyBoardHide = false;
                isKeyBoardShow = true;
                viewWatchPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every path re-enables the coupon button that was disabled on tap.
     */
    private class LiveCouponListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String originData) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoLiveCouponBean) {
                    TelderoLiveCouponBean bean = (TelderoLiveCouponBean) baseEntity;
                    // A nonzero code or missing data shows the server's message, when one exists.
                    if (bean == null || bean.getData() == null || bean.getData().getCode() != 0) {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            TelderoTools.showToast(getContext(), bean.getData().getMsg());
                        }
                        imageViewCoupon.setEnabled(true);
                        return;
                    }

                    if (bean.getData().getInfo() == null || bean.getData().getInfo().getList() == null) {
                        imageViewCoupon.setEnabled(true);
                        return;
                    }

                    // A non-empty list opens the coupon dialog, which hides the button itself once
                    // its list empties. An empty list hides the button at once.
                    if (bean.getData().getInfo().getList().size() != 0) {
                        TelderoLiveCouponDialogFragment fragment = new TelderoLiveCouponDialogFragment();
                        fragment.initParam(getContext(), roomid, bean.getData().getInfo().getList(), new TelderoLiveCouponDialogFragment.LiveCouponEmptyCallback() {
                            @Override
                            public void onLiveCouponEmpty() {
                                imageViewCoupon.setVisibility(View.GONE);
                            }
                        });
                        fragment.show(getChildFragmentManager(), "");
                    } else {
                        imageViewCoupon.setVisibility(View.GONE);
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
            // Re-enables the button for the paths that do not return early.
            imageViewCoupon.setEnabled(true);
        }

        @Override
        public void onRequestFailed(String error) {
            imageViewCoupon.setEnabled(true);
            TelderoTools.showToast(getContext(), error);
        }
    }

    private class MessageListListener implements TelderoIMListLayout.MessageListCallback {

        @Override
        public void onMessageLoad() {
            // Loads older messages from the host using the first list item's id as the cursor,
            // "10" at a time. This only runs after a history load returned entries, so the list is
            // not empty.
            if (haveHistoryChatList) {
                ((TelderoVisitorsVerticalActivity) getActivity())
                        .requestRoomMessageData(roomid,
                                imListGroup.getMessageBodyListData().get(0).getId(),
                                "10",
                                imListGroup);
            }
        }
    }
}
