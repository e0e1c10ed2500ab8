/*
 * A shared single instance that shows a dialog with a group order's status, its member list and,
 * for status "0", a countdown. showGroupOrderTeamDialog creates the Dialog once. Each time it
 * shows, it inflates a fresh layout, binds its views into fields and fills them from the bean.
 * Pull-to-refresh and the countdown's end both re-request the order from the server, and a valid
 * response runs the same fill step on the views bound last. The timer is cancelled on dismiss and
 * by recycleGroupOrderTeamDialog. That method also drops the Dialog, so the next show builds one
 * with the new Context.
 */
package com.teldero.main.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupOrderTeamAdapter;
import com.teldero.main.entity.group.TelderoGroupOrderTeamBean;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoTeamCheckDialog {
    private static TelderoTeamCheckDialog instance;

    /**
     * Created lazily with the first caller's Context and kept until recycleGroupOrderTeamDialog
     * clears it.
     */
    private Dialog dialogGroupOrderCheck;
    private TextView textViewCheckState;
    private TextView textViewCheckDetail;
    private LinearLayout linearLayoutCheckTime;
    private TextView textViewCheckHour;
    private TextView textViewCheckMinute;
    private TextView textViewCheckSecond;
    private TelderoDirectionRecyclerView recyclerViewCheckContent;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatCheckContent;
    /**
     * At most one timer ticks at a time, because every status branch cancels the current one
     * before any replacement.
     */
    private GroupCountDownTimer groupCountDownTimer;

    /**
     * Lazy creation on first call; later calls return the same object, so view fields and the
     * timer are shared by all callers.
     */
    public static TelderoTeamCheckDialog getInstance() {
        if (instance == null) {
            instance = new TelderoTeamCheckDialog();
        }
        return instance;
    }

    public void showGroupOrderTeamDialog(Context context,TelderoGroupOrderTeamBean telderoGroupOrderTeamBean) {
        if (dialogGroupOrderCheck == null) {
            dialogGroupOrderCheck = new Dialog(context, R.style.common_dialog);
            // Registered once, at creation. It cancels whichever timer is current when the dialog
            // is dismissed.
            dialogGroupOrderCheck.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (groupCountDownTimer != null) {
                        groupCountDownTimer.cancel();
                    }
                }
            });
        }
        // While the dialog is showing, the call does nothing, so a bean passed at that time is
        // ignored.
        if (!dialogGroupOrderCheck.isShowing()) {
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_group_order_check, null);
            // Views must be bound before the data step, because initGroupOrderCheckData writes
            // straight into these fields.
            initGroupOrderCheckView(context,view);
            initGroupOrderCheckData(context,telderoGroupOrderTeamBean);
            dialogGroupOrderCheck.setContentView(view);
            dialogGroupOrderCheck.show();
        }
    }

    /**
     * Clears the dialog and cancels the countdown timer; the view fields stay. Call this when the owning
     * screen goes away so the old Context is not reused.
     */
    public void recycleGroupOrderTeamDialog(){
        if (groupCountDownTimer != null) {
            groupCountDownTimer.cancel();
        }
        dialogGroupOrderCheck = null;
    }

    /**
     * Binds the view fields and sets up the list. A change duration of 0 and
     * setSupportsChangeAnimations(false) make item updates redraw without the change animation.
     */
    private void initGroupOrderCheckView(Context context,View view) {
        textViewCheckState = (TextView) view.findViewById(R.id.tv_check_state);
        textViewCheckDetail = (TextView) view.findViewById(R.id.tv_check_detail);
        linearLayoutCheckTime = (LinearLayout) view.findViewById(R.id.ll_check_time);
        textViewCheckHour = (TextView) view.findViewById(R.id.tv_check_hour);
        textViewCheckMinute = (TextView) view.findViewById(R.id.tv_check_minute);
        textViewCheckSecond = (TextView) view.findViewById(R.id.tv_check_second);
        recyclerViewCheckContent = (TelderoDirectionRecyclerView) view.findViewById(R.id.rv_check_content);
        swipeRefreshLayoutCompatCheckContent = (TeldeRoSwipeRefreshLayoutCompat) view.findViewById(R.id.srl_check_content);
        recyclerViewCheckContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewCheckContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCheckContent.setHasFixedSize(true);
        recyclerViewCheckContent.setNestedScrollingEnabled(true);//滑动柔顺
        recyclerViewCheckContent.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewCheckContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Assumes getData() and getInfo() are non-null. The refresh callback checks this before
     * calling, but the first show passes the bean through unchecked.
     */
    private void initGroupOrderCheckData(Context context,TelderoGroupOrderTeamBean telderoGroupOrderTeamBean){
        List<TelderoGroupOrderTeamBean.Member> members;
        // A null member list becomes an empty list, which leads to the list being hidden below.
        if (telderoGroupOrderTeamBean.getData().getInfo().getGroupmember() == null) {
            members = new ArrayList<>();
        } else {
            members = telderoGroupOrderTeamBean.getData().getInfo().getGroupmember();
        }
        TelderoGroupOrderTeamAdapter telderoGroupOrderTeamAdapter = new TelderoGroupOrderTeamAdapter(context, members);
        telderoGroupOrderTeamAdapter.setOnListClickListener(new ListClickListener());
        recyclerViewCheckContent.setAdapter(telderoGroupOrderTeamAdapter);
        textViewCheckState.setText(telderoGroupOrderTeamBean.getData().getInfo().getStatustitle());
        // Each fill replaces the refresh listener with one bound to the current order id.
        swipeRefreshLayoutCompatCheckContent.setOnRefreshListener(new RefreshListener(context,telderoGroupOrderTeamBean.getData().getInfo().getId()));
        if (members.size() == 0) {
            recyclerViewCheckContent.setVisibility(View.GONE);
        } else {
            recyclerViewCheckContent.setVisibility(View.VISIBLE);
        }
        // Status "0" shows the missing count in colour and starts a countdown. "1" shows only the
        // member count, and "2" shows the missing count without colour; both hide the time row and
        // stop the timer. Any other value leaves the detail text, time row and timer as they were.
        switch (telderoGroupOrderTeamBean.getData().getInfo().getStatus()) {
            case "0":
                SpannableString spannableString = new SpannableString(telderoGroupOrderTeamBean.getData().getInfo().getNumber() + "人拼单，还差" + telderoGroupOrderTeamBean.getData().getInfo().getNeednumber() + "人");
                // The text is number + "人拼单，还差" (6 characters) + neednumber + "人", so the missing
                // count starts at number.length() + 6. For number "3" and need "2", the text is
                // "3人拼单，还差2人" and the span covers index 7 to 8, the "2".
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff2e4c)), telderoGroupOrderTeamBean.getData().getInfo().getNumber().length() + 6, telderoGroupOrderTeamBean.getData().getInfo().getNumber().length() + 6 + telderoGroupOrderTeamBean.getData().getInfo().getNeednumber().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewCheckDetail.setText(spannableString);
                linearLayoutCheckTime.setVisibility(View.VISIBLE);
                // remaintime is in seconds and is multiplied by 1000 for milliseconds;
                // Integer.valueOf throws on a non-numeric string. The same value fills the hour,
                // minute and second boxes, formatted with HH, mm and ss.
                textViewCheckHour.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(telderoGroupOrderTeamBean.getData().getInfo().getRemaintime()) * 1000, "HH"));
                textViewCheckMinute.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(telderoGroupOrderTeamBean.getData().getInfo().getRemaintime()) * 1000, "mm"));
                textViewCheckSecond.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(telderoGroupOrderTeamBean.getData().getInfo().getRemaintime()) * 1000, "ss"));
                // Cancelling first keeps a refill, such as one from a refresh response, from
                // leaving two timers writing to the same boxes.
                if (groupCountDownTimer != null){
                    groupCountDownTimer.cancel();
                }
                // With zero or negative time no timer starts, and the boxes keep the values set
                // just above.
                if (Integer.valueOf(telderoGroupOrderTeamBean.getData().getInfo().getRemaintime()) > 0) {
                    groupCountDownTimer = new GroupCountDownTimer(Integer.valueOf(telderoGroupOrderTeamBean.getData().getInfo().getRemaintime()) * 1000, 1000);
                    groupCountDownTimer.initData(context,telderoGroupOrderTeamBean.getData().getInfo().getId());
                    // initData must run before start, because onFinish reads the id and Context it
                    // stores.
                    groupCountDownTimer.start();
                }
                break;

            case "1":
                textViewCheckDetail.setText(telderoGroupOrderTeamBean.getData().getInfo().getNumber() + "人拼单");
                if (groupCountDownTimer != null){
                    groupCountDownTimer.cancel();
                }
                linearLayoutCheckTime.setVisibility(View.GONE);
                break;
            case "2":
                textViewCheckDetail.setText(telderoGroupOrderTeamBean.getData().getInfo().getNumber() + "人拼单，还差" + telderoGroupOrderTeamBean.getData().getInfo().getNeednumber() + "人");
                if (groupCountDownTimer != null){
                    groupCountDownTimer.cancel();
                }
                linearLayoutCheckTime.setVisibility(View.GONE);
                break;
        }
    }

    private void requestGroupOrderTeam(Context context,String orderId) {
        // Posts the order id parameters. The response goes to GroupOrderTeamCallBack, which may
        // refill the dialog.
        HttpRequestEngine.getInstance().postRequest(context, TelderoParams.getGroupOrderTeamParams(orderId), TelderoGroupOrderTeamBean.class, new GroupOrderTeamCallBack(context));
    }

    private class ListClickListener implements TelderoGroupOrderTeamAdapter.ListClickListener {

        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    /**
     * Refills the dialog only when the entity reports success, is a TelderoGroupOrderTeamBean, has
     * code 0 and has non-null info and member list. Otherwise it shows the server message when
     * there is one.
     */
    private class GroupOrderTeamCallBack implements RequestCallback {
        private Context context;

        public GroupOrderTeamCallBack(Context context) {
            this.context = context;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String reg) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoGroupOrderTeamBean) {
                    TelderoGroupOrderTeamBean telderoGroupOrderTeamBean = (TelderoGroupOrderTeamBean) entity;
                    if (telderoGroupOrderTeamBean != null && telderoGroupOrderTeamBean.getData() != null && telderoGroupOrderTeamBean.getData().getCode() == 0) {
                        if (telderoGroupOrderTeamBean.getData().getInfo() != null && telderoGroupOrderTeamBean.getData().getInfo().getGroupmember() != null) {
                            initGroupOrderCheckData(context,telderoGroupOrderTeamBean);
                        }
                    } else {
                        if (telderoGroupOrderTeamBean != null && telderoGroupOrderTeamBean.getData() != null && telderoGroupOrderTeamBean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, telderoGroupOrderTeamBean.getData().getMsg());
                        }
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            // Runs on every success path, including those that don't refill, so the spinner
            // started by a pull or by onFinish is cleared.
            swipeRefreshLayoutCompatCheckContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String msg) {
            swipeRefreshLayoutCompatCheckContent.setRefreshing(false);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Holds the Context and id of the bean it was built from, and re-requests that order on a
     * pull.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        private String id;
        private Context context;

        public RefreshListener(Context context,String id) {
            this.id = id;
            this.context = context;
        }

        @Override
        public void onRefresh() {
            requestGroupOrderTeam(context,id);
        }
    }

    /**
     * Counts down in 1000 ms steps and updates the outer class's time boxes. When it ends, it
     * refreshes the order.
     */
    private class GroupCountDownTimer extends CountDownTimer {
        private String id;
        private Context context;

        public GroupCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void initData(Context context,String id){
            this.id = id;
            this.context = context;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Writes through the outer fields, so it updates whichever views were bound most
            // recently.
            textViewCheckHour.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "HH"));
            textViewCheckMinute.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "mm"));
            textViewCheckSecond.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished,"ss"));
        }

        @Override
        public void onFinish() {
            // Shows the spinner before the request; GroupOrderTeamCallBack clears it whether the
            // request succeeds or fails.
            swipeRefreshLayoutCompatCheckContent.setRefreshing(true);
            requestGroupOrderTeam(context,id);
        }
    }
}
