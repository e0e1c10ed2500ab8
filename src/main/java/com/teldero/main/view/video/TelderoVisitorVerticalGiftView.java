/*
 * Gift panel for a video room. It inflates a dialog layout, posts a request for the room's gifts,
 * and pages the reply eight gifts at a time as GridViews in a ViewPager, with a row of dots
 * marking the current page. Taps on the empty area, the send area, the combo image and the
 * recharge text become Message objects handed to the Handler.Callback given at construction.
 * RequestSendGift posts a send for an index into roomGiftLists, so a gift list must have loaded
 * first. A successful send updates the shown and stored balance, swaps the send area for the combo
 * button under a 30-second countdown, and passes the sent gift to the caller's callback.
 */
package com.teldero.main.view.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.video.TelderoVerticalGiftGridViewAdapter;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoRoomGift;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoUtility;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TelderoVisitorVerticalGiftView extends LinearLayout {

    private Context context;

    private View viewEmpty;

    /**
     * Receives DISMISS_DIALOG, SEND_GIFT (with the selected gift index in arg1) and CHARGE_BALANCE
     * from onClickListener.
     */
    private Handler.Callback callback;
    public static final int DISMISS_DIALOG = 0;
    public static final int SEND_GIFT = 1;
    public static final int CHARGE_BALANCE = 2;

    private TextView tv_senfGiftBalance;

    private LayoutInflater mInflater;

    private TextView tv_verticalGiftRecharge;

    private ImageView iv_verticalGiftLianFa;

    private TextView tv_lianFaCountDown;

    private ViewPager vp_verical_gifts;

    private RelativeLayout relativeLayoutSendGift;

    private RelativeLayout rvl_verticalGiftLianFa;

    private LinearLayout lin_giftIdotLayout;


    /**
     * Gifts per page; 16 gifts give 2 pages and 17 give 3.
     */
    private int giftPageSize = 8;
    /**
     * Page whose dot is highlighted; onPageSelected reads it to clear the old dot before storing
     * the new position.
     */
    private int giftCurPage = 0;
    private int giftPageCount;
    /**
     * One adapter per page, all refreshed on every page change so a selection made on one page
     * shows on the others.
     */
    private TelderoVerticalGiftGridViewAdapter[] telderoVerticalGiftGridViewAdapters;

    /**
     * Counts down 30 seconds in 1-second ticks while the combo button is shown.
     */
    private LianFaTimerUtils lianFaTimerUtils;

    private TextView tvSendGift;

    private Map<String, String> param;

    private String roomid = "";
    private String nickName = "";
    private String headUrl = "";
    /**
     * Stays null until a gift-list reply with code 0 arrives; every page adapter and every send
     * reads from this one list.
     */
    private List<TelderoRoomGift.DataBean.InfoBean.ListBean> roomGiftLists;

    /**
     * Only this constructor stores a callback. With the attrs constructors, callback stays null,
     * and clicks send no message.
     */
    public TelderoVisitorVerticalGiftView(Context context, Handler.Callback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        mInflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so initView can find them.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_vertical_gift_dialog, this);
        initData();
        initView(view);
    }

    public TelderoVisitorVerticalGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_vertical_gift_dialog, this);
        initData();
        initView(view);
    }

    public TelderoVisitorVerticalGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_vertical_gift_dialog, this);
        initData();
        initView(view);
    }

    /**
     * Builds a mipmap name such as "video_popovers_gift_5" for id 5 and looks it up in the app
     * package named in the call; getIdentifier returns 0 when no such resource exists.
     */
    public static int getVideoPopoversGifID(Context context, int id) {
        String idName = "video_popovers_gift_" + id;
        return context.getResources().getIdentifier(idName, "mipmap", "com.bf.get.future");
    }

    /**
     * Same lookup with the "video_display_gift_" prefix; the gift-list reply uses it to give each
     * gift its icon id.
     */
    public static int getVideoDisplayGiftID(Context context, int id) {
        String idName = "video_display_gift_" + id;
        return context.getResources().getIdentifier(idName, "mipmap", "com.bf.get.future");
    }

    private void initData() {

    }

    //刷新余额
    public void updateBalance() {
        // Sets the stored credit string as it is, while initView and the send reply pass it
        // through BigDecimal.toPlainString; checkCanSend later parses whatever text ends up here.
        tv_senfGiftBalance.setText(TelderoShareData.getUserInfo().getAllow_credit4());
    }

    private void initView(View dialogView) {
        viewEmpty = dialogView.findViewById(R.id.viewEmpty);
        tv_senfGiftBalance = dialogView.findViewById(R.id.tv_senfGiftBalance);
        // The balance is written only when stored credit is non-empty; toPlainString keeps
        // exponent notation out of the text, so "1E+3" shows as "1000".
        if (!TelderoTools.isEmpty(TelderoShareData.getUserInfo(context).getAllow_credit4())) {
            BigDecimal bigDecimal = new BigDecimal(TelderoShareData.getUserInfo(context).getAllow_credit4());
            tv_senfGiftBalance.setText(bigDecimal.toPlainString());
        }
        vp_verical_gifts = dialogView.findViewById(R.id.vp_verical_gifts);
        lin_giftIdotLayout = dialogView.findViewById(R.id.lin_giftIdotLayout);

        relativeLayoutSendGift = dialogView.findViewById(R.id.relativeLayoutSendGift);

        tvSendGift = dialogView.findViewById(R.id.tv_verticalSendGift);

        tv_verticalGiftRecharge = dialogView.findViewById(R.id.tv_verticalGiftRecharge);
        tv_verticalGiftRecharge.setOnClickListener(onClickListener);
        tv_lianFaCountDown = dialogView.findViewById(R.id.tv_lianFaCountDown);
        // Shown until the first tick of the countdown replaces it.
        tv_lianFaCountDown.setText("0S");
        iv_verticalGiftLianFa = dialogView.findViewById(R.id.iv_verticalGiftLianFa);
        iv_verticalGiftLianFa.setOnClickListener(onClickListener);
        rvl_verticalGiftLianFa = dialogView.findViewById(R.id.rvl_verticalGiftLianFa);

        // Each tick shows whole seconds left; onFinish brings the send area back after 30 seconds.
        lianFaTimerUtils = new LianFaTimerUtils(tv_lianFaCountDown, 30 * 1000, 1000);

        viewEmpty.setOnClickListener(onClickListener);
    }

    //初始化并请求
    public void initRequest(String roomid, String nick_name, String avastarUrl) {
        // The nickname and avatar stored here are copied into every gift when the list arrives;
        // the other overload leaves them at their previous values, empty at first.
        this.roomid = roomid;
        nickName = nick_name;
        headUrl = avastarUrl;
        requestRoomGetRoomGift();
    }

    //初始化并请求
    public void initRequest(Map<String, String> param, String roomid) {
        this.param = param;
        this.roomid = roomid;
        requestRoomGetRoomGift();
    }

    //获取礼物列表
    private void requestRoomGetRoomGift() {
        // Requests the gift list for the current roomid; the reply callback fills roomGiftLists
        // and builds the pages.
        Map<String, String> map = TelderoParams.getRoomGetRoomGiftData("1", roomid, "4");
        HttpRequestEngine.getInstance().postRequest(context, map, TelderoRoomGift.class,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity result, String msg) {
                        TelderoLogger.i("获取直播间礼物返回数据", msg);
                        // Pages are built only when the request succeeded, the data code is 0 and
                        // the list is non-null; anything else leaves the panel as it was.
                        if (result.isSuccesses()) {
                            if (result instanceof TelderoRoomGift) {
                                TelderoRoomGift bean = (TelderoRoomGift) result;
                                if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                                    if (bean.getData().getInfo().getList() != null) {
                                        roomGiftLists = bean.getData().getInfo().getList();
                                        if (roomGiftLists.size() > 0) {
                                            for (int i = 0; i < roomGiftLists.size(); i++) {
                                                TelderoRoomGift.DataBean.InfoBean.ListBean list = roomGiftLists.get(i);
                                                // The first gift starts selected, matching
                                                // selectGift's default of 0, and the send button is
                                                // colored for its price.
                                                if (i == 0) {
                                                    list.setSelect(true);
                                                    giftCurPage = 0;
                                                    checkCanSend(list);
                                                } else
                                                    list.setSelect(false);
                                                // Each gift carries the viewer's name, avatar and
                                                // icon id, so setGift can hand the caller a complete
                                                // item.
                                                list.setUserName(nickName);
                                                list.setAvatarUrl(headUrl);
                                                list.setIconId(getVideoDisplayGiftID(context, list.getId()));
                                            }
                                        }
                                        //初始化礼物
                                        initGiftValues();
                                    }
                                }
                            }
                        }
                    }

                    // A failed request changes nothing in the view.
                    @Override
                    public void onRequestFailed(String failedMsg) {

                    }
                });
    }

    //初始化礼物
    private void initGiftValues() {

        // The send area gets its listener only once a list has loaded, so it cannot trigger a send
        // with roomGiftLists still null.
        relativeLayoutSendGift.setOnClickListener(onClickListener);
        // Rounds up so a partial last page still gets a grid: 17 gifts over 8 per page gives
        // ceil(2.125) = 3; an empty list gives 0 pages, no grids and no dots.
        giftPageCount = (int) Math.ceil(roomGiftLists.size() * 1.0 / giftPageSize);
        giftPagerList = new ArrayList();

        telderoVerticalGiftGridViewAdapters = new TelderoVerticalGiftGridViewAdapter[giftPageCount];
        for (int i = 0; i < giftPageCount; i++) {
            // The pager is passed for layout params only, because ViewPagerAdapter adds each grid
            // to the container itself.
            GridView giftGridView = (GridView) mInflater.inflate(R.layout.teldero_bottom_gift_vp_gridview, vp_verical_gifts, false);
            // Every adapter receives the whole list plus its page index.
            TelderoVerticalGiftGridViewAdapter adapter = new TelderoVerticalGiftGridViewAdapter(context, roomGiftLists, i);
            giftGridView.setAdapter(adapter);
            telderoVerticalGiftGridViewAdapters[i] = adapter;
            giftGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The loop below compares id with indexes into the whole list, so id is used
                    // as the gift's overall index, not its position on this page. Choosing another
                    // gift while the combo button shows cancels the countdown and brings back the
                    // send button.
                    if (selectGift != id && rvl_verticalGiftLianFa.getVisibility() == View.VISIBLE) {
                        lianFaTimerUtils.cancel();
                        tv_lianFaCountDown.setText("0S");
                        rvl_verticalGiftLianFa.setVisibility(GONE);
                        relativeLayoutSendGift.setVisibility(View.VISIBLE);
                    }
                    // Exactly one gift ends up selected, and selectGift records its index for the
                    // next SEND_GIFT message.
                    for (int i = 0; i < roomGiftLists.size(); i++) {
                        TelderoRoomGift.DataBean.InfoBean.ListBean list = roomGiftLists.get(i);
                        if (i == id) {
                            list.setSelect(true);
                            selectGift = i;
                            TelderoLogger.i("tag", "==点击位置：" + i + "..id:" + id);
                            checkCanSend(list);
                        } else
                            list.setSelect(false);
                    }
                    // Only this page's grid is refreshed here; the other pages catch up in
                    // onPageSelected.
                    adapter.notifyDataSetChanged();
                }
            });
            giftPagerList.add(giftGridView);
        }

        // A new adapter per load, since the pager adapter keeps the default getItemPosition and
        // never rebuilds existing pages.
        vp_verical_gifts.setAdapter(new ViewPagerAdapter(giftPagerList, context));

        setOvalLayout();
    }

    /**
     * Compares the balance text with the gift price as floats: balance "120" with price "100" gets
     * the solid background, and "50" with "100" gets the selector. If either fails to parse, the
     * exception is printed and the background stays as it was.
     */
    private void checkCanSend(TelderoRoomGift.DataBean.InfoBean.ListBean list) {
        String balance = tv_senfGiftBalance.getText().toString();
        try {
            float balanceValues = Float.parseFloat(balance);
            float price = Float.valueOf(list.getPrice());
            if (balanceValues >= price){
                tvSendGift.setBackgroundResource(R.drawable.teldero_shape_solid_ffc000_radius_180);
            }
            else {
                tvSendGift.setBackgroundResource(R.drawable.teldero_radius_180_gift_send_selector);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOvalLayout() {
        // 所有点先设为未选中，再选中第一个点
        for (int i = 0; i < giftPageCount; i++) {
            // getChildAt(i) picks the dot just added only while the container held no earlier
            // children.
            lin_giftIdotLayout.addView(mInflater.inflate(R.layout.teldero_dot_vertical_gift, null));
            lin_giftIdotLayout.getChildAt(i).findViewById(R.id.iv_dot_vertical_gift).setBackgroundResource
                    (R.drawable.teldero_shape_vertical_gift_dot_unselected);
        }

        // Guards the zero-page case, where no dot exists to highlight.
        if (giftPageCount > 0) {
            lin_giftIdotLayout.getChildAt(0).findViewById(R.id.iv_dot_vertical_gift).setBackgroundResource(R.drawable.teldero_shape_vertical_gift_dot_selected);
        }

        vp_verical_gifts.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < telderoVerticalGiftGridViewAdapters.length; i++) {
                    telderoVerticalGiftGridViewAdapters[i].notifyDataSetChanged();
                }

                // The old dot is cleared through giftCurPage before the new one is set, and
                // giftCurPage is updated last so it always names the highlighted dot.
                lin_giftIdotLayout.getChildAt(giftCurPage).findViewById(R.id.iv_dot_vertical_gift).setBackgroundResource
                        (R.drawable.teldero_shape_vertical_gift_dot_unselected);
                // 当前页选中位置
                lin_giftIdotLayout.getChildAt(position).findViewById(R.id.iv_dot_vertical_gift).setBackgroundResource
                        (R.drawable.teldero_shape_vertical_gift_dot_selected);

                giftCurPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //发送礼物
    public void RequestSendGift(Handler.Callback sendGiftCallback, int position) {
        // position indexes roomGiftLists, for example the arg1 of a SEND_GIFT message.
        requestRoomRoomSendgiftData(sendGiftCallback, position);
    }


    /**
     * Keeps the position and callback for one send, so the reply reports the gift that was sent
     * even if the selection changes while it is pending.
     */
    class GiftRequestCallback implements RequestCallback {
        private int selectGiftPosition;
        private Handler.Callback sendGiftCallback;

        public GiftRequestCallback(Handler.Callback sendGiftCallback, int selectGiftPosition) {
            this.sendGiftCallback = sendGiftCallback;
            this.selectGiftPosition = selectGiftPosition;
        }

        @Override
        public void onRequestSuccess(BaseEntity result, String msg) {
            TelderoLogger.i("直播间送礼返回数据", msg);
            if (result.isSuccesses()) {
                try {
                    // getString followed by reparsing works whether "data" holds a nested object
                    // or a JSON string.
                    JSONObject object = new JSONObject(msg);
                    // The parsed reply is kept in static fields shared through TelderoBaseActivity.
                    TelderoBaseActivity.accessJson = new JSONObject(object.getString("data"));
                    TelderoBaseActivity.code = TelderoBaseActivity.accessJson.getInt("code");
                    TelderoBaseActivity.msg = TelderoBaseActivity.accessJson.getString("msg");
                    if (TelderoBaseActivity.code == 0) {
                        try {
                            JSONObject info = TelderoBaseActivity.accessJson.getJSONObject("info");
                            JSONObject userObject = info.getJSONObject("user");
                            // The new credit goes to both the label and the stored user info, so
                            // updateBalance and later panels see it.
                            if (!TelderoUtility.isNullOrEmpty(userObject.getString("credit4"))) {
                                BigDecimal bigDecimal = new BigDecimal(userObject.getString("credit4"));
                                tv_senfGiftBalance.setText(bigDecimal.toPlainString());

                                TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
                                userInfo.setAllow_credit4(userObject.getString("credit4"));
                                TelderoShareData.saveUserInfo(context, userInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block runs even if the info, user or credit4 lookups
                            // fail. Only the first send switches to the combo button and starts
                            // the countdown; later combo sends find the send area hidden and leave
                            // the running countdown alone.
                            if (relativeLayoutSendGift.getVisibility() == VISIBLE) {
                                relativeLayoutSendGift.setVisibility(GONE);
                                rvl_verticalGiftLianFa.setVisibility(VISIBLE);
                                lianFaTimerUtils.start();
                            }
                            if (sendGiftCallback != null)
                                setGift(sendGiftCallback, selectGiftPosition);
                        }
                    } else {
                        // A non-zero code shows the reply's message as a toast and skips the
                        // callback.
                        TelderoTools.showToast(context, TelderoBaseActivity.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply shows the parser's message as a toast.
                    TelderoTools.showToast(context, e.getLocalizedMessage());
                }
            }
        }

        /**
         * A network failure is ignored, and the caller's callback is never invoked.
         */
        @Override
        public void onRequestFailed(String failedMsg) {

        }
    }

    private void requestRoomRoomSendgiftData(Handler.Callback sendGiftCallback, final int selectGiftPosition) {
        // Requires a loaded list and a valid index: get throws on a null list or an index out of
        // range.
        Map<String, String> map = TelderoParams.getRoomSendRoomgiftData(roomid, "" + roomGiftLists.get(selectGiftPosition).getId());
        HttpRequestEngine.getInstance().postRequest(context, map, BaseEntity.class,
                new GiftRequestCallback(sendGiftCallback, selectGiftPosition));
    }

    /**
     * Passes the sent gift as msg.obj with MESSAGE_CORRECT, calling the caller's callback directly
     * instead of posting to a Handler.
     */
    private void setGift(Handler.Callback sendGiftCallback, int selectGiftPosition) {
        TelderoRoomGift.DataBean.InfoBean.ListBean list = roomGiftLists.get(selectGiftPosition);
        Message msg = new Message();
        msg.what = TelderoFinalData.MESSAGE_CORRECT;
        msg.obj = list;
        sendGiftCallback.handleMessage(msg);
    }

    /**
     * Index into roomGiftLists of the highlighted gift; the default 0 matches the first gift that
     * the list reply preselects.
     */
    private int selectGift;

    /**
     * Holds one GridView per page, in page order, for ViewPagerAdapter.
     */
    private List giftPagerList;

    /**
     * The combo image and the send area produce the same SEND_GIFT message, carrying selectGift in
     * arg1.
     */
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.viewEmpty:
                    Message message = new Message();
                    message.what = DISMISS_DIALOG;
                    // Every branch tolerates a null callback.
                    if (callback != null)
                        callback.handleMessage(message);
                    break;
                case R.id.iv_verticalGiftLianFa:
                    message = new Message();
                    message.what = SEND_GIFT;
                    message.arg1 = selectGift;
                    if (callback != null)
                        callback.handleMessage(message);
                    break;
                case R.id.relativeLayoutSendGift:
                    message = new Message();
                    message.what = SEND_GIFT;
                    message.arg1 = selectGift;
                    if (callback != null)
                        callback.handleMessage(message);
                    break;

                case R.id.tv_verticalGiftRecharge:
                    message = new Message();
                    message.what = CHARGE_BALANCE;
                    if (callback != null)
                        callback.handleMessage(message);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Serves prebuilt grids: instantiateItem adds the stored view and returns that same view, so
     * the identity test in isViewFromObject matches, and destroyItem detaches it while keeping it
     * in the list for reuse.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        private List mViewList;
        private Context mContext;

        public ViewPagerAdapter(List mViewList, Context mContext) {
            this.mViewList = mViewList;
            this.mContext = mContext;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the stored list, which matches the object the pager passes
            // because instantiateItem returned that same view.
            container.removeView((View) mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = (View) mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Countdown for the combo button: ticks rewrite the label, and finishing swaps the combo
     * button back for the send area.
     */
    private class LianFaTimerUtils extends CountDownTimer {

        private TextView textView;

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 毫秒
         *                          <p>
         *                          例如 countDownInterval=1000 表示每1000毫秒调用一次onTick()
         */
        public LianFaTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 29999 ms left shows "29S" and 999 ms shows "0S".
            textView.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // After 30 seconds without a gift change the send area returns, so the next successful
            // send starts a fresh countdown.
            rvl_verticalGiftLianFa.setVisibility(GONE);
            relativeLayoutSendGift.setVisibility(View.VISIBLE);
        }
    }
}
