/*
 * Keeps the anchor's on-screen state for a vertical broadcast and holds whatever the host activity
 * hands it before the view exists. Counters, room id and info, goods visibility and chat messages
 * are stored in fields, and initData replays them onto the views that initView found. Clicks are
 * forwarded to the host TelderoAnchorsVerticalActivity and do nothing under any other host. It
 * also loads chat history and the browse list by the stored room id, and it builds favorite
 * messages that the activity sends.
 */
package com.teldero.main.ui.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.live.TelderoChatRoomHistoryEntity;
import com.teldero.main.entity.live.TelderoRoomBrowseList;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.view.video.TelderoShowRedEnvelopesView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.miratix.BSReceiveMessageBody;
import com.miratix.bsui.adapter.EaseMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖版直播主播的控制层: room counters, chat list, flashlight/camera/goods/end buttons. The push itself
 * and the IM room belong to TelderoAnchorsVerticalActivity.
 */
public class TelderoAnchorsVerticalControllerFragment extends TelderoBaseFragment implements View.OnClickListener {

    public boolean isFlashTurn = false;
    public TextView textViewFunctionFlashlight;
    /**
     * Seconds subtracted from the send time of the end message; the controller starts no clock of its
     * own, so it stays 0.
     */
    public long timese = 0;

    private TextView textViewTitle, textViewViewCount, textViewStatistics, textViewNetSpeed, textViewGoods;
    private RecyclerView recyclerViewMessage;
    private EaseMessageAdapter messageAdapter;
    /**
     * The adapter made in initView reads this list directly. The list outlives the view and keeps
     * messages that arrived earlier.
     */
    private final List<BSReceiveMessageBody> messages = new ArrayList<>();
    /**
     * Set only by setRoomInfoData. The end button, the history request, the browse request and the
     * hongbao dialog all send it, so the activity sets it first.
     */
    private String roomid;
    private TelderoRoomInfo telderoRoomInfo;
    private boolean haveGoods;
    /** Whether setHaveGoods has been called, so initData applies it to a view made later. */
    private boolean haveGoodsSet;
    /** The counters given before the view existed (initStatisticsData's arguments), or null. */
    private Object[] statistics;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_anchors_vertical_controller_fragment);
    }

    @Override
    public void initView() {
        textViewTitle = (TextView) findViewById(R.id.textViewAnchorTitle);
        textViewViewCount = (TextView) findViewById(R.id.textViewAnchorViewCount);
        textViewStatistics = (TextView) findViewById(R.id.textViewAnchorStatistics);
        textViewNetSpeed = (TextView) findViewById(R.id.textViewAnchorNetSpeed);
        textViewGoods = (TextView) findViewById(R.id.textViewAnchorGoods);
        textViewFunctionFlashlight = (TextView) findViewById(R.id.textViewFunctionFlashlight);
        recyclerViewMessage = (RecyclerView) findViewById(R.id.recyclerViewAnchorMessage);
        recyclerViewMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new EaseMessageAdapter(messages, getContext(), "", 0, recyclerViewMessage, true, true);
        recyclerViewMessage.setAdapter(messageAdapter);
    }

    @Override
    public void initData() {
        // Unboxes in the order initStatisticsData stored the values: int, float, int, int, float.
        // Any other order throws ClassCastException.
        if (statistics != null) {
            initStatisticsData((int) statistics[0], (float) statistics[1], (int) statistics[2], (int) statistics[3], (float) statistics[4]);
        }
        // Re-applies the stored room info to the new title view. The false is the isVisitor
        // argument, which setRoomInfoData does not read.
        setRoomInfoData(roomid, telderoRoomInfo, false);
        if (haveGoodsSet) setHaveGoods(haveGoods);
    }

    @Override
    public void initListener() {
        textViewFunctionFlashlight.setOnClickListener(this);
        textViewGoods.setOnClickListener(this);
        findViewById(R.id.textViewFunctionSwitch).setOnClickListener(this);
        findViewById(R.id.textViewAnchorEnd).setOnClickListener(this);
    }

    @Override
    public void initRequest() {
    }

    /**
     * Null when the fragment sits in any other activity, and then onClick and
     * sendFavoriterCMDEMMessage do nothing.
     */
    private TelderoAnchorsVerticalActivity getAnchorActivity() {
        return getActivity() instanceof TelderoAnchorsVerticalActivity ? (TelderoAnchorsVerticalActivity) getActivity() : null;
    }

    @Override
    public void onClick(View v) {
        TelderoAnchorsVerticalActivity activity = getAnchorActivity();
        if (activity == null) return;
        switch (v.getId()) {
            case R.id.textViewFunctionFlashlight:
                activity.doFunctionFlashlight();
                break;
            case R.id.textViewFunctionSwitch:
                activity.doFunctionSwitch();
                break;
            case R.id.textViewAnchorGoods:
                activity.showOrHideGoods();
                break;
            case R.id.textViewAnchorEnd:
                activity.requestEndLiveData(roomid);
                break;
        }
    }

    public Drawable getCompoundDrawable(boolean flashOn) {
        Drawable drawable = getResources().getDrawable(flashOn ? R.mipmap.teldero_anchor_flashlight_on : R.mipmap.teldero_anchor_flashlight_off);
        // Bounds are set to the drawable's own minimum size, because TextView.setCompoundDrawables
        // draws only drawables that already have bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /** The activity may call this before the pager has made this page's view: then initData shows them. */
    public void initStatisticsData(int viewCount, float sales, int orderCount, int hongbaoCount, float dashangCount) {
        // Stored on every call, so the latest values are the ones initData shows when the view is
        // made later.
        statistics = new Object[]{viewCount, sales, orderCount, hongbaoCount, dashangCount};
        if (textViewViewCount == null) return;
        textViewViewCount.setText(String.valueOf(viewCount));
        textViewStatistics.setText(getString(R.string.string_anchor_statistics, sales, orderCount, hongbaoCount, dashangCount));
    }

    public void setRoomInfoData(String roomid, TelderoRoomInfo telderoRoomInfo, boolean isVisitor) {
        this.roomid = roomid;
        this.telderoRoomInfo = telderoRoomInfo;
        // The title is set only when the view exists and the info has an inner info object.
        // Otherwise initData tries again with the stored info.
        if (textViewTitle != null && telderoRoomInfo != null && telderoRoomInfo.getInfo() != null) {
            textViewTitle.setText(telderoRoomInfo.getInfo().getTitle());
        }
    }

    public void setHaveGoods(boolean haveGoods) {
        this.haveGoods = haveGoods;
        haveGoodsSet = true;
        // GONE rather than INVISIBLE, so a hidden goods button takes no room in the layout.
        if (textViewGoods != null) textViewGoods.setVisibility(haveGoods ? View.VISIBLE : View.GONE);
    }

    public void setNetSpeed(int speed) {
        // Unlike the other setters this one stores nothing and needs initView to have run.
        // Example: 120 shows as "120kb/s".
        textViewNetSpeed.setText(speed + "kb/s");
    }

    public void setMessageBody(BSReceiveMessageBody body) {
        if (body == null) return;
        messages.add(body);
        // a message that comes before the page's view is made shows when its adapter is made on this list
        if (messageAdapter != null) messageAdapter.refreshSelectLast(false, true, true);
    }

    public void sendFavoriterCMDEMMessage(String customtype, String text, int is_favorite) {
        TelderoAnchorsVerticalActivity activity = getAnchorActivity();
        // Needs both the anchor activity, which sends the message, and a logged-in user, whose
        // name and avatar go on it.
        if (activity == null || getUserInfo() == null) return;
        BSReceiveMessageBody body = new BSReceiveMessageBody();
        body.setNickname(getUserInfo().getNickname());
        body.setHeadimgurl(getUserInfo().getHeadimgurl());
        body.setText(text);
        body.setCustomtype(customtype);
        body.setIs_favorite(is_favorite);
        activity.sendCMDMessage(body);
    }

    public void loadRoomChatHistory() {
        postRequest(TelderoParams.getRoomChatHistoryData(roomid, "0", "10"), TelderoChatRoomHistoryEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String originData) {
                if (!(baseEntity instanceof TelderoChatRoomHistoryEntity)) return;
                TelderoChatRoomHistoryEntity entity = (TelderoChatRoomHistoryEntity) baseEntity;
                if (entity.getData() == null || entity.getData().getInfo() == null || entity.getData().getInfo().getList() == null) return;
                // Each history item becomes a message with nickname, avatar, text and custom type.
                // The items are appended after messages already in the list, in server order.
                for (TelderoChatRoomHistoryEntity.DataBean.InfoBean.ListBean item : entity.getData().getInfo().getList()) {
                    BSReceiveMessageBody body = new BSReceiveMessageBody();
                    body.setNickname(item.getNickname());
                    body.setHeadimgurl(item.getHeadimgurl());
                    body.setText(item.getContent());
                    body.setCustomtype(item.getCustomtype());
                    messages.add(body);
                }
                // The list is refreshed once for the whole batch rather than once per item.
                messageAdapter.refreshSelectLast(false, true, true);
            }

            @Override
            public void onRequestFailed(String error) {
            }
        });
    }

    public void getRoomGetRoomBrowseListData() {
        postRequest(TelderoParams.getRoomGetRoomBrowseListData(roomid, "30"), TelderoRoomBrowseList.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String originData) {
                if (baseEntity instanceof TelderoRoomBrowseList) {
                    TelderoRoomBrowseList list = (TelderoRoomBrowseList) baseEntity;
                    if (list.getData() != null && list.getData().getInfo() != null && list.getData().getInfo().getList() != null) {
                        // The viewer count becomes the size of the returned browse list. A failure
                        // or a missing list leaves the count as it was.
                        textViewViewCount.setText(String.valueOf(list.getData().getInfo().getList().size()));
                    }
                }
            }

            @Override
            public void onRequestFailed(String error) {
            }
        });
    }

    public void HorizontalCreateHongBaoSuccess() {
        // Opens the create-hongbao dialog for this room. Its callback returns false for every
        // message.
        TelderoShowRedEnvelopesView.showCreateHongBaoDialog(getContext(), roomid, new CreateHongBaoCallback());
    }

    private class CreateHongBaoCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    }
}
