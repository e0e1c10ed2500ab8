/*
 * A dialog that shows a withdrawal message with a confirm button that only closes it, plus an
 * optional section and a help link. Callers fill the message through setTip, and set the section's
 * visibility and the help address through onWeChatNotBind. Tapping the help text closes the dialog
 * and opens that address in TelderoWebActivity, or only logs an error when no address was given.
 * initView binds the views and click handlers, and onInit calls it.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.ui.base.TelderoBaseDialog;
import com.teldero.main.ui.web.TelderoWebActivity;

public class TelderoWithdrawTipDialog extends TelderoBaseDialog implements View.OnClickListener {

    protected TextView tvTip;
    protected Button btSure;
    protected LinearLayout llWechatNoBind;
    protected TextView tvHelpExplain;

    /**
     * Set only by onWeChatNotBind and read only when the help text is tapped, so it stays null
     * until that method has been called.
     */
    private String helpUrl;

    public TelderoWithdrawTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_dialog_withdraw_tip;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure:
                onClickSure();
                break;
            case R.id.tv_help_explain:
                onClickHelpExplain();
                break;
        }
    }

    public void setTip(String tip) {
        // tvTip stays null until initView has run, so text passed in before that is dropped rather
        // than shown.
        if (tvTip != null) {
            tvTip.setText(tip);
        }
    }

    public void onWeChatNotBind(boolean show, String helpUrl) {
        // The section is shown or hidden and the address stored together; an empty or null address
        // makes a later help tap close the dialog and log without opening a page.
        llWechatNoBind.setVisibility(show ? View.VISIBLE : View.GONE);
        this.helpUrl = helpUrl;
    }

    protected void onClickSure() {
        dismiss();
    }

    protected void onClickHelpExplain() {
        // The dialog is dismissed before the address check, so it closes even when no page opens.
        dismiss();
        if (TextUtils.isEmpty(helpUrl)) {
            TelderoLogger.e("onClickHelpExplain", "helpUrl不应为空");
            return;
        }
        TelderoWebActivity.startWebActivity(context, helpUrl);
    }

    private void initView() {
        tvTip = findViewById(R.id.tv_tip);
        btSure = findViewById(R.id.bt_sure);
        btSure.setOnClickListener(this);
        llWechatNoBind = findViewById(R.id.ll_wechat_no_bind);
        tvHelpExplain = findViewById(R.id.tv_help_explain);
        tvHelpExplain.setOnClickListener(this);
    }
}
