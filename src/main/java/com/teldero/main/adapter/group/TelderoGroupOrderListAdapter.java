/*
 * Binds group-buy order rows and runs per-row payment and team countdowns. Each bind first fills
 * the shared order fields and images and starts any timers, then hides every button and both
 * status texts, then shows only what the order status and team status call for. Started timers are
 * kept in a list, so a rebind of the same holder or recycleGroupTimeFinishCallback can cancel
 * them. The view tag decides which timer's ticks may write the time text. Row and button taps go
 * to ListClickListener, and timer expiry goes to GroupTimeFinishCallback.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupOrderListBean;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupOrderListAdapter extends RecyclerView.Adapter<TelderoGroupOrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setOnListClickListener is called; taps are dropped while it is null.
     */
    private ListClickListener listClickListener;
    /**
     * Held by reference as passed to the constructor; getItemCount and every bind read it
     * directly, so changes need a notify call to show.
     */
    private List<TelderoGroupOrderListBean.Order> orders;
    /**
     * Every started timer is added here. It leaves only when the same holder is rebound or
     * recycleGroupTimeFinishCallback runs, so a timer that has finished stays listed until then.
     */
    private List<GroupCountDownTimer> timers = new ArrayList<>();

    //倒计时结束回调
    private GroupTimeFinishCallback groupTimeFinishCallback;
    //=========================================================================================

    public TelderoGroupOrderListAdapter(Context context, List<TelderoGroupOrderListBean.Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false resolves the root's layout params
        // for the RecyclerView but leaves attaching the view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_group_order_list, parent, false);

        return new ViewHolder(view);
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        initView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setGroupTimeFinishCallback(GroupTimeFinishCallback groupTimeFinishCallback) {
        // Each timer that runs out calls this once, so a row that started both countdowns can
        // report twice.
        this.groupTimeFinishCallback = groupTimeFinishCallback;
    }

    /**
     * This clears the callback and cancels every running timer.
     */
    public void recycleGroupTimeFinishCallback() {
        groupTimeFinishCallback = null;
        // Cancelled timers get no further onTick or onFinish, so no row text changes after this;
        // timers started by later binds are tracked again as usual.
        for (GroupCountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }
    //=========================================================================================

    private void initView(ViewHolder holder, int position) {

        // The common step starts timers and writes the time text but leaves its visibility to the
        // two later steps.
        initCommonView(holder, position);

        // The reset must come after the common step and before the state step. It hides everything
        // a previous bind of this holder may have shown, and initStateView then turns on only what
        // this order needs; without it a reused row would keep old buttons.
        resetAllView(holder);

        initStateView(holder, position);
    }

    private void initCommonView(ViewHolder holder, int position) {
        // TextView Data

        holder.textViewName.setText(orders.get(position).getMerchname());
        holder.textViewSerial.setText("订单编号:" + orders.get(position).getOrderno());
        holder.textViewState.setText(orders.get(position).getStatustitle());
        holder.textViewTitle.setText(orders.get(position).getTitle());
        holder.textViewSpecifications.setText(orders.get(position).getOptionname());
        holder.textViewPrice.setText(orders.get(position).getGoodsprice());
        holder.textViewNumber.setText("×" + orders.get(position).getGoodnum());
        holder.textViewCount.setText("共" + orders.get(position).getGoodnum() + "件商品 合计 ");
        holder.textViewCost.setText(orders.get(position).getPrice());
        holder.textViewFreight.setText("（包含运费" + orders.get(position).getFreight() + "）");

        // Click Listener

        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));

        // Image Data

        ImageEngine.displayRoundImage(context, holder.imageViewLogo, orders.get(position).getMerchlogo(), 10, R.mipmap.teldero_no_data_group_order_logo, 58, 58);
        ImageEngine.display(context, holder.imageViewThumb, orders.get(position).getGoodthumb(), R.mipmap.teldero_no_data_group_order_thumb);

        // The timer that writes the time text lives in the tag of the time text. Every old timer
        // of a reused holder is cancelled first so none writes another row's time into this view.
        for (int i = timers.size() - 1; i >= 0; i--) {
            if (timers.get(i).holder == holder) {
                timers.remove(i).cancel();
            }
        }

        // TextView Data
        if ("0".equals(orders.get(position).getTeamstatus())) {
            // For teamstatus "0" the span colours the missing-people count. The prefix is 4
            // characters and the text between the two numbers is 6, hence groupnum length + 10.
            // With groupnum "3" and neednum "2" the text has 13 characters and the span covers
            // index 11 to 12, the "2".
            SpannableString spannableString = new SpannableString("拼单中：" + orders.get(position).getGroupnum() + "人拼单 还差" + orders.get(position).getNeednum() + "人");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff2e4c)), orders.get(position).getGroupnum().length() + 10, orders.get(position).getGroupnum().length() + 10 + orders.get(position).getNeednum().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.textViewGroup.setText(spannableString);
        } else if ("1".equals(orders.get(position).getTeamstatus())) {
            // Team success and failure get plain text with the group size and no span.
            holder.textViewGroup.setText("拼单成功：" + orders.get(position).getGroupnum() + "人拼单");
        } else if ("2".equals(orders.get(position).getTeamstatus())) {
            holder.textViewGroup.setText("拼单失败：" + orders.get(position).getGroupnum() + "人拼单");
        }


        // Cleared first so that a reused holder never shows the previous row's countdown when
        // neither timer starts below.
        holder.textViewTime.setText("");

        // The payment countdown runs only for status "0"; remainpaytime is read as whole seconds.
        if ("0".equals(orders.get(position).getStatus())) {
            // Integer.valueOf throws NumberFormatException on a non-numeric string. A value of
            // zero or less returns from initCommonView, which also skips the team countdown and
            // leaves the text empty; initView still runs the reset and state steps.
            if (Integer.valueOf(orders.get(position).getRemainpaytime()) <= 0) {
                return;
            }

            // Seconds become milliseconds in int arithmetic before widening to long, so the result
            // is right only up to 2147483 seconds.
            holder.textViewTime.setText("剩余 " + TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(orders.get(position).getRemainpaytime()) * 1000, "HH:mm:ss"));

            // A one-second interval; for example, remainpaytime "90" gives a 90000 ms timer that
            // ticks about once a second until it finishes.
            GroupCountDownTimer countDownTimer = new GroupCountDownTimer(Integer.valueOf(orders.get(position).getRemainpaytime()) * 1000, 1000);

            // initData must run before start because onTick and onFinish both read the holder.
            countDownTimer.initData(holder).start();
            timers.add(countDownTimer);

            // The tag marks this timer as the one whose ticks may write the text; a later timer
            // bound to the same view takes the tag over.
            holder.textViewTime.setTag(countDownTimer);

        }

        // The team countdown uses remaintime with the same parsing, return and overflow rules.
        // When a timer already started above, this one overwrites the text and the tag; the first
        // keeps running for its finish callback but no longer writes the text.
        if ("0".equals(orders.get(position).getTeamstatus())) {
            //拼单
            if (Integer.valueOf(orders.get(position).getRemaintime()) <= 0) {
                return;
            }

            holder.textViewTime.setText("剩余 " + TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(orders.get(position).getRemaintime()) * 1000, "HH:mm:ss"));

            GroupCountDownTimer countDownTimer = new GroupCountDownTimer(Integer.valueOf(orders.get(position).getRemaintime()) * 1000, 1000);

            countDownTimer.initData(holder).start();
            timers.add(countDownTimer);

            holder.textViewTime.setTag(countDownTimer);

        }


    }

    private void initStateView(ViewHolder holder, int position) {
        // Integer.valueOf throws on a non-numeric status. Values outside -1 to 3 fall to default
        // and leave every button and both texts as the reset left them.
        switch (Integer.valueOf(orders.get(position).getStatus())) {
            case -1:
                initClosedView(holder, position);
                break;

            case 0:
                initUnpayView(holder, position);
                break;

            // For status 1 only teamstatus "0" or "1" shows anything; any other team status leaves
            // the row with no buttons and no time or group text.
            case 1:
                //拼单中
                if ("0".equals(orders.get(position).getTeamstatus())) {
                    initUnfriendView(holder, position);
                }

                //拼单成功
                if ("1".equals(orders.get(position).getTeamstatus())) {
                    initUndeliveryView(holder, position);
                }
                break;

            case 2:
                initUnreceiptView(holder, position);
                break;

            case 3:
                initCompletedView(holder, position);
                break;

            default:
                break;
        }
    }

    /**
     * Hides all ten buttons and both status texts; each state method below turns on only its own
     * subset.
     */
    private void resetAllView(ViewHolder holder) {
        //button
        holder.buttonCheck.setVisibility(View.GONE);
        holder.buttonShare.setVisibility(View.GONE);
        holder.buttonContact.setVisibility(View.GONE);
        holder.buttonLogistics.setVisibility(View.GONE);
        holder.buttonReceipt.setVisibility(View.GONE);
        holder.buttonDelivery.setVisibility(View.GONE);
        holder.buttonCancel.setVisibility(View.GONE);
        holder.buttonPay.setVisibility(View.GONE);
        holder.buttonDelete.setVisibility(View.GONE);
        holder.buttonEvaluate.setVisibility(View.GONE);
        //textView
        holder.textViewTime.setVisibility(View.GONE);
        holder.textViewGroup.setVisibility(View.GONE);
    }

    //    待付款
    private void initUnpayView(ViewHolder holder, int position) {
        //button
        // 取消订单
        holder.buttonCancel.setVisibility(View.VISIBLE);
        // The same ClickListener class serves every button; onClick tells them apart by view id
        // and hands them to onViewClick.
        holder.buttonCancel.setOnClickListener(new ClickListener(position));
        // 付款
        holder.buttonPay.setVisibility(View.VISIBLE);
        holder.buttonPay.setOnClickListener(new ClickListener(position));
        //textView
        holder.textViewTime.setVisibility(View.VISIBLE);
        // The time text shows for unpaid orders so the payment countdown is visible; the group
        // text stays hidden.
        holder.textViewGroup.setVisibility(View.GONE);

    }

    //    拼单中未成功
    private void initUnfriendView(ViewHolder holder, int position) {
        //button
        // 分享
        holder.buttonShare.setVisibility(View.VISIBLE);
        holder.buttonShare.setOnClickListener(new ClickListener(position));
        // 联系客服
        holder.buttonContact.setVisibility(View.GONE);
        holder.buttonContact.setOnClickListener(new ClickListener(position));
        // 查看拼单
        holder.buttonCheck.setVisibility(TelderoTools.isEmpty(orders.get(position).getTeamid()) ? View.GONE : View.VISIBLE);
        holder.buttonCheck.setOnClickListener(new ClickListener(position));
        //textView
        holder.textViewTime.setVisibility(View.VISIBLE);
        holder.textViewGroup.setVisibility(View.VISIBLE);

    }

    //    拼单成功未发货
    private void initUndeliveryView(ViewHolder holder, int position) {
        //button
        // 联系客服
        holder.buttonContact.setVisibility(View.GONE);
        holder.buttonContact.setOnClickListener(new ClickListener(position));
        // 提醒发货
        holder.buttonDelivery.setVisibility(View.VISIBLE);
        holder.buttonDelivery.setOnClickListener(new ClickListener(position));
        // 查看拼单
        holder.buttonCheck.setVisibility(TelderoTools.isEmpty(orders.get(position).getTeamid()) ? View.GONE : View.VISIBLE);
        holder.buttonCheck.setOnClickListener(new ClickListener(position));
        //textView
        holder.textViewTime.setVisibility(View.GONE);
        holder.textViewGroup.setVisibility(View.VISIBLE);

    }

    //    待收货
    private void initUnreceiptView(ViewHolder holder, int position) {
        //button
        // 联系客服
        holder.buttonContact.setVisibility(View.GONE);
        holder.buttonContact.setOnClickListener(new ClickListener(position));
        // 查看物流
        holder.buttonLogistics.setVisibility(View.VISIBLE);
        holder.buttonLogistics.setOnClickListener(new ClickListener(position));
        // 确认收货
        holder.buttonReceipt.setVisibility(View.VISIBLE);
        holder.buttonReceipt.setOnClickListener(new ClickListener(position));
        // 查看拼单
        holder.buttonCheck.setVisibility(TelderoTools.isEmpty(orders.get(position).getTeamid()) ? View.GONE : View.VISIBLE);
        holder.buttonCheck.setOnClickListener(new ClickListener(position));
        //textView
        holder.textViewTime.setVisibility(View.GONE);
        holder.textViewGroup.setVisibility(View.VISIBLE);

    }

    //    取消关闭
    private void initClosedView(ViewHolder holder, int position) {
        //button
        // 联系客服
        holder.buttonContact.setVisibility(View.GONE);
        holder.buttonContact.setOnClickListener(new ClickListener(position));
        // 删除订单
        holder.buttonDelete.setVisibility(View.VISIBLE);
        holder.buttonDelete.setOnClickListener(new ClickListener(position));
        // 查看拼单
        holder.buttonCheck.setVisibility(TelderoTools.isEmpty(orders.get(position).getTeamid()) ? View.GONE : View.VISIBLE);
        holder.buttonCheck.setOnClickListener(new ClickListener(position));
        //textView
        holder.textViewTime.setVisibility(View.GONE);

        // A closed order shows the group text only when isfailteam is "1"; any other value, null
        // included, hides it.
        holder.textViewGroup.setVisibility("1".equals(orders.get(position).getIsfailteam())?View.VISIBLE:View.GONE);
    }

    //    已完成
    private void initCompletedView(ViewHolder holder, int position) {
        //button
        // 删除订单
        holder.buttonDelete.setVisibility(View.VISIBLE);
        holder.buttonDelete.setOnClickListener(new ClickListener(position));
        // 查看拼单
        holder.buttonCheck.setVisibility(TelderoTools.isEmpty(orders.get(position).getTeamid()) ? View.GONE : View.VISIBLE);
        holder.buttonCheck.setOnClickListener(new ClickListener(position));
        // 评价晒货
        holder.buttonEvaluate.setVisibility("0".equals(orders.get(position).getIscomment()) ? View.VISIBLE : View.GONE);
        holder.buttonEvaluate.setOnClickListener(new ClickListener(position));
        //textView
        holder.textViewTime.setVisibility(View.GONE);
        holder.textViewGroup.setVisibility(View.VISIBLE);

    }

    //=========================================================================================

    /**
     * 列表点击事件
     */
    private class ClickListener implements View.OnClickListener {

        /**
         * Position captured at bind time; each bind sets a new listener that replaces the old one.
         */
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The row container reports onItemClick. Any other view id reaches default and
                // goes to onViewClick with the clicked view, which the listener tells apart by
                // getId.
                case R.id.ll_order_item:
                    if (listClickListener != null) {
                        listClickListener.onItemClick(position);
                    }
                    break;

                default:
                    if (listClickListener != null) {
                        listClickListener.onViewClick(position, v);
                    }
                    break;
            }

        }
    }

    //=========================================================================================

    private class GroupCountDownTimer extends CountDownTimer {

        /**
         * The holder this timer writes to, set by initData before start and never cleared. Because
         * a reused holder can still be referenced by an old timer, the tag check in onTick keeps
         * the text right.
         */
        private ViewHolder holder;

        public GroupCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public GroupCountDownTimer initData(ViewHolder holder) {
            this.holder = holder;

            // Returns this so that construction, initData and start chain in one expression.
            return this;
        }

        @Override
        public void onTick(long time) {
            // The tag check drops ticks from any timer that no longer owns the text, for example
            // the payment timer after the team timer has taken the tag.
            if (holder.textViewTime.getTag() != this) return;
            holder.textViewTime.setText("剩余 " + TelderoTools.convertMilliSecondToTimeZone(time, "HH:mm:ss"));
        }

        @Override
        public void onFinish() {
            // onFinish does no tag check. It clears the text and then reports to the callback if
            // one is set, so each of a row's two timers does both.
            holder.textViewTime.setText("");
            if (groupTimeFinishCallback != null) {
                groupTimeFinishCallback.onFinish();
            }
        }
    }

    //=========================================================================================

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewLogo;
        private TextView textViewName;
        private TextView textViewSerial;
        private TextView textViewState;
        private ImageView imageViewThumb;
        private TextView textViewTitle;
        private TextView textViewSpecifications;
        private TextView textViewPrice;
        private TextView textViewNumber;
        private TextView textViewTime;
        private TextView textViewCount;
        private TextView textViewCost;
        private TextView textViewGroup;
        private TextView textViewFreight;
        private Button buttonCheck;
        private Button buttonShare;
        private Button buttonContact;
        private Button buttonLogistics;
        private Button buttonReceipt;
        private Button buttonDelivery;
        private Button buttonCancel;
        private Button buttonPay;
        private Button buttonDelete;
        private Button buttonEvaluate;
        private LinearLayout linearLayoutItem;

        /**
         * Finds every child view once per inflated row by its id in the order item layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            imageViewLogo = itemView.findViewById(R.id.iv_order_logo);
            textViewName = itemView.findViewById(R.id.tv_order_name);
            textViewSerial = itemView.findViewById(R.id.tv_order_serial);
            textViewState = itemView.findViewById(R.id.tv_order_state);
            imageViewThumb = itemView.findViewById(R.id.iv_order_thumb);
            textViewTitle = itemView.findViewById(R.id.tv_order_title);
            textViewSpecifications = itemView.findViewById(R.id.tv_order_specifications);
            textViewPrice = itemView.findViewById(R.id.tv_order_price);
            textViewNumber = itemView.findViewById(R.id.tv_order_number);
            textViewTime = itemView.findViewById(R.id.tv_order_time);
            textViewCount = itemView.findViewById(R.id.tv_order_count);
            textViewCost = itemView.findViewById(R.id.tv_order_cost);
            textViewGroup = itemView.findViewById(R.id.tv_order_group);
            textViewFreight = itemView.findViewById(R.id.tv_order_freight);
            buttonCheck = itemView.findViewById(R.id.btn_order_check);
            buttonShare = itemView.findViewById(R.id.btn_order_share);
            buttonContact = itemView.findViewById(R.id.btn_order_contact);
            buttonLogistics = itemView.findViewById(R.id.btn_order_logistics);
            buttonReceipt = itemView.findViewById(R.id.btn_order_receipt);
            buttonDelivery = itemView.findViewById(R.id.btn_order_delivery);
            buttonCancel = itemView.findViewById(R.id.btn_order_cancel);
            buttonPay = itemView.findViewById(R.id.btn_order_pay);
            buttonDelete = itemView.findViewById(R.id.btn_order_delete);
            buttonEvaluate = itemView.findViewById(R.id.btn_order_evaluate);
            linearLayoutItem = itemView.findViewById(R.id.ll_order_item);
        }
    }

    /**
     * onViewClick takes the position first and the view second, the reverse of the group list
     * adapter's interface of the same name.
     */
    public interface ListClickListener {
        void onItemClick(int position);

        void onViewClick(int position, View v);
    }

    //倒计时结束接口

    public interface GroupTimeFinishCallback {
        /**
         * Called from GroupCountDownTimer.onFinish, once for each timer that runs to the end
         * without being cancelled.
         */
        void onFinish();
    }

}
