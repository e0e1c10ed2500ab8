/*
 * Shows a shop's share QR code and four share buttons. startBobaoCardActivity puts the shop id in
 * the intent, and initData reads it back. initRequest then requests shop info. On a successful
 * response, the callback displays the QR image and stores the response in the shopInfo field.
 * Every share button reads its title, description, icon and link from that field. Taps before a
 * usable response arrives do nothing.
 */
package com.teldero.main.ui.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoShopInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TelderoBobaoCardActivity extends TelderoBaseActivity {

    private TextView textViewShareMicroBlog;
    private TextView textViewShareWeChat;
    private TextView textViewSharePalCircle;
    private TextView textViewShareQQZone;
    private ImageView imageViewCode;

    private String shopId;
    private TelderoShopInfo shopInfo;

    /**
     * The "shop_id" extra key must match the one initData reads.
     */
    public static void startBobaoCardActivity(Context context, String shopId) {

        Intent intent = new Intent();
        intent.setClass(context, TelderoBobaoCardActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_bobao_card);
        // Runs after setContentView so the common title is set on the inflated layout.
        setCommonTitle("店铺二维码");
    }

    @Override
    public void initView() {

        imageViewCode = (ImageView) findViewById(R.id.imageViewCode);
        textViewShareMicroBlog = (TextView) findViewById(R.id.textViewShareMicroBlog);
        textViewShareWeChat = (TextView) findViewById(R.id.textViewShareWeChat);
        textViewSharePalCircle = (TextView) findViewById(R.id.textViewSharePalCircle);
        textViewShareQQZone = (TextView) findViewById(R.id.textViewShareQQZone);
    }

    @Override
    public void initData() {

        // Gives null if the extra is missing, and that null is then passed to the shop info
        // request.
        shopId = getIntent().getStringExtra("shop_id");
    }

    @Override
    public void initListener() {

        textViewShareMicroBlog.setOnClickListener(new ClickListener());
        textViewShareWeChat.setOnClickListener(new ClickListener());
        textViewSharePalCircle.setOnClickListener(new ClickListener());
        textViewShareQQZone.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {

        // Uses the shopId read in initData, so initData must run before this.
        postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
    }

    private void updateView(TelderoShopInfo shopInfo) {

        // Assumes data and info are non-null; ShopInfoCallback checks both before calling.
        ImageEngine.display(this, imageViewCode, shopInfo.getData().getInfo().getShare_qrcode());
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // All four buttons share this guard. Until a response with info has been stored, every
            // tap is ignored.
            if ((shopInfo != null) && (shopInfo.getData() != null) && (shopInfo.getData().getInfo() != null)) {
                switch (v.getId()) {
                    case R.id.textViewShareMicroBlog://微博分享
                        // The four branches differ only in the SHARE_MEDIA target and the package
                        // name passed last. Each passes null for the seventh argument.
                        TelderoTools.doShareWork(TelderoBobaoCardActivity.this,
                                shopInfo.getData().getInfo().getShare_title(),
                                shopInfo.getData().getInfo().getShare_desc(),
                                shopInfo.getData().getInfo().getShare_icon(),
                                shopInfo.getData().getInfo().getShare_link(), SHARE_MEDIA.SINA, null, "com.sina.weibo");
                        break;
                    case R.id.textViewShareWeChat://微信
                        TelderoTools.doShareWork(TelderoBobaoCardActivity.this,
                                shopInfo.getData().getInfo().getShare_title(),
                                shopInfo.getData().getInfo().getShare_desc(),
                                shopInfo.getData().getInfo().getShare_icon(),
                                shopInfo.getData().getInfo().getShare_link(), SHARE_MEDIA.WEIXIN, null, "com.tencent.mm");
                        break;
                    // Uses the same package as the WEIXIN branch, but a different SHARE_MEDIA
                    // target.
                    case R.id.textViewSharePalCircle://微信朋友圈
                        TelderoTools.doShareWork(TelderoBobaoCardActivity.this,
                                shopInfo.getData().getInfo().getShare_title(),
                                shopInfo.getData().getInfo().getShare_desc(),
                                shopInfo.getData().getInfo().getShare_icon(),
                                shopInfo.getData().getInfo().getShare_link(), SHARE_MEDIA.WEIXIN_CIRCLE, null, "com.tencent.mm");
                        break;
                    case R.id.textViewShareQQZone://qq空间
                        TelderoTools.doShareWork(TelderoBobaoCardActivity.this,
                                shopInfo.getData().getInfo().getShare_title(),
                                shopInfo.getData().getInfo().getShare_desc(),
                                shopInfo.getData().getInfo().getShare_icon(),
                                shopInfo.getData().getInfo().getShare_link(), SHARE_MEDIA.QZONE, null, "com.tencent.mobileqq");
                        break;
                }
            }
        }
    }

    private class ShopInfoCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {

            // An unsuccessful envelope shows its message, if any, and stores nothing.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoShopInfo) {

                    TelderoShopInfo shopInfo = (TelderoShopInfo) entity;
                    // This local variable shadows the field; the field is assigned only after
                    // updateView succeeds.
                    if (shopInfo != null && shopInfo.getData() != null && shopInfo.getData().getCode() == 0) {
                        if (shopInfo.getData().getInfo() != null) {
                            updateView(shopInfo);
                            // Stored only when info is non-null, which is exactly what
                            // ClickListener checks before sharing.
                            TelderoBobaoCardActivity.this.shopInfo = shopInfo;
                        }
                    } else if (shopInfo != null && shopInfo.getData() != null && shopInfo.getData().getMsg() != null) {
                        // A non-zero data code shows the server's message and leaves any earlier
                        // stored shopInfo in place.
                        TelderoTools.showToast(TelderoBobaoCardActivity.this, shopInfo.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(TelderoBobaoCardActivity.this, entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {

            // A transport failure only shows its message, so the buttons stay inactive if no shop
            // info was stored before.
            TelderoTools.showToast(TelderoBobaoCardActivity.this, msg);
        }
    }

}
