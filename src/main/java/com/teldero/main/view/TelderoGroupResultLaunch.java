/*
 * Displays the result of starting a group order, with title, thumbnail, how many people are still
 * needed and a live hours, minutes and seconds countdown, all fetched with a POST request.
 * initRequest stores the parameter map and fires the request; the response callback either fills
 * the views and starts a one-second GroupCountDownTimer or hides the content area. The countdown
 * deadline is kept on the elapsedRealtime clock, so detaching from the window cancels the timer
 * and reattaching restarts it for only the time left. Button clicks and the countdown's finish are
 * forwarded to a GroupResultCallback set through initParams, each carrying the bean from the
 * latest successful response.
 */
package com.teldero.main.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupResultLaunchBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.Map;

public class TelderoGroupResultLaunch extends RelativeLayout{

    private Context context;
    private RelativeLayout relativeLayoutResultContent;
    private ImageView imageViewResultThumb;
    private TextView textViewResultName;
    private TextView textViewResultState;
    private TextView textViewResultCondition;
    private TextView textViewResultHour;
    private TextView textViewResultMinute;
    private TextView textViewResultSecond;
    private TextView textViewResultNote;
    private Button buttonResultInvite;
    private Button buttonResultMember;
    private Button buttonResultBack;
    private TextView textViewResultPrice;


    /**
     * Replaced on each successful response and on each reattach; the earlier instance is cancelled
     * first so two timers never write to the same views.
     */
    private GroupCountDownTimer groupCountDownTimer;
    /**
     * Deadline on the elapsedRealtime clock, which keeps advancing while the view is detached and
     * the timer is cancelled.
     */
    private long countDownEndTime;
    /**
     * Set only when the view is detached before the deadline; it tells onAttachedToWindow to
     * restart the countdown.
     */
    private boolean countDownDetached;
    private LinearLayout linearLayoutResultTeam;
    private LinearLayout linearLayoutResultStatus;
    /**
     * Null until initParams; each forward to it is skipped while it is null.
     */
    private GroupResultCallback groupResultCallback;


    public TelderoGroupResultLaunch(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_result, this);
        initView(view);
    }

    public TelderoGroupResultLaunch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_result, this);
        initView(view);
    }

    public TelderoGroupResultLaunch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_result, this);
        initView(view);
    }

    private void initView(View view) {
        imageViewResultThumb = view.findViewById(R.id.iv_result_thumb);
        textViewResultName = view.findViewById(R.id.tv_result_name);
        textViewResultState = view.findViewById(R.id.tv_result_state);
        textViewResultCondition = view.findViewById(R.id.tv_result_condition);
        textViewResultHour = view.findViewById(R.id.tv_check_hour);
        textViewResultMinute = view.findViewById(R.id.tv_check_minute);
        textViewResultSecond = view.findViewById(R.id.tv_check_second);
        textViewResultNote = view.findViewById(R.id.tv_result_note);
        textViewResultPrice = view.findViewById(R.id.tv_result_price);
        buttonResultInvite = view.findViewById(R.id.btn_result_invite);
        buttonResultMember = view.findViewById(R.id.btn_result_member);
        buttonResultBack = view.findViewById(R.id.btn_result_back);
        linearLayoutResultTeam = view.findViewById(R.id.ll_result_team);
        linearLayoutResultStatus = view.findViewById(R.id.ll_result_status);
        relativeLayoutResultContent = view.findViewById(R.id.rl_result_content);
    }


    /**
     * Expects getData().getInfo() to be non-null and remaintime to be a whole number of seconds as
     * text; it is parsed several times and multiplied by 1000 to get milliseconds.
     */
    private void updateViewSuccessful(TelderoGroupResultLaunchBean groupResultLaunchBean){
        relativeLayoutResultContent.getLayoutParams().height = TelderoBaseActivity.dp2px(context,298f);
        relativeLayoutResultContent.setVisibility(View.VISIBLE);
        linearLayoutResultStatus.setVisibility(View.VISIBLE);
        buttonResultInvite.setVisibility(View.VISIBLE);
        buttonResultMember.setVisibility(View.VISIBLE);
        textViewResultName.setText(groupResultLaunchBean.getData().getInfo().getTitle());
        textViewResultHour.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(groupResultLaunchBean.getData().getInfo().getRemaintime()) * 1000, "HH"));
        textViewResultMinute.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(groupResultLaunchBean.getData().getInfo().getRemaintime()) * 1000, "mm"));
        textViewResultSecond.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(groupResultLaunchBean.getData().getInfo().getRemaintime()) * 1000, "ss"));
        ImageEngine.displayRoundImage(context, imageViewResultThumb, groupResultLaunchBean.getData().getInfo().getThumb());
        // Cancelling the previous timer before replacing it keeps a reloaded response from leaving
        // an old countdown running.
        if(groupCountDownTimer != null) groupCountDownTimer.cancel();
        groupCountDownTimer = new GroupCountDownTimer(Integer.valueOf(groupResultLaunchBean.getData().getInfo().getRemaintime()) * 1000, 1 * 1000);
        groupCountDownTimer.initParams(groupResultLaunchBean);
        groupCountDownTimer.start();
        // Example: remaintime "600" gives a 600,000 ms timer and a deadline 600,000 ms after the
        // current elapsedRealtime value.
        countDownEndTime = SystemClock.elapsedRealtime() + Integer.valueOf(groupResultLaunchBean.getData().getInfo().getRemaintime()) * 1000;
        // The three buttons get separate listeners holding the same bean; ClickListener tells them
        // apart by view id.
        buttonResultInvite.setOnClickListener(new ClickListener(groupResultLaunchBean));
        buttonResultMember.setOnClickListener(new ClickListener(groupResultLaunchBean));
        buttonResultBack.setOnClickListener(new ClickListener(groupResultLaunchBean));
        SpannableString spannableString = new SpannableString("已发起拼单，还差" + groupResultLaunchBean.getData().getInfo().getNeednumber() + "人");
        // The span starts at index 8, the length of the fixed prefix before the number, and spans
        // as many characters as the neednumber text; for "3" it colours index 8 up to 9, just the
        // digit.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff2e4c)),8, 8 + groupResultLaunchBean.getData().getInfo().getNeednumber().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewResultCondition.setText(spannableString);
        textViewResultState.setText(context.getResources().getString(R.string.string_group_result_state_launch));
        textViewResultNote.setText(context.getResources().getString(R.string.string_group_result_note_launch));
        //拼单价格处理
        textViewResultPrice.setVisibility(View.GONE);
        // The price line is hidden and emptied in this result state.
        textViewResultPrice.setText("");
        // A fresh MATCH_PARENT params object replaces the team block's params, giving it a 148 dp
        // top margin converted to pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, TelderoTools.dip2px(context,148), 0, 0);
        linearLayoutResultTeam.setLayoutParams(layoutParams);
    }

    private void updateViewFailed() {
        // Only the content area is hidden; a timer started by an earlier success keeps running.
        relativeLayoutResultContent.setVisibility(View.GONE);
    }

    public void initParams(GroupResultCallback groupResultCallback){
        this.groupResultCallback = groupResultCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops ticks on a detached view; the flag is raised only while time remains,
        // so an expired countdown is not restarted on reattach.
        if(groupCountDownTimer != null){
            groupCountDownTimer.cancel();
            if(SystemClock.elapsedRealtime() < countDownEndTime) countDownDetached = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Example: a 600 s countdown detached after 100 s and reattached 50 s later restarts with
        // 450,000 ms left.
        if(countDownDetached && groupCountDownTimer != null){
            countDownDetached = false;
            // The bean is taken from the old timer so the restarted one reports the same data in
            // onFinish.
            TelderoGroupResultLaunchBean bean = groupCountDownTimer.groupResultLaunchBean;
            groupCountDownTimer.cancel();
            groupCountDownTimer = new GroupCountDownTimer(countDownEndTime - SystemClock.elapsedRealtime(), 1 * 1000);
            groupCountDownTimer.initParams(bean);
            groupCountDownTimer.start();
        }
    }

    /**
     * Same map reference as the caller's; null until initRequest, so updateRequest must not be
     * called before it.
     */
    private Map<String,String> param;
    public void initRequest(Map<String,String> param){
        this.param = param;
        updateRequest();
    }

    public void updateRequest(){
        requestResultDetailData();
    }

    private void requestResultDetailData(){
        // Adds the sign entry to the caller's map on every request.
        param.put("sign","");
        HttpRequestEngine.getInstance().postRequest(context, param, TelderoGroupResultLaunchBean.class,new ResultCallback());
    }

    private class ResultCallback implements RequestCallback{

        @Override
        public void onRequestSuccess(BaseEntity entity, String desc) {
            if(entity.isSuccesses()){
                // The success path only acts when the entity is a TelderoGroupResultLaunchBean;
                // any other type leaves the views unchanged.
                if(entity instanceof TelderoGroupResultLaunchBean){
                    TelderoGroupResultLaunchBean data = (TelderoGroupResultLaunchBean) entity;
                    if(data != null && data.getData() != null && data.getData().getCode() == 0){
                        updateViewSuccessful(data);
                    }else{
                        // A non-zero code hides the content before showing the server's message,
                        // when one is present.
                        updateViewFailed();
                        if(data != null && data.getData() != null && data.getData().getMsg() != null){
                            TelderoTools.showToast(context, data.getData().getMsg());
                        }
                    }
                }

            }else{
                updateViewFailed();
                if(entity.getMsg() != null){
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String errorString) {
            // Network failures also hide the content area before showing the error text.
            updateViewFailed();
            TelderoTools.showToast(context, errorString);
        }

    }

    /**
     * Counts down from the remaining time with one-second ticks, writing hours, minutes and
     * seconds into the outer view's text fields.
     */
    private class GroupCountDownTimer extends CountDownTimer {

        private TelderoGroupResultLaunchBean groupResultLaunchBean;

        /**
         * @param millisInFuture      The number of millis in the future from the call
         *                            to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                            is called.
         * @param countDownInterval   The interval along the way to receive
         *                            {@link #onTick(long)} callbacks.
         */
        public GroupCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Must be called before start so that onFinish has the bean to report.
         */
        public void initParams(TelderoGroupResultLaunchBean groupResultLaunchBean){
            this.groupResultLaunchBean = groupResultLaunchBean;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick formats the same millisecond value three times, with the HH, mm and ss
            // patterns.
            textViewResultHour.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "HH"));
            textViewResultMinute.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "mm"));
            textViewResultSecond.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "ss"));
        }

        @Override
        public void onFinish() {
            // Not reached for a timer cancelled on detach; after a reattach it is the restarted
            // timer that reports completion.
            if(groupResultCallback != null) groupResultCallback.onTimeRefresh(groupResultLaunchBean);
        }

    }



    /**
     * Holds the bean from the response that bound the buttons, so a click reports the data shown
     * at that time.
     */
    private class ClickListener implements View.OnClickListener{

        private TelderoGroupResultLaunchBean groupResultLaunchBean;

        public ClickListener(TelderoGroupResultLaunchBean groupResultLaunchBean){
            this.groupResultLaunchBean = groupResultLaunchBean;
        }

        @Override
        public void onClick(View v) {
            // Ids other than the three result buttons fall through without any action.
            switch (v.getId()){
                case R.id.btn_result_invite:{
                    if(groupResultCallback != null) groupResultCallback.onInviteClick(groupResultLaunchBean);
                    break;
                }
                case R.id.btn_result_member:{
                    if(groupResultCallback != null) groupResultCallback.onMemberClick(groupResultLaunchBean);
                    break;
                }
                case R.id.btn_result_back:{
                    if(groupResultCallback != null) groupResultCallback.onBackClick(groupResultLaunchBean);
                    break;
                }
            }
        }
    }


    /**
     * Implemented by the host and set through initParams; each method receives the bean of the
     * latest successful response.
     */
    public interface GroupResultCallback{
        void onTimeRefresh(TelderoGroupResultLaunchBean groupResultLaunchBean);
        void onInviteClick(TelderoGroupResultLaunchBean groupResultLaunchBean);
        void onMemberClick(TelderoGroupResultLaunchBean groupResultLaunchBean);
        void onBackClick(TelderoGroupResultLaunchBean groupResultLaunchBean);
    }
}
