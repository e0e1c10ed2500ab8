/*
 * Shows the goods of a live room as rows with a thumbnail, price, a one-based sequence number,
 * presale and selling badges, a sold-out mark and an explain button that a five-minute countdown
 * locks after a tap. updateAdapterData has to run before any row is bound, because initView casts
 * each entry's stored timer and calls it without a null check. Each ExplainCountDownTimer keeps
 * the index of its entry and the holder last bound to it. A timer redraws that holder only while
 * the holder's tag still holds the same index. When a timer finishes, it detaches itself and calls
 * updateAdapterData again, which gives the entry a fresh timer that has not been started.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserLoginEntity.DataBean.UserInfo;
import com.teldero.main.entity.video.TelderoRoomGoods.DataBean.InfoBean.ListBean;
import com.teldero.main.listener.IUserInfo;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;

public class TelderoLiveGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final int CURRENCY_TYPE_COIN = 0;
	public static final int CURRENCY_TYPE_CREDIT = 1;
	public static final int CURRENCY_TYPE_BEAN = 2;
	@SuppressWarnings("unused")
	private String TAG = "TelderoLiveGoodsAdapter";
	private Context context;
	private ArrayList<ListBean> liveGoodsBeans;
	private ViewClickListener viewClickListener;
	private RecyclerView recylerView;

	public TelderoLiveGoodsAdapter(Context context, ArrayList<ListBean> liveGoodsBeans) {
		this.context = context;
		this.liveGoodsBeans = liveGoodsBeans;
	}

	public void setRecylerView(RecyclerView recylerView) {
		this.recylerView = recylerView;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_visitor_vertical_goods, parent, false);
		return new ItemHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		initView(holder, position);
		initListener(holder, position);
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows.
		return liveGoodsBeans == null ? 0 : liveGoodsBeans.size();
	}

	/**
	 * Entries without a timer get a new one, and entries that have one keep it. Every timer's
	 * index is reset to the entry's current place in the list, so a timer still points at its own
	 * entry after the list is reordered or shortened.
	 */
	public void updateAdapterData() {
		for (int i = 0; i < liveGoodsBeans.size(); i++) {
			ListBean bean = liveGoodsBeans.get(i);
			if (bean.getCountDownTimer() == null) {
				// The timer runs for 300,000 ms and ticks every 1,000 ms, so the button counts
				// down from about 300S.
				ExplainCountDownTimer explainCountDownTimer = new ExplainCountDownTimer(5 * 60 * 1000, 1000);
				explainCountDownTimer.setPosition(i);
				bean.setCountDownTimer(explainCountDownTimer);
			} else {
				ExplainCountDownTimer explainCountDownTimer = (ExplainCountDownTimer) bean.getCountDownTimer();
				explainCountDownTimer.setPosition(i);
				bean.setCountDownTimer(explainCountDownTimer);
			}
		}
		notifyDataSetChanged();
	}

	public void setOnViewClickListener(ViewClickListener viewClickListener) {
		this.viewClickListener = viewClickListener;
	}

	private void initView(RecyclerView.ViewHolder holder, int position) {
		// A total that parses to 0 marks the goods as sold out.
		boolean sellOut = TelderoTools.parseInt(liveGoodsBeans.get(position).getTotal()) == 0;
		if (sellOut)
			((ItemHolder) holder).imageViewSellOut.setVisibility(View.VISIBLE);
		else
			((ItemHolder) holder).imageViewSellOut.setVisibility(View.GONE);
		ItemHolder itemHolder = (ItemHolder) holder;
		// Both badges are hidden first because a recycled holder may still show them for an
		// earlier entry. Only a credit2 entry with a presell status can turn them back on.
		itemHolder.textViewPresale.setVisibility(View.GONE);
		itemHolder.imageViewSelling.setVisibility(View.GONE);
		ListBean bean = liveGoodsBeans.get(position);
		CommonDataBindingAdapter.setTextMoney(itemHolder.textViewPrice, " " + bean.getMarketprice());
		itemHolder.textViewGoodsNumber.setText(position + 1 + "");
		ImageEngine.display(context, bean.getThumb(), itemHolder.imageViewThumb, R.mipmap.i_loading);
		// A status of "1" shows the presale label alone, and "2" shows the label and the selling
		// image. "0" or any other value leaves both hidden.
		if ("credit2".equals(bean.getGoodtype()) && bean.getPresellstatus() != null) {
			switch (bean.getPresellstatus()) {
			case "0":
				itemHolder.textViewPresale.setVisibility(View.GONE);
				itemHolder.imageViewSelling.setVisibility(View.GONE);
				break;
			case "1":
				itemHolder.textViewPresale.setVisibility(View.VISIBLE);
				itemHolder.imageViewSelling.setVisibility(View.GONE);
				break;
			case "2":
				itemHolder.textViewPresale.setVisibility(View.VISIBLE);
				itemHolder.imageViewSelling.setVisibility(View.VISIBLE);
				break;
			}
		}
		UserInfo userInfo = getUserInfo();
		// While the presale label is visible, the title goes through
		// TelderoTools.indentTextViewContent with 64 and 28 instead of being set directly.
		if (itemHolder.textViewPresale.getVisibility() == View.VISIBLE) {
			TelderoTools.indentTextViewContent(64, 28, itemHolder.textViewTitle, liveGoodsBeans.get(position).getTitle());
		} else {
			itemHolder.textViewTitle.setText(liveGoodsBeans.get(position).getTitle());
		}
		// credit1 goods are hidden unless the logged-in user's getIsNiu is true. A missing user
		// counts as false.
		if ((userInfo == null ? true : !userInfo.getIsNiu()) && bean.getGoodtype().equals("credit1")) {
			itemHolder.linearLayoutItem.setVisibility(View.GONE);
		} else {
			itemHolder.linearLayoutItem.setVisibility(View.VISIBLE);
		}
		// The tag records which entry this button shows, and the timers compare it with their own
		// index before they draw.
		itemHolder.textViewGoodsExplain.setTag(position);
		ExplainCountDownTimer explainCountDownTimer = (ExplainCountDownTimer) bean.getCountDownTimer();
		// The timer now draws into this latest holder. A started timer redraws the disabled
		// countdown from its last remaining time, and any other timer leaves the button enabled.
		explainCountDownTimer.setHolder(itemHolder);
		if (explainCountDownTimer.isStart()) {
			setDisable(itemHolder.textViewGoodsExplain, explainCountDownTimer.getTime());
		} else {
			setEnable(itemHolder.textViewGoodsExplain);
		}
	}

	/**
	 * New listeners are created on every bind, so each one captures the position the row was bound
	 * at.
	 */
	private void initListener(RecyclerView.ViewHolder holder, int position) {
		ItemHolder itemHolder = (ItemHolder) holder;
		itemHolder.textViewAddToCart.setOnClickListener(new ClickListener(position, itemHolder));
		itemHolder.textViewGoodsExplain.setOnClickListener(new ClickListener(position, itemHolder));
	}

	/**
	 * A user is returned only when the hosting context implements IUserInfo; otherwise the result
	 * is null.
	 */
	protected UserInfo getUserInfo() {
		if (context != null && context instanceof IUserInfo) {
			IUserInfo iUserInfo = (IUserInfo) context;
			UserInfo userInfo = iUserInfo.getLoginUserInfo();
			return userInfo;
		}
		return null;
	}

	private void setEnable(TextView textView) {
		textView.setEnabled(true);
		textView.setText(context.getResources().getString(R.string.string_live_goods_baby_explain));
		textView.setBackgroundResource(R.drawable.boosoo_shape_stroke_ff2f60_180_radius);
		textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff2f60));
	}

	/**
	 * The remaining milliseconds are shown as whole seconds, for example 125,400 ms becomes
	 * "125S". Disabling the button blocks further taps while the countdown runs.
	 */
	private void setDisable(TextView textView, long time) {
		textView.setEnabled(false);
		textView.setBackgroundResource(R.drawable.teldero_shape_stroke_999999_radius_180);
		textView.setText((time / 1000) + "S");
		textView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
	}

	public class ItemHolder extends RecyclerView.ViewHolder {
		private TextView textViewTitle;
		private TextView textViewPrice;
		private TextView textViewGoodsNumber;
		private TextView textViewGoodsExplain;
		private TextView textViewAddToCart;
		private ImageView imageViewThumb;
		private TextView textViewPresale;
		private ImageView imageViewSelling;
		private LinearLayout linearLayoutItem;
		private ImageView imageViewSellOut;

		public ItemHolder(View view) {
			super(view);
			textViewTitle = view.findViewById(R.id.textViewTitle);
			textViewPrice = view.findViewById(R.id.textViewPrice);
			textViewGoodsNumber = view.findViewById(R.id.textViewGoodsNumber);
			textViewGoodsExplain = view.findViewById(R.id.textViewGoodsExplain);
			textViewAddToCart = view.findViewById(R.id.textViewAddToCart);
			imageViewThumb = view.findViewById(R.id.imageViewThumb);
			textViewPresale = view.findViewById(R.id.textViewPresale);
			imageViewSelling = view.findViewById(R.id.imageViewSelling);
			linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
			imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
		}
	}

	private class ClickListener implements View.OnClickListener {
		private int position;
		private ItemHolder holder;

		public ClickListener(int position, ItemHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		public void onClick(View view) {
			switch (view.getId()) {
			// The timer is started and flagged as started so that a rebind shows the disabled
			// state. The listener is then given the one-based number that matches the number shown
			// in the row.
			case R.id.textViewGoodsExplain:
				liveGoodsBeans.get(position).getCountDownTimer().start();
				((ExplainCountDownTimer) liveGoodsBeans.get(position).getCountDownTimer()).setStart(true);
				viewClickListener.onViewClick(view, position + 1);
				break;
			case R.id.textViewAddToCart:
				viewClickListener.onItemClick(position);
				break;
			}
		}
	}

	public interface ViewClickListener {
		void onViewClick(View view, int position);

		void onItemClick(int position);
	}

	/**
	 * Each timer is owned by one goods entry and drives that entry's explain button.
	 */
	public class ExplainCountDownTimer extends CountDownTimer {
		private int position;
		private long time;
		private ItemHolder holder;
		/**
		 * Only a click sets this flag. A finished timer is replaced by a new one, which starts out
		 * false.
		 */
		private boolean start = false;

		/**
		 * @param millisInFuture
		 *            倒计时的总时长，以毫秒为单位
		 * @param countDownInterval
		 *            表示间隔 毫秒 ，表示调用 {@link #onTick(long)} 的间隔时间
		 */
		public ExplainCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long time) {
			// The time is stored before the checks, so a later rebind can show the current value
			// even when no row is showing this entry.
			this.time = time;
			// The tick does nothing once its index is past the end of the list or the entry at
			// that index owns a different timer.
			if (position >= liveGoodsBeans.size() || liveGoodsBeans.get(position).getCountDownTimer() != this) {
				return;
			}
			if ((Integer) holder.textViewGoodsExplain.getTag() == position) {
				setDisable(holder.textViewGoodsExplain, this.time);
			}
		}

		@Override
		public void onFinish() {
			// The owning entry is found by identity rather than by the stored index, because the
			// list may have changed. If no entry owns this timer, nothing happens.
			int index = 0;
			while (index < liveGoodsBeans.size() && liveGoodsBeans.get(index).getCountDownTimer() != this) {
				index++;
			}
			if (index == liveGoodsBeans.size()) {
				return;
			}
			position = index;
			// Clearing the timer makes updateAdapterData attach a new, unstarted one and refresh
			// all rows. The button is then re-enabled directly if this holder still shows the same
			// entry.
			liveGoodsBeans.get(position).setCountDownTimer(null);
			updateAdapterData();
			if ((Integer) holder.textViewGoodsExplain.getTag() == position) {
				setEnable(holder.textViewGoodsExplain);
			}
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public ItemHolder getHolder() {
			return holder;
		}

		public void setHolder(ItemHolder holder) {
			this.holder = holder;
		}

		public boolean isStart() {
			return start;
		}

		public void setStart(boolean start) {
			this.start = start;
		}
	}
}
