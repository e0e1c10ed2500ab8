/*
 * Shows one screen that moves an amount between balances in one of four modes picked by the "type"
 * argument: two server-priced exchanges (TYPE_BOZUAN, TYPE_BOBI) and a points transfer in or out
 * (TYPE_INTEGRAL_IN, TYPE_INTEGRAL_OUT). A factory puts the mode, the current balance, a note and,
 * for transfers out, two recipient texts into the arguments Bundle. initView binds the widgets,
 * initData reads the arguments and fills the mode-specific labels, and initListener wires the
 * handlers, so initData depends on initView having run first. In the exchange modes, typing an
 * amount requests a preview; its result is kept in cacheResult and shown in the cost label.
 * Confirming opens a dialog whose positive button posts the real request, and a successful reply
 * shows a toast and clears the input. In transfer-out mode the recipient is either the user's own
 * account or a typed id, and a typed id must pass the nickname check before confirm goes ahead.
 */
package com.teldero.main.ui.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoCheckNickname;
import com.teldero.main.entity.recharge.TelderoIntegralOutBean;
import com.teldero.main.entity.samecity.TelderoExchangeResultBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TelderoConfirmDialog;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoCurrencyExchangeFragment extends TelderoBaseFragment {

    /**
     * Bundle keys shared by both factories and initData; renaming one side alone leaves the
     * matching field null, or 0 for the type.
     */
    private static final String TYPE = "type";
    private static final String COUNT = "count";
    private static final String NOTE = "note";

    /**
     * Keys for the texts shown in textViewRechargeInfo when the self or other-user recipient is
     * selected; only the five-argument factory sets them, so with the three-argument one both
     * fields read null.
     */
    private static final String SELF = "self";
    private static final String USER = "user";

    /**
     * Mode codes stored under TYPE. Any other value, including initData's default of 0, makes
     * every label method return "" and every mode switch do nothing.
     */
    public static final int TYPE_INTEGRAL_IN = 1;//积分转入
    public static final int TYPE_INTEGRAL_OUT = 2;//积分转出
    public static final int TYPE_BOZUAN = 3;//索豆兑换索钻
    public static final int TYPE_BOBI = 4;//索豆兑换余额

    private TextView textViewRechargeCurrent, textViewRechargeNumber, textViewRechargeConvert, textViewRechargeCost, textViewRechargeNote, textViewRechargeConfirm, textViewRechargeSelf, textViewRechargeUser;
    private EditText editTextRechargeCount;
    private int type;
    private LinearLayout linearLayoutRechargeOut, linearLayoutRechargeUser, linearLayoutRechargeCheck;
    private EditText editTextRechargeId;
    private TextView editTextRechargeNickname, textViewRechargeInfo;
    private TextView textViewRechargeCheck;
    /**
     * count is the starting balance from the arguments. The amount watcher parses it with
     * Float.parseFloat as the upper bound, so it must be numeric in the modes that compare against
     * it. updateCommonView changes only the label, never this field.
     */
    private String count, note, self, user;
    /**
     * Last previewed amount from ExchangeResultCallback, used in updateViewData's success toast;
     * nothing resets it after a success or when the input is cleared.
     */
    private String cacheResult = "";

    public TelderoCurrencyExchangeFragment() {
    }

    /**
     * Factory for the modes without a recipient choice; SELF and USER stay unset.
     */
    public static TelderoCurrencyExchangeFragment getInstance(int type, String count, String note) {
        TelderoCurrencyExchangeFragment fragment = new TelderoCurrencyExchangeFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(COUNT, count);
        args.putString(NOTE, note);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory used where the self/other-user texts are needed, as in TYPE_INTEGRAL_OUT.
     */
    public static TelderoCurrencyExchangeFragment getInstance(int type, String count, String note, String self, String user) {
        TelderoCurrencyExchangeFragment fragment = new TelderoCurrencyExchangeFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(COUNT, count);
        args.putString(NOTE, note);
        args.putString(SELF, self);
        args.putString(USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation goes through the base fragment's helper with this screen's layout.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_currency_exchange);
    }

    @Override
    public void initView() {
        textViewRechargeCurrent = (TextView) findViewById(R.id.textViewRechargeCurrent);
        textViewRechargeNumber = (TextView) findViewById(R.id.textViewRechargeNumber);
        textViewRechargeConvert = (TextView) findViewById(R.id.textViewRechargeConvert);
        editTextRechargeCount = (EditText) findViewById(R.id.editTextRechargeCount);
        textViewRechargeNote = (TextView) findViewById(R.id.textViewRechargeNote);
        textViewRechargeCost = (TextView) findViewById(R.id.textViewRechargeCost);
        textViewRechargeConfirm = (TextView) findViewById(R.id.textViewRechargeConfirm);
        textViewRechargeSelf = (TextView) findViewById(R.id.textViewRechargeSelf);
        textViewRechargeUser = (TextView) findViewById(R.id.textViewRechargeUser);
        linearLayoutRechargeOut = (LinearLayout) findViewById(R.id.linearLayoutRechargeOut);
        linearLayoutRechargeUser = (LinearLayout) findViewById(R.id.linearLayoutRechargeUser);
        linearLayoutRechargeCheck = (LinearLayout) findViewById(R.id.linearLayoutRechargeCheck);
        textViewRechargeCheck= (TextView) findViewById(R.id.textViewRechargeCheck);
        editTextRechargeId = (EditText) findViewById(R.id.editTextRechargeId);
        editTextRechargeNickname = (TextView) findViewById(R.id.editTextRechargeNickname);
        textViewRechargeInfo = (TextView) findViewById(R.id.textViewRechargeInfo);
        // The self option starts selected, matching initData showing the self text.
        // CheckClickListener relies on this selected state to ignore taps on the option already
        // chosen.
        textViewRechargeSelf.setSelected(true);
        textViewRechargeUser.setSelected(false);
    }

    @Override
    public void initData() {
        // getInt falls back to 0 when no type was stored, which matches none of the mode
        // constants.
        type = getArguments().getInt(TYPE, 0);
        count = getArguments().getString(COUNT);
        note = getArguments().getString(NOTE);
        self = getArguments().getString(SELF);
        user = getArguments().getString(USER);
        textViewRechargeNote.setText(note);
        textViewRechargeNumber.setText(count);
        textViewRechargeCurrent.setText(getRechargeCurrent());
        textViewRechargeConvert.setText(getRechargeConvert());
        textViewRechargeConfirm.setText(getRechargeConfirm());
        textViewRechargeCost.setText(getRechargeCost());
        // The cost label only makes sense for the two exchange modes, which get a server preview;
        // the transfer modes hide it.
        textViewRechargeCost.setVisibility(type == TYPE_INTEGRAL_IN || type == TYPE_INTEGRAL_OUT ? View.GONE : View.VISIBLE);
        // Wrapping the spanned hint keeps the size span from initInputHint, so the hint is drawn
        // at its own fixed size whatever the input text size is.
        editTextRechargeCount.setHint(new SpannedString(initInputHint(getRechargeHint())));
        editTextRechargeCount.setHintTextColor(ContextCompat.getColor(mContext, R.color.color_d6d6d6));
        // INVISIBLE rather than GONE keeps the recipient block's space in the layout for the other
        // modes.
        linearLayoutRechargeOut.setVisibility(type == TYPE_INTEGRAL_OUT ? View.VISIBLE : View.INVISIBLE);
        if (type == TYPE_INTEGRAL_OUT) {
            textViewRechargeInfo.setText(self);
        }
    }

    /**
     * All handlers are attached here, after the initial texts are set in initData.
     */
    @Override
    public void initListener() {
        // One listener class serves the self, other-user and verify views; it dispatches on the
        // view id.
        textViewRechargeSelf.setOnClickListener(new CheckClickListener());
        textViewRechargeUser.setOnClickListener(new CheckClickListener());
        textViewRechargeCheck.setOnClickListener(new CheckClickListener());
        textViewRechargeConfirm.setOnClickListener(new ConfirmClickListener());
        // The amount watcher drives the exchange preview, and the id watcher cancels any earlier
        // nickname check.
        editTextRechargeCount.addTextChangedListener(new CountTextChangedListener());
        editTextRechargeId.addTextChangedListener(new IdTextChangedListener());
    }

    @Override
    public void initRequest() {
    }

    /**
     * Called after a successful transfer out with the credit value the server returned.
     */
    public void updateCommonView(String count) {
        textViewRechargeNumber.setText(count);
    }

    /**
     * Setting empty text also fires CountTextChangedListener, which in the exchange modes resets
     * the cost label to its bare prefix.
     */
    public void clearEditText() {
        editTextRechargeCount.setText("");
    }

    /**
     * Each label helper maps the mode to its text and returns "" for an unknown type.
     */
    private String getRechargeHint() {
        switch (type) {
            case TYPE_BOZUAN:
            case TYPE_BOBI:
                return "请输入需要兑换索豆数量...";
            case TYPE_INTEGRAL_IN:
                return "请输入需要转入积分数量...";
            case TYPE_INTEGRAL_OUT:
                return "请输入需要转出积分数量...";
        }
        return "";
    }

    private String getRechargeCurrent() {
        switch (type) {
            case TYPE_BOZUAN:
            case TYPE_BOBI:
                return "目前索豆数量";
            case TYPE_INTEGRAL_IN:
            case TYPE_INTEGRAL_OUT:
                return "目前积分数量";
        }
        return "";
    }

    private String getRechargeConvert() {
        switch (type) {
            case TYPE_BOZUAN:
            case TYPE_BOBI:
                return "兑换索豆数量";
            case TYPE_INTEGRAL_IN:
                return "转入积分数量";
            case TYPE_INTEGRAL_OUT:
                return "转出积分数量";
        }
        return "";
    }

    private String getRechargeConfirm() {
        switch (type) {
            case TYPE_BOZUAN:
            case TYPE_BOBI:
                return "确定兑换";
            case TYPE_INTEGRAL_IN:
                return "确定转入";
            case TYPE_INTEGRAL_OUT:
                return "确定转出";
        }
        return "";
    }

    /**
     * Only the exchange modes have a cost prefix; the transfer modes get "" and the label is
     * hidden for them anyway.
     */
    private String getRechargeCost() {
        switch (type) {
            case TYPE_BOZUAN:
                return "索钻：";
            case TYPE_BOBI:
                return "余额：";
        }
        return "";
    }

    private CharSequence initInputHint(String tip) {
        SpannableString ss = new SpannableString(tip.toString());// 定义hint的值
        // The existing comment states the unit; the size is fixed at 25 whatever the screen's text
        // settings are.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(25, true);// 设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Runs only after a successful request. The transfer toasts read the amount from the input, so
     * they must come before the clearing step at the end, which also resets the cost label through
     * the watcher.
     */
    private void updateViewData() {
        switch (type) {
            case TYPE_BOZUAN:
                showToast("成功兑换" + cacheResult + "索钻");
                textViewRechargeCost.setText("索钻：");
                break;
            case TYPE_BOBI:
                showToast("成功兑换" + cacheResult + "余额");
                textViewRechargeCost.setText("余额：");
                break;
            case TYPE_INTEGRAL_IN:
                showToast("成功转入" + editTextRechargeCount.getText().toString() + "果果");
                break;
            case TYPE_INTEGRAL_OUT:
                showToast("成功转出" + editTextRechargeCount.getText().toString() + "果果");
                break;
        }
        editTextRechargeCount.setText("");
    }

    /**
     * The verify button stays disabled until NicknameCheckCallback re-enables it, which blocks
     * duplicate checks. The request is built from the typed id and the number 4 and parsed as
     * TelderoCheckNickname.
     */
    public void checkNickname(String id) {
        textViewRechargeCheck.setEnabled(false);
        closeKeyBoard();
        showProgressDialog(getString(R.string.waiting));
        postRequest(TelderoParams.getRechargeLogList(id, 4), TelderoCheckNickname.class, new NicknameCheckCallback());
    }

    /**
     * Hides the keyboard only when the window's soft input mode is not already
     * SOFT_INPUT_STATE_HIDDEN and a view has focus, because the focused view supplies the window
     * token.
     */
    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private class NicknameCheckCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            // The button is re-enabled and the progress dialog closed before the result is
            // inspected, so every success path restores them.
            textViewRechargeCheck.setEnabled(true);
            closeProgressDialog();
            if (entity != null) {
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoCheckNickname) {
                        TelderoCheckNickname checkNickname = (TelderoCheckNickname) entity;
                        // Code 0 with an info object marks the id as verified: the button text
                        // changes, the nickname is filled in and linearLayoutRechargeCheck
                        // appears. ConfirmClickListener reads that visibility as the verified
                        // flag. Code 0 with no info changes nothing and shows no message.
                        if (checkNickname.getData().getCode() == 0) {
                            if (checkNickname.getData().getInfo() != null) {
                                textViewRechargeCheck.setText("验证成功");
                                editTextRechargeNickname.setText(checkNickname.getData().getInfo().getNickname());
                                linearLayoutRechargeCheck.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero code shows the server's message, and the check row stays
                            // hidden.
                            showToast(checkNickname.getData().getMsgX());
                        }
                    }
                } else {
                    showToast(entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String tag) {
            // On failure the tag string itself is shown as the toast text.
            textViewRechargeCheck.setEnabled(true);
            closeProgressDialog();
            showToast(tag);
        }
    }

    private class CheckClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //验证
                case R.id.textViewRechargeCheck:
                    // An empty id shows a prompt and sends no request.
                    if (TelderoTools.isEmpty(editTextRechargeId.getText().toString())) {
                        showToast("请输入索未来号");
                    } else {
                        checkNickname(editTextRechargeId.getText().toString());
                    }
                    break;
                //转自己
                case R.id.textViewRechargeSelf:
                    // Tapping the option already selected does nothing. Switching to self hides
                    // the other-user row but keeps the typed id and any verification it passed.
                    if (!textViewRechargeSelf.isSelected()) {
                        textViewRechargeInfo.setText(self);
                        textViewRechargeSelf.setSelected(true);
                        textViewRechargeUser.setSelected(false);
                        linearLayoutRechargeUser.setVisibility(View.GONE);
                    }
                    break;
                //转他人
                case R.id.textViewRechargeUser:
                    // Switching to the other user shows the id row. An id verified earlier still
                    // counts, because only editing the id resets the check.
                    if (!textViewRechargeUser.isSelected()) {
                        textViewRechargeInfo.setText(user);
                        textViewRechargeUser.setSelected(true);
                        textViewRechargeSelf.setSelected(false);
                        linearLayoutRechargeUser.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    private class ConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The steps run in order: debounce rapid taps, require non-empty input, require a
            // positive value, then require a verified recipient when transferring out to another
            // user. Each failure shows a toast.
            if (!TelderoTools.isFastDoubleClick()) {
                if (editTextRechargeCount.getText().length() > 0) {
                    // Inputs such as "0" or "0.0" parse to zero and take the else branch with the
                    // must-be-positive toast.
                    if (Float.valueOf(editTextRechargeCount.getText().toString()) > 0) {
                        // Verification is needed only for a transfer out to another user; a
                        // transfer to self or any other mode skips it.
                        if (type == TYPE_INTEGRAL_OUT && textViewRechargeUser.isSelected() && linearLayoutRechargeCheck.getVisibility() != View.VISIBLE) {
                            showToast("请先验证昵称");
                        } else {
                            // The request is posted only from the dialog's positive button, and
                            // the amount is read when that button is clicked, not when the dialog
                            // opens.
                            new TelderoConfirmDialog(getContext()).showConfirmDialog(getContext(), getDialogTitle(), "", "确定", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (type) {
                                                case TYPE_BOZUAN:
                                                    // Each mode sends its own code string with the
                                                    // amount, and every reply goes to
                                                    // IntegralExchangeCallback.
                                                    postRequest(TelderoParams.getIntegralExchangeParams("3", editTextRechargeCount.getText().toString()), TelderoIntegralOutBean.class, new IntegralExchangeCallback());
                                                    break;
                                                case TYPE_BOBI:
                                                    postRequest(TelderoParams.getIntegralExchangeParams("2", editTextRechargeCount.getText().toString()), TelderoIntegralOutBean.class, new IntegralExchangeCallback());
                                                    break;
                                                case TYPE_INTEGRAL_IN:
                                                    postRequest(TelderoParams.getIntegralExchangeParams("0", editTextRechargeCount.getText().toString()), TelderoIntegralOutBean.class, new IntegralExchangeCallback());
                                                    break;
                                                case TYPE_INTEGRAL_OUT:
                                                    // The recipient is the typed id when the other user
                                                    // is selected, otherwise the logged-in user's id.
                                                    // This is the only call that passes three arguments.
                                                    postRequest(TelderoParams.getIntegralExchangeParams("4", textViewRechargeUser.isSelected() ? editTextRechargeId.getText().toString() : getUserInfo().getId(), editTextRechargeCount.getText().toString()), TelderoIntegralOutBean.class, new IntegralExchangeCallback());
                                                    break;
                                            }
                                        }
                                    }
                                    , null);
                        }
                    } else {
                        // The wording depends on the mode; an unknown type shows nothing.
                        switch (type) {
                            case TYPE_BOZUAN:
                            case TYPE_BOBI:
                                showToast("索豆需大于0");
                                break;
                            case TYPE_INTEGRAL_IN:
                            case TYPE_INTEGRAL_OUT:
                                showToast("积分需大于0");
                                break;
                        }
                    }
                } else {
                    // Same split as above, for empty input.
                    switch (type) {
                        case TYPE_BOZUAN:
                        case TYPE_BOBI:
                            showToast("索豆不能为空");
                            break;
                        case TYPE_INTEGRAL_IN:
                        case TYPE_INTEGRAL_OUT:
                            showToast("积分不能为空");
                            break;
                    }
                }
            }
        }
    }

    /**
     * The exchange modes build the title from the confirm button's current text, so TYPE_BOBI with
     * "确定兑换" gives "是否确定兑换?". The transfer modes use fixed irreversible-action warnings.
     */
    private String getDialogTitle() {
        switch (type) {
            case TYPE_BOZUAN:
                return "是否" + textViewRechargeConfirm.getText().toString() + "?";
            case TYPE_BOBI:
                return "是否" + textViewRechargeConfirm.getText().toString() + "?";
            case TYPE_INTEGRAL_IN:
                return "转入后不能修改，是否确定转入？";
            case TYPE_INTEGRAL_OUT:
                return "转出后不能修改，是否确定转出？";
        }
        return "";
    }

    /**
     * Recomputes the preview on every change to the amount field, including programmatic clears.
     */
    private class CountTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // In the transfer modes no request is made. Only TYPE_INTEGRAL_IN compares the amount
            // with count, and it only warns without blocking confirm; TYPE_INTEGRAL_OUT has no
            // bound here.
            if (type == TYPE_INTEGRAL_IN || type == TYPE_INTEGRAL_OUT) {
                if (!TelderoTools.isEmpty(s.toString())) {
                    if (type == TYPE_INTEGRAL_IN && Float.parseFloat(editTextRechargeCount.getText().toString()) > Float.parseFloat(TelderoCurrencyExchangeFragment.this.count)) {
                        showToast("已超过转入最大值");
                    }
                }
            } else {
                if (!TelderoTools.isEmpty(s.toString())) {
                    switch (type) {
                        case TYPE_BOZUAN:
                            // With count "100", typing "150" shows the shortage toast and sends no
                            // preview, so the cost label keeps the last preview. Typing "50" posts
                            // a preview request for 50. Each keystroke that stays within the bound
                            // sends its own request.
                            if (Float.parseFloat(editTextRechargeCount.getText().toString()) > Float.parseFloat(TelderoCurrencyExchangeFragment.this.count)) {
                                showToast("索豆数量不足");
                            } else {
                                postRequest(TelderoParams.getExchangeCostParams("3", editTextRechargeCount.getText().toString()), TelderoExchangeResultBean.class, new ExchangeResultCallback());
                            }
                            break;
                        case TYPE_BOBI:
                            if (Float.parseFloat(editTextRechargeCount.getText().toString()) > Float.parseFloat(TelderoCurrencyExchangeFragment.this.count)) {
                                showToast("索豆数量不足");
                            } else {
                                postRequest(TelderoParams.getExchangeCostParams("2", editTextRechargeCount.getText().toString()), TelderoExchangeResultBean.class, new ExchangeResultCallback());
                            }
                            break;
                    }
                } else {
                    // Emptying the field restores the bare prefix but leaves cacheResult
                    // unchanged.
                    switch (type) {
                        case TYPE_BOZUAN:
                            textViewRechargeCost.setText("索钻：");
                            break;
                        case TYPE_BOBI:
                            textViewRechargeCost.setText("余额：");
                            break;
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Handles the exchange preview. On success with code 0 it caches and shows the previewed
     * amount; otherwise it shows the data message, or the entity message when the call itself
     * failed.
     */
    private class ExchangeResultCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoExchangeResultBean) {
                    TelderoExchangeResultBean bean = (TelderoExchangeResultBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        switch (type) {
                            case TYPE_BOZUAN:
                                // The same value is cached for updateViewData and shown after the
                                // mode's prefix, for example "索钻：" followed by the returned
                                // amount.
                                cacheResult = bean.getData().getInfo().getMoney();
                                textViewRechargeCost.setText("索钻：" + bean.getData().getInfo().getMoney());
                                break;
                            case TYPE_BOBI:
                                cacheResult = bean.getData().getInfo().getMoney();
                                textViewRechargeCost.setText("余额：" + bean.getData().getInfo().getMoney());
                                break;
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else if (entity.getMsg() != null) {
                TelderoTools.showToast(getContext(), entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String tag) {
            // On failure the tag string itself is shown as the toast text.
            TelderoTools.showToast(getContext(), tag);
        }
    }

    /**
     * Handles the actual exchange or transfer. Only a data code of 0 counts as success, and that
     * success triggers the balance refresh followed by updateViewData.
     */
    private class IntegralExchangeCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoIntegralOutBean) {
                    TelderoIntegralOutBean bean = (TelderoIntegralOutBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // A transfer out takes the new balance straight from the reply's credit
                        // and skips an empty value. The other modes ask the parent for fresh user
                        // info instead.
                        if (type == TYPE_INTEGRAL_OUT) {
                            if (bean.getData().getInfo() != null && !TelderoTools.isEmpty(bean.getData().getInfo().getCredit())) {
                                updateCommonView(bean.getData().getInfo().getCredit());
                            }
                        } else {
                            getParent().getLatestUserInfo();
                        }
                        updateViewData();
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else if (entity.getMsg() != null) {
                TelderoTools.showToast(getContext(), entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String tag) {
            TelderoTools.showToast(getContext(), tag);
        }
    }

    /**
     * Any edit to the recipient id voids an earlier check: the button text resets and the check
     * row hides, so a transfer to another user must be verified again.
     */
    private class IdTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textViewRechargeCheck.setText("验证昵称");
            linearLayoutRechargeCheck.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
