/*
 * Binds one group-buy order record into the header row of a RecyclerView list. It fills in the
 * status tip, the latest delivery step, the address, the group progress, the shop and good, the
 * price lines and the order numbers and times. It also shows or hides each action button from the
 * status and teamstatus strings. Clicks open activities or dialogs, or call a
 * TelderoGroupPresenter created with this holder. While the row is attached to a window, the
 * holder listens to two singleton managers: countdown ticks drive the remaining-time view, and
 * after-sale actions relabel the after-sale button. Payment results come back through a
 * Handler.Callback that holds the holder only weakly.
 */
package com.teldero.main.ui.group.holder;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.entity.group.TelderoGroupOrderDetail;
import com.teldero.main.entity.mine.TelderoMyOrderDetailEntity;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoCountTimeListenerManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.aftersale.TelderoAfterSaleAction;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleDetailActivity;
import com.teldero.main.ui.aftersale.activity.TelderoRequestAfterSaleActivity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluatePublishActivity;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.group.activity.TelderoGroupOrderDetailActivity;
import com.teldero.main.ui.group.fragment.TelderoGroupStatusDialogFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.group.view.TelderoCountTimeView;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.view.mine.TelderoOderPayDialog;
import com.glide.engine.ImageEngine;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Header holder that is also its own listener for cancel reasons, attach and detach events,
 * countdown ticks and app-wide actions, so every callback works on the same inherited data field.
 */
public class TelderoGroupOrderDetailHeaderHolder extends TelderoBaseRvViewHolder<TelderoGroupOrderDetail> implements TelderoActionManager.Listener, TelderoOnReasonClickedListener, View.OnAttachStateChangeListener, TelderoCountTimeListenerManager.Listener {
    private TextView tvStatusTip;
    private TextView tvRemind;
    private TelderoCountTimeView ctv;
    private ImageView ivCarFlag;
    private TextView tvNowWhere;
    private TextView tvTime;
    private ConstraintLayout clNowGoodWhere;
    private ImageView ivAddressFlag;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private ConstraintLayout clContactInfo;
    private TextView tvStatusTxt;
    private TextView tvGroupStatus;
    private View vLine;
    private TextView tvPeopleNum;
    private TextView tvCheckGroupOrder;
    private ConstraintLayout clGroupStatus;
    private ImageView ivShopPortrait;
    private TextView tvShopName;
    private TextView tvShopGoodOption;
    private TextView tvContactShop;
    private TextView tvOrder;
    private ImageView ivShopGood;
    private TextView tvShopGoodName;
    private ImageView ivBobiFlag;
    private TextView tvGoodPrice;
    private TextView tvGoodNum;
    private TextView tvGoodTotalPrice;
    private TextView tvGoodTotalPriceValue;
    private TextView tvGoodDrivePrice;
    private TextView tvGoodDrivePriceValue;
    private TextView tvGoodCoupon;
    private TextView tvGoodCouponValue;
    private ConstraintLayout clShopInfo;
    private TextView tvZongji;
    private TextView tvZongjiValue;
    private TextView tvOrderNo;
    private TextView tvOrderNoValue;
    private TextView tvOrderCreateTime;
    private TextView tvOrderCreateTimeValue;
    private TextView tvOrderPayTime;
    private TextView tvOrderPayTimeValue;
    private TextView tvContactService;
    private TextView tvShareOrder;
    private ConstraintLayout clOrderInfo;
    private TextView tvTradeNoCopy;
    private TextView tvOrderNoCopy;
    private TextView tvTradeNoValue;
    private TextView tvTradeNo;
    private TextView tvPay;
    private TextView tvDeleteOrder;
    private TextView tvSeeExpress;
    private TextView tvComment;
    private TextView tvTellShopSendGood;
    private TextView tvCancelOrder;
    private TextView tvFinishTime;
    private TextView tvFinishTimeValue;
    private TextView tvSureGood;
    private ConstraintLayout csl_order_details;
    private TextView tvEvaluate;
    private TextView tvRequestAfterSale;//申请售后

    /**
     * Created once per holder with this as its argument and reused across rebinds; each call
     * passes the order id of the data bound at click time.
     */
    private TelderoGroupPresenter presenter;

    public TelderoGroupOrderDetailHeaderHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_group_order_detail_header, parent);
        initView(itemView);
        // Registration with the singleton managers is tied to attach and detach rather than to
        // construction, so the managers reference this holder only while its row is on screen.
        itemView.addOnAttachStateChangeListener(this);
        presenter = new TelderoGroupPresenter(this);
    }

    /**
     * The checks run in a fixed order: a failed group wins over everything else, then
     * paid-and-team-done, then the server title. Example: isfailteam "0", status "1", teamstatus
     * "1" gives the wait-for-shipping string; with teamstatus "0" it falls through to
     * getStatustitle().
     */
    private String getStatusTip() {
        if ("1".equals(data.getIsfailteam())) { //拼团失败
            return TelderoResUtil.getString(R.string.string_group_failtem);
        }
        if ("1".equals(data.getStatus()) && "1".equals(data.getTeamstatus())) { //待商家发货
            return TelderoResUtil.getString(R.string.string_group_sucess_wait_send_good);
        }
        return data.getStatustitle();
    }

    @Override
    public void bindData(int position, TelderoGroupOrderDetail data) {
        super.bindData(position, data);

        // getStatusTip reads the inherited data field rather than the parameter, and it is called
        // after super.bindData.
        tvStatusTip.setText(getStatusTip());

        TelderoGroupOrderDetail.Address address = data.getAddress();
        // Only the first express step is shown; the size check keeps get(0) from running on an
        // empty list.
        if (data.getExpressPSize() > 0) {
            clNowGoodWhere.setVisibility(View.VISIBLE);
            List<TelderoGroupOrderDetail.Express> expressList = data.getExpressP();
            TelderoGroupOrderDetail.Express express = expressList.get(0);
            tvNowWhere.setText(express.getStep());
            tvTime.setText(express.getTime());
        } else {
            clNowGoodWhere.setVisibility(View.GONE);
        }

        // When address is null the name, phone and address views are left as they were, so a
        // recycled row keeps the previous text.
        if (address != null) {
            tvName.setText(address.getRealname());
            tvPhone.setText(address.getMobile());
            tvAddress.setText(address.getFullAddress());
        }

        tvGroupStatus.setText(data.getTeamstatusvalue());
        // The format string is filled with groupnum then neednum, and the result is parsed as HTML
        // so the markup in the string resource takes effect.
        tvPeopleNum.setText(Html.fromHtml(String.format(TelderoResUtil.getString(R.string.string_group_info_format), data.getGroupnum(), data.getNeednum())));
        ImageEngine.displayRoundImageSizeByView(context, ivShopPortrait, data.getMerchlogo(), TelderoResUtil.getDimension(R.dimen.px10dp), RoundedCornersTransformation.CornerType.ALL, 0);
        tvShopName.setText(data.getMerchname());
        ImageEngine.display(context, ivShopGood, data.getGoodthumb(), R.mipmap.teldero_no_data_goods);
        tvShopGoodName.setText(data.getGoodname());
        tvShopGoodOption.setText(data.getOptionname());
        tvGoodPrice.setText(data.getGoodsprice());
        tvGoodNum.setText("x" + data.getGoodnum());
        tvGoodTotalPriceValue.setText(data.getGoodsallprice());
        tvGoodDrivePriceValue.setText(data.getFreight());
        // Listeners are replaced on every bind, and each lambda captures the data passed to this
        // bind.
        tvCheckGroupOrder.setOnClickListener(view -> {
            TelderoGroupStatusDialogFragment.createInstance(data.getTeamid()).show(getFragmentManager(), "group_status");
        });

        // The countdown views are shown only when the parsed remaining time is positive, for
        // example "120" shows them; later ticks in onCountTime keep this in step.
        updateCountTimeUi(TelderoStringUtil.intValue(data.getRemaintime()) > 0);

        tvOrderNoCopy.setOnClickListener(view -> copyText(data.getOrderno(), R.string.string_copy_success_order_no));
        // Copies the combined express number and company string, the same text shown in
        // tvTradeNoValue.
        tvTradeNoCopy.setOnClickListener(view -> copyText(data.getExpressNoAndCom(), R.string.string_copy_success_trade_no));
        tvShareOrder.setOnClickListener(view -> {
            TelderoGroupOrderDetail.Share share = data.getShare();
            // Tapping share with no share block in the data does nothing.
            if (share != null)
                TelderoCommonDialog.showCommonShareDialog(context, share.getTitle(), share.getText(), share.getThumb(), share.getUrl(), "", data.getTeamid(), null);
        });

        tvOrderNoValue.setText(data.getOrderno());
        tvOrderCreateTimeValue.setText(data.getCreatetime());

        tvOrderPayTimeValue.setText(data.getPaytime());
        // Pay time is hidden when it is empty or the literal "0", and its label copies the value's
        // visibility so the two appear together.
        tvOrderPayTimeValue.setVisibility(TextUtils.isEmpty(data.getPaytime()) || "0".equals(data.getPaytime()) ? View.GONE : View.VISIBLE);
        tvOrderPayTime.setVisibility(tvOrderPayTimeValue.getVisibility());

        tvTradeNoValue.setText(data.getExpressNoAndCom());
        // The label and copy button copy the value's visibility, so all three hide when there is
        // no express number.
        tvTradeNoValue.setVisibility(TextUtils.isEmpty(data.getExpressNoAndCom()) ? View.GONE : View.VISIBLE);
        tvTradeNoCopy.setVisibility(tvTradeNoValue.getVisibility());
        tvTradeNo.setVisibility(tvTradeNoValue.getVisibility());

        tvZongjiValue.setText(data.getPrice());
        // The finish time label is always set to GONE, and the value copies that visibility, so
        // both stay hidden whatever finishtime holds.
        tvFinishTime.setVisibility(View.GONE);
        tvFinishTimeValue.setText(data.getFinishtime());
        tvFinishTimeValue.setVisibility(tvFinishTime.getVisibility());
        // Tapping the good block opens the shop detail screen for this order's goodsid.
        csl_order_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, data.getGoodsid());
            }
        });
        // Click listeners are set before visibility is updated, and every button gets a listener
        // even if it ends up hidden.
        dealBtnClickListener();
        updateBtnsUi();
    }

    /**
     * Service and shop contact are delegated to the host context. If the host does not implement
     * Listener, the tap does nothing.
     */
    private void onClickServiceCall() {
        if (context != null && context instanceof Listener) {
            ((Listener) context).onClickContractServiceCall();
        }
    }

    private void onClickShopCall() {
        if (context != null && context instanceof Listener) {
            ((Listener) context).onClickContractShopCall();
        }
    }

    private void dealBtnClickListener() {

        tvContactService.setOnClickListener(view -> onClickServiceCall());
        tvContactShop.setOnClickListener(view -> onClickShopCall());

        // The pay dialog gets the balance from getUserCurrentBalance(0) and a PayCallBack that
        // holds this holder weakly; results arrive in PayCallBack.handleMessage.
        tvPay.setOnClickListener(view -> {
            TelderoOderPayDialog.showGroupOrderDialog(context, data, getUserCurrentBalance(0), new PayCallBack(this));
        });

        tvDeleteOrder.setOnClickListener(view -> deleteOrderSure());

        tvCancelOrder.setOnClickListener(view -> cancelOrder());

        tvSeeExpress.setOnClickListener(view -> {
            TeldeRoOrderExpressActivity.startOrderExpressActivity(getContext(), data.getExpress(), data.getExpresscom(), data.getExpresssn(), data.getMobile());
        });

        // Opens the same evaluate screen, with type 3, as tvEvaluate. updateBtnsUi always hides
        // this button.
        tvComment.setOnClickListener(view -> TelderoEvaluatePublishActivity.startActivity(context, 3, data.getOrderid(), data.getGoodsid(), data.getGoodthumb(), data.getGoodname()));

        tvTellShopSendGood.setOnClickListener(view -> {
            // Asks the presenter to remind the shop to ship. The button is visible only for status
            // "1" with teamstatus "1".
            presenter.orderReminder(data.getOrderid());
        });

        tvSureGood.setOnClickListener(view -> {
            presenter.sureReceiveGood(data.getOrderid());
        });
        tvEvaluate.setOnClickListener(view -> TelderoEvaluatePublishActivity.startActivity(context, 3, data.getOrderid(), data.getGoodsid(), data.getGoodthumb(), data.getGoodname()));
        // The route depends on can_aftersale: "1" starts a new request, "4" edits the existing one
        // by refundid, and any other value opens the after-sale detail. For example, the "2" set
        // by onAction leads to the detail screen.
        tvRequestAfterSale.setOnClickListener(v -> {
            switch (data.getCan_aftersale()) {
                case "1"://可售后
                    TelderoRequestAfterSaleActivity.startActivityForAdd(context, 4, data.getOrderid(), data.getOrder_goodsid());
                    break;
                case "4": //修改售后申请
                    TelderoRequestAfterSaleActivity.startActivityForModity(context, 4, data.getRefundid());
                    break;
                default:
                    TelderoAfterSaleDetailActivity.startActivity(context, 4, data.getRefundid());
                    break;
            }

        });
    }

    /**
     * The cancel dialog is only available when the host is a TelderoBaseActivity. The chosen reason
     * comes back through onReasonClickedListener.
     */
    private void cancelOrder() {
        // The cancel dialog is shown with this holder as the reason listener; with any other host
        // the tap has no effect.
        if (context != null && context instanceof TelderoBaseActivity) {
            ((TelderoBaseActivity) context).showCancelOrderDialog(null, this);
        }
    }

    /**
     * The data parameter shadows the field, so the order id is read from this.data, the currently
     * bound order.
     */
    @Override
    public void onReasonClickedListener(Object data, String reason) {
        if (this.data != null) {
            presenter.cancelOrder(this.data.getOrderid(), reason);
        }
    }

    /**
     * The negative button's handler is empty, so cancelling only closes the dialog; the positive
     * button deletes the order with the current order id.
     */
    private void deleteOrderSure() {
        new TelderoConfirmDialog(context).showConfirmDialog(context, null, "确定要删除订单吗？", "取消", "确定", (dialog, which) -> {

        }, (dialog, which) -> presenter.deleteOrder(data.getOrderid()));
    }

    /**
     * Each button's visibility is recomputed from status and teamstatus on every bind. Example:
     * status "1", teamstatus "0" shows share and the group block and hides pay, cancel, delete,
     * express and remind.
     */
    private void updateBtnsUi() {
        String status = data.getStatus();
        String teamstatus = data.getTeamstatus();

        tvDeleteOrder.setVisibility(dimEqual(new String[]{"-1", "3"}, status) ? View.VISIBLE : View.GONE);
        // Contact service is always hidden here, although dealBtnClickListener still gives it a
        // click handler.
        tvContactService.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(dimEqual(new String[]{"0"}, status) ? View.VISIBLE : View.GONE);
        tvPay.setVisibility(dimEqual(new String[]{"0"}, status) ? View.VISIBLE : View.GONE);
        tvSeeExpress.setVisibility(dimEqual(new String[]{"2", "3"}, status) ? View.VISIBLE : View.GONE);
        tvComment.setVisibility(View.GONE);
        tvTellShopSendGood.setVisibility(dimEqual(new String[]{"1"}, status) && dimEqual(new String[]{"1"}, teamstatus) ? View.VISIBLE : View.GONE);
        tvShareOrder.setVisibility(dimEqual(new String[]{"1"}, status) && dimEqual(new String[]{"0"}, teamstatus) ? View.VISIBLE : View.GONE);
        tvSureGood.setVisibility(dimEqual(new String[]{"2"}, status) ? View.VISIBLE : View.GONE);
        // Checking the group needs a non-empty teamid and any status other than "0", the unpaid
        // state, where pay and cancel show instead.
        tvCheckGroupOrder.setVisibility(!"0".equals(status) && !TextUtils.isEmpty(data.getTeamid()) ? View.VISIBLE : View.GONE);
        clGroupStatus.setVisibility(dimEqual(new String[]{"-1", "0"}, status) ? View.GONE : View.VISIBLE);
        //订单状态为3且评价状态为0时显示评价按钮
        tvEvaluate.setVisibility("3".equals(data.getStatus()) && "0".equals(data.getCommentstatus()) ? View.VISIBLE : View.GONE);
        // The label comes from TelderoMyOrderDetailEntity.CanAfterSaleStatus for the current code;
        // an empty label hides the button.
        String canAftersaleText = TelderoMyOrderDetailEntity.CanAfterSaleStatus.getCanAftersaleText(data.getCan_aftersale());
        tvRequestAfterSale.setText(canAftersaleText);
        tvRequestAfterSale.setVisibility(TextUtils.isEmpty(canAftersaleText) ? View.GONE : View.VISIBLE);

    }

    /**
     * Membership test: returns true when dim equals any entry in arr. Because the call is
     * s.equals(dim) on the non-null literal entries, a null dim simply gives false.
     */
    private boolean dimEqual(String[] arr, String dim) {
        boolean result = false;
        for (String s : arr) {
            if (s.equals(dim)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * One flag drives both the reminder text and the countdown view, so they always appear and
     * disappear together.
     */
    private void updateCountTimeUi(boolean remain) {
        tvRemind.setVisibility(remain ? View.VISIBLE : View.GONE);
        ctv.setVisibility(remain ? View.VISIBLE : View.GONE);
    }

    private void initView(View itemView) {
        tvStatusTip = (TextView) itemView.findViewById(R.id.tv_status_tip);
        tvRemind = (TextView) itemView.findViewById(R.id.tv_remind);
        ctv = (TelderoCountTimeView) itemView.findViewById(R.id.ctv);
        ivCarFlag = (ImageView) itemView.findViewById(R.id.iv_car_flag);
        tvNowWhere = (TextView) itemView.findViewById(R.id.tv_now_where);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        clNowGoodWhere = (ConstraintLayout) itemView.findViewById(R.id.cl_now_good_where);
        ivAddressFlag = (ImageView) itemView.findViewById(R.id.iv_address_flag);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
        tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        clContactInfo = (ConstraintLayout) itemView.findViewById(R.id.cl_contact_info);
        tvStatusTxt = (TextView) itemView.findViewById(R.id.tv_status_txt);
        tvGroupStatus = (TextView) itemView.findViewById(R.id.tv_group_status);
        vLine = itemView.findViewById(R.id.v_line);
        tvPeopleNum = (TextView) itemView.findViewById(R.id.tv_people_num);
        tvCheckGroupOrder = (TextView) itemView.findViewById(R.id.tv_check_group_order);
        clGroupStatus = (ConstraintLayout) itemView.findViewById(R.id.cl_group_status);
        ivShopPortrait = (ImageView) itemView.findViewById(R.id.iv_shop_portrait);
        tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
        tvShopGoodOption = (TextView) itemView.findViewById(R.id.tv_good_option);
        tvContactShop = (TextView) itemView.findViewById(R.id.tv_contact_shop);
        tvOrder = (TextView) itemView.findViewById(R.id.tv_order);
        ivShopGood = (ImageView) itemView.findViewById(R.id.iv_shop_good);
        tvShopGoodName = (TextView) itemView.findViewById(R.id.tv_shop_good_name);
        ivBobiFlag = (ImageView) itemView.findViewById(R.id.iv_bobi_flag);
        tvGoodPrice = (TextView) itemView.findViewById(R.id.tv_good_price);
        tvGoodNum = (TextView) itemView.findViewById(R.id.tv_good_num);
        tvGoodTotalPrice = (TextView) itemView.findViewById(R.id.tv_good_total_price);
        tvGoodTotalPriceValue = (TextView) itemView.findViewById(R.id.tv_good_total_price_value);
        tvGoodDrivePrice = (TextView) itemView.findViewById(R.id.tv_good_drive_price);
        tvGoodDrivePriceValue = (TextView) itemView.findViewById(R.id.tv_good_drive_price_value);
        tvGoodCoupon = (TextView) itemView.findViewById(R.id.tv_good_coupon);
        tvGoodCouponValue = (TextView) itemView.findViewById(R.id.tv_good_coupon_value);
        clShopInfo = (ConstraintLayout) itemView.findViewById(R.id.cl_shop_info);
        tvZongji = (TextView) itemView.findViewById(R.id.tv_zongji);
        tvZongjiValue = (TextView) itemView.findViewById(R.id.tv_zongji_value);
        tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
        tvOrderNoValue = (TextView) itemView.findViewById(R.id.tv_order_no_value);
        tvOrderCreateTime = (TextView) itemView.findViewById(R.id.tv_order_create_time);
        tvOrderCreateTimeValue = (TextView) itemView.findViewById(R.id.tv_order_create_time_value);
        tvOrderPayTime = (TextView) itemView.findViewById(R.id.tv_order_pay_time);
        tvOrderPayTimeValue = (TextView) itemView.findViewById(R.id.tv_order_pay_time_value);
        tvContactService = (TextView) itemView.findViewById(R.id.tv_contact_service);
        tvShareOrder = (TextView) itemView.findViewById(R.id.tv_share_order);
        clOrderInfo = (ConstraintLayout) itemView.findViewById(R.id.cl_order_info);
        tvTradeNoCopy = (TextView) itemView.findViewById(R.id.tv_trade_no_copy);
        tvOrderNoCopy = (TextView) itemView.findViewById(R.id.tv_order_no_copy);
        tvTradeNoValue = (TextView) itemView.findViewById(R.id.tv_trade_no_value);
        tvTradeNo = (TextView) itemView.findViewById(R.id.tv_trade_no);
        tvPay = (TextView) itemView.findViewById(R.id.tv_pay);
        tvDeleteOrder = (TextView) itemView.findViewById(R.id.tv_delete_order);
        tvSeeExpress = (TextView) itemView.findViewById(R.id.tv_see_express);
        tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
        tvTellShopSendGood = (TextView) itemView.findViewById(R.id.tv_tell_shop_send_good);
        tvCancelOrder = (TextView) itemView.findViewById(R.id.tv_cancel_order);
        tvFinishTime = (TextView) itemView.findViewById(R.id.tv_finish_time);
        tvFinishTimeValue = (TextView) itemView.findViewById(R.id.tv_finish_time_value);
        tvSureGood = (TextView) itemView.findViewById(R.id.tv_sure_good);
        csl_order_details = (ConstraintLayout) itemView.findViewById(R.id.csl_order_details);
        // The evaluate button is bound to the tv_do view id.
        tvEvaluate = (TextView) itemView.findViewById(R.id.tv_do);
        tvRequestAfterSale = (TextView) itemView.findViewById(R.id.tv_request_aftersale);
    }


    @Override
    public void onViewAttachedToWindow(View view) {
        // Added on attach and removed on detach, so ticks and actions reach only holders whose row
        // is on screen.
        TelderoCountTimeListenerManager.getInstance().addListener(this);
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        TelderoCountTimeListenerManager.getInstance().removeListener(this);
        TelderoActionManager.getInstance().removeListener(this);
    }

    @Override
    public void onCountTime(int type,int second) {
        // Only type 1 ticks belong to the group order countdown; other types are ignored.
        if(type != 1) {
            return;
        }

        if (ctv == null)
            return;
        // The tick also writes the remaining seconds back into data, so a later rebind resumes
        // from the current value and not from the originally loaded one.
        ctv.updateTime(second);
        updateCountTimeUi(second > 0);
        data.setRemaintime(String.valueOf(second));
        // At zero the owner refresh is posted on the countdown view one second later. Example:
        // second 0 hides the views, stores "0", then asks the activity to reload.
        if (second <= 0) {
            ctv.postDelayed(() -> notifyOwnerToRefresh(), 1000);
        }
    }

    /**
     * The content is trimmed before it is put on the clipboard, then a toast from the given string
     * resource confirms the copy.
     */
    private void copyText(String content, @StringRes int resId) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(content.trim());
        TelderoToast.showText(resId);
    }

    /**
     * Holds the holder through a WeakReference, so the callback does not keep a detached holder
     * reachable; if the holder is gone, messages are dropped.
     */
    private static class PayCallBack implements Handler.Callback {
        private WeakReference<TelderoGroupOrderDetailHeaderHolder> wrHolder;

        public PayCallBack(TelderoGroupOrderDetailHeaderHolder holder) {
            wrHolder = new WeakReference<>(holder);
        }

        @Override
        public boolean handleMessage(Message msg) {
            TelderoGroupOrderDetailHeaderHolder holder = wrHolder.get();
            if (holder == null)
                return false;
            // what 0 means success: show a toast and refresh. what 1 means failure: no refresh.
            // Other values are ignored, and false is always returned.
            if (msg.what == 0) {
                TelderoToast.showText(TelderoResUtil.getString(R.string.string_exchange_success));
                holder.onPayFinished(true);
            } else if (msg.what == 1) {
                holder.onPayFinished(false);
            }

            return false;
        }
    }

    /**
     * Refreshes only on success, and only when the host is TelderoGroupOrderDetailActivity.
     */
    private void onPayFinished(boolean successed) {
        if (this.context != null && this.context instanceof TelderoGroupOrderDetailActivity) {
            TelderoGroupOrderDetailActivity context = (TelderoGroupOrderDetailActivity) this.context;
            if (successed)
                context.onRefresh();
        }
    }

    /**
     * Implemented by the host context to handle the contact buttons; the holder checks for it with
     * instanceof on each tap.
     */
    public interface Listener {
        void onClickContractServiceCall();

        void onClickContractShopCall();
    }

    /**
     * This can run from a delayed post after the screen was closed, so the isFinishing check keeps
     * onRefresh off a finishing activity.
     */
    public void notifyOwnerToRefresh() {
        if (this.context != null && this.context instanceof TelderoGroupOrderDetailActivity && !((TelderoGroupOrderDetailActivity) this.context).isFinishing()) {
            ((TelderoGroupOrderDetailActivity) context).onRefresh();
        }
    }

    /**
     * Reacts only to AfterSaleIng events for the order bound here. It sets can_aftersale to "2" so
     * that a later tap goes to the after-sale detail, and shows the in-progress label without
     * rebinding.
     */
    @Override
    public void onAction(Object action) {
        if (action instanceof TelderoAfterSaleAction.AfterSaleIng) {
            TelderoAfterSaleAction.AfterSaleIng afterSaleIng = (TelderoAfterSaleAction.AfterSaleIng) action;
            if (tvRequestAfterSale == null) return;
            if (afterSaleIng.orderId.equals(data.getOrderid())) {
                data.setCan_aftersale("2");
                tvRequestAfterSale.setText(R.string.string_aftersale_ing);
            }
        }
    }
}
