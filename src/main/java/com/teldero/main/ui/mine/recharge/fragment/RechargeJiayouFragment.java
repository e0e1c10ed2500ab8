/*
 * Shows a two-column grid of recharge choices and a list of the user's cards for the recharge type
 * it was created with. When a choice is picked while a card is selected, it opens a payment
 * dialog. onCreate reads the type and builds the presenter around mRechargeView, whose callbacks
 * fill both adapters. onViewCreated wires the lists, restores the last input number, installs the
 * input filter and text watcher, requests the choices and user info, and registers with
 * TelderoActionManager until onDestroyView. The holders read the selection back through the
 * listener methods, which return mSelectedCard and mSelectedChoice.
 */
package com.teldero.main.ui.mine.recharge.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.RechargeFragmentJiayouBinding;
import com.teldero.main.adapter.recharge.TelderoRechargeAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.entity.OilRechargeUserInfo;
import com.teldero.main.entity.recharge.TelderoMobileBill;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.mine.recharge.action.RechargeAddCardNumberAction;
import com.teldero.main.ui.mine.recharge.filter.RechargeShiyouInputFilter;
import com.teldero.main.ui.mine.recharge.holder.TelderoRechargeMobileBillHolder;
import com.teldero.main.ui.mine.recharge.holder.RechargeCardHolder;
import com.teldero.main.ui.mine.recharge.presenter.TelderoRechargePresenter;
import com.teldero.main.ui.mine.recharge.presenter.iview.TelderoIRechargeView;
import com.teldero.main.ui.mine.recharge.presenter.iview.impl.TelderoRechargeViewImpl;
import com.teldero.main.ui.pay.fragment.PayDialogFragment;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.util.TelderoStringUtil;

public class RechargeJiayouFragment extends
        TelderoBaseBindingFragment<RechargeFragmentJiayouBinding>
        implements
        TelderoActionManager.Listener,
        RechargeCardHolder.Listener,
        View.OnClickListener,
        RechargeShiyouInputFilter.Listener,
        TelderoRechargeMobileBillHolder.InListener,
        TelderoRechargeMobileBillHolder.Listener
{


    //石油
    public static final String TYPE_SHIYOU = "CNPC";
    //石化
    public static final String TYPE_SHIHUA = "CPCC";
    //话费
    public static final String TYPE_PHONEBILL = "MOB";
    //加油积分
    public static final String TYPE_JIFEN = "credit2";

    /**
     * Recharge type read from "key_type"; it selects the hint, the key for the saved number, which
     * card list is shown and the type sent to payment.
     */
    private String mType;
    private TelderoRechargePresenter mRechargePresenter;
    private TelderoRechargeAdapter mRechargeAdapter;
    private TelderoRechargeAdapter mRechargeCardAdapter;
    /**
     * Last picked choice; stays null until onSelectMobileBill passes its card check, and the
     * holders read it through onGetSelectMobileBill.
     */
    private TelderoMobileBill mSelectedChoice;
    /**
     * Card used for payment; set to the first card of the matching list when user info loads, or
     * by onSelectCard; while null, choices cannot be paid.
     */
    private OilRechargeUserInfo mSelectedCard;

    /**
     * The type goes under "key_type", the same key onCreate and onSaveInstanceState use.
     */
    public static RechargeJiayouFragment createInstance(String type) {
        RechargeJiayouFragment instance = new RechargeJiayouFragment();
        Bundle args = new Bundle();
        args.putString("key_type", type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved state carries "key_type" from onSaveInstanceState, so it is
        // read in preference to the arguments.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        mType = args.getString("key_type");
        mRechargePresenter = new TelderoRechargePresenter(mRechargeView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.recharge_fragment_jiayou;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two spans per row; InnerDecoration relies on this when it splits left and right spacing
        // by position % 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.rcv.setLayoutManager(layoutManager);
        binding.rcv.addItemDecoration(new InnerDecoration());
        // Both adapters get this fragment as listener, so choice and card holders call back into
        // the same methods here.
        mRechargeAdapter = new TelderoRechargeAdapter(getActivity(), this);
        mRechargeCardAdapter = new TelderoRechargeAdapter(getActivity(), this);
        binding.rcv.setAdapter(mRechargeAdapter);
        binding.rcvCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcvCard.addItemDecoration(new InnerCardDecoration());
        binding.rcvCard.setAdapter(mRechargeCardAdapter);

        // Only the two fuel types set a hint; any other type keeps the layout's hint.
        switch (mType){
            case TYPE_SHIYOU:
                binding.etNumber.setHint(R.string.shiyou_input_hint);
                break;
            case TYPE_SHIHUA:
                binding.etNumber.setHint(R.string.shihua_input_hint);
                break;
        }

        // Key is suffixed with the type, so each type restores its own last number.
        String lastInputNumber = TelderoShareData.getString("key_last_input_number_" + mType, "");
        if (!TextUtils.isEmpty(lastInputNumber)) {
            // Text is restored before the filter and watcher are attached, so restoring it does
            // not run the input check.
            binding.etNumber.setText(lastInputNumber);
            binding.etNumber.setSelection(lastInputNumber.length());
        }
        // mInputFilter is assigned inside this call and before the watcher is added, because
        // afterTextChanged dereferences it.
        binding.etNumber.setFilters(new InputFilter[]{mInputFilter = new RechargeShiyouInputFilter(mType, binding.etNumber, mTextWatcher, this)});
        binding.etNumber.addTextChangedListener(mTextWatcher);
        binding.tvRecord.setOnClickListener(this);
        // Both results arrive asynchronously in the mRechargeView callbacks.
        mRechargePresenter.getJiayouRechargeChoiceList(mType);
        mRechargePresenter.getJiayouUserInfo();
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    public void onRechargeJiayouHeaderCheck(String type, boolean isPass) {
        // The tip is hidden when the header passes; its text is still set, and for types other
        // than the two fuel types the previous text is kept.
        binding.tvTip.setVisibility(isPass ? View.GONE : View.VISIBLE);
        binding.tvTip.setTextColor(getResources().getColor(R.color.color_ff3333));
        if (type.equals(TYPE_SHIHUA)) {
            binding.tvTip.setText(R.string.shihua_invalid_header);
        } else if (type.equals(TYPE_SHIYOU)) {
            binding.tvTip.setText(R.string.shiyou_invalid_header);
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sends the whole current text, not just the changed part, after every edit.
            mInputFilter.onInputChanged(binding.etNumber.getText().toString());
        }
    };

    private RechargeShiyouInputFilter mInputFilter;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_type", mType);
    }

    @Override
    public String onGetRechargeType() {
        return mType;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onSelectMobileBill(TelderoMobileBill billChoice) {
        // With no card chosen, only a toast is shown and mSelectedChoice keeps its earlier value.
        if (mSelectedCard == null){
            TelderoToast.showText(R.string.please_select_oil_card);
            return;
        }
        this.mSelectedChoice = billChoice;
        // Redraw so each holder re-reads the selection through onGetSelectMobileBill.
        mRechargeAdapter.notifyDataSetChanged();
        PayDialogFragment.Param param = new PayDialogFragment.Param();
        param.setPayType(1);
        param.setType(mType);
        param.setCardnum(mSelectedCard.getCardnum());
        param.setProid(mSelectedChoice.getId());
        // Price is what the user pays and parvalue is what the card receives.
        param.setMoney(mSelectedChoice.getPrice());
        param.setMoneyGet(mSelectedChoice.getParvalue());
        PayDialogFragment.createInstance(param).show(getChildFragmentManager(), "pay");
    }


    @Override
    public TelderoMobileBill onGetSelectMobileBill() {
        return mSelectedChoice;
    }

    @Override
    public int onGetRechargeChoiceIn() {
        return 1;
    }

    @Override
    public boolean onGetMobilePhoneFormat() {
        return true;
    }

    private TelderoIRechargeView mRechargeView = new TelderoRechargeViewImpl() {
        @Override
        public void onGetJiayouRechageChoiceSuccess(TelderoBasePresenter.XParam param,
                                                    TelderoMobileBill.Info responseData) {
            // Appends to the grid; the list is requested once per view creation.
            mRechargeAdapter.addChild(responseData.getList());
            binding.tvContent.setText(responseData.getNotice());
            binding.tvTime.setText(responseData.getSuccesstime());
        }

        @Override
        public void onGetJiayouRechageChoiceFailed(TelderoBasePresenter.XParam param, int code, String msg) {
            TelderoToast.showText(msg);
        }

        @Override
        public void onGetOilUserInfoSuccess(TelderoBasePresenter.XParam param,
                                            OilRechargeUserInfo.Info responseData) {
            super.onGetOilUserInfoSuccess(param, responseData);
            // Clearing first keeps a reload triggered by onAction from duplicating cards; the
            // footer is handled separately below.
            mRechargeCardAdapter.clear();
            // Only the list that matches mType is shown; for other types no card is added and
            // mSelectedCard keeps its earlier value.
            if (TYPE_SHIHUA.equals(mType)) {
                if (responseData.getCpccSize() > 0) {
                    // The first card is preselected, so a reload resets the selection to index 0
                    // even if another card had been chosen.
                    mSelectedCard = responseData.getCpcc().get(0);
                    mSelectedCard.setSelected(true);
                    for (OilRechargeUserInfo userInfo : responseData.getCpcc()) {
                        mRechargeCardAdapter.addChild(new RechargeCardHolder.Data(userInfo));
                    }
                }
            } else if (TYPE_SHIYOU.equals(mType)) {
                if (responseData.getCnccSize() > 0) {
                    mSelectedCard = responseData.getCncc().get(0);
                    mSelectedCard.setSelected(true);
                    for (OilRechargeUserInfo userInfo : responseData.getCncc()) {
                        mRechargeCardAdapter.addChild(new RechargeCardHolder.Data(userInfo));
                    }
                }
            }
            // A footer with null info is shown while leftcardnum parses above zero, e.g. "2" adds
            // it and "0" removes it.
            if (TelderoStringUtil.intValue(responseData.getLeftcardnum()) > 0){
                mRechargeCardAdapter.addFooter(new RechargeCardHolder.Data(null));
            }else {
                mRechargeCardAdapter.clearFooter();
            }
            // Only the exact string "1" asks the host activity for the verify-code dialog, and
            // only if it implements Listener.
            if ("1".equals(responseData.getNeed_mobile_code())){
                FragmentActivity activity = getActivity();
                if (activity instanceof Listener){
                    ((Listener)activity).onShowSendVerifyCodeDialog();
                }
            }
        }
    };

    @Override
    public void onSelectCard(OilRechargeUserInfo card) {
        // Selection is compared by reference, so only the instance passed in is marked and every
        // other card row is cleared.
        mSelectedCard = card;
        int i =0;
        int count = mRechargeCardAdapter.getChildCount();
        for (;i<count;i++){
            Object child = mRechargeCardAdapter.getChild(i);
            if (child instanceof RechargeCardHolder.Data){
                OilRechargeUserInfo info = ((RechargeCardHolder.Data) child).getRechargeUserInfo();
                info.setSelected(info == card);
            }
        }
        mRechargeCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAction(Object o) {
        // Any other action type is ignored.
        if (o instanceof RechargeAddCardNumberAction){
            mRechargePresenter.getJiayouUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TelderoActionManager.getInstance().removeListener(this);
    }

    /**
     * Spaces the two-column choice grid: 17dp on outer edges, half of that on each inner edge, and
     * 20dp above each item.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int mSpace17;
        private int mSpace20;

        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            mSpace17 = (int) TelderoScreenUtils.dp2px(application, 17);
            mSpace20 = (int) TelderoScreenUtils.dp2px(application, 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // Integer half of the outer gap; e.g. with mSpace17 at 51px, space9 is 25, so the gap
            // between columns is 50px.
            int space9 = mSpace17 / 2;

            // Even positions sit in the left column and odd ones in the right, which holds while
            // every item spans a single column.
            switch (position % 2) {
                case 0:
                    //左边
                    outRect.left = mSpace17;
                    outRect.right = space9;
                    break;
                case 1:
                    //右边
                    outRect.left = space9;
                    outRect.right = mSpace17;
                    break;
            }
            // Applied to every item, including the first row.
            outRect.top = mSpace20;
        }
    }

    /**
     * Gives each card row 17dp on both sides and 25dp above.
     */
    private static class InnerCardDecoration extends RecyclerView.ItemDecoration {

        private Context mContext;
        private int mSpace17;
        private int mSpace25;

        public InnerCardDecoration() {
            mContext = TelderoMyApplication.getApplication();
            mSpace17 = (int) TelderoScreenUtils.dp2px(mContext, 17);
            mSpace25 = (int) TelderoScreenUtils.dp2px(mContext, 25);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            outRect.left = outRect.right = mSpace17;
            outRect.top = mSpace25;
        }
    }

    /**
     * Implemented by the host activity; called only when user info reports that a mobile code is
     * needed.
     */
    public interface Listener{
        void onShowSendVerifyCodeDialog();
    }

}
