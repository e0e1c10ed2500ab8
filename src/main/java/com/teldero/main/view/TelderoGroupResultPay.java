/*
 * Shows the result of a group-buy payment: it posts the caller's parameter map, and on a response
 * whose data code is 0 fills in the goods name, thumbnail and price, plus either a waiting state
 * with a live countdown or a completed state; other responses hide the content area and may toast
 * a message. Button taps and the end of the countdown are passed to a GroupResultCallback set
 * through initParams, each carrying the bean that was current when the listener or timer was made.
 * initRequest must run before updateRequest, since the request writes into the stored map. The
 * countdown stops when the view leaves the window and is rebuilt from a saved end time when it
 * returns.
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
import com.teldero.main.entity.group.TelderoGroupResultPayBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.Map;

public class TelderoGroupResultPay extends RelativeLayout
{
    private Context context;
    /**
     * Map handed over by initRequest and reused by every later request; the same instance is
     * written into, so the caller's map also gains the sign entry.
     */
    private Map<String, String> param;

    private GroupResultCallback groupResultCallback;

    private GroupCountDownTimer groupCountDownTimer;
    /**
     * End of the running countdown on the SystemClock.elapsedRealtime clock, which keeps counting
     * through deep sleep; reset to zero when a completed team cancels the timer.
     */
    private long countDownEndTime;
    /**
     * True when the view was detached while time was still left, telling onAttachedToWindow to
     * start a new timer for the rest.
     */
    private boolean countDownDetached;

    private RelativeLayout relativeLayoutResultContent;

    private LinearLayout linearLayoutResultTeam, linearLayoutResultStatus;

    private TextView textViewResultState, textViewResultCondition, textViewResultName, textViewResultNote;
    private TextView textViewResultPrice, textViewResultHour, textViewResultMinute, textViewResultSecond;

    private ImageView imageViewResultThumb;

    private Button buttonResultInvite, buttonResultOrder, buttonResultBack;

    /**
     * Receives user actions and the end of the countdown; each call checks the field for null at
     * the moment of the event, so it can be set before or after the request.
     */
    public interface GroupResultCallback
    {
        void onInviteClick(TelderoGroupResultPayBean groupResultPayBean);  //邀请

        void onOrderClick(TelderoGroupResultPayBean groupResultPayBean);  //我的订单

        void onBackClick(TelderoGroupResultPayBean groupResultPayBean);  //返回

        void onTimeRefresh(TelderoGroupResultPayBean groupResultPayBean);  //倒计时结束
    }

    /**
     * Each constructor inflates the same layout into this view and caches its children, so the
     * fields are ready before any response is drawn.
     */
    public TelderoGroupResultPay(Context context)
    {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_result, this);
        initView(view);
    }

    public TelderoGroupResultPay(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_result, this);
        initView(view);
    }

    public TelderoGroupResultPay(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_result, this);
        initView(view);
    }

    private void initView(View view)
    {
        imageViewResultThumb = (ImageView) view.findViewById(R.id.iv_result_thumb);
        textViewResultName = (TextView) view.findViewById(R.id.tv_result_name);
        textViewResultState = (TextView) view.findViewById(R.id.tv_result_state);

        textViewResultCondition = (TextView) view.findViewById(R.id.tv_result_condition);
        textViewResultHour = (TextView) view.findViewById(R.id.tv_check_hour);
        textViewResultMinute = (TextView) view.findViewById(R.id.tv_check_minute);
        textViewResultSecond = (TextView) view.findViewById(R.id.tv_check_second);

        textViewResultNote = (TextView) view.findViewById(R.id.tv_result_note);
        textViewResultPrice = (TextView) view.findViewById(R.id.tv_result_price);

        buttonResultInvite = (Button) view.findViewById(R.id.btn_result_invite);
        buttonResultOrder = (Button) view.findViewById(R.id.btn_result_order);
        buttonResultBack = (Button) view.findViewById(R.id.btn_result_back);

        linearLayoutResultTeam = (LinearLayout) view.findViewById(R.id.ll_result_team);
        linearLayoutResultStatus = (LinearLayout) view.findViewById(R.id.ll_result_status);

        relativeLayoutResultContent = (RelativeLayout) view.findViewById(R.id.rl_result_content);
    }

    /**
     * 拼团详情成功
     */
    private void updateViewSuccessful(TelderoGroupResultPayBean groupResultPayBean)
    {
        // Undoes updateViewFailed, which may have hidden the content after an earlier failed
        // request.
        relativeLayoutResultContent.setVisibility(VISIBLE);
        buttonResultOrder.setVisibility(VISIBLE);

        //设置拼团商品信息
        textViewResultName.setText(groupResultPayBean.getData().getInfo().getLog().getGoodsname());
        ImageEngine.displayRoundImage(context, imageViewResultThumb, groupResultPayBean.getData().getInfo().getLog().getGoodsthumb());

        //监听点击事件
        buttonResultInvite.setOnClickListener(new ClickListener(groupResultPayBean));
        // Each button gets a new listener holding this response's bean, so re-binding on every
        // response replaces the bean a tap reports.
        buttonResultOrder.setOnClickListener(new ClickListener(groupResultPayBean));
        buttonResultBack.setOnClickListener(new ClickListener(groupResultPayBean));

        //设置拼团价格
        textViewResultPrice.setVisibility(VISIBLE);
        textViewResultPrice.setText(groupResultPayBean.getData().getInfo().getLog().getTotalcredit());

        //修改拼团布局位置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The 172dp offset is turned into pixels; the new MATCH_PARENT params replace whatever
        // params the layout file gave the team block.
        layoutParams.setMargins(0, TelderoTools.dip2px(context, 172f), 0, 0);
        linearLayoutResultTeam.setLayoutParams(layoutParams);

        // Status "0" is the waiting state and "1" the completed state; any other value leaves
        // heights, visibility and texts as an earlier response left them.
        if ("0".equals(groupResultPayBean.getData().getInfo().getTeaminfo().getStatus())) //等待成团
        {
            // The waiting state uses a 298dp content height against 242dp for a completed team,
            // and shows the countdown row and invite button that the completed branch hides.
            relativeLayoutResultContent.getLayoutParams().height = TelderoBaseActivity.dp2px(context, 298f);

            linearLayoutResultStatus.setVisibility(VISIBLE);
            buttonResultInvite.setVisibility(VISIBLE);

            //拼团倒计时
            textViewResultHour.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(groupResultPayBean.getData().getInfo().getTeaminfo().getRemaintime()) * 1000, "HH"));
            textViewResultMinute.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(groupResultPayBean.getData().getInfo().getTeaminfo().getRemaintime()) * 1000, "mm"));
            textViewResultSecond.setText(TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(groupResultPayBean.getData().getInfo().getTeaminfo().getRemaintime()) * 1000, "ss"));
            // The digits above are filled before the timer's first tick; any timer from an earlier
            // response is cancelled first so two timers never write the same fields.
            if (groupCountDownTimer != null)
            {
                groupCountDownTimer.cancel();
            }
            // remaintime is read as whole seconds and scaled to milliseconds, e.g. "90" gives a
            // 90000 ms timer ticking every 1000 ms.
            groupCountDownTimer = new GroupCountDownTimer(Integer.valueOf(groupResultPayBean.getData().getInfo().getTeaminfo().getRemaintime()) * 1000, 1000);
            groupCountDownTimer.initParams(groupResultPayBean);
            groupCountDownTimer.start();
            // Recorded so onDetachedFromWindow can tell whether time was left and
            // onAttachedToWindow can resume with only the remainder.
            countDownEndTime = SystemClock.elapsedRealtime() + Integer.valueOf(groupResultPayBean.getData().getInfo().getTeaminfo().getRemaintime()) * 1000;

            SpannableString spannableString = new SpannableString("还差" + groupResultPayBean.getData().getInfo().getTeaminfo().getNeednum() + "人拼单成功");
            // Colours only the number: the text starts with the two characters 还差, so the span
            // runs from index 2 to 2 plus the length of neednum, e.g. neednum "3" colours index 2
            // alone and "12" colours indices 2 and 3.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff2e4c)), 2, 2 + (groupResultPayBean.getData().getInfo().getTeaminfo().getNeednum().length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewResultCondition.setText(spannableString);

            textViewResultState.setText(context.getResources().getString(R.string.string_group_result_state_pay));
            textViewResultNote.setText(context.getResources().getString(R.string.string_group_result_note_pay));
        }
        else if ("1".equals(groupResultPayBean.getData().getInfo().getTeaminfo().getStatus())) //完成
        {
            relativeLayoutResultContent.getLayoutParams().height = TelderoBaseActivity.dp2px(context, 242f);

            linearLayoutResultStatus.setVisibility(GONE);
            buttonResultInvite.setVisibility(GONE);
            // Zeroing the end time makes a later detach record countDownDetached as false, so no
            // timer is restarted for a finished team.
            if (groupCountDownTimer != null)
            {
                groupCountDownTimer.cancel();
                countDownEndTime = 0;
            }

            textViewResultState.setText(context.getResources().getString(R.string.string_group_result_state_order));
            textViewResultNote.setText("");
        }
    }

    /**
     * 拼团详情失败
     */
    private void updateViewFailed()
    {
        // Only hides the content; a timer and listeners set by an earlier success stay in place.
        relativeLayoutResultContent.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // The timer is stopped while off screen; countDownDetached records whether time remained,
        // e.g. end 50000 and now 48000 gives true.
        if (groupCountDownTimer != null)
        {
            groupCountDownTimer.cancel();
            countDownDetached = SystemClock.elapsedRealtime() < countDownEndTime;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Rebuilds the timer for the time left, reusing the bean held by the cancelled timer so
        // onFinish still reports it; e.g. end 50000 and now 49000 starts a 1000 ms timer. If the
        // end passed while detached, the remainder is zero or negative and CountDownTimer calls
        // onFinish at once.
        if (countDownDetached && groupCountDownTimer != null)
        {
            countDownDetached = false;
            TelderoGroupResultPayBean bean = groupCountDownTimer.groupResultPayBean;
            groupCountDownTimer = new GroupCountDownTimer(countDownEndTime - SystemClock.elapsedRealtime(), 1000);
            groupCountDownTimer.initParams(bean);
            groupCountDownTimer.start();
        }
    }

    /**
     * 添加回调
     */
    public void initParams(GroupResultCallback groupResultCallback)
    {
        this.groupResultCallback = groupResultCallback;
    }

    /**
     * 初始化请求
     */
    public void initRequest(Map<String, String> param)
    {
        // Stores the map every later updateRequest reuses, then sends the first request.
        this.param = param;

        updateRequest();
    }

    /**
     * 更新请求
     */
    public void updateRequest()
    {
        requestResultDetailData();
    }

    /**
     * 请求详情
     */
    private void requestResultDetailData()
    {
        // Writes the sign key into the stored map, then posts it; the entity class tells the
        // engine which bean to build for ResultCallback.
        param.put("sign", "");
        HttpRequestEngine.getInstance().postRequest(context, param, TelderoGroupResultPayBean.class, new ResultCallback());
    }

    private class ResultCallback implements RequestCallback
    {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String url)
        {
            // Success is checked twice: the entity's isSuccesses flag, then the payload's data
            // code, where only 0 draws the view.
            if (baseEntity.isSuccesses())
            {
                // An entity of any other type draws neither the success nor the failure view.
                if (baseEntity instanceof TelderoGroupResultPayBean)
                {
                    TelderoGroupResultPayBean bean = (TelderoGroupResultPayBean) baseEntity;
                    //业务
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0)
                    {
                        updateViewSuccessful(bean);
                    }
                    else
                    {
                        updateViewFailed();
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null)
                        {
                            TelderoTools.showToast(context, bean.getData().getMsg());
                        }
                    }
                }
            }
            else
            {
                updateViewFailed();
                if (baseEntity.getMsg() != null)
                {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }

        }

        @Override
        public void onRequestFailed(String url)
        {
            // Any request failure hides the content; the toast shows the url string passed to this
            // callback.
            updateViewFailed();
            TelderoTools.showToast(context, url);
        }

    }

    private class ClickListener implements OnClickListener
    {
        private TelderoGroupResultPayBean groupResultPayBean;

        public ClickListener(TelderoGroupResultPayBean groupResultPayBean)
        {
            this.groupResultPayBean = groupResultPayBean;
        }

        @Override
        public void onClick(View v)
        {
            // Dispatches on the view id; a view other than the three buttons does nothing.
            switch (v.getId())
            {
                case R.id.btn_result_invite: //邀请
                {
                    if (groupResultCallback != null)
                    {
                        groupResultCallback.onInviteClick(groupResultPayBean);
                    }
                }
                break;
                case R.id.btn_result_order: //我的订单
                {
                    if (groupResultCallback != null)
                    {
                        groupResultCallback.onOrderClick(groupResultPayBean);
                    }
                }
                break;
                case R.id.btn_result_back: //返回
                {
                    if (groupResultCallback != null)
                    {
                        groupResultCallback.onBackClick(groupResultPayBean);
                    }
                }
                break;
            }
        }
    }

    /**
     * 定时器
     */
    private class GroupCountDownTimer extends CountDownTimer
    {
        /**
         * Set by initParams right after construction; onAttachedToWindow reads it to carry it into
         * the replacement timer.
         */
        private TelderoGroupResultPayBean groupResultPayBean;

        public GroupCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        public void initParams(TelderoGroupResultPayBean groupResultPayBean)
        {
            this.groupResultPayBean = groupResultPayBean;
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Redraws the three digit fields from the time left, once per interval.
            textViewResultHour.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "HH"));
            textViewResultMinute.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "mm"));
            textViewResultSecond.setText(TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "ss"));
        }

        @Override
        public void onFinish()
        {
            // Only reports the end; the digits and state stay as the last tick left them until a
            // new response is drawn.
            if (groupResultCallback != null)
            {
                groupResultCallback.onTimeRefresh(groupResultPayBean);
            }
        }

    }
}
