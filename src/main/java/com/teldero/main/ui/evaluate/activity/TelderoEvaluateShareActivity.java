/*
 * Shows share buttons for a review that was just submitted, using the TelderoEvaluateAppend entity
 * the publish screen passes in. Three buttons call TelderoTools.doShareWork with the entity's
 * share title, text, thumbnail and URL, a SHARE_MEDIA target and a package name from a local
 * array. The fourth button copies the share URL to the clipboard. The activity is its own
 * UMShareListener, and onActivityResult forwards results to UMShareAPI so the share library can
 * report back through these callbacks.
 */
package com.teldero.main.ui.evaluate.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.evaluate.TelderoEvaluateAppend;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoResUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 评论分享
 */

public class TelderoEvaluateShareActivity extends TelderoBaseActivity implements UMShareListener {

    /**
     * Written by startActivity and read in onCreate; the entity is read back with
     * getSerializableExtra and cast.
     */
    public final static String KEY_EVALUATE_INFO = "key_evaluate_info";

    private ImageView ivWechat;
    private ImageView ivFriend;
    private ImageView ivWb;
    private ImageView ivLink;

    private TelderoEvaluateAppend info;

    public static void startActivity(Context context, TelderoEvaluateAppend entity) {
        Intent intent = new Intent(context, TelderoEvaluateShareActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_EVALUATE_INFO, entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The click handlers below read the share fields from this object.
            info = (TelderoEvaluateAppend) intent.getSerializableExtra(KEY_EVALUATE_INFO);
        }

        setContentView(R.layout.teldero_activity_evaluate_share);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_evaluate_share));
        ivWechat = (ImageView) findViewById(R.id.iv_wechat);
        ivFriend = (ImageView) findViewById(R.id.iv_friend);
        ivWb = (ImageView) findViewById(R.id.iv_wb);
        ivLink = (ImageView) findViewById(R.id.iv_link);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Package names passed to doShareWork along with each share target; the WEIXIN and
        // WEIXIN_CIRCLE buttons use the same entry.
        final String[] packages = new String[]{"com.tencent.mm", "com.tencent.mobileqq"
                , "com.sina.weibo",};

        ivWechat.setOnClickListener(view -> TelderoTools.doShareWork(this, info.getSharetitle(), info.getSharetext(),
                info.getSharethumb(), info.getShareurl(), SHARE_MEDIA.WEIXIN, this, packages[0]));

        ivFriend.setOnClickListener(view -> TelderoTools.doShareWork(this, info.getSharetitle(), info.getSharetext(),
                info.getSharethumb(), info.getShareurl(), SHARE_MEDIA.WEIXIN_CIRCLE, this, packages[0]));

        ivWb.setOnClickListener(view -> TelderoTools.doShareWork(this, info.getSharetitle(), info.getSharetext(),
                info.getSharethumb(), info.getShareurl(), SHARE_MEDIA.SINA, this, packages[2]));

        ivLink.setOnClickListener(v -> copyText(info.getShareurl()));
    }

    @Override
    public void initRequest() {

    }

    /**
     * Trims the text before placing it on the clipboard, then confirms with a toast.
     */
    private void copyText(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text.trim());
        showToast(R.string.string_order_copy_already);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // After a completed share, the toast is followed by reporting member operation "2" through
        // the base activity.
        showToast(R.string.string_share_success);
        ((TelderoBaseActivity) mContext).postUserCreatMemberOperation("2");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the share library opens must reach UMShareAPI, or this listener's
        // callbacks are not delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
