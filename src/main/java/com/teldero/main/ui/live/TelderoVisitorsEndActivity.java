/*
 * Closing screen shown to a viewer after a live room ends. The static starter packs the cover,
 * head image, title, room id, cansave, merchant id and view count as String extras, and initData
 * reads them back and fills the views. cansave controls two things: when it is "0" the share row
 * is hidden, and only when it is "1" does initRequest fetch room info instead of showing the
 * passed view count. The share radio buttons share the fetched room's share title, description,
 * icon and URL through TelderoTools.doShareWork. The result is reported to shareListener.
 */
package com.teldero.main.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.mine.TelderoPersonalPageActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TelderoVisitorsEndActivity extends TelderoBaseActivity {

    /**
     * Defaults to "1" and is kept if the Intent has no extras. In that case the share row shows
     * and room info is requested.
     */
    private String cansave = "1";
    /**
     * Merchant id, passed to the personal page under the key "march_id".
     */
    private String merchid = "";
    /**
     * View count as a string. It is parsed with Integer.valueOf only when cansave is not "1".
     */
    private String viewCount = "";
    private ImageView coverBlur;
    private ImageView headIcon;
    private TextView title;
    private TextView visitorCount;
    /**
     * Stays null until the room info request succeeds. Sharing does nothing until then.
     */
    private TelderoRoomInfo.InfoBean roomInfo;
    private String roomId;
    private RadioGroup radioGroup;

    /**
     * All values are stored as String extras under the same names initData reads back.
     */
    public static void startTelderoVisitorsEndActivity(Context context, String thumb, String head, String title, String roomId, String cansave, String merchid, String viewCount) {
        Intent intent = new Intent(context, TelderoVisitorsEndActivity.class);
        intent.putExtra("thumb", thumb);
        intent.putExtra("head", head);
        intent.putExtra("title", title);
        intent.putExtra("roomId", roomId);
        intent.putExtra("cansave", cansave);
        intent.putExtra("merchid", merchid);
        intent.putExtra("viewCount", viewCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_visitors_end_activity);
    }

    @Override
    public void initView() {
        coverBlur = (ImageView) findViewById(R.id.iv_blur);
        headIcon = (ImageView) findViewById(R.id.iv_head);
        title = (TextView) findViewById(R.id.tv_title);
        visitorCount = (TextView) findViewById(R.id.tv_visitor_count);
        radioGroup = (RadioGroup) findViewById(R.id.my_radiogroup);
        lin_visitor_end_share = (LinearLayout) findViewById(R.id.lin_visitor_end_share);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String thumb = bundle.getString("thumb");
                String head = bundle.getString("head");
                String title = bundle.getString("title");
                roomId = bundle.getString("roomId");
                // These assignments overwrite the field defaults, including cansave.
                cansave = bundle.getString("cansave");
                merchid = bundle.getString("merchid");
                viewCount = bundle.getString("viewCount");
                // The local title shadows the field, so the TextView is reached through
                // this.title.
                this.title.setText(title);
                ImageEngine.displayBlurImage(this, coverBlur, thumb);
                ImageEngine.displayCircleImage(this, headIcon, head);
            }
        }
        // Only "0" hides the share row; any other value, including null, shows it. A value other
        // than "0" or "1" therefore shows the row without loading room info. INVISIBLE keeps the
        // row's space.
        if ("0".equals(cansave)) {
            lin_visitor_end_share.setVisibility(View.INVISIBLE);
        } else {
            lin_visitor_end_share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unmatched checkedId leaves packageName empty and shareMedia at its previous
                // value.
                String packageName = "";
                // The package index follows the platform: WeChat and Moments use sharePackage[0],
                // QQ and Qzone [1], Weibo [2]. These must match the order of
                // TelderoCommonDialog.sharePackage.
                switch (checkedId) {
                    case R.id.rb_wx://微信
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        packageName = TelderoCommonDialog.sharePackage[0];
                        break;
                    case R.id.rb_wx_friends://微信朋友圈
                        packageName = TelderoCommonDialog.sharePackage[0];
                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.rb_qq_zone://空间
                        shareMedia = SHARE_MEDIA.QZONE;
                        packageName = TelderoCommonDialog.sharePackage[1];
                        break;
                    case R.id.rb_qq://qq
                        shareMedia = SHARE_MEDIA.QQ;
                        packageName = TelderoCommonDialog.sharePackage[1];
                        break;
                    case R.id.rb_sine://新浪微博
                        shareMedia = SHARE_MEDIA.SINA;
                        packageName = TelderoCommonDialog.sharePackage[2];
                        break;
                }
                // Sharing needs the loaded room info. A selection made before the request succeeds
                // is dropped and is not retried later.
                if (roomInfo != null)
                    TelderoTools.doShareWork(TelderoVisitorsEndActivity.this, roomInfo.getShare_title(), roomInfo.getShare_des(), roomInfo.getShare_icon(), roomInfo.getShare_url(), shareMedia, shareListener, packageName);
            }
        });
    }

    @Override
    public void initRequest() {
        if ("1".equals(cansave)) {
            requestRoomGetRoomInfo();
        } else {
            // Shows the count passed by the caller, formatted through the string_view_count
            // resource.
            visitorCount.setText(getString(R.string.string_view_count, Integer.valueOf(viewCount)));
        }
    }

    /**
     * Opens the merchant's personal page marked as coming from an audience member. It then
     * finishes so the end screen is not returned to. The View parameter gives it the click-handler
     * signature, as it does doBackHome.
     */
    public void doUserHome(View v) {
        //商家id
        Intent intent = new Intent(TelderoVisitorsEndActivity.this, TelderoPersonalPageActivity.class);
        intent.putExtra("from_audience", true);
        intent.putExtra("march_id", merchid);
        startActivity(intent);
        finish();
    }

    public void doBackHome(View v) {
        finish();
    }

    private void requestRoomGetRoomInfo() {
        // The view count is only updated when the response is a successful TelderoRoomInfo with
        // data code 0. A failure leaves the view count text unchanged.
        postRequest(TelderoParams.getRoomGetRoomInfoData(roomId), TelderoRoomInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String msg) {
                TelderoLogger.i("用于获取直播间信息", msg);
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoRoomInfo) {
                        TelderoRoomInfo roomInfo = (TelderoRoomInfo) entity;
                        if (roomInfo != null && roomInfo.getData() != null && roomInfo.getData().getCode() == 0) {
                            // The local roomInfo shadows the field. The outer field is set through
                            // the qualified this so later shares can use it.
                            TelderoVisitorsEndActivity.this.roomInfo = roomInfo.getData().getInfo();
                            int visitorCountNumber = TelderoVisitorsEndActivity.this.roomInfo.getViewcount();
                            visitorCount.setText(getString(R.string.string_view_count, Integer.valueOf(visitorCountNumber)));
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
            }
        });
    }

    /* 分享监听 */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A successful share reports operation "2" through the base activity. The cast
            // requires mContext to be a TelderoBaseActivity.
            showToast("分享成功了");
            ((TelderoBaseActivity) mContext).postUserCreatMemberOperation("2");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended to the failure text.
            showToast("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消了");
        }
    };
    /**
     * Platform chosen by the last radio selection. It is null until one is made.
     */
    private SHARE_MEDIA shareMedia;
    private LinearLayout lin_visitor_end_share;
}
