/*
 * Shows a shop's share QR code fetched from the server and lets the user share the shop to WeChat,
 * WeChat Moments, Sina Weibo or QZone through the Umeng share SDK. The static launcher passes the
 * shop id in the intent, initData reads it back, and initRequest sends it with the QR code
 * request, so initData must run before initRequest. GetShareQrcodeCallBack hands a valid response
 * to setQrcodeData, which stores the bean and draws the QR image. The click listener does nothing
 * until that bean is stored, and outcomes come back through shareListener.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoShopShareBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TelderoShopShareQrcodeActivity extends TelderoBaseActivity {
    private ImageView iv_share_qrcode;
    private TextView tv_share_shop_sina, tv_share_shop_qzone, tv_share_shop_wechat, tv_share_shop_friends;
    /**
     * Null until a response with envelope success and data code 0 arrives; while null, taps on the
     * share buttons are ignored.
     */
    private TelderoShopShareBean telderoShopShareBean;
    /**
     * The target picked by the last tap; it is read after the switch to decide whether the QR
     * image is required.
     */
    private SHARE_MEDIA share_media;

    //必填参数 4个
    private String shareTitle;
    private String Share_des;
    private String Share_url;
    private String Share_icon;
    /**
     * Replaced in initData by the intent extra, which is null if the activity was started without
     * a "shopid" extra.
     */
    private String shopid = "";

    /**
     * The extra key "shopid" must match the one initData reads.
     */
    public static void startTelderoSameCityShareQrcodeActivity(Context context, String shopid) {
        Intent intent = new Intent(context, TelderoShopShareQrcodeActivity.class);
        intent.putExtra("shopid", shopid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_samecity_shareqrcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so the share SDK gets the outcome of the app it launched
        // and can call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        iv_share_qrcode = findViewById(R.id.iv_share_qrcode);
        tv_share_shop_qzone = findViewById(R.id.tv_share_shop_qzone);
        tv_share_shop_friends = findViewById(R.id.tv_share_shop_friends);
        tv_share_shop_wechat = findViewById(R.id.tv_share_shop_wechat);
        tv_share_shop_sina = findViewById(R.id.tv_share_shop_sina);
    }

    @Override
    public void initData() {
        setCommonTitle(getResources().getString(R.string.string_shop_qrcode));
        // initRequest sends this value to the server.
        shopid = getIntent().getStringExtra("shopid");
    }

    @Override
    public void initListener() {
        tv_share_shop_sina.setOnClickListener(ShareOnClickListener);
        tv_share_shop_friends.setOnClickListener(ShareOnClickListener);
        tv_share_shop_wechat.setOnClickListener(ShareOnClickListener);
        tv_share_shop_qzone.setOnClickListener(ShareOnClickListener);
    }

    @Override
    public void initRequest() {
        // The dialog is closed in both the success and the failure callback.
        showProgressDialog(getResources().getString(R.string.string_loading));
        // The response is parsed into TelderoShopShareBean and delivered to GetShareQrcodeCallBack
        // on success or failure.
        postRequest(TelderoParams.getCityreceptionGetShareQrcodeParams(shopid), TelderoShopShareBean.class, new GetShareQrcodeCallBack());
    }

    /**
     * One listener serves all four share buttons and picks the target and content by the tapped
     * view's id.
     */
    View.OnClickListener ShareOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String share_package = "";
            if (telderoShopShareBean != null) {
                switch (v.getId()) {
                    // WeChat and Moments both use sharePackage[0] and send the share title, share
                    // icon and share link.
                    case R.id.tv_share_shop_wechat:
                        share_package = TelderoCommonDialog.sharePackage[0];
                        shareTitle = telderoShopShareBean.getData().getInfo().getShare_title();
                        Share_des = telderoShopShareBean.getData().getInfo().getShare_desc();
                        Share_icon = telderoShopShareBean.getData().getInfo().getShare_icon();
                        Share_url = telderoShopShareBean.getData().getInfo().getShare_link();
                        share_media = SHARE_MEDIA.WEIXIN;
                        break; //微信分享
                    case R.id.tv_share_shop_friends:
                        share_package = TelderoCommonDialog.sharePackage[0];
                        shareTitle = telderoShopShareBean.getData().getInfo().getShare_title();
                        Share_des = telderoShopShareBean.getData().getInfo().getShare_desc();
                        Share_icon = telderoShopShareBean.getData().getInfo().getShare_icon();
                        Share_url = telderoShopShareBean.getData().getInfo().getShare_link();
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break; //微信朋友圈分享
                    // Sina and QZone send the subtitle, use the QR image as the icon and link to
                    // the business card URL, with sharePackage[2] and [1].
                    case R.id.tv_share_shop_sina:
                        share_package = TelderoCommonDialog.sharePackage[2];
                        shareTitle = telderoShopShareBean.getData().getInfo().getShare_subtitle();
                        Share_des = telderoShopShareBean.getData().getInfo().getShare_desc();
                        Share_icon = telderoShopShareBean.getData().getInfo().getShare_qrcode();
                        Share_url = telderoShopShareBean.getData().getInfo().getShare_business_card_url();
                        share_media = SHARE_MEDIA.SINA;
                        break; //新浪微博分享
                    case R.id.tv_share_shop_qzone:
                        share_package = TelderoCommonDialog.sharePackage[1];
                        shareTitle = telderoShopShareBean.getData().getInfo().getShare_subtitle();
                        Share_des = telderoShopShareBean.getData().getInfo().getShare_desc();
                        Share_icon = telderoShopShareBean.getData().getInfo().getShare_qrcode();
                        Share_url = telderoShopShareBean.getData().getInfo().getShare_business_card_url();
                        share_media = SHARE_MEDIA.QZONE;
                        break; //QQ空间分享
                }
                // These two targets share the QR image, so an empty image stops the share with a
                // toast before doShareWork is called.
                if (share_media == SHARE_MEDIA.SINA || share_media == SHARE_MEDIA.QZONE) {
                    if (TelderoTools.isEmpty(Share_icon)) {
                        showToast("二维码图片不能为空");
                        return;
                    }
                }
                // Example: a QZone tap sends sharePackage[1], the subtitle, the share_qrcode
                // image, the business card URL and SHARE_MEDIA.QZONE.
                TelderoTools.doShareWork(TelderoShopShareQrcodeActivity.this, shareTitle, Share_des, Share_icon, Share_url, share_media, shareListener, share_package);
            }
        }
    };

    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // After a successful share, it casts mContext to the base activity and calls
            // postUserCreatMemberOperation with "2".
            showToast("分享成功了");
            ((TelderoBaseActivity) mContext).postUserCreatMemberOperation("2");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            // The toast appends the throwable's message to the failure text.
            showToast("分享失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            showToast("分享取消了");
        }
    };

    /**
     * Storing the bean is what turns on the share buttons; the QR image URL is then loaded round
     * into iv_share_qrcode.
     */
    private void setQrcodeData(TelderoShopShareBean shopShareBean) {
        telderoShopShareBean = shopShareBean;
        ImageEngine.displayRoundImage(mContext, iv_share_qrcode, shopShareBean.getData().getInfo().getShare_qrcode());
    }

    private class GetShareQrcodeCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            closeProgressDialog();
            // The response passes two checks: the envelope must report success, and then the data
            // code must be 0.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoShopShareBean) {
                    TelderoShopShareBean shopShareBean = (TelderoShopShareBean) entity;
                    // Example: a data code of 1 shows getMsgX as a toast and returns, so the bean
                    // stays null and share taps do nothing.
                    if (shopShareBean == null || shopShareBean.getData() == null || shopShareBean.getData().getCode() != 0) {
                        if (shopShareBean != null && shopShareBean.getData() != null) {
                            showToast(shopShareBean.getData().getMsgX());
                        }
                        return;
                    }
                    setQrcodeData(shopShareBean);
                }
            } else {
                // On envelope failure, a toast shows only when the entity carries a message.
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(mContext, entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            // On transport failure, the dialog is closed and the error text is shown, and no bean
            // is stored.
            closeProgressDialog();
            TelderoTools.showToast(mContext, msg);
        }

    }

}
