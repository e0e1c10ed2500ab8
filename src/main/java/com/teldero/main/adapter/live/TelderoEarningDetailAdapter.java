/*
 * Shows an anchor's earning entries in one item layout that contains three sections: gift, reward
 * and live. The earningDetailType given at construction selects, for every row, which section is
 * visible and which Earning fields fill it. On each bind, initView fills the chosen section and
 * initListener then attaches a click listener for that position; taps on the item layout reach the
 * ItemClickListener set through setOnItemClickListener. A null list counts as zero rows.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.live.TelderoEarningDetail;
import com.teldero.main.util.TelderoUtility;

import java.util.List;

/**
 * 主播收益详情
 *
 */

public class TelderoEarningDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //1：礼物；2：打赏；3：直播
    public static final int EARNING_DETAIL_TYPE_GIFT = 1;
    public static final int EARNING_DETAIL_TYPE_REWARD = 2;
    public static final int EARNING_DETAIL_TYPE_LIVING = 3;
    private Context context;
    private List<TelderoEarningDetail.Earning> detailItem;
    /**
     * Must be set before an item is tapped, because ClickListener calls it without a null check.
     */
    private ItemClickListener itemClickListener;
    private ViewClickListener viewClickListener;
    /**
     * Should be one of the three EARNING_DETAIL_TYPE constants. Any other value makes initView
     * match no case, so rows keep the visibility and text from the XML or from their last bind.
     */
    private int earningDetailType;

    public TelderoEarningDetailAdapter(Context context, List<TelderoEarningDetail.Earning> detailItem, int earningDetailType) {
        this.context = context;
        this.detailItem = detailItem;
        this.earningDetailType = earningDetailType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching it, so the XML layout params of the item
        // root apply.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_earning_detail_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind fully rebinds the row: first section visibility and texts, then a new click
        // listener for this position.
        initView(holder, position);
        initListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return detailItem == null ? 0 : detailItem.size();
    }

    /**
     * Holds the views of all three sections; only those of the active type are filled, and the
     * others are hidden by the init method for that type.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        private TextView textViewNameGift;
        private TextView textViewTimeGift;
        private TextView textViewMoneyBobiGift;
        private TextView textViewMoneyBodouGift;
        private TextView textViewNameReward;
        private TextView textViewTimeReward;
        private TextView textViewMoneyBobiReward;
        private TextView textViewMoneyBodouReward;
        private TextView textViewNumber;
        private TextView textViewTime;
        private TextView textViewCount;
        private TextView textViewUser;
        private TextView textViewNickname;
        private LinearLayout linearLayoutItem;
        private LinearLayout linearLayoutGift;
        private LinearLayout linearLayoutReward;
        private LinearLayout linearLayoutLiving;
        private LinearLayout linearLayoutChange;

        public ItemHolder(View view) {
            super(view);
            textViewNameGift = view.findViewById(R.id.textViewNameGift);
            textViewTimeGift = view.findViewById(R.id.textViewTimeGift);
            textViewMoneyBobiGift = view.findViewById(R.id.textViewMoneyBobiGift);
            textViewMoneyBodouGift = view.findViewById(R.id.textViewMoneyBodouGift);
            textViewNameReward = view.findViewById(R.id.textViewNameReward);
            textViewTimeReward = view.findViewById(R.id.textViewTimeReward);
            textViewMoneyBobiReward = view.findViewById(R.id.textViewMoneyBobiReward);
            textViewMoneyBodouReward = view.findViewById(R.id.textViewMoneyBodouReward);
            textViewNumber = view.findViewById(R.id.textViewNumber);
            textViewTime = view.findViewById(R.id.textViewTime);
            textViewCount = view.findViewById(R.id.textViewCount);
            textViewUser = view.findViewById(R.id.textViewUser);
            textViewNickname = view.findViewById(R.id.textViewNickname);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
            linearLayoutGift = view.findViewById(R.id.linearLayoutGift);
            linearLayoutReward = view.findViewById(R.id.linearLayoutReward);
            linearLayoutLiving = view.findViewById(R.id.linearLayoutLiving);
            linearLayoutChange = view.findViewById(R.id.linearLayoutChange);
        }
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only the linearLayoutItem id is handled; clicks from any other view are ignored.
            switch (view.getId()) {
                case R.id.linearLayoutItem:
                    itemClickListener.onItemClick(position);
                    break;

            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ViewClickListener {
        void onViewClick(View view, int postion);
    }

    /**
     * Dispatches on the type fixed at construction; each branch sets all three section
     * visibilities, so recycled rows never show two sections at once.
     */
    private void initView(RecyclerView.ViewHolder holder, int position) {
        switch (earningDetailType) {
            case EARNING_DETAIL_TYPE_GIFT:
                initGiftView(holder, position);
                break;
            case EARNING_DETAIL_TYPE_REWARD:
                initRewardView(holder, position);
                break;
            case EARNING_DETAIL_TYPE_LIVING:
                initLivingView(holder, position);
                break;
        }
    }

    /**
     * Gift rows show credit2 in the Bobi field and get in the Bodou field.
     */
    private void initGiftView(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.linearLayoutGift.setVisibility(View.VISIBLE);
        itemHolder.linearLayoutReward.setVisibility(View.GONE);
        itemHolder.linearLayoutLiving.setVisibility(View.GONE);
        itemHolder.textViewNameGift.setText(detailItem.get(position).getName());
        itemHolder.textViewTimeGift.setText(detailItem.get(position).getTimestr());
        itemHolder.textViewMoneyBobiGift.setText(detailItem.get(position).getGet_credit2());
        itemHolder.textViewMoneyBodouGift.setText(detailItem.get(position).getGet());
        // The change block is hidden when credit2 is null, empty or exactly "0", and shown
        // otherwise: "0" hides it and "12" shows it. INVISIBLE keeps the block's space in the
        // layout.
        if (TelderoUtility.isNullOrEmpty(detailItem.get(position).getGet_credit2()) || detailItem.get(position).getGet_credit2().equals("0")) {
            itemHolder.linearLayoutChange.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.linearLayoutChange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reward rows put get into the Bobi field and a fixed label into the Bodou field; credit2 is
     * not used here.
     */
    private void initRewardView(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.linearLayoutGift.setVisibility(View.GONE);
        itemHolder.linearLayoutReward.setVisibility(View.VISIBLE);
        itemHolder.linearLayoutLiving.setVisibility(View.GONE);
        itemHolder.textViewNameReward.setText(detailItem.get(position).getName());
        itemHolder.textViewTimeReward.setText(detailItem.get(position).getTimestr());
        itemHolder.textViewMoneyBobiReward.setText(detailItem.get(position).getGet());
        itemHolder.textViewMoneyBodouReward.setText("收益");
    }

    /**
     * Live rows map price to the number field, get to the count, userid to the user field and name
     * to the nickname.
     */
    private void initLivingView(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.linearLayoutGift.setVisibility(View.GONE);
        itemHolder.linearLayoutReward.setVisibility(View.GONE);
        itemHolder.linearLayoutLiving.setVisibility(View.VISIBLE);
        itemHolder.textViewNumber.setText(detailItem.get(position).getPrice());
        itemHolder.textViewTime.setText(detailItem.get(position).getTimestr());
        itemHolder.textViewCount.setText(detailItem.get(position).getGet());
        itemHolder.textViewUser.setText(detailItem.get(position).getUserid());
        itemHolder.textViewNickname.setText(detailItem.get(position).getName());
    }

    /**
     * A new ClickListener is made on each bind so that a recycled holder reports its current
     * position.
     */
    private void initListener(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).linearLayoutItem.setOnClickListener(new ClickListener(position));
    }
}
