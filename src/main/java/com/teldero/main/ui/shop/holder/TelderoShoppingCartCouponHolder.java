/*
 * Renders one coupon card in the shopping cart with its amount, threshold, name and validity
 * period, a claim-or-use button, and a nested five-column grid of matching goods. The grid's
 * adapter, its decoration and a TelderoShopPresenter are built once per holder and reused across
 * binds. For type 1, tapping the button opens the coupon's goods list. For any other type, the tap
 * asks the presenter to claim the coupon. The presenter answers through shopCb, which re-enables
 * the button and, on success, broadcasts a TelderoGetCouponAction.
 */
package com.teldero.main.ui.shop.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.shop.TelderoShopAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.shop.TelderoCouponBean;
import com.teldero.main.entity.shop.TelderoTCCartList;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.common.TelderoDotLineView;
import com.teldero.main.ui.mine.voucher_center.TelderoCouponGoodsListActivity;
import com.teldero.main.ui.shop.action.TelderoGetCouponAction;
import com.teldero.main.ui.shop.presenter.TelderoShopPresenter;
import com.teldero.main.ui.shop.presenter.iview.TelderoIShop;
import com.teldero.main.ui.shop.presenter.iview.TelderoIShopImpl;
import com.teldero.main.util.TelderoResUtil;

import java.util.Locale;

public class TelderoShoppingCartCouponHolder extends TelderoBaseRvViewHolder<TelderoCouponBean.Coupon> {

    private TextView tvMoney;
    private TextView tvRequiment;
    private TextView tvCategory;
    private TextView tvGet;
    private TextView tvTime;
    private TextView tvAlready;
    private TextView tvMark;
    private RecyclerView rcv;

    private View vDt1VCenter;
    private TelderoDotLineView dl1;
    private TelderoDotLineView dl2;
    private TelderoDotLineView dl3;

    private CouponAdapter adapter;

    private TelderoShopPresenter shopPresenter;

    public TelderoShoppingCartCouponHolder(Context context, ViewGroup container) {
        super(context, R.layout.teldero_holder_shopping_cart_coupon, container);
        initView(itemView);

        rcv.setHasFixedSize(true);
        // Five columns give room for four goods plus the tile appended after them.
        rcv.setLayoutManager(new GridLayoutManager(context, 5));
        rcv.addItemDecoration(new InnerDecoration());
        rcv.setAdapter(adapter = new CouponAdapter(context));

        // shopCb is an instance field, so it is initialised before this constructor body runs and
        // is non-null when handed to the presenter.
        shopPresenter = new TelderoShopPresenter(shopCb);
    }

    @Override
    public void bindData(int position, TelderoCouponBean.Coupon data) {
        super.bindData(position, data);
        tvMoney.setText(data.getDeduct());
        tvRequiment.setText(String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_enough), data.getEnough()));
        tvCategory.setText(data.getCouponname());
        tvTime.setText(new StringBuilder(data.getUsestarttime()).append("-").append(data.getUseendtime()));

        tvGet.setOnClickListener(clickGetCoupon);
        // The match count text is built even when goodSize is zero, but the branch below hides the
        // view in that case.
        tvAlready.setText(String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_coupon_good_match), data.goodSize()));
        // The inner adapter is emptied first because the holder is recycled; otherwise goods from
        // a previous coupon would stay in the grid.
        this.adapter.clear();
        if (data.goodSize() > 0) {
            tvAlready.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.VISIBLE);
            dl2.setVisibility(View.VISIBLE);
            dl3.setVisibility(View.VISIBLE);
            this.adapter.addChild(data.getGood(4));
            // With four goods added, a TelderoViewType(5) tile becomes a fifth cell; fewer than
            // four goods get no tile.
            if (this.adapter.getChildCount() >= 4) this.adapter.addChild(new TelderoViewType(5));
        } else {
            tvAlready.setVisibility(View.GONE);
            rcv.setVisibility(View.GONE);
            dl2.setVisibility(View.GONE);
            dl3.setVisibility(View.GONE);
        }

        // The button text changes only for type 1 or 0; any other type keeps whatever text the
        // recycled view last showed.
        if (data.getType() == 1) {
            tvGet.setText(R.string.string_go_to_use);
        } else if (data.getType() == 0) {
            tvGet.setText(R.string.string_get);
        }
    }

    private void initView(View view) {
        tvMark = (TextView) view.findViewById(R.id.tv_mark);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);

        vDt1VCenter = view.findViewById(R.id.v_dt_1_v_center);
        dl1 = (TelderoDotLineView) view.findViewById(R.id.dl_1);

        tvCategory = (TextView) view.findViewById(R.id.tv_category);
        tvGet = (TextView) view.findViewById(R.id.tv_get);

        tvTime = (TextView) view.findViewById(R.id.tv_time);

        dl2 = (TelderoDotLineView) view.findViewById(R.id.dl_2);

        tvAlready = (TextView) view.findViewById(R.id.tv_already);
        dl3 = (TelderoDotLineView) view.findViewById(R.id.dl_3);

        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        tvRequiment = (TextView) view.findViewById(R.id.tv_requiment);
    }

    private View.OnClickListener clickGetCoupon = v -> {
        if (data.getType() == 1) {
            TelderoCouponGoodsListActivity.startCouponGoodsListActivity(context, data.getId(), data.getCouponname());
        } else {
            // The button is disabled before the request so further taps cannot start another claim
            // until shopCb re-enables it.
            tvGet.setEnabled(false);
            shopPresenter.getCoupon(data.getId());
        }
    };

    private TelderoIShop shopCb = new TelderoIShopImpl() {

        @Override
        public void onGetCouponSuccess(String id, String msg) {
            super.onGetCouponSuccess(id, msg);
            tvGet.setEnabled(true);
            // Broadcasts the claimed coupon id so screens listening for TelderoGetCouponAction can
            // update.
            TelderoActionManager.getInstance().sendAction(new TelderoGetCouponAction(id));
        }

        @Override
        public void onGetCouponFailed(int errCode, String errMsg) {
            // A failed claim only re-enables the button; no action is sent, so other screens are
            // not told.
            super.onGetCouponFailed(errCode, errMsg);
            tvGet.setEnabled(true);
        }
    };

    /**
     * Routes cart goods to view type 5, the same number the trailing tile is built with, and
     * leaves every other object to TelderoShopAdapter's own mapping.
     */
    private static class CouponAdapter extends TelderoShopAdapter {
        public CouponAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(Object o) {
            if (o instanceof TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean) {
                return 5;
            } else return super.getItemViewType(o);

        }
    }

    /**
     * Gives every grid cell the same top and bottom spacing; the left and right offsets stay as
     * the base decoration sets them.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space1 = TelderoResUtil.getDimension(R.dimen.px28dp);
        private int space2 = TelderoResUtil.getDimension(R.dimen.px30dp);
        private int space3 = TelderoResUtil.getDimension(R.dimen.px14dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = space2;
            outRect.bottom = space3;
        }
    }
}
