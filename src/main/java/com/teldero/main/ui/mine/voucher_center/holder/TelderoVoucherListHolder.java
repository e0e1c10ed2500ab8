/*
 * Binds one coupon row of a RecyclerView list: the constructor looks up every child view once, and
 * bindData fills them from a TelderoSaleCouponListBean.ListBean each time the row is reused. The
 * state area shows at most one of three layouts, chosen from the item's type and remaining count,
 * and the expandable note is collapsed on every bind. Clicks on the claim and already-claimed
 * texts go to the listener given to the constructor, which must implement
 * TelderoCouponClickedListener. The state icon toggles the note locally.
 */
package com.teldero.main.ui.mine.voucher_center.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;
import com.teldero.main.iface.TelderoCouponClickedListener;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

public class TelderoVoucherListHolder extends TelderoBaseRvViewHolder<TelderoSaleCouponListBean.ListBean> {

	private TextView textviewTime;
	private ImageView imageviewThumb;
	private TextView textviewTitle;
	private TextView textviewEnough;
	private TextView textviewDeduct;
	private TextView textviewSurplus;
	private LinearLayout relativeLayoutCoupon;
	private LinearLayout relativeLayoutNoCoupon;
	private LinearLayout relativeLayoutHaveReceived;
	private TextView textviewGetCoupon;
	private TextView textviewHaveReceived;
	private ImageView imageViewState;
	private TextView textViewContent;
	private LinearLayout linearLayoutNote;
	/**
	 * Passes the row layout and listener to the base holder, which supplies itemView, context and
	 * listener; the lookups below depend on that layout containing each id.
	 */
	public TelderoVoucherListHolder(Context c, ViewGroup p, Object listener) {
		super(c, R.layout.teldero_voucher_item_holder, p, listener);
		textviewTime = (TextView) itemView.findViewById(R.id.textviewTime);
		imageviewThumb = (ImageView) itemView.findViewById(R.id.imageviewThumb);
		textviewTitle = (TextView) itemView.findViewById(R.id.textviewTitle);
		textviewEnough = (TextView) itemView.findViewById(R.id.textviewEnough);
		textviewDeduct = (TextView) itemView.findViewById(R.id.textviewDeduct);
		textviewSurplus = (TextView) itemView.findViewById(R.id.textviewSurplus);
		relativeLayoutCoupon = (LinearLayout) itemView.findViewById(R.id.relativeLayoutCoupon);
		relativeLayoutNoCoupon = (LinearLayout) itemView.findViewById(R.id.relativeLayoutNoCoupon);
		relativeLayoutHaveReceived = (LinearLayout) itemView.findViewById(R.id.relativeLayoutHaveReceived);
		textviewGetCoupon = (TextView) itemView.findViewById(R.id.textviewGetCoupon);
		textviewHaveReceived = (TextView) itemView.findViewById(R.id.textviewHaveReceived);
		linearLayoutNote=(LinearLayout) itemView.findViewById(R.id.linearLayoutNote);
		imageViewState=(ImageView) itemView. findViewById(R.id.imageViewState);
		textViewContent=(TextView) itemView.findViewById(R.id.textViewContent);
	}

	@Override
	public void bindData(int position, TelderoSaleCouponListBean.ListBean data) {
		super.bindData(position, data);
		textviewTime.setText(data.getKind());
		ImageEngine.display(context, imageviewThumb, data.getThumb(), R.mipmap.teldero_no_data_case);
		textviewTitle.setText(data.getCouponname());
		textviewDeduct.setText(data.getDeduct());
		textviewEnough.setText(context.getString(R.string.string_full,data.getEnough()));
		// The surplus string resource is used as a format pattern with the remaining count, and
		// the result is parsed as HTML so markup in the resource is rendered.
		textviewSurplus.setText(Html.fromHtml(String.format(TelderoResUtil.getString( R.string.string_surplus_coupon),data.getNum())));
		// All three state layouts are hidden first because holders are recycled; without this a
		// row could keep the layout left by its previous item. A type other than "1", "2" or "3"
		// leaves all three hidden.
		relativeLayoutCoupon.setVisibility(View.GONE);
		relativeLayoutNoCoupon.setVisibility(View.GONE);
		relativeLayoutHaveReceived.setVisibility(View.GONE);
		switch (data.getType()) {
		case "1":
			// For type "1" the count decides: a num of "0" shows the no-coupon layout, and any
			// other string, such as "5", shows the claimable layout.
			if("0".equals(data.getNum()))
				relativeLayoutNoCoupon.setVisibility(View.VISIBLE);
			else
				relativeLayoutCoupon.setVisibility(View.VISIBLE);
			break;
		case "2":
			relativeLayoutHaveReceived.setVisibility(View.VISIBLE);
			break;
		case "3":
			relativeLayoutNoCoupon.setVisibility(View.VISIBLE);
			break;
		}
		// New listeners are attached on every bind so a click reports the item and position of the
		// current binding rather than an earlier one.
		textviewGetCoupon.setOnClickListener(new CpuponOnclickLisenter(data,position));
		textviewHaveReceived.setOnClickListener(new CpuponOnclickLisenter(data,position));
		imageViewState.setOnClickListener(new CpuponOnclickLisenter(data,position));
		String content = data.getDesc();
		// An empty description is replaced by a fixed placeholder so the note area never renders
		// blank.
		if (TelderoTools.isEmpty(content)) {
			content = "暂无说明";
		}
		textViewContent.setText(Html.fromHtml(content));
		// The note starts collapsed on every bind, matching the unselected icon, so an expanded
		// state does not carry over to a recycled row.
		imageViewState.setSelected(false);
		linearLayoutNote.setVisibility(View.GONE);
	}		
	/**
	 * Keeps the bound item and position and dispatches on the clicked view's id, so one class
	 * serves all three clickable views.
	 */
	class CpuponOnclickLisenter implements  View.OnClickListener {
		private TelderoSaleCouponListBean.ListBean listBean;
		private int position;
		public CpuponOnclickLisenter(TelderoSaleCouponListBean.ListBean listBean, int position) {
			this.listBean = listBean;
			this.position = position;
		}
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.textviewGetCoupon://立即领取
					// A rapid repeat tap on the claim text is dropped; the already-claimed text
					// has no such guard and reaches the same callback.
					if(TelderoTools.isFastDoubleClick())
						  return;
					((TelderoCouponClickedListener) listener).onReasonClickedListener(listBean,position);
					break;
				case R.id.textviewHaveReceived://已领取
					((TelderoCouponClickedListener) listener).onReasonClickedListener(listBean,position);
					break;
				case R.id.imageViewState:
					// The icon's selected flag doubles as the expanded state: selecting it shows
					// the note, deselecting it hides the note again.
					if(imageViewState.isSelected()){
						imageViewState.setSelected(false);
						linearLayoutNote.setVisibility(View.GONE);
					}else{
						imageViewState.setSelected(true);
						linearLayoutNote.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
			}
		}
	}
}
