/*
 * Collects a card number (typed twice), a phone number and a name for a "CNPC" or "CPCC" card,
 * then submits it through TelderoRechargePresenter either as a new card or as an edit of the card
 * passed in. onCreate reads the type and optional card from saved state or intent extras, wires
 * the clicks and requests user info, whose notice text fills the tip view. clickSure validates the
 * fields and only opens a confirmation dialog; its yes callback shows progress and calls
 * addCardNumber. On success the screen toasts, sends a RechargeAddCardNumberAction through
 * TelderoActionManager and finishes; on failure it toasts the message and stays open.
 */
package com.teldero.main.ui.mine.recharge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.bf.get.future.R;
import com.bf.get.future.databinding.RechargeActivityAddCardBinding;
import com.teldero.main.entity.OilRechargeUserInfo;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.common.dialogfragment.TelderoTowLineTipDialogFragment;
import com.teldero.main.ui.mine.recharge.action.RechargeAddCardNumberAction;
import com.teldero.main.ui.mine.recharge.presenter.TelderoRechargePresenter;
import com.teldero.main.ui.mine.recharge.presenter.iview.TelderoIRechargeView;
import com.teldero.main.ui.mine.recharge.presenter.iview.impl.TelderoRechargeViewImpl;
import com.teldero.main.util.TelderoResUtil;
import com.jaltato.customview.titlebar.TitleBar;

public class RechargeAddCardActivity extends TelderoBaseBindingActivity<RechargeActivityAddCardBinding> implements View.OnClickListener, TitleBar.Listener, TelderoTowLineTipDialogFragment.Listener {

    private TelderoRechargePresenter mRechargePresenter;
    /**
     * Defaults to "CPCC", the same fallback onCreate uses when no type is supplied.
     */
    private String mRechargeType = "CPCC";
    /**
     * Null means add mode; non-null means edit mode, which changes the title, the prefilled and
     * locked fields, the success toast and the id sent in onClickTwoLineTipYes.
     */
    private OilRechargeUserInfo mPendingEditInfo;

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; pass null as
     * pendingEditInfo to open in add mode.
     */
    public static void start(Context context, String type, OilRechargeUserInfo pendingEditInfo) {
        Intent intent = new Intent(context, RechargeAddCardActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_type", type);
        intent.putExtra("key_oil_card_info", pendingEditInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh launch the intent extras are read instead, which works because
        // onSaveInstanceState writes the same two keys.
        if (savedInstanceState == null)
            savedInstanceState = getIntent().getExtras();
        mRechargeType = savedInstanceState.getString("key_type", "CPCC");
        mPendingEditInfo = (OilRechargeUserInfo) savedInstanceState.getSerializable("key_oil_card_info");
        binding.title.setListener(this);
        // mRechargeView is a field initializer, so it already exists when the presenter is built
        // here.
        mRechargePresenter = new TelderoRechargePresenter(mRechargeView);
        disableCopyAndPaste(binding.etCardnum);
        disableCopyAndPaste(binding.etCardnum1);
        binding.llShiyou.setOnClickListener(this);
        binding.llShihua.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);

        // Runs before the edit prefill below, so the tab's length filter is already on the fields
        // when setText applies the card number.
        updateTab(mRechargeType);
        mRechargePresenter.getJiayouUserInfo();

        // In edit mode the number is locked, and the hidden confirmation field gets the same value
        // so clickSure's equality check passes.
        if (mPendingEditInfo != null) {
            binding.title.setTitle(R.string.recharge_edit_card);
            binding.etCardnum.setText(mPendingEditInfo.getCardnum());
            binding.etCardnum.setEnabled(false);
            binding.etCardnum1.setText(mPendingEditInfo.getCardnum());
            binding.tvAddOilFlag1.setVisibility(View.GONE);
            binding.etCardnum1.setVisibility(View.GONE);
            binding.etPhoneNumber.setText(mPendingEditInfo.getMobile());
            binding.etName.setText(mPendingEditInfo.getName());
        }
    }

    /**
     * Presenter callbacks; each one calls super first and then updates this screen.
     */
    private TelderoIRechargeView mRechargeView = new TelderoRechargeViewImpl() {

        @Override
        public void onGetOilUserInfoSuccess(TelderoBasePresenter.XParam xParam, OilRechargeUserInfo.Info info) {
            super.onGetOilUserInfoSuccess(xParam, info);
            binding.tvTip.setText(info.getNotice_bdcard());
        }

        @Override
        public void onAddCardNumberSuccess(TelderoBasePresenter.XParam xParam, SimpleResponse data) {
            super.onAddCardNumberSuccess(xParam, data);
            TelderoToast.showText(mPendingEditInfo == null ? R.string.add_oil_card_success : R.string.edit_oil_card_success);
            // Broadcasts the change before finishing so listeners elsewhere can react; the
            // progress dialog is closed before the activity goes away.
            TelderoActionManager.getInstance().sendAction(new RechargeAddCardNumberAction());
            closeProgressDialog();
            finish();
        }

        @Override
        public void onAddCardNumberFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
            super.onAddCardNumberFailed(xParam, code, msg);
            // The screen stays open with its input intact, so the user can confirm again.
            TelderoToast.showText(msg);
            closeProgressDialog();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.recharge_activity_add_card;
    }

    @Override
    public void onClick(View v) {
        // The "shiyou" row selects "CNPC" and the "shihua" row selects "CPCC".
        switch (v.getId()) {
            case R.id.ll_shiyou:
                updateTab("CNPC");
                break;
            case R.id.ll_shihua:
                updateTab("CPCC");
                break;
            case R.id.tv_sure:
                clickSure();
                break;
        }
    }

    /**
     * Checks run in order and the first failure toasts and returns: both card fields filled,
     * equal, phone filled, name filled. Example: "6228" and "6229" reach the second check and show
     * card_number_input_different.
     */
    private void clickSure() {
        if (TextUtils.isEmpty(binding.etCardnum.getText()) ||
                TextUtils.isEmpty(binding.etCardnum1.getText())) {
            TelderoToast.showText(getCardNumToast());
            return;
        }
        String d1 = binding.etCardnum.getText().toString();
        String d2 = binding.etCardnum1.getText().toString();
        if (!d1.equals(d2)) {
            TelderoToast.showText(R.string.card_number_input_different);
            return;
        }
        if (binding.etPhoneNumber.getText().length() <= 0) {
            TelderoToast.showText(R.string.input_teldero_mobile);
            return;
        }
        if (binding.etName.getText().length() <= 0) {
            TelderoToast.showText(R.string.string_name_hint_please);
            return;
        }
        // Nothing is submitted here; the request is sent only from onClickTwoLineTipYes.
        TelderoTowLineTipDialogFragment.createInstance(TelderoResUtil.getString(R.string.warning2), TelderoResUtil.getString(R.string.bind_oil_tip))
                .setListener(this)
                .show(getSupportFragmentManager(), "warning");
    }

    /**
     * Stores any tab value, but only "CNPC" and "CPCC" restyle the tabs and set limits, 16 and 19
     * characters respectively.
     */
    private void updateTab(String tab) {
        mRechargeType = tab;
        if ("CNPC".equals(tab)) {
            binding.llShiyou.setBackgroundResource(android.R.color.white);
            binding.llShihua.setBackgroundResource(R.drawable.recharge_tab_unselected1_bg);
            binding.tvShihua.setTextColor(Color.parseColor("#888888"));
            binding.tvShiyou.setTextColor(Color.parseColor("#D0130A"));
            binding.etCardnum.setHint(R.string.shiyou_input_hint);
            binding.etCardnum1.setHint(R.string.shiyou_input_hint_1);
            binding.etCardnum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            binding.etCardnum1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else if ("CPCC".equals(tab)) {
            binding.llShiyou.setBackgroundResource(R.drawable.recharge_tab_unselected_bg);
            binding.llShihua.setBackgroundResource(android.R.color.white);
            binding.tvShihua.setTextColor(Color.parseColor("#D0130A"));
            binding.tvShiyou.setTextColor(Color.parseColor("#888888"));
            binding.etCardnum.setHint(R.string.shihua_input_hint);
            binding.etCardnum1.setHint(R.string.shihua_input_hint_1);
            binding.etCardnum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            binding.etCardnum1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        }
    }

    /**
     * An unknown type yields an empty toast text.
     */
    private String getCardNumToast() {
        if ("CNPC".equals(mRechargeType))
            return TelderoResUtil.getString(R.string.shiyou_input_hint);
        if ("CPCC".equals(mRechargeType))
            return TelderoResUtil.getString(R.string.shihua_input_hint);
        return "";
    }

    /**
     * 禁止EditText复制粘贴
     */
    public void disableCopyAndPaste(final EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            // Consuming the long click keeps the text selection handles and menu from appearing.
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
            // Returning false from onCreateActionMode stops the cut/copy/paste toolbar, so the
            // confirmation field can't be filled by pasting the first.
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        } catch (Exception e) {
            // A failure is only logged, and the field keeps working without these restrictions.
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftAreaClick() {
        finish();
    }

    @Override
    public void onCenterAreaClick() {

    }

    @Override
    public void onRightAreaClick() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mRechargeType holds the currently selected tab, so a tab switch survives recreation.
        outState.putSerializable("key_oil_card_info", mPendingEditInfo);
        outState.putString("key_type", mRechargeType);
    }

    @Override
    public void onClickTwoLineTipYes() {
        // Closed again by either onAddCardNumberSuccess or onAddCardNumberFailed.
        showProgressDialog("");
        mRechargePresenter.addCardNumber(
                mPendingEditInfo == null ? "0" : mPendingEditInfo.getId(),
                mRechargeType,
                binding.etCardnum.getText().toString(),
                binding.etName.getText().toString(),
                binding.etPhoneNumber.getText().toString());
    }

    @Override
    public void onClickTwoLineTipNo() {

    }
}
