/*
 * Binds a list of coupon entries into rows that share one layout. A single adapter-wide couponType
 * decides the styling of the price block, which center block shows ("use" or "receive"), and which
 * right-hand status panel is visible. Binding first fills the note area and then the left, center
 * and right columns, and after that attaches fresh click handlers that carry the holder and the
 * bound position. Taps on the obtain and apply buttons go to an optional ViewClickListener, and
 * taps on the row go to an optional ItemClickListener. The detail button opens and closes the note
 * panel inside the row without calling out.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoCouponBean;

import java.util.List;

/**
 * All rows come from the same layout, and the view type is never used. Each row's look depends on
 * couponType and on fields of the coupon at that position.
 */
public class TelderoCouponListAdapter extends RecyclerView.Adapter<TelderoCouponListAdapter.ItemHolder> {

    /**
     * These are the accepted couponType values. The switches in initLeftView, initCenterView and
     * initRightView have cases only for the first four values, so any other value makes those
     * switches skip every assignment.
     */
    public static final int COUPON_TYPE_ITEM_1 = 0;
    public static final int COUPON_TYPE_ITEM_2 = 1;
    public static final int COUPON_TYPE_ITEM_3 = 2;
    public static final int COUPON_TYPE_ITEM_4 = 3;
    public static final int COUPON_TYPE_ITEM_5 = 4;
    public static final int COUPON_TYPE_ITEM_6 = 5;
    private Context context;
    /**
     * couponType is set once in the constructor and has no setter in this class, so every row in
     * one adapter uses the same branch of each switch.
     */
    private int couponType;
    private ItemClickListener itemClickListener;
    private ViewClickListener viewClickListener;
    /**
     * The list is kept as the reference passed in, and getItemCount reads its size on each call.
     * Changes the caller makes to that list therefore show up after the usual RecyclerView notify
     * call.
     */
    private List<TelderoCouponBean.Coupon> coupons;

    /**
     * coupons may be null. getItemCount then reports 0, so no bind ever indexes into it.
     */
    public TelderoCouponListAdapter(Context context, int couponType, List<TelderoCouponBean.Coupon> coupons) {
        this.context = context;
        this.couponType = couponType;
        this.coupons = coupons;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row its layout params from
        // the RecyclerView and leaves the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_coupon_list, parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Holders are reused, so every bind must reset each view it touches. initView does this
        // before initListener swaps in handlers for the new position.
        initView(holder, position);
        initListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Every subview is looked up once when the holder is created, so binding never repeats
     * findViewById.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            textViewInfo = itemView.findViewById(R.id.textViewInfo);
            textViewReceiveTitle = itemView.findViewById(R.id.textViewReceiveTitle);
            textViewReceiveValue = itemView.findViewById(R.id.textViewReceiveValue);
            textViewReceiveDuration = itemView.findViewById(R.id.textViewReceiveDuration);
            linearLayoutReceive = itemView.findViewById(R.id.linearLayoutReceive);
            textViewUseTitle = itemView.findViewById(R.id.textViewUseTitle);
            textViewUseLive = itemView.findViewById(R.id.textViewUseLive);
            textViewUseDuration = itemView.findViewById(R.id.textViewUseDuration);
            textViewUseDetail = itemView.findViewById(R.id.textViewUseDetail);
            linearLayoutUse = itemView.findViewById(R.id.linearLayoutUse);
            textViewObtainRatio = itemView.findViewById(R.id.textViewObtainRatio);
            progressBarObtainRatio = itemView.findViewById(R.id.progressBarObtainRatio);
            textViewObtainImmediate = itemView.findViewById(R.id.textViewObtainImmediate);
            linearLayoutObtain = itemView.findViewById(R.id.linearLayoutObtain);
            textViewApplyImmediate = itemView.findViewById(R.id.textViewApplyImmediate);
            linearLayoutApply = itemView.findViewById(R.id.linearLayoutApply);
            linearLayoutInvalid = itemView.findViewById(R.id.linearLayoutInvalid);
            linearLayoutDone = itemView.findViewById(R.id.linearLayoutDone);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            textViewContent = itemView.findViewById(R.id.textViewContent);
            linearLayoutNote = itemView.findViewById(R.id.linearLayoutNote);
            imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
        }

        private TextView textViewPrice;
        private TextView textViewInfo;
        private TextView textViewReceiveTitle;
        private TextView textViewReceiveValue;
        private TextView textViewReceiveDuration;
        private LinearLayout linearLayoutReceive;
        private TextView textViewUseTitle;
        private TextView textViewUseLive;
        private TextView textViewUseDuration;
        private TextView textViewUseDetail;
        private LinearLayout linearLayoutUse;
        private TextView textViewObtainRatio;
        private ProgressBar progressBarObtainRatio;
        private TextView textViewObtainImmediate;
        private LinearLayout linearLayoutObtain;
        private TextView textViewApplyImmediate;
        private LinearLayout linearLayoutApply;
        private LinearLayout linearLayoutInvalid;
        private LinearLayout linearLayoutDone;
        private LinearLayout linearLayoutItem;
        private TextView textViewContent;
        private LinearLayout linearLayoutNote;
        private ImageView imageViewIcon;
    }

    /**
     * The listeners are read when a click happens, not when a row is bound, so they can be set or
     * replaced after rows are already on screen.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    private void initView(ItemHolder holder, int position) {
        // The note area is reset before the columns are filled, so a recycled row always starts
        // with its detail panel closed.
        initNoteView(holder, position);
        initItemView(holder, position);
    }

    private void initListener(ItemHolder holder, int position) {
        // Each bind installs new ClickListener instances that capture this position and this
        // holder, replacing the ones left from the row's previous use.
        holder.textViewObtainImmediate.setOnClickListener(new ClickListener(holder, position));
        holder.textViewApplyImmediate.setOnClickListener(new ClickListener(holder, position));
        holder.textViewUseDetail.setOnClickListener(new ClickListener(holder, position));
        holder.linearLayoutItem.setOnClickListener(new ClickListener(holder, position));
    }

    private void initNoteView(ItemHolder holder, int position) {
        String desctitle = coupons.get(position).getDesctitle();
        // When desctitle is empty by TelderoTools.isEmpty, a fixed placeholder text is shown
        // instead of the coupon's own description.
        String note = TelderoTools.isEmpty(desctitle) ? "暂无说明" : desctitle;
        holder.textViewContent.setText(note);
        // The selected state of textViewUseDetail is what ClickListener reads to decide between
        // opening and closing. Clearing it here together with hiding the note keeps the two in
        // step for a recycled holder that was left expanded.
        holder.textViewUseDetail.setSelected(false);
        holder.linearLayoutNote.setVisibility(View.GONE);
    }

    private void initItemView(ItemHolder holder, int position) {
        initLeftView(holder, position);
        initCenterView(holder, position);
        initRightView(holder, position);
    }

    private void initLeftView(ItemHolder holder, int position) {
        // Every handled type sets the same price and threshold text. For example, deduct "10" and
        // enough "100" give the price "10" and the info "满100使用". Only the selected flag on the
        // icon and both texts differs: COUPON_TYPE_ITEM_3 sets it false, and the others set it
        // true.
        switch (couponType) {
            case COUPON_TYPE_ITEM_1:
                holder.textViewPrice.setText(coupons.get(position).getDeduct());
                holder.textViewInfo.setText("满" + coupons.get(position).getEnough() + "使用");
                holder.imageViewIcon.setSelected(true);
                holder.textViewPrice.setSelected(true);
                holder.textViewInfo.setSelected(true);
                break;
            case COUPON_TYPE_ITEM_2:
                holder.textViewPrice.setText(coupons.get(position).getDeduct());
                holder.textViewInfo.setText("满" + coupons.get(position).getEnough() + "使用");
                holder.imageViewIcon.setSelected(true);
                holder.textViewPrice.setSelected(true);
                holder.textViewInfo.setSelected(true);
                break;
            case COUPON_TYPE_ITEM_3:
                holder.textViewPrice.setText(coupons.get(position).getDeduct());
                holder.textViewInfo.setText("满" + coupons.get(position).getEnough() + "使用");
                holder.imageViewIcon.setSelected(false);
                holder.textViewPrice.setSelected(false);
                holder.textViewInfo.setSelected(false);
                break;
            case COUPON_TYPE_ITEM_4:
                holder.textViewPrice.setText(coupons.get(position).getDeduct());
                holder.textViewInfo.setText("满" + coupons.get(position).getEnough() + "使用");
                holder.imageViewIcon.setSelected(true);
                holder.textViewPrice.setSelected(true);
                holder.textViewInfo.setSelected(true);
                break;
        }
    }

    private void initCenterView(ItemHolder holder, int position) {
        // Types 1 to 3 show the use block with couponname, subtitle and timestr, and hide the
        // receive block. Type 4 shows the receive block instead. Both visibilities are set in
        // every case, so a recycled row never shows both blocks.
        switch (couponType) {
            case COUPON_TYPE_ITEM_1:
                holder.linearLayoutReceive.setVisibility(View.GONE);
                holder.linearLayoutUse.setVisibility(View.VISIBLE);
                holder.textViewUseTitle.setText(coupons.get(position).getCouponname());
                holder.textViewUseLive.setText(coupons.get(position).getSubtitle());
                holder.textViewUseDuration.setText(coupons.get(position).getTimestr());
                break;
            case COUPON_TYPE_ITEM_2:
                holder.linearLayoutReceive.setVisibility(View.GONE);
                holder.linearLayoutUse.setVisibility(View.VISIBLE);
                holder.textViewUseTitle.setText(coupons.get(position).getCouponname());
                holder.textViewUseLive.setText(coupons.get(position).getSubtitle());
                holder.textViewUseDuration.setText(coupons.get(position).getTimestr());
                break;
            case COUPON_TYPE_ITEM_3:
                holder.linearLayoutReceive.setVisibility(View.GONE);
                holder.linearLayoutUse.setVisibility(View.VISIBLE);
                holder.textViewUseTitle.setText(coupons.get(position).getCouponname());
                holder.textViewUseLive.setText(coupons.get(position).getSubtitle());
                holder.textViewUseDuration.setText(coupons.get(position).getTimestr());
                break;
            case COUPON_TYPE_ITEM_4:
                holder.linearLayoutReceive.setVisibility(View.VISIBLE);
                holder.linearLayoutUse.setVisibility(View.GONE);
                holder.textViewReceiveTitle.setText(coupons.get(position).getCouponname());
                // This ratio text is a fixed string and does not come from the coupon.
                holder.textViewReceiveValue.setText("(1元=1余额)");
                holder.textViewReceiveDuration.setText(coupons.get(position).getTimestr());
                break;
        }
    }

    private void initRightView(ItemHolder holder, int position) {
        // Each handled case sets all four right-hand panels. COUPON_TYPE_ITEM_1 shows the apply
        // panel, COUPON_TYPE_ITEM_2 the done panel, and COUPON_TYPE_ITEM_3 the invalid panel.
        // COUPON_TYPE_ITEM_4 decides by is_get.
        switch (couponType) {
            case COUPON_TYPE_ITEM_1:
                holder.linearLayoutObtain.setVisibility(View.GONE);
                holder.linearLayoutApply.setVisibility(View.VISIBLE);
                holder.linearLayoutInvalid.setVisibility(View.GONE);
                holder.linearLayoutDone.setVisibility(View.GONE);
                break;
            case COUPON_TYPE_ITEM_2:
                holder.linearLayoutObtain.setVisibility(View.GONE);
                holder.linearLayoutApply.setVisibility(View.GONE);
                holder.linearLayoutInvalid.setVisibility(View.GONE);
                holder.linearLayoutDone.setVisibility(View.VISIBLE);
                break;
            case COUPON_TYPE_ITEM_3:
                holder.linearLayoutObtain.setVisibility(View.GONE);
                holder.linearLayoutApply.setVisibility(View.GONE);
                holder.linearLayoutInvalid.setVisibility(View.VISIBLE);
                holder.linearLayoutDone.setVisibility(View.GONE);
                break;
            case COUPON_TYPE_ITEM_4:
                // Comparing the literal with equals copes with a null is_get. A value other than
                // "0" or "1" matches neither branch, and the four panels are left as they were.
                if ("0".equals(coupons.get(position).getIs_get())) {
                    holder.linearLayoutObtain.setVisibility(View.VISIBLE);
                    holder.linearLayoutApply.setVisibility(View.GONE);
                    holder.linearLayoutInvalid.setVisibility(View.GONE);
                    holder.linearLayoutDone.setVisibility(View.GONE);
                    // The label uses the percentage string unchanged, while the bar gets
                    // convertToDouble's result cast to int, which drops the fraction. For "37.5"
                    // the label reads "剩余37.5%" and the progress is 37.
                    holder.textViewObtainRatio.setText("剩余" + coupons.get(position).getPercentage() + "%");
                    holder.progressBarObtainRatio.setProgress((int) TelderoTools.convertToDouble(coupons.get(position).getPercentage(), 0d));
                } else if ("1".equals(coupons.get(position).getIs_get())) {
                    holder.linearLayoutObtain.setVisibility(View.GONE);
                    holder.linearLayoutApply.setVisibility(View.VISIBLE);
                    holder.linearLayoutInvalid.setVisibility(View.GONE);
                    holder.linearLayoutDone.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * One class serves all four clickable views and tells them apart by view id. It keeps the
     * holder so the detail toggle can change that row's views directly.
     */
    private class ClickListener implements View.OnClickListener {

        private ItemHolder holder;
        private int position;

        public ClickListener(ItemHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The obtain and apply buttons both pass the clicked view and the position
                // captured at bind time. The receiver tells them apart by the view.
                case R.id.textViewObtainImmediate:
                    if (viewClickListener != null) {
                        viewClickListener.onViewClick(v, position);
                    }
                    break;
                case R.id.textViewApplyImmediate:
                    if (viewClickListener != null) {
                        viewClickListener.onViewClick(v, position);
                    }
                    break;
                case R.id.textViewUseDetail:
                    // The toggle flips both the selected flag and the note visibility together, so
                    // the next tap reverses exactly what this tap did.
                    if (holder.textViewUseDetail.isSelected()) {
                        holder.textViewUseDetail.setSelected(false);
                        holder.linearLayoutNote.setVisibility(View.GONE);
                    } else {
                        holder.textViewUseDetail.setSelected(true);
                        holder.linearLayoutNote.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.linearLayoutItem:
                    // A row tap reports only the position captured at bind time. With no
                    // ItemClickListener set, the tap does nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /*item 点击监听 事件*/
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /*item 子view 点击监听*/
    public interface ViewClickListener {
        void onViewClick(View view, int position);
    }
}
