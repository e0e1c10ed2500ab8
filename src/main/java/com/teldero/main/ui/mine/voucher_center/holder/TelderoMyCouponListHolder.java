/*
 * Binds one owned coupon into a row: time, image, title, deduction and threshold texts, a used or
 * expired overlay and a collapsible usage note. Each bind first resets every view that can be
 * toggled and then applies the coupon's flags. One inner click class serves both the note toggle
 * and the go-to-goods button by checking the clicked view's id.
 */
package com.teldero.main.ui.mine.voucher_center.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoMyCouponBean;
import com.teldero.main.iface.TelderoCouponClickedListener;
import com.glide.engine.ImageEngine;

/**
 * Row for a coupon the user owns. The listener passed in must be a TelderoCouponClickedListener,
 * because the go-to-goods click casts it to one.
 */
public class TelderoMyCouponListHolder extends TelderoBaseRvViewHolder<TelderoMyCouponBean.ListBean> {
    private TextView textviewTime;
    private ImageView imageviewThumb;
    private TextView textviewTitle;
    private TextView textviewEnough;
    private TextView textviewDeduct;
    private TextView textviewuserDeduct;
    private RelativeLayout relativeLayoutNoCoupon;
    private TextView textviewToGoods;
    private ImageView imageviewUsered;
    private ImageView imageviewPast;
    private ImageView imageviewGqtype;
    private LinearLayout linearuserDeduct;
    private LinearLayout linearDeduct;
    private TextView textviewUsered;
    private LinearLayout linearLayoutNote;
    private ImageView imageViewState;
    private TextView textViewContent;

    public TelderoMyCouponListHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_mycoupon_item_holder, parent, listener);
        textviewTime = (TextView) itemView.findViewById(R.id.textviewTime);
        imageviewThumb = (ImageView) itemView.findViewById(R.id.imageviewThumb);
        textviewTitle = (TextView) itemView.findViewById(R.id.textviewTitle);
        textviewEnough = (TextView) itemView.findViewById(R.id.textviewEnough);
        textviewDeduct = (TextView) itemView.findViewById(R.id.textviewDeduct);
        relativeLayoutNoCoupon = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutNoCoupon);
        textviewToGoods = (TextView) itemView.findViewById(R.id.textviewToGoods);
        imageviewUsered = (ImageView) itemView.findViewById(R.id.imageviewUsered);
        imageviewPast = (ImageView) itemView.findViewById(R.id.imageviewPast);
        imageviewGqtype = (ImageView) itemView.findViewById(R.id.imageviewGqtype);
        linearuserDeduct = (LinearLayout) itemView.findViewById(R.id.linearuserDeduct);
        linearDeduct = (LinearLayout) itemView.findViewById(R.id.linearDeduct);
        textviewuserDeduct = (TextView) itemView.findViewById(R.id.textviewuserDeduct);
        textviewUsered = (TextView) itemView.findViewById(R.id.textviewUsered);
        linearLayoutNote = (LinearLayout) itemView.findViewById(R.id.linearLayoutNote);
        imageViewState = (ImageView) itemView.findViewById(R.id.imageViewState);
        textViewContent = (TextView) itemView.findViewById(R.id.textViewContent);
    }

    @Override
    public void bindData(int position, TelderoMyCouponBean.ListBean listBean) {
        super.bindData(position, listBean);
        // The time text is the string_timer prefix followed by the coupon's time string.
        textviewTime.setText(context.getString(R.string.string_timer) + listBean.getTimestr());
        ImageEngine.display(context, imageviewThumb, listBean.getThumb(), R.mipmap.teldero_no_data_case);
        textviewTitle.setText(listBean.getCouponname());
        // The deduction is written into both deduct views; the flags below decide which of their
        // layouts is visible.
        textviewDeduct.setText(listBean.getDeduct());
        textviewuserDeduct.setText(listBean.getDeduct());
        textviewEnough.setText(context.getString(R.string.string_full, listBean.getEnough()));
        textviewUsered.setText("满"+listBean.getEnough()+"可用");
        // Holders are reused across rows, so every view the flags below can change is reset here
        // to the unused, unexpired and collapsed state. Without this, a recycled row would keep
        // the previous coupon's overlay or open note.
        relativeLayoutNoCoupon.setVisibility(View.VISIBLE);
        imageviewUsered.setVisibility(View.GONE);
        imageviewPast.setVisibility(View.GONE);
        imageviewGqtype.setVisibility(View.GONE);
        linearuserDeduct.setVisibility(View.GONE);
        linearDeduct.setVisibility(View.VISIBLE);
        linearLayoutNote.setVisibility(View.GONE);
        // Not selected means the note is collapsed, matching linearLayoutNote being gone.
        imageViewState.setSelected(false);
        if ("1".equals(listBean.getGqtype())) {
            imageviewGqtype.setVisibility(View.VISIBLE);
        }
        // Used and expired make the same layout swap, so a coupon that is both shows both overlay
        // images over the same layout.
        if ("1".equals(listBean.getUsed())) {//已使用
            imageviewUsered.setVisibility(View.VISIBLE);
            relativeLayoutNoCoupon.setVisibility(View.GONE);
            linearuserDeduct.setVisibility(View.VISIBLE);
            linearDeduct.setVisibility(View.GONE);
        }
        if (listBean.isPast()) {//过期
            imageviewPast.setVisibility(View.VISIBLE);
            relativeLayoutNoCoupon.setVisibility(View.GONE);
            linearuserDeduct.setVisibility(View.VISIBLE);
            linearDeduct.setVisibility(View.GONE);
        }
        String desc = listBean.getDesc();
        // An empty description falls back to a fixed placeholder text, which is then parsed as
        // HTML like any other description.
        if (TelderoTools.isEmpty(desc)) {
            desc = "暂无说明";
        }
        textViewContent.setText(Html.fromHtml(desc));
        // Each bind installs new listeners that carry this row's bean and position, so a click
        // always reports the coupon bound at that moment.
        textviewToGoods.setOnClickListener(new CpuponOnclickLisenter(listBean, position));
        imageViewState.setOnClickListener(new CpuponOnclickLisenter(listBean, position));
    }

    /**
     * Shared by both clickable views; the switch on the view id picks the action.
     */
    class CpuponOnclickLisenter implements View.OnClickListener {
        private TelderoMyCouponBean.ListBean listBean;
        private int position;

        public CpuponOnclickLisenter(TelderoMyCouponBean.ListBean listBean, int position) {
            this.listBean = listBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewState:
                    // The selected state is the note's open flag: selected shows the note and
                    // unselected hides it.
                    if (imageViewState.isSelected()) {//使用说明
                        imageViewState.setSelected(false);
                        linearLayoutNote.setVisibility(View.GONE);
                    } else {
                        imageViewState.setSelected(true);
                        linearLayoutNote.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.textviewToGoods:
                    ((TelderoCouponClickedListener) listener).onReasonClickedListener(listBean, position);
                    break;
            }
        }
    }
}
