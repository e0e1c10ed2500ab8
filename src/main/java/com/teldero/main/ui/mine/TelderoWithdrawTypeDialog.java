/*
 * A bottom dialog that offers three withdrawal targets. Each choice first closes the dialog and
 * then acts only when the inherited extra holds a user info object. WeChat opens
 * TelderoWithdrawTypeActivity with TYPE_WECHAT when the user's bind flag is "1"; otherwise, if the
 * hosting context implements Listener, it asks that context to show a binding tip. Alipay always
 * opens the screen with TYPE_ALIPAY, and the third row opens the user's URL in TelderoWebActivity
 * when that URL is not null.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseBottomDialog;
import com.teldero.main.ui.web.TelderoWebActivity;

public class TelderoWithdrawTypeDialog extends TelderoBaseBottomDialog implements View.OnClickListener {

    protected LinearLayout llWechat;
    protected LinearLayout llAlipay;

    public TelderoWithdrawTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        // The base setup runs before initView, which looks up this layout's rows and registers the
        // click handlers.
        super.onInit();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_dialog_withdraw_type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat:
                onClickWeChat();
                break;
            case R.id.ll_ipsEbp:
                onClickIpsEbp();
                break;
            case R.id.ll_alipay:
                onClickAlipay();
                break;
        }
    }

    protected void onClickWeChat() {
        dismiss();
        // instanceof is false for null, so a missing or differently typed extra makes the choice
        // only close the dialog.
        if (extra != null && extra instanceof TelderoUserLoginEntity.DataBean.UserInfo) {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = (TelderoUserLoginEntity.DataBean.UserInfo) extra;
            // Only the exact string "1" counts as bound; any other value, including null, leads to
            // the binding tip.
            if ("1".equals(userInfo.getIsBindWChat())) {
                TelderoWithdrawTypeActivity.startActivity(context, userInfo, TelderoWithdrawTypeActivity.TYPE_WECHAT);
            } else {
                // When the context does not implement Listener, nothing is shown after the dialog
                // closes.
                if (context != null && context instanceof Listener) {
                    Listener listener = (Listener) context;
                    listener.onShowWeChatBindTipDialog();
                }
            }
        }
    }

    protected void onClickAlipay() {
        dismiss();
        if (extra != null && extra instanceof TelderoUserLoginEntity.DataBean.UserInfo) {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = (TelderoUserLoginEntity.DataBean.UserInfo) extra;
            TelderoWithdrawTypeActivity.startActivity(context, userInfo, TelderoWithdrawTypeActivity.TYPE_ALIPAY);
        }

    }

    protected void onClickIpsEbp() {
        dismiss();
        if (extra!=null && extra instanceof TelderoUserLoginEntity.DataBean.UserInfo) {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = (TelderoUserLoginEntity.DataBean.UserInfo) extra;
            // Only null is excluded, so an empty URL is still passed to the web activity.
            if(userInfo.getIpsEbpurl()!=null){
                TelderoWebActivity.startWebActivity(context, userInfo.getIpsEbpurl());
            }
        }

    }


    private void initView() {
        llWechat = findViewById(R.id.ll_wechat);
        llWechat.setOnClickListener(this);
        llAlipay = findViewById(R.id.ll_alipay);
        llAlipay.setOnClickListener(this);
        // The third row is registered directly without a field because it is never referenced
        // again.
        findViewById(R.id.ll_ipsEbp).setOnClickListener(this);
    }

    /**
     * Implemented by the context given to the constructor; onClickWeChat calls it when the user
     * has not bound WeChat.
     */
    public interface Listener {
        void onShowWeChatBindTipDialog();
    }
}
