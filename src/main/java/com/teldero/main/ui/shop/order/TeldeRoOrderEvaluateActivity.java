/*
 * Collects a star rating for each goods item of an order and posts the ratings as an order
 * comment. The static starter builds one item from a group order detail and packs it into the
 * intent with the order id and order type. initView unpacks these into fields and binds the list.
 * Each row's rating listener writes its level back into the shared dataList. The submit button
 * turns dataList into request parameters chosen by the order type; on a zero result code it opens
 * the success screen and closes this one.
 */
package com.teldero.main.ui.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.group.TelderoGroupOrderDetail;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoRatingBarView;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒图、评价
 */
@Deprecated
public class TeldeRoOrderEvaluateActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Button btn_submit;
    private TelderoSuperRecycler rvContent;
    private TelderoCommonAdapter<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem> mAdapter;

    /**
     * Holds the goods being rated. initView replaces it with the list from the intent, which the
     * adapter, the rating callbacks and GoodIn2Json then all share; it is null if the "goods"
     * extra is missing.
     */
    private List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem> dataList = new ArrayList<>();

    /**
     * The single item from detail.toEvaluateGoods() is wrapped in an ArrayList so it can travel as
     * one Serializable list under "goods". The cast holds because ArrayList implements
     * Serializable, and the keys "goods", "orderid" and "orderType" must match the ones initView
     * reads.
     */
    public static void startOrderEvaluateActivity(Context context, TelderoGroupOrderDetail detail, int currentOrderType) {
        Intent intent = new Intent(context, TeldeRoOrderEvaluateActivity.class);
        Bundle bundle = new Bundle();
        List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem> goodsItems = new ArrayList<>();
        goodsItems.add(detail.toEvaluateGoods());
        bundle.putSerializable("goods", (Serializable) goodsItems);
        intent.putExtras(bundle);
        intent.putExtra("orderid", detail.getOrderid());
        intent.putExtra("orderType", currentOrderType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_order_evaluate);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Order type 2 or 3 changes both how rows are shown and which submit parameters are built. A
     * missing type reads as 0, which falls into the default branch of both.
     */
    private String orderid;
    private int currentOrderType;
    @Override
    public void initView() {
        orderid = getIntent().getStringExtra("orderid");
        currentOrderType = getIntent().getIntExtra("orderType", 0);
        // This unchecked cast of the list packed by startOrderEvaluateActivity replaces the
        // initially empty list before the adapter is created, so the adapter is given this list.
        dataList = (List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem>) getIntent().getSerializableExtra("goods");
        btn_submit = findViewById(R.id.btn_submit);
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are spaced 15dp apart, converted to pixels for the current screen.
        rvContent.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 15.0F), LinearLayoutManager.VERTICAL));
        mAdapter = new TelderoCommonAdapter<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem>(mContext, R.layout.teldero_item_currency_evaluate, dataList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem item, int position) {
                initItemView(holder, item, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {

            }
        });
    }

    /**
     * Binds one goods row: thumbnail, title, price and quantity, plus a rating listener that
     * labels the chosen star count and saves it as the item's level. position is captured at bind
     * time and indexes dataList directly, which relies on the adapter holding that same list.
     */
    public void initItemView(TelderoViewHolder holder, TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem item,
                             final int position) {
        ImageView ivGoodsImg = (ImageView) holder.getView(R.id.iv_goods_img);
        TextView tvGoodsTitle = (TextView) holder.getView(R.id.tv_goods_title);
        TextView tvGoodsTotal = (TextView) holder.getView(R.id.tv_goods_total);
        TextView tvGoodsPrice = (TextView) holder.getView(R.id.tv_goods_price);
        final TextView tv_rating_text = (TextView) holder.getView(R.id.tv_rating_text);
        final TelderoRatingBarView rbLevel = (TelderoRatingBarView) holder.getView(R.id.rb_level);
        ImageEngine.display(mContext, ivGoodsImg, item.getThumb());
        tvGoodsTitle.setText(item.getTitle());
        // For type 2 the price slot shows the credit value and the quantity uses getCount; other
        // types use price and getTotal.
        if (currentOrderType == 2) {
            tvGoodsPrice.setText(item.getCredit());
            tvGoodsTotal.setText("数量：" + item.getCount());
        } else {
            tvGoodsPrice.setText(item.getPrice());
            tvGoodsTotal.setText("数量：" + item.getTotal());
        }
        rbLevel.setOnRatingListener(new TelderoRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object ratingBar, int raingCount) {
                // Labels rise from the lowest at 1 star to the highest at 5. The 1-star label is
                // also kept for any count outside 1 to 5.
                String ratingText = "非常一般";
                switch (raingCount) {
                    case 1:
                        ratingText = "非常一般";
                        break;
                    case 2:
                        ratingText = "很一般";
                        break;
                    case 3:
                        ratingText = "一般";
                        break;
                    case 4:
                        ratingText = "好";
                        break;
                    case 5:
                        ratingText = "非常好";
                        break;
                }
                tv_rating_text.setText(ratingText);
                // The level is stored as a string, so 4 stars becomes "4"; GoodIn2Json and the
                // type 2 request read it back in that form.
                dataList.get(position).setLevel(raingCount + "");
            }
        });

    }


    @Override
    public void initData() {
        setCommonTitle("评价晒单");
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
        // btn_submit is only assigned in initView, so initView must run before this listener is
        // attached. The progress dialog opened here is closed on every exit path of
        // putOrderComment.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog(getString(R.string.string_submit_ing));
                putOrderComment();
            }
        });
    }


    /**
     * 将数据转换为JSON字符串
     */
    public String GoodIn2Json() {
        // A null list yields an empty string rather than "[]". Otherwise each item becomes one
        // object with goodsid and level, so two rated items give a two-element array. With
        // org.json, putting a null level drops the key, so an unrated item is sent with goodsid
        // only.
        if (dataList == null)
            return "";
        JSONArray anchorArray = new JSONArray();
        for (int i = 0; i < dataList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("goodsid", dataList.get(i).getGoodsid());
                jsonObject.put("level", dataList.get(i).getLevel());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            anchorArray.put(jsonObject);
        }
        return anchorArray.toString();
    }

    /**
     * Parameters depend on order type. Type 3 sends all items as JSON through the group comment
     * parameters. Type 2 sends only the first item's goods id and level, and stops with a toast
     * when the list is null or empty. Any other type sends all items as JSON through
     * TelderoParams.putOrderComment.
     */
    public void putOrderComment() {
        getUserInfo();
        try {
            Map<String, String> requestParams = null;
            if (currentOrderType == 3) {
                requestParams = TelderoParams.getGroupOrderCommentParams(orderid, GoodIn2Json());
            } else if (currentOrderType == 2) {
                if (dataList == null || dataList.size() == 0) {
                    closeProgressDialog();
                    showToast("无效订单");
                    return;
                }
                requestParams = TelderoParams.getNBDOrderCommentParams(orderid, dataList.get(0).getGoodsid(), dataList.get(0).getLevel());
            } else {
                requestParams = TelderoParams.putOrderComment(orderid, GoodIn2Json());
            }
            postRequest(requestParams, TelderoBaseBeanNoInfo.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity requestEntity, String result) {
                    TelderoLogger.log(TAG, result);
                    closeProgressDialog();
                    // A comment counts as successful only when the outer flag is set and the data
                    // part is non-null with code 0. Otherwise the data message is shown, falling
                    // back to the outer message when data is null.
                    if (requestEntity.isSuccesses()) {
                        if (requestEntity instanceof TelderoBaseBeanNoInfo) {
                            TelderoBaseBeanNoInfo telderoBaseBeanNoInfo = (TelderoBaseBeanNoInfo) requestEntity;
                            if (telderoBaseBeanNoInfo.getData() != null && telderoBaseBeanNoInfo.getData().getCode() == 0) {
                                // 评论成功
                                Intent intent = new Intent(TeldeRoOrderEvaluateActivity.this, TeldeRoOrderEvaluateSuccessActivity.class);
                                startActivityForResult(intent, 1); // 跳转到提交成功界面
                                TeldeRoOrderEvaluateActivity.this.finish();
                            } else {
                                showToast(telderoBaseBeanNoInfo.getData() != null
                                        ? telderoBaseBeanNoInfo.getData().getMsg() : requestEntity.getMsg());
                            }
                        }
                    } else {
                        showToast(requestEntity.getMsg());
                    }
                }

                @Override
                public void onRequestFailed(String strError) {
                    closeProgressDialog();
                    showToast(strError);
                }
            });
        } catch (Exception e) {
            // Any exception while building the parameters or posting is only printed, and the
            // dialog closes; no toast is shown.
            e.printStackTrace();
            closeProgressDialog();
        }
    }

}
