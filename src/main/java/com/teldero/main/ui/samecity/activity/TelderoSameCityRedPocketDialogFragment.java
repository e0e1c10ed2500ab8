/*
 * Shows a bottom-sheet payment summary made of the total, an optional reduction and the amount to
 * pay, plus the name of the first offered payment method. Callers hand in the amounts and a
 * RedPocketCallback through initParam, and the pay list through setPayListInfo, before the dialog
 * is shown. onFindView binds the views and wires the clicks, and onInit then fills them, so onInit
 * relies on onFindView having run first. Taps on the pay button and the pay-type row go only to
 * the callback, while the default pay type is pushed to the host activity when it implements
 * Listener.
 */
package com.teldero.main.ui.samecity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoQRCodePayBean;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;

import java.text.DecimalFormat;

public class TelderoSameCityRedPocketDialogFragment extends TelderoBaseBottomDialogFragment
{
    /**
     * Amounts are kept as strings; total and reduce must parse as doubles when a reduction is
     * shown.
     */
    private String total;
    private String mRealNeedPay;
    private String reduce;
    private RedPocketCallback redPocketCallback;

    private TextView textViewRedPocketPrice;
    private TextView textViewRedPocketTotal;
    private TextView textViewRedPocketReduce;
    private TextView textViewRedPocketPay;
    private LinearLayout linearLayoutRedPocketReduce;

    private LinearLayout linearLayoutRedPocketType;
    private TextView tvPayTypeName;

    private TelderoQRCodePayBean.InfoBean mPayListInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFindView(View v)
    {
        initView(v);
        initData();
        initListener();
    }

    @Override
    protected void onInit()
    {
        // A non-empty reduce switches to the discounted layout; otherwise the price shown is
        // mRealNeedPay exactly as passed, with no formatting.
        if (!TelderoTools.isEmpty(reduce))
        {
            DecimalFormat dec = new DecimalFormat("0.00");
            textViewRedPocketTotal.setText(total);
            textViewRedPocketReduce.setText("- " + reduce);
            // The price is recomputed here instead of using mRealNeedPay and is rounded to two
            // decimals, e.g. total "10.00" and reduce "2.5" give "¥ 7.50".
            textViewRedPocketPrice.setText("¥ " + dec.format(Double.valueOf(total) - Double.valueOf(reduce)));
            linearLayoutRedPocketReduce.setVisibility(View.VISIBLE);
        }
        else
        {
            textViewRedPocketTotal.setText(total);
            textViewRedPocketReduce.setText("");
            textViewRedPocketPrice.setText("¥ " + mRealNeedPay);
            // Hiding the reduction row with GONE also removes its space from the layout.
            linearLayoutRedPocketReduce.setVisibility(View.GONE);
        }
        // Only the first pay list entry is used as the default; with a null or empty list the
        // pay-type label keeps its layout text and the activity is not notified.
        if (mPayListInfo != null && mPayListInfo.getPaylist() != null && mPayListInfo.getPaylist().size() > 0)
        {
            TelderoQRCodePayBean.InfoBean.PaylistBean paylistBean = mPayListInfo.getPaylist().get(0);
            tvPayTypeName.setText(paylistBean.getName());
            FragmentActivity activity = getActivity();
            if (activity instanceof Listener)
            {
                ((Listener) activity).onNotifyDefaultPayType(paylistBean.getType());
            }
        }
    }

    /**
     * Stores values that are read only later in onInit and onClick, so this must be called before
     * the dialog builds its views; a null callback makes both taps do nothing.
     */
    public void initParam(String total, String mRealNeedPay, String reduce, RedPocketCallback redPocketCallback)
    {
        this.total = total;
        this.mRealNeedPay = mRealNeedPay;
        this.reduce = reduce;
        this.redPocketCallback = redPocketCallback;
    }

    public void setPayListInfo(TelderoQRCodePayBean.InfoBean mPayListInfo)
    {
        this.mPayListInfo = mPayListInfo;
    }

    private void initView(View v)
    {
        textViewRedPocketPrice = (TextView) v.findViewById(R.id.tv_red_pocket_price);
        textViewRedPocketTotal = (TextView) v.findViewById(R.id.tv_red_pocket_total);
        textViewRedPocketReduce = (TextView) v.findViewById(R.id.tv_red_pocket_reduce);
        textViewRedPocketPay = (TextView) v.findViewById(R.id.tv_red_pocket_pay);
        linearLayoutRedPocketReduce = (LinearLayout) v.findViewById(R.id.ll_red_pocket_reduce);
        linearLayoutRedPocketType = (LinearLayout) v.findViewById(R.id.ll_red_pocket_type);
        tvPayTypeName = (TextView) v.findViewById(R.id.tv_pay_type_name);
    }

    private void initListener()
    {
        // Each view gets its own ClickListener instance; they share no state and dispatch by view
        // id.
        textViewRedPocketPay.setOnClickListener(new ClickListener());
        linearLayoutRedPocketType.setOnClickListener(new ClickListener());
    }

    private void initData()
    {

    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.teldero_layout_same_city_red_pocket;
    }

    private class ClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.tv_red_pocket_pay:
                    if (redPocketCallback != null)
                    {
                        redPocketCallback.onRedPocketPay();
                    }
                    break;
                case R.id.ll_red_pocket_type:
                    if (redPocketCallback != null)
                    {
                        redPocketCallback.onRedPocketType();
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the caller to react to the pay tap and to the request to change pay type.
     */
    public interface RedPocketCallback
    {
        void onRedPocketPay();

        void onRedPocketType();
    }

    /**
     * Optional contract for the host activity, checked with instanceof, to learn the default pay
     * type from the first pay list entry.
     */
    public interface Listener
    {
        void onNotifyDefaultPayType(String type);
    }
}
