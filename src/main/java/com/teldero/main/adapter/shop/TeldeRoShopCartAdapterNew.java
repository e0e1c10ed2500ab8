/*
 * Renders a shopping cart as a list of shops, where each RecyclerView row holds one shop header, a
 * coupon tip list and a vertical stack of goods rows that addCartGoods inflates again on every
 * bind. User actions are forwarded to the listener interfaces installed through the setters, such
 * as tapping a goods row, toggling selection, changing quantity, deleting or adding to favorites.
 * The only model change made here is the selected flag of a cart bean. While goods rows are built,
 * the adapter also works out whether every non-presale item across all shops is selected and
 * reports that through OnResfreshListener. The item click, merchant click and favorite listeners
 * are called without a null check, so they must be set before the user can tap.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoTCCartList;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.shop.dialogfragment.TelderoEditGoodNumDialogFragment;
import com.teldero.main.ui.shop.dialogfragment.TelderoShoppingCartCouponDialogFragment;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TeldeRoShopCartAdapterNew extends RecyclerView.Adapter<TeldeRoShopCartAdapterNew.MyViewHolder> implements View.OnClickListener {


    private Context context;
    /**
     * One entry per shop, and each shop's getCart() list supplies the goods rows; getItemCount and
     * the select-all scan both read this list directly.
     */
    private List<TelderoTCCartList.DataBean.InfoBean.ListBean> data;
    /**
     * Filled once in the constructor with one value per shop present at that time; it is not
     * resized when data changes.
     */
    private List<Integer> heights;
    /**
     * When non-null it adds one to getItemCount; onBindViewHolder still indexes data with the raw
     * position.
     */
    private View headerView;
    /**
     * Only the value 1 changes the binding, by showing the merchant arrow.
     */
    private int type = 0;//状态默认 1订单详情
    private boolean edit = false;
    private OnDeleteClickListener mOnDeleteClickListener;// 删除
    private OnEditClickListener mOnEditClickListener;// 编辑（添加和减少）
    private ShopCartItemClickListener mOnItemClickListener; // 购物车item
    private OnResfreshListener mOnResfreshListener;// 刷新全选状态
    private OnTofavoriteListener tofavoriteListener;
    /**
     * Reassigned by every onCreateViewHolder call, so it refers only to the adapter of the most
     * recently created holder; binding therefore reads each holder's own adapter from rcvTip
     * instead.
     */
    private TelderoCouponTipAdapter couponTipAdapter;


    /**
     * @param context 上下文
     * @param datas   购物车集合
     * @param type    0普通 1订单详情
     */
    public TeldeRoShopCartAdapterNew(Context context, List<TelderoTCCartList.DataBean.InfoBean.ListBean> datas, int type) {
        this.context = context;
        this.data = datas;
        this.type = type;
        getRandomHeight(datas.size());
    }

    /**
     * 添加随机的高度
     *
     * @param size 购物车item个数
     */
    private void getRandomHeight(int size) {
        heights = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            //随机的高度
            heights.add((int) (300 + Math.random() * 200));
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_cart_shopping, viewGroup, false);


        MyViewHolder holder = new MyViewHolder(view);
        holder.rcvTip.setHasFixedSize(true);
        holder.rcvTip.setLayoutManager(new LinearLayoutManager(context));
        couponTipAdapter = new TelderoCouponTipAdapter(context);
        holder.rcvTip.setAdapter(couponTipAdapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TelderoTCCartList.DataBean.InfoBean.ListBean listBean = data.get(position);
        //获取position位置上的数据
        if (listBean != null) {
            holder.tv_merchname.setText(listBean.getMerchname());
            holder.ll_merchname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onMerchnameClick(view, listBean.getMerchid());
                }
            });

            if (type == 1) {
                holder.iv_arrow_right.setVisibility(View.VISIBLE);
            } else {
                holder.iv_arrow_right.setVisibility(View.GONE);
            }

            if (listBean.getCart() != null) {
                // Holders are recycled and addCartGoods only appends, so without clearing first
                // the goods rows of earlier binds would pile up under this shop.
                holder.lin_cart_goods.removeAllViews();
                addCartGoods(position, listBean.getCart(), holder.lin_cart_goods);
            }
            // The coupon tip list shows only for beans flagged as header, and the "get coupon"
            // button only when getLq() is exactly 1.
            holder.rcvTip.setVisibility(listBean.isHeader() ? View.VISIBLE : View.GONE);
            holder.tvGetCoupon.setVisibility(listBean.getLq() == 1 ? View.VISIBLE : View.GONE);
            // 使用当前holder自己的优惠券适配器
            TelderoCouponTipAdapter couponTipAdapter = (TelderoCouponTipAdapter) holder.rcvTip.getAdapter();
            // Cleared before refilling so a recycled holder never shows the coupons of the shop it
            // displayed before.
            couponTipAdapter.clear();
            if (listBean.getCoupon() != null) {
                couponTipAdapter.addChild(listBean.getCoupon());
            }
            holder.tvGetCoupon.setOnClickListener(v -> {
                // The coupon dialog opens only when the context implements
                // TelderoBaseRvViewHolder.Listener, which supplies the fragment manager.
                if (context instanceof TelderoBaseRvViewHolder.Listener) {
                    TelderoShoppingCartCouponDialogFragment.createInstance(listBean.getGoodIds()).show(((TelderoBaseRvViewHolder.Listener) context).onGetFragmentManager(), "cart_coupon");
                }
            });
        }
    }


    /**
     * position is the shop index in data and each goods row's index in cart becomes itemIndex, and
     * both are passed to OnEditClickListener so the caller can find the bean. Every goods view is
     * freshly inflated and appended to layout, with its own listeners closing over its cartbean.
     */
    private void addCartGoods(final int position, List<TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean> cart,
                              final LinearLayout layout) {

        for (int i = 0; i < cart.size(); i++) {

            final TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean cartbean = cart.get(i);

            View itemview = LayoutInflater.from(context).inflate(R.layout.teldero_item_cart_goods, null);
            ImageView iv_shoppingcartcompile_deliv = (ImageView) itemview.findViewById(R.id.iv_shoppingcartcompile_deliv);
            RelativeLayout rlv_shoppingcart_beantv = itemview.findViewById(R.id.rlv_shoppingcart_beantv);
            TextView tv_shopcart_manbuystr = itemview.findViewById(R.id.tv_shopcart_manbuystr);
            LinearLayout linShopcartPresale = itemview.findViewById(R.id.lin_shopcart_presale);
            linShopcartPresale.setVisibility(View.GONE);
            TextView tvShopcartMessage = itemview.findViewById(R.id.tv_shopcart_message);
            ImageView ivLackOfStock = itemview.findViewById(R.id.iv_lack_of_stock);
            TextView tv_optionstock = itemview.findViewById(R.id.tv_optionstock);
            TextView textViewInvalid = itemview.findViewById(R.id.textViewInvalid);
            RelativeLayout rlv_shoppingcartcompile_deliv = itemview.findViewById(R.id.rlv_shoppingcartcompile_deliv);
            RelativeLayout rlv_shoppingcartcompile_addiv = itemview.findViewById(R.id.rlv_shoppingcartcompile_addiv);
            final ImageView item_shoppingcart_iv1 = itemview.findViewById(R.id.item_shoppingcart_iv1);
            TextView tv_shopcart_presel = itemview.findViewById(R.id.tv_shopcart_presel);
            ImageView item_shoppingcart_iv2 = itemview.findViewById(R.id.item_shoppingcart_iv2);
            TextView item_shoppingcart_tv1 = itemview.findViewById(R.id.item_shoppingcart_tv1);
            TextView shoppingcart_beantv = itemview.findViewById(R.id.shoppingcart_beantv);
            TextView shoppingcompile_nm_tv = itemview.findViewById(R.id.shoppingcompile_nm_tv);
            LinearLayout item_shoppingcart_ll = itemview.findViewById(R.id.item_shoppingcart_ll);
            RelativeLayout tofavoritetv = itemview.findViewById(R.id.rlv_shopcart_collection_folder);
            TextView tv_delete = itemview.findViewById(R.id.tvDelete);


            // A parsed stock of exactly 0 shows the sold-out mark; the lack-of-stock check further
            // down compares stock with quantity separately.
            int is_sellout = TelderoTools.parseInt(cartbean.getStock()); //库存
            if (is_sellout == 0) {
                itemview.findViewById(R.id.imageViewSellOut).setVisibility(View.VISIBLE);
            } else {
                itemview.findViewById(R.id.imageViewSellOut).setVisibility(View.GONE);
            }
            // Held in a one-element array because the click listener below must change it, and an
            // anonymous class can capture only effectively final locals.
            final String[] selected = {cartbean.getSelected()};

            // Values other than "1" or "0" leave the icon from the layout unchanged.
            if (selected[0].equals("1")) {
                item_shoppingcart_iv1.setImageResource(R.mipmap.list_icon_xuanzhong);
            } else if (selected[0].equals("0")) {
                item_shoppingcart_iv1.setImageResource(R.mipmap.list_icon_weixuanzhong);
            }

            // Sets a baseline state for the views that the status branches below may change:
            // selection icon shown, title in color_212121, message and presale bar hidden, price
            // row shown.
            item_shoppingcart_iv1.setVisibility(View.VISIBLE);
            tv_shopcart_presel.setVisibility(View.GONE);
            item_shoppingcart_tv1.setTextColor(ContextCompat.getColor(context, R.color.color_212121));
            linShopcartPresale.setVisibility(View.GONE);
            tvShopcartMessage.setVisibility(View.GONE);
            tvShopcartMessage.setTextColor(ContextCompat.getColor(context, R.color.color_212121));
            rlv_shoppingcart_beantv.setVisibility(View.VISIBLE);
            tv_shopcart_manbuystr.setVisibility(View.GONE);

            // An is_past value of "1" shows the invalid label and skips presale handling entirely,
            // so expired goods keep the baseline layout.
            if ("1".equals(cartbean.getIs_past())) {
                textViewInvalid.setVisibility(View.VISIBLE);
            } else {
                textViewInvalid.setVisibility(View.GONE);
                // Status "2" shows the presale bar with the message in the color_D33327 resource
                // plus the manbuy text, while status "1" hides the selection icon and the price
                // row, greys the title and shows only the message.
                if ("2".equals(cartbean.getPresellstatus())) {
                    linShopcartPresale.setVisibility(View.VISIBLE);
                    tvShopcartMessage.setTextColor(ContextCompat.getColor(context, R.color.color_D33327));
                    tvShopcartMessage.setText(cartbean.getMessage());
                    tvShopcartMessage.setVisibility(View.VISIBLE);
                    tv_shopcart_manbuystr.setText(cartbean.getManbuystr());
                    tv_shopcart_manbuystr.setVisibility(View.VISIBLE);
                } else if ("1".equals(cartbean.getPresellstatus())) {
                    linShopcartPresale.setVisibility(View.VISIBLE);
                    tv_shopcart_presel.setVisibility(View.VISIBLE);
                    item_shoppingcart_iv1.setVisibility(View.GONE);
                    item_shoppingcart_tv1.setTextColor(ContextCompat.getColor(context, R.color.color_929292));
                    tv_optionstock.setVisibility(View.INVISIBLE);
                    rlv_shoppingcart_beantv.setVisibility(View.GONE);
                    tvShopcartMessage.setText(cartbean.getMessage());
                    tvShopcartMessage.setVisibility(View.VISIBLE);
                }
            }

            // Runs once per goods row, each time scanning every bean of every shop. Beans with
            // presale status "1" are skipped, and the flag turns false at the first remaining bean
            // not selected as "1". For example, shop A with beans selected "1" and "0" reports
            // false, while a cart with only presale-"1" beans reports true.
            if (mOnResfreshListener != null) {
                boolean flag = true;
                for (int k = 0; k < data.size(); k++) {
                    for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean bean : data.get(k).getCart()) {
                        if ("1".equals(bean.getPresellstatus())) continue;
                        if ("1".equals(bean.getSelected())) {
                            flag = true;
                        } else {
                            flag = false;
                            break;
                        }
                    }
                    if (!flag) break;
                }
                mOnResfreshListener.onResfresh(flag);
            }

            //RecyclerView的item的点击事件
            item_shoppingcart_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, cartbean.getGoodsid());
                }
            });

            //设置单选按钮
            item_shoppingcart_iv1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The icon and the bean change only when an item click listener is set; after
                    // the toggle the listener gets the cart id and the new "0"/"1" value.
                    if (mOnItemClickListener != null) {  //刷新页面状态
                        if (selected[0].equals("0")) {
                            item_shoppingcart_iv1.setImageResource(R.mipmap.list_icon_xuanzhong);
                            selected[0] = "1";
                            cartbean.setSelected("1");
                        } else if (selected[0].equals("1")) {
                            item_shoppingcart_iv1.setImageResource(R.mipmap.list_icon_weixuanzhong);
                            selected[0] = "0";
                            cartbean.setSelected("0");
                        }
                        mOnItemClickListener.onselectedClick(cartbean.getId(), selected[0]);
                    }
                }
            });
            //设置图片
            ImageEngine.display(context, cartbean.getThumb(), item_shoppingcart_iv2, R.mipmap.i_loading);
            item_shoppingcart_tv1.setText(cartbean.getTitle());//设置 title
            // A non-empty price description is shown as is. Otherwise marketprice is parsed as a
            // double and formatted to two decimals, e.g. "12.5" becomes "12.50" before
            // setTextMoney.
            if (!TextUtils.isEmpty(cartbean.getMarketprice_desc())) {
                shoppingcart_beantv.setText(cartbean.getMarketprice_desc());//设置金钱
            } else {
                CommonDataBindingAdapter.setTextMoney(shoppingcart_beantv, new DecimalFormat("0.00").format(Double.valueOf(cartbean.getMarketprice())));//设置金钱
            }
            //数量
            shoppingcompile_nm_tv.setText(cartbean.getTotal() + "");
            //判断 减数量 入贝
            if (Integer.valueOf(cartbean.getTotal()) <= 1) {
                iv_shoppingcartcompile_deliv.setImageResource(R.mipmap.icon_down_huise);
            } else {
                iv_shoppingcartcompile_deliv.setImageResource(R.mipmap.icon_down);
            }

            // A final copy of the loop index, so the listeners below can capture it.
            final int itemIndex = i;

            rlv_shoppingcartcompile_deliv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only asks for total minus one, e.g. total "3" sends onEditClick(position,
                    // itemIndex, 2); the bean's total is not changed here.
                    if (Integer.valueOf(cartbean.getTotal()) > 1) {
                        int resultNum = Integer.valueOf(cartbean.getTotal()) - 1;
                        if (mOnEditClickListener != null) {//刷新页面状态
                            mOnEditClickListener.onEditClick(position, itemIndex, resultNum);
                        }
                    }
                }
            });
            shoppingcompile_nm_tv.setOnClickListener(v -> {
                // The quantity dialog opens only when the context is a TelderoBaseActivity, as it
                // needs its fragment manager.
                if (context instanceof TelderoBaseActivity) {
                    int manbuy, buynum;
                    // The current total and manbuy limit are passed to the quantity dialog, and
                    // the quantity it returns goes to onEditClick like the plus and minus buttons.
                    buynum = TelderoStringUtil.intValue(cartbean.getTotal());
                    manbuy = TelderoStringUtil.intValue(cartbean.getManbuy());
                    TelderoEditGoodNumDialogFragment.createInstance(buynum, manbuy).setListener((curBuyNum, minBuyNum1, useManBuy) -> {
                        if (mOnEditClickListener != null) {
                            mOnEditClickListener.onEditClick(position, itemIndex, curBuyNum);
                        }
                    }).show(((TelderoBaseActivity) context).getSupportFragmentManager(), "edit_good");
                }
            });
            // 买家选择的购物车数量
            rlv_shoppingcartcompile_addiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty manbuy means no limit. Otherwise a result above it shows the limit
                    // toast instead, e.g. total "5" with manbuy "5" gives 6 > 5 and no edit
                    // request.
                    int nums = Integer.valueOf(cartbean.getTotal()) + 1;
                    if (!TelderoTools.isEmpty(cartbean.getManbuy()) && nums > Integer.valueOf(cartbean.getManbuy())) {
                        TelderoTools.showToast(context, R.string.string_reach_the_limit_purchase);
                    } else {
                        if (mOnEditClickListener != null) {
                            mOnEditClickListener.onEditClick(position, itemIndex, nums);
                        }
                    }
                }
            });

            //收藏
            tofavoritetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tofavoriteListener.onTofavoriteCreditCart(cartbean.getId());
                }
            });
            //删除
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(cartbean.getId());
                }
            });

            //订单数量超出库存显示
            if (Integer.valueOf(cartbean.getTotal()) > Integer.valueOf(TextUtils.isEmpty(cartbean.getStock()) ? "0" : cartbean.getStock())) {
                ivLackOfStock.setVisibility(View.VISIBLE);
            } else {
                ivLackOfStock.setVisibility(View.GONE);
            }

            //规格名称显示
            if (!TelderoTools.isEmpty(cartbean.getOptiontitle())) {
                tv_optionstock.setText(cartbean.getOptiontitle());
            }
            layout.addView(itemview);
        }

    }

    public void setFalg(boolean is_edit) {
        edit = is_edit;
    }

    /**
     * Only the cart id matters to the delete listener: the view is passed as null and both
     * positions as 0. The cancel button does nothing, and the listener runs only on confirm and
     * only when it is set.
     */
    private void showDeleteDialog(final String id) {
        new TelderoConfirmDialog(context).showConfirmDialog(context, "确认删除这个宝贝吗？", "", "确认", "不删了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mOnDeleteClickListener != null) {//刷新页面状态
                    mOnDeleteClickListener.onDeleteClick(null, 0, 0, id);
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero shops; a set headerView adds one slot on top.
        int count = data == null ? 0 : data.size();
        if (headerView != null) {
            count++;
        }
        return count;
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnItemClickListener(ShopCartItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.mOnDeleteClickListener = listener;
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.mOnEditClickListener = listener;
    }

    public void setResfreshListener(OnResfreshListener listener) {
        this.mOnResfreshListener = listener;
    }

    public void setTofavoriteListener(OnTofavoriteListener tofavoriteListener) {
        this.tofavoriteListener = tofavoriteListener;
    }

    public interface ShopCartItemClickListener {
        /**
         * Called from a goods row with that goods' goodsid as the second argument.
         */
        void onItemClick(View view, String position);

        // 全选按钮选择监听事件
        void onselectedClick(String id, String selected);

        void onMerchnameClick(View view, String merchId);
    }

    public interface OnEditClickListener {
        /**
         * position is the shop index, itemposition the goods index within that shop, and nums the
         * requested new quantity, which the caller is expected to apply.
         */
        void onEditClick(int position, int itemposition, int nums);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position, int itemposition, String id);
    }

    public interface OnResfreshListener {
        /**
         * flag is true when every goods item not in presale status "1" is selected.
         */
        void onResfresh(boolean flag);
    }

    public interface OnTofavoriteListener {
        void onTofavoriteCreditCart(String id);
    }


    /**
     * Holds only the shop-level views; goods rows are not held here, because they are rebuilt
     * inside lin_cart_goods on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lin_cart_goods;
        private TextView tv_merchname;
        private LinearLayout ll_merchname;
        private ImageView iv_arrow_right;
        private RecyclerView rcvTip;
        private TextView tvGetCoupon;

        public MyViewHolder(View itemView) {
            super(itemView);
            lin_cart_goods = itemView.findViewById(R.id.lin_cart_goods);
            tv_merchname = itemView.findViewById(R.id.tv_merchname);
            iv_arrow_right = itemView.findViewById(R.id.iv_arrow_right);
            ll_merchname = itemView.findViewById(R.id.ll_merchname);
            rcvTip = itemView.findViewById(R.id.rcv_coupon_tip);
            tvGetCoupon = itemView.findViewById(R.id.tv_get_coupon);
        }
    }

}
