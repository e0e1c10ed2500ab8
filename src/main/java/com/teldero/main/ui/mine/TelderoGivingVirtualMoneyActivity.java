/*
 * Lets the signed-in user transfer one of three balances to another account, chosen with radio
 * buttons. initView wires the type buttons, the recipient-id field, the amount field with its
 * two-decimal filter and balance check, and the password visibility toggle; setPageType resets the
 * inputs and shows the balance of the chosen type. A transfer takes two server calls in order:
 * doCheckId looks up the entered id and dealCheckNickname clears isNicknameChange when it
 * succeeds, then doCommitData validates the inputs, encrypts the password and posts the transfer,
 * finishing the activity on a code 0 reply. The flags isNicknameChange, isExceed and isCommit
 * carry state between the text watchers, the check and the submit.
 */
package com.teldero.main.ui.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoCheckNickname;
import com.teldero.main.entity.mine.TelderoBaseWithoutInfo;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.teldero.main.util.TelderoUnableCopyUtils;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

/**
 * 转赠虚拟币
 */
public class TelderoGivingVirtualMoneyActivity extends TelderoBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Both requests send these type codes unchanged, and each picks which credit field is shown: 2
     * shows getCredit2, 3 shows getCredit3 and 1 shows getCredit1.
     */
    private final int TYPE_BOBI = 2;
    private final int TYPE_BODOU = 3;
    private final int TYPE_NIUBODOU = 1;

    private TextView tvTotalMoney;
    private TextView moneyCount;
    private TextView tvPhone;
    private EditText etMoney;
    private EditText telderoId;
    private EditText telderoPwd;
    private EditText telderoCode;
    private EditText userNickName;
    private EditText toUserId;
    private CheckBox cbShowPsd;
    private Button btnCheckId;
    private Button btnGetCode;
    /**
     * mobile starts as the "mobile" intent extra and is overwritten with the recipient's mobile by
     * showUserMessage, while myMobile keeps the value from the extra.
     */
    private String mobile;
    private String myMobile;
    private ProgressDialog pDialog;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioGroup radioGroup;
    /**
     * Stays true until a recipient check succeeds, and any edit to telderoId sets it back.
     * doCommitData refuses to submit while it is true.
     */
    private boolean isNicknameChange = true;
    /**
     * Holds the number of dots in the amount text; countStr adds to it, so the amount watcher sets
     * it to 0 before each count.
     */
    private int counter = 0;
    /**
     * The selected type code, read by the amount watcher and sent by doCheckId and doCommitData.
     */
    private int currentType = TYPE_BOBI;
    /**
     * True while the typed amount is above the shown balance; doCommitData returns without a
     * message while it is set.
     */
    private boolean isExceed = false;
    TelderoUserLoginEntity.DataBean.UserInfo userInfo;

    /**
     * Starts this screen with the given extras, from which initView reads the "mobile" string; a
     * null bundle starts it with no extras, so mobile is null.
     */
    public static void startTelderoWithdrawActivity(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, TelderoGivingVirtualMoneyActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.teldero_giving_virtual_money);
    }

    @Override
    public void initView() {
        setCommonTitle(getString(R.string.giving_title));
        userInfo = getUserInfo();
        mobile = getIntent().getStringExtra("mobile");
        myMobile = mobile;
        ((TextView) findViewById(R.id.findPwd)).setOnClickListener(this);
        radioButton1 = (RadioButton) findViewById(R.id.radioBoBi);
        radioButton2 = (RadioButton) findViewById(R.id.radioBoDou);
        radioButton3 = (RadioButton) findViewById(R.id.radioNiuBoDou);
        // A type whose open flag is "0" has its radio button hidden; any other value leaves the
        // button visible.
        if ("0".equals(userInfo.getIsopen_bobigiven())) {
            radioButton1.setVisibility(View.GONE);
        }
        if ("0".equals(userInfo.getIsopen_bodougiven())) {
            radioButton2.setVisibility(View.GONE);
        }
        if ("0".equals(userInfo.getIsopen_niudougiven())) {
            radioButton3.setVisibility(View.GONE);
        }
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Maps the checked button to its type. When setPageType is called from code it checks a
        // button and so also runs through here; the nested call asks for the same type, so the end
        // state is the same.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == radioButton1.getId()) {
                    setPageType(TYPE_BOBI);
                } else if (i == radioButton2.getId()) {
                    setPageType(TYPE_BODOU);
                } else if (i == radioButton3.getId()) {
                    setPageType(TYPE_NIUBODOU);
                }
            }
        });
        moneyCount = (TextView) findViewById(R.id.moneyCount);
        btnCheckId = (Button) findViewById(R.id.checkId);
        btnGetCode = (Button) findViewById(R.id.btn_get_auth_code);
        btnGetCode.setOnClickListener(this);
        cbShowPsd = (CheckBox) findViewById(R.id.show_psd);
        cbShowPsd.setOnCheckedChangeListener(this);
        etMoney = (EditText) findViewById(R.id.money);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        if (userInfo != null)
            tvPhone.setText(TelderoTools.formatPhoneNumber(userInfo.getMobile()));
        telderoId = (EditText) findViewById(R.id.bosooId);
        telderoId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the id, including the clearing done by setPageType, undoes the
                // last check: the recipient details are hidden, the check button gets its first
                // label back, and the red color that a failed check gives the id is reset.
                isNicknameChange = true;
                findViewById(R.id.userMessage).setVisibility(View.GONE);
                btnCheckId.setText(getString(R.string.giving_teldero_id_check));
                telderoId.setTextColor(ContextCompat.getColor(TelderoGivingVirtualMoneyActivity.this, R.color.color_161618));
            }
        });
        telderoPwd = (EditText) findViewById(R.id.telderoPwd);
        TelderoUnableCopyUtils.fotbidCopy(telderoPwd);
        TelderoUnableCopyUtils.psdEditTextLitmit(telderoPwd);
        telderoCode = (EditText) findViewById(R.id.telderoCode);
        userNickName = (EditText) findViewById(R.id.userNickName);
        toUserId = (EditText) findViewById(R.id.toUserId);
        // Starts on the first type, which also puts getCredit2 into tvTotalMoney before the lines
        // below read userInfo again.
        setPageType(TYPE_BOBI);
        if (userInfo != null) {
            moneyCount.setText(getString(R.string.giving_current_count_value1));
            tvTotalMoney.setText(userInfo.getCredit2() + "");

            // A flag of "1" makes the third button visible; values other than "0" and "1" leave
            // its visibility unchanged.
            if (userInfo.getIsopen_niudougiven().equals("0")) {
                radioButton3.setVisibility(View.GONE);
            } else if (userInfo.getIsopen_niudougiven().equals("1")) {
                radioButton3.setVisibility(View.VISIBLE);
            }
            // With the first type closed, the first type still open is selected instead.
            if ("0".equals(userInfo.getIsopen_bobigiven())) {
                if (!"0".equals(userInfo.getIsopen_bodougiven())) {
                    setPageType(TYPE_BODOU);
                } else if (!"0".equals(userInfo.getIsopen_niudougiven())) {
                    setPageType(TYPE_NIUBODOU);
                }
            }
        } else {
            moneyCount.setText(getString(R.string.giving_current_count_value1));
            tvTotalMoney.setText("0");
        }
        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Dots are counted before any parsing, so text with more than one dot is never
                // passed to parseDouble and the labels keep their previous state.
                counter = 0;
                countStr(editable.toString(), ".");
                // Empty text skips the comparison.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (counter > 1) {
                        return;
                    }
                    // The limit is the text in tvTotalMoney, which still holds the balance while
                    // hidden. Example: with a balance of 100, typing 150 sets isExceed, hides the
                    // balance and shows the red over-limit message for the type; editing back to
                    // 50 clears isExceed and restores the label and balance.
                    double oldMoney = Double.parseDouble(tvTotalMoney.getText().toString());
                    if (Double.parseDouble(editable.toString()) > oldMoney) {
                        isExceed = true;
                        tvTotalMoney.setVisibility(View.INVISIBLE);
                        moneyCount.setTextColor(ContextCompat.getColor(TelderoGivingVirtualMoneyActivity.this, R.color.color_d31313));
                        switch (currentType) {
                            case TYPE_BOBI:
                                moneyCount.setText("转赠的余额已超出余额");
                                break;
                            case TYPE_BODOU:
                                moneyCount.setText("转赠的积分已超出余额");
                                break;
                            case TYPE_NIUBODOU:
                                moneyCount.setText("转赠的牛积分已超出余额");
                                break;
                        }
                    } else {
                        isExceed = false;
                        tvTotalMoney.setVisibility(View.VISIBLE);
                        moneyCount.setTextColor(ContextCompat.getColor(TelderoGivingVirtualMoneyActivity.this, R.color.color_161618));
                        switch (currentType) {
                            case TYPE_BOBI:
                                moneyCount.setText(getString(R.string.giving_current_count_value1));
                                // The balance is restored from userInfo rather than from the text,
                                // so it matches what setPageType shows for the same type.
                                tvTotalMoney.setText(String.valueOf(userInfo == null ? (Object) 0 : userInfo.getCredit2()));
                                break;
                            case TYPE_BODOU:
                                moneyCount.setText(getString(R.string.giving_current_count_value2));
                                tvTotalMoney.setText(String.valueOf(userInfo == null ? (Object) 0 : userInfo.getCredit3()));
                                break;
                            case TYPE_NIUBODOU:
                                moneyCount.setText(getString(R.string.giving_current_count_value3));
                                tvTotalMoney.setText(String.valueOf(userInfo == null ? (Object) 0 : userInfo.getCredit1()));
                                break;
                        }
                    }
                }
            }
        });
        // The filter below caps the amount at two decimal places. A "." typed into an empty field
        // becomes "0.". Once the current text holds a dot followed by two digits (for example
        // "12.34", where ".34" has length 3), input that would add a third decimal is dropped.
        // Returning null keeps the typed text unchanged.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //小数点
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //只允许输入两位小数
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        // Builds the text as it would be after the edit. With dest "12.34" and the
                        // cursor at the end, typing "5" gives "12.345", whose tail ".345" is
                        // longer than 3, so the digit is dropped; inserting "9" at the start gives
                        // "912.34", whose tail stays 3 long, so edits before the dot are still
                        // accepted.
                        String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
                        int resultIndex = result.indexOf(".");
                        if (resultIndex >= 0 && result.substring(resultIndex).length() > 3) {
                            return "";
                        }
                    }
                }
                return null;
            }
        }});
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("请稍后...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLatestUserInfo();
    }

    public void doGivingAll(View v) {
        // Copies the shown balance into the amount field, which runs the amount watcher; an amount
        // equal to the balance is not over it, so isExceed ends up false.
        etMoney.setText(tvTotalMoney.getText());
    }

    /**
     * Switching type clears both inputs. Clearing telderoId fires its watcher, which sets
     * isNicknameChange, so the recipient has to be checked again for the new type.
     */
    private void setPageType(int type) {
        // Clearing etMoney runs the amount watcher on empty text, which leaves the labels alone,
        // so the lines below set them for the new type.
        etMoney.setText("");
        telderoId.setText("");
        moneyCount.setTextColor(ContextCompat.getColor(this, R.color.color_161618));
        tvTotalMoney.setVisibility(View.VISIBLE);
        switch (type) {
            case TYPE_BOBI:
                currentType = TYPE_BOBI;
                radioButton1.setChecked(true);
                moneyCount.setText(getString(R.string.giving_current_count_value1));
                tvTotalMoney.setText(String.valueOf(userInfo == null ? (Object) 0 : userInfo.getCredit2()));
                break;
            case TYPE_BODOU:
                currentType = TYPE_BODOU;
                radioButton2.setChecked(true);
                moneyCount.setText(getString(R.string.giving_current_count_value2));
                tvTotalMoney.setText(String.valueOf(userInfo == null ? (Object) 0 : userInfo.getCredit3()));
                break;
            case TYPE_NIUBODOU:
                currentType = TYPE_NIUBODOU;
                radioButton3.setChecked(true);
                moneyCount.setText(getString(R.string.giving_current_count_value3));
                tvTotalMoney.setText(String.valueOf(userInfo == null ? (Object) 0 : userInfo.getCredit1()));
                break;
        }
    }

    // 统计 str2 在 str1 中出现的次数，累加到 counter
    private int countStr(String str1, String str2) {
        // Each occurrence found adds one to counter, and the search continues on the rest of the
        // string after it. Example: "1.2.3" with "." finds a dot in "1.2.3", then in "2.3", then
        // none in "3", so counter goes up by 2. The caller reads counter, not the return value.
        if (str1.indexOf(str2) == -1) {
            return 0;
        } else if (str1.indexOf(str2) != -1) {
            counter++;
            countStr(str1.substring(str1.indexOf(str2) + str2.length()), str2);
            return counter;
        }
        return 0;
    }

    /**
     * The only click this listener handles opens the safe-password screen, passing the user's
     * mobile in the bundle.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.findPwd:
                Bundle bundle = new Bundle();
                bundle.putString("mobile", getUserInfo().getMobile());
                TelderoSafePsdActivity.startSafePsdActivity(mContext, bundle);
                break;
        }
    }

    /**
     * Checked shows the password as plain text and unchecked masks it; each switch puts the cursor
     * back at the end of the text.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            telderoPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            telderoPwd.setSelection(telderoPwd.length());
        } else {
            telderoPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            telderoPwd.setSelection(telderoPwd.length());
        }
    }

    /**
     * Sends the entered id with the current type. Reply code 0 or 1 goes on to dealCheckNickname;
     * other codes only show the server message, and a failed envelope shows its msg.
     */
    public void doCheckId(View v) {
        closeKeyBoard();
        String searchNumber = telderoId.getText().toString();
        if (TelderoTools.isEmpty(searchNumber)) {
            showToast("请输入索未来号");
            return;
        }
        showProgressDialog(getString(R.string.waiting));
        postRequest(TelderoParams.getRechargeLogList(searchNumber, currentType), TelderoCheckNickname.class, new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity result, String jsonString) {
                closeProgressDialog();
                TelderoLogger.i("验证昵称返回：", jsonString);
                // A null result closes the dialog and shows nothing.
                if (result != null) {
                    if (result.isSuccesses()) {
                        if (result instanceof TelderoCheckNickname) {
                            TelderoCheckNickname bean = (TelderoCheckNickname) result;
                            if (bean.getData().getCode() == 0 || bean.getData().getCode() == 1) {
                                dealCheckNickname(result, jsonString);
                            } else {
                                showToast(bean.getData().getMsgX());
                            }
                        }
                    } else
                        showToast(result.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Set when a transfer is posted and cleared by the reply handlers below; while it is true,
     * doCommitData ignores further taps.
     */
    private boolean isCommit = false;

    /**
     * Checks run in this order: a transfer already in flight or an amount over the balance returns
     * quietly; then the recipient must have been checked, the id and password must be filled in,
     * the password must be at least 6 characters, and the amount must be filled in. Example: a
     * 5-character password stops with the 6-16 message before anything is sent.
     */
    public void doCommitData(View v) {
        if (isCommit || isExceed)
            return;
        String id = telderoId.getText().toString();
        String pwd = telderoPwd.getText().toString();
        String money = etMoney.getText().toString();
        // The type is read once here, so the request sends the type selected when the button was
        // tapped.
        int type = currentType;
        if (isNicknameChange) {
            showToast("请先验证昵称");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            showToast("请输入索未来号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入安全密码");
            return;
        }
        if (pwd.length() < 6) {
            showToast("安全密码只能6-16位数");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            showToast("请输入转赠金额");
            return;
        }
        String zfPsw = "";
        try {
            // Only the encrypted form of the password is passed to getSubmitCredit.
            zfPsw = TelderoSimpleCrypto.Encrypt(pwd, TelderoSimpleCrypto.masterPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isCommit = true;
        showProgressDialog(getString(R.string.waiting));
        postRequest(TelderoParams.getSubmitCredit(id, "23", zfPsw, money, type), TelderoBaseWithoutInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity result, String jsonString) {
                TelderoLogger.i("财务转赠返回：", jsonString);
                closeProgressDialog();
                if (result != null) {
                    if (result.isSuccesses()) {
                        TelderoBaseWithoutInfo.DataBean baseInfo = ((TelderoBaseWithoutInfo) result).getData();
                        // Success needs both a successful envelope and data code 0; then the
                        // server message, or a default success text when it is empty, is shown and
                        // the screen closes. Any other data code shows the server message or a
                        // default failure text, and the screen stays open for another try.
                        if (baseInfo != null && baseInfo.getCode() == 0) {
                            showToast(TextUtils.isEmpty(baseInfo.getMsg()) ? "转赠成功" : baseInfo.getMsg());
                            finish();
                        } else {
                            showToast(baseInfo == null || TextUtils.isEmpty(baseInfo.getMsg()) ? "转赠失败" : baseInfo.getMsg());
                        }
                        isCommit = false;
                    } else {
                        showToast(result.getMsg());
                        isCommit = false;
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                isCommit = false;
                // A failed request shows a fixed no-network message rather than msg.
                showToast("暂无网络连接，请重试");
            }
        });
    }

    /**
     * Code 0 with info marks the recipient as checked, shows the nickname and mobile, and sets the
     * success label; code 0 without info changes nothing. Code 1 hides the details, sets the
     * failure label and turns the id red until it is edited. Code 1160001 only shows the server
     * message.
     */
    private void dealCheckNickname(BaseEntity baseEntity, String jsonString) {
        TelderoCheckNickname bean = (TelderoCheckNickname) baseEntity;
        if (bean == null || bean.getData() == null) {
            return;
        }
        TelderoCheckNickname.DataBean data = bean.getData();
        if (data.getCode() == 0) {
            if (data.getInfo() != null) {
                TelderoCheckNickname.DataBean.InfoBean checkBean = data.getInfo();
                isNicknameChange = false;
                findViewById(R.id.userMessage).setVisibility(View.VISIBLE);
                btnCheckId.setText(getString(R.string.giving_teldero_id_check_successes));
                telderoId.setTextColor(ContextCompat.getColor(this, R.color.color_161618));
                showUserMessage(checkBean);
            }
        } else if (data.getCode() == 1) {
            findViewById(R.id.userMessage).setVisibility(View.GONE);
            btnCheckId.setText(getString(R.string.giving_teldero_id_check_failed));
            telderoId.setTextColor(ContextCompat.getColor(this, R.color.color_d31313));
            showToast(data.getMsgX());
        } else if (data.getCode() == 1160001) {
            showToast(data.getMsgX());
        }
    }

    /**
     * Fills in the recipient's nickname and formatted mobile, and replaces mobile with the
     * recipient's number.
     */
    private void showUserMessage(TelderoCheckNickname.DataBean.InfoBean checkBean) {
        userNickName.setText(checkBean.getNickname());
        mobile = checkBean.getMobile();
        toUserId.setText(TelderoTools.formatPhoneNumber(mobile));
    }

    /**
     * Hides the soft keyboard from the focused view unless the window's soft input mode is
     * SOFT_INPUT_STATE_HIDDEN; with no focused view nothing happens.
     */
    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View v = getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The base class hooks initData, initListener and initRequest have empty bodies here; views
     * and listeners are set up in initView, and user info is refreshed in onResume.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

}
