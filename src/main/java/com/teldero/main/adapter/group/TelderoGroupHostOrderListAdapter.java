/*
 * Binds a list of group-buy host orders, each showing the merchant, the goods, the member count
 * and the team status. For teams still forming it runs a per-row countdown. Binding fills the
 * common fields first, then sets the buttons by team status. A status of "0" starts a
 * CountDownTimer that rewrites the row every second and, when it finishes, fires the finish
 * callback. Timers are held both in the adapter's list and as the time view's tag. They keep
 * writing to their rows until recycleGroupTimeFinishCallback cancels them.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupHostOrderListBean;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupHostOrderListAdapter extends RecyclerView.Adapter<TelderoGroupHostOrderListAdapter.ViewHolder>
{
    private Context context;
    private List<TelderoGroupHostOrderListBean.ListBean> orders;
    private ListClickListener listClickListener;
    private GroupTimeFinishCallback groupTimeFinishCallback;
    /**
     * Holds every timer that was started and has not yet finished or been cancelled, so
     * recycleGroupTimeFinishCallback can cancel them all at once.
     */
    private List<GroupCountDownTimer> timers = new ArrayList<GroupCountDownTimer>();

    public TelderoGroupHostOrderListAdapter(Context context, List<TelderoGroupHostOrderListBean.ListBean> orders)
    {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_group_host_order_list, null, false);
        return new ViewHolder(view);
    }

    public void setOnListClickListener(ListClickListener listClickListener)
    {
        this.listClickListener = listClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        initView(holder, position);
    }

    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    public void setGroupTimeFinishCallback(GroupTimeFinishCallback groupTimeFinishCallback)
    {
        this.groupTimeFinishCallback = groupTimeFinishCallback;
    }

    /**
     * Cancels running timers and clears the finish callback, so no timer calls back after this.
     */
    public void recycleGroupTimeFinishCallback()
    {
        for (GroupCountDownTimer timer : timers)
            timer.cancel();
        timers.clear();
        // onFinish checks this field for null, so once it is cleared any later finish no longer
        // reaches the owner.
        groupTimeFinishCallback = null;
    }

    private void initView(ViewHolder holder, int position)
    {
        initCommonView(holder, position);
        initStateView(holder, position);
    }

    private void initCommonView(ViewHolder holder, int position)
    {
        holder.textViewName.setText(orders.get(position).getMerchname());
        // The team id is shown with an "ID:" prefix; for example, teamid 1024 shows as ID:1024.
        holder.textViewSerial.setText("ID:" + orders.get(position).getTeamid());
        holder.textViewState.setText(orders.get(position).getTeamstatusvalue());
        holder.textViewTitle.setText(orders.get(position).getGoodname());
        holder.textViewPrice.setText(orders.get(position).getGoodsprice());
        holder.tv_tctime.setText(context.getResources().getString(R.string.string_group_host_order_tctime, orders.get(position).getTctime()));
        ImageEngine.displayRoundImage(context, holder.imageViewLogo, orders.get(position).getMerchlogo(), 10, R.mipmap.teldero_no_data_group_order_logo, 58, 58);
        ImageEngine.display(context, holder.imageViewThumb, orders.get(position).getGoodthumb(), R.mipmap.teldero_no_data_group_order_thumb);
        // The format string is filled with the joined count and then the needed count, and the
        // result is parsed as HTML, so the resource may carry markup.
        holder.textViewGroup.setText(Html.fromHtml(String.format(TelderoResUtil.getString(R.string.string_group_host_order_format), orders.get(position).getGroupnum(), orders.get(position).getNeednum())));
        // 复用的条目先停掉之前的倒计时
        if (holder.textViewTime.getTag() != null)
        {
            ((GroupCountDownTimer) holder.textViewTime.getTag()).cancel();
            // The tag links a recycled holder to the timer it was showing. Without this cancel and
            // removal, the old timer would keep overwriting this row with another order's
            // remaining time.
            timers.remove(holder.textViewTime.getTag());
            holder.textViewTime.setTag(null);
        }
        // Only status "0" gets a timer. For 1 and 2 the time text is cleared, and any other status
        // leaves whatever text the holder had before.
        if ("0".equals(orders.get(position).getTeamstatus()))
        {
            // The remaining time is in seconds; "90" gives a 90000 ms timer that ticks every 1000
            // ms. A non-numeric value makes Integer.valueOf throw NumberFormatException, and the
            // int product overflows above 2147483 seconds.
            GroupCountDownTimer timer = new GroupCountDownTimer(Integer.valueOf(orders.get(position).getRemaintime()) * 1000, 1000);
            timer.initData(holder).start();
            timers.add(timer);
            holder.textViewTime.setTag(timer);
            // The text is set at bind time so the row shows the time before the timer's first tick
            // runs.
            holder.textViewTime.setText("剩余 " + TelderoTools.convertMilliSecondToTimeZone(Integer.valueOf(orders.get(position).getRemaintime()) * 1000, "HH:mm:ss"));
        }
        else if ("1".equals(orders.get(position).getTeamstatus()))
        {
            holder.textViewTime.setText("");
        }
        else if ("2".equals(orders.get(position).getTeamstatus()))
        {
            holder.textViewTime.setText("");
        }
    }

    private void initStateView(ViewHolder holder, int position)
    {
        // Integer.valueOf throws on a non-numeric status. Statuses other than 0, 1 and 2 touch
        // neither button, so a recycled holder keeps its previous visibility and listeners.
        switch (Integer.valueOf(orders.get(position).getTeamstatus()))
        {
            case 0:
                initCollageingView(holder, position);
                break;
            case 1:
            case 2:
                initCollageSuccessFailView(holder, position);
                break;
        }
    }

    private void initCollageingView(ViewHolder holder, int position)
    {
        holder.buttonCheck.setVisibility(View.VISIBLE);
        holder.buttonShare.setVisibility(View.VISIBLE);
        // The listener captures the position at bind time, so it stays correct only if rows are
        // rebound after items move.
        holder.buttonCheck.setOnClickListener(new ClickListener(position));
        holder.buttonShare.setOnClickListener(new ClickListener(position));
    }

    private void initCollageSuccessFailView(ViewHolder holder, int position)
    {
        holder.buttonCheck.setVisibility(View.VISIBLE);
        // Finished teams hide the share button and keep only check active. Share keeps any old
        // listener, but its view is gone.
        holder.buttonShare.setVisibility(View.GONE);
        holder.buttonCheck.setOnClickListener(new ClickListener(position));
    }

    /**
     * Each timer is tied to one holder through initData. initData must be called before start,
     * because onTick and onFinish dereference holder.
     */
    private class GroupCountDownTimer extends CountDownTimer
    {
        private ViewHolder holder;

        public GroupCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        public GroupCountDownTimer initData(ViewHolder holder)
        {
            this.holder = holder;
            return this;
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            holder.textViewTime.setText("剩余 " + TelderoTools.convertMilliSecondToTimeZone(millisUntilFinished, "HH:mm:ss"));
        }

        @Override
        public void onFinish()
        {
            holder.textViewTime.setText("");
            // A finished timer takes itself out of the adapter's list so recycling won't cancel it
            // again, then tells the owner through the callback if one is set.
            timers.remove(this);
            if (groupTimeFinishCallback != null)
                groupTimeFinishCallback.onFinish();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imageViewLogo;
        private TextView textViewName;
        private TextView textViewSerial;
        private TextView textViewState;
        private ImageView imageViewThumb;
        private TextView textViewTitle;
        private TextView textViewPrice;
        private TextView textViewTime;
        private TextView textViewGroup;
        private Button buttonCheck;
        private Button buttonShare;
        private TextView tv_tctime;

        public ViewHolder(View view)
        {
            super(view);
            imageViewLogo = (ImageView) view.findViewById(R.id.iv_order_logo);
            textViewName = (TextView) view.findViewById(R.id.tv_order_name);
            textViewSerial = (TextView) view.findViewById(R.id.tv_order_serial);
            textViewState = (TextView) view.findViewById(R.id.tv_order_state);
            imageViewThumb = (ImageView) view.findViewById(R.id.iv_order_thumb);
            textViewTitle = (TextView) view.findViewById(R.id.tv_order_title);
            textViewPrice = (TextView) view.findViewById(R.id.tv_order_price);
            textViewTime = (TextView) view.findViewById(R.id.tv_order_time);
            textViewGroup = (TextView) view.findViewById(R.id.tv_order_group);
            buttonCheck = (Button) view.findViewById(R.id.btn_order_check);
            buttonShare = (Button) view.findViewById(R.id.btn_order_share);
            tv_tctime = (TextView) view.findViewById(R.id.tv_tctime);
        }
    }

    private class ClickListener implements View.OnClickListener
    {
        private int position;

        public ClickListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View view)
        {
            // Clicks are delivered only through onViewClick, which passes the button so the owner
            // can tell check from share by its id. This adapter never calls onItemClick.
            if (listClickListener != null)
                listClickListener.onViewClick(position, view);
        }
    }

    public interface ListClickListener
    {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }

    public interface GroupTimeFinishCallback
    {

        void onFinish();
    }
}
