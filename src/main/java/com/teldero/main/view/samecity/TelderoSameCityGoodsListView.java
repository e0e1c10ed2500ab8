/*
 * Shows one shop's part of a same-city order: the store name, goods price, freight and total, plus
 * a list of the ordered goods. initParam binds a detail object to the header texts and builds a
 * new list adapter for it. The callbacks created there keep that detail, so item taps open the
 * goods page and evaluation taps open the review screen for the matching goods. The contact link
 * shows a phone dialog for the merchant. Every constructor runs initView, which initParam relies
 * on for its cached views.
 */
package com.teldero.main.view.samecity;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.samecity.TelderoSameCityGoodsListAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.samecity.TelderoSameCityOrderDetailBean;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluatePublishActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoSameCityGoodsListView extends LinearLayout
{
    private Context context;

    private TextView textViewSameCityStore, textViewSameCityPrice, textViewSameCityFreight, textViewSameCityTotal, textViewSameCityContact;
    private RecyclerView recyclerViewSameCityGoods;

    /**
     * Overwritten with the order's ctype in initParam; the evaluation callback reads this field
     * when it starts the review screen, so until binding the starting value is what gets passed.
     */
    private int orderType = 4;

    public TelderoSameCityGoodsListView(Context context)
    {
        super(context);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_same_city_goods_list, this);
        initView(view);
    }

    public TelderoSameCityGoodsListView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_same_city_goods_list, this);
        initView(view);
    }

    public TelderoSameCityGoodsListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_same_city_goods_list, this);
        initView(view);
    }

    public void initParam(TelderoSameCityOrderDetailBean.Detail detail)
    {
        textViewSameCityStore.setText(detail.getMerchname());

        CommonDataBindingAdapter.setTextMoney(textViewSameCityPrice, detail.getGoodsprice());
        // The dispatch price must parse as a float. When it equals zero, a fixed label replaces
        // it; otherwise the raw string is shown, so "0.00" gives the label and "5" shows "5".
        textViewSameCityFreight.setText(Float.valueOf(detail.getDispatchprice()) == 0 ? "免运费" : detail.getDispatchprice());
        CommonDataBindingAdapter.setTextMoney(textViewSameCityTotal, detail.getPrice());

        textViewSameCityContact.setOnClickListener(new ClickListener(detail.getMerchmobile()));

        orderType = TelderoStringUtil.intValue(detail.getCtype());
        // The status must parse as an int. Each call builds a new adapter with its own callback,
        // replacing the previous one.
        TelderoSameCityGoodsListAdapter adapter = new TelderoSameCityGoodsListAdapter(context, Integer.valueOf(detail.getStatus()), detail.getGoods(), new ListClickCallback(detail), detail.getOrderid());
        recyclerViewSameCityGoods.setAdapter(adapter);
    }

    private void initView(View view)
    {
        textViewSameCityStore = (TextView) view.findViewById(R.id.tv_same_city_store);
        textViewSameCityPrice = (TextView) view.findViewById(R.id.tv_same_city_price);
        textViewSameCityFreight = (TextView) view.findViewById(R.id.tv_same_city_freight);
        textViewSameCityTotal = (TextView) view.findViewById(R.id.tv_same_city_total);
        textViewSameCityContact = (TextView) view.findViewById(R.id.tv_same_city_contact);

        recyclerViewSameCityGoods = (RecyclerView) view.findViewById(R.id.rv_same_city_goods);
        recyclerViewSameCityGoods.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSameCityGoods.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSameCityGoods.setHasFixedSize(true);
        // Turning off nested scrolling lets this list move with an enclosing scrolling parent
        // rather than scrolling on its own.
        recyclerViewSameCityGoods.setNestedScrollingEnabled(false);
    }

    private class ClickListener implements View.OnClickListener
    {
        private String mobile;

        public ClickListener(String mobile)
        {
            this.mobile = mobile;
        }

        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {
                case R.id.tv_same_city_contact:
                    // The view's context must be an Activity, or this cast throws when the contact
                    // link is tapped.
                    TelderoTools.showPhoneDialog((Activity) context, mobile);
                    break;
            }
        }
    }

    private class ListClickCallback implements TelderoSameCityGoodsListAdapter.ListClickListener
    {
        /**
         * Adapter positions index into this detail's goods list, the same list handed to the
         * adapter in initParam.
         */
        private TelderoSameCityOrderDetailBean.Detail detail;

        public ListClickCallback(TelderoSameCityOrderDetailBean.Detail detail)
        {
            this.detail = detail;
        }

        @Override
        public void onItemClick(int position)
        {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, detail.getGoods().get(position).getGoodsid());
        }

        @Override
        public void onViewClick(int position, View view)
        {
            switch(view.getId())
            {
                case R.id.tv_same_city_evaluation:
                    // The goods id, thumb and title all come from the tapped position; they are
                    // sent together with the order id and the current orderType.
                    TelderoEvaluatePublishActivity.startActivity(context, orderType, detail.getOrderid(), detail.getGoods().get(position).getGoodsid(), detail.getGoods().get(position).getThumb(), detail.getGoods().get(position).getTitle());
                    break;
            }
        }
    }
}
