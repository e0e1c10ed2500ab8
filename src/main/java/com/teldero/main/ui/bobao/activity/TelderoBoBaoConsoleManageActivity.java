package com.teldero.main.ui.bobao.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityBobaoConsoleManageBinding;
import com.teldero.main.entity.bobao.TelderoBoBaoUrlInfo;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.teldero.main.util.TelderoResUtil;

/**
 * Shows the console-management screen. onCreate asks the presenter for the shop console URL, and
 * the success callback stores it in consoleUrl. Tapping the URL text copies it to the clipboard
 * and reveals a tip, but only once the URL has arrived. Tapping find-password disables that button
 * and asks the presenter to recover the password; the success and failure callbacks re-enable it,
 * and success also shows a toast. viewCb is built by its field initializer before onCreate runs,
 * so it is ready when the presenter is created.
 */
public class TelderoBoBaoConsoleManageActivity extends TelderoBaseBindingActivity<TelderoActivityBobaoConsoleManageBinding> {

    private String consoleUrl;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoBoBaoConsoleManageActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, and an
        // Activity context does not need it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TelderoBoBaoPresenter(viewCb);
        presenter.getBoBaoShopConsoleUrl();
        setCommonTitle(TelderoResUtil.getString(R.string.string_console_manage));
        binding.tvFindPassword.setOnClickListener(view -> {
            // Disabling the button blocks repeated requests until one of the find-password
            // callbacks re-enables it.
            binding.tvFindPassword.setEnabled(false);
            presenter.findBoBaoPassword();
        });
        binding.tvConsoleUrl.setOnClickListener(view -> {
            // Until onBoBaoGetShopConsoleUrlSuccess stores a URL, consoleUrl is null, so a tap
            // does nothing and the tip stays hidden.
            if (!TextUtils.isEmpty(consoleUrl)) {
                binding.tvTip.setVisibility(View.VISIBLE);
                copyToClipboard(consoleUrl);
            }
        });
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets an empty label; only the text itself matters to the user.
        ClipData clipData = ClipData.newPlainText("", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    private TelderoBoBaoPresenter presenter;
    private IBoBaoView viewCb = new BoBaoViewImpl() {
        @Override
        public void onBoBaoGetShopConsoleUrlSuccess(TelderoBoBaoUrlInfo info) {
            super.onBoBaoGetShopConsoleUrlSuccess(info);
            consoleUrl = info.getHt_merch_url();
        }

        @Override
        public void onBoBaoFindPasswordSuccess() {
            super.onBoBaoFindPasswordSuccess();
            binding.tvFindPassword.setEnabled(true);
            TelderoToast.showText(R.string.string_find_password_success);
        }

        @Override
        public void onBoBaoFindPasswordFailed(int codeId, String encodeMsg) {
            super.onBoBaoFindPasswordFailed(codeId, encodeMsg);
            // On failure only the button is re-enabled, and no toast is shown here.
            binding.tvFindPassword.setEnabled(true);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_bobao_console_manage;
    }
}
