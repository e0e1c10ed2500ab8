package com.teldero.main.ui.live;

import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TelderoUtility;
import com.miratix.TIMMessageType;

/**
 * One click listener shared by the room's views, dispatching on the view id; ids not listed fall
 * through to the default branch and are ignored.
 */
class TelderoVisitorsHorizontalClickListener implements View.OnClickListener {
    final TelderoVisitorsHorizontalActivity this$0;

    TelderoVisitorsHorizontalClickListener(TelderoVisitorsHorizontalActivity telderoVisitorsHorizontalActivity) {
        this.this$0 = telderoVisitorsHorizontalActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_send_gift_meeting:
                // TENTATIVE_TYPE is a static field, so the value set here is process-wide and
                // stays until the next button overwrites it. It is assigned before
                // sendAllEMMessage runs, which the i_meeting_room_hb and i_meeting_room_shang
                // cases also rely on.
                TIMMessageType.TENTATIVE_TYPE = 3;
                // Copies celectPic into secoundCelectPic before the send, so the send call sees
                // the current value.
                this.this$0.secoundCelectPic = this.this$0.celectPic;
                this.this$0.sendAllEMMessage("tentative_news", "", "", "", "", "");
                break;
            case R.id.f_meeting_attention:
                // Disabled before the request, so another tap cannot start a second toggle until
                // something re-enables the button.
                this.this$0.f_meeting_attention.setEnabled(false);
                this.this$0.requesMerchTogglemerch();
                break;
            case R.id.full_screen_image:
                // When island is true, this returns to portrait (1) with the danmaku hidden.
                // Otherwise it goes to landscape (0) and shows the danmaku. isShowDamu and the
                // meeting_close_danmu icon are kept in step with the view's visibility.
                if (this.this$0.island) {
                    this.this$0.mDanmakuView.setVisibility(8);
                    this.this$0.isShowDamu = false;
                    this.this$0.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen3);
                    this.this$0.setRequestedOrientation(1);
                    break;
                }
                this.this$0.mDanmakuView.setVisibility(0);
                this.this$0.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen);
                this.this$0.isShowDamu = true;
                this.this$0.setRequestedOrientation(0);
                break;
            case R.id.i_meeting_hongbao:
                // All four switchers follow the same rule. The first tap makes a hidden switcher
                // visible on child 0, and later taps advance it by one with showNext.
                if (this.this$0.mSwitch1.getVisibility() == 0) {
                    this.this$0.mSwitch1.showNext();
                } else {
                    this.this$0.mSwitch1.setVisibility(0);
                    this.this$0.mSwitch1.setDisplayedChild(0);
                }
                if (this.this$0.mSwitch2.getVisibility() == 0) {
                    this.this$0.mSwitch2.showNext();
                } else {
                    this.this$0.mSwitch2.setVisibility(0);
                    this.this$0.mSwitch2.setDisplayedChild(0);
                }
                if (this.this$0.mSwitch3.getVisibility() == 0) {
                    this.this$0.mSwitch3.showNext();
                } else {
                    this.this$0.mSwitch3.setVisibility(0);
                    this.this$0.mSwitch3.setDisplayedChild(0);
                }
                if (this.this$0.mSwitch4.getVisibility() == 0) {
                    this.this$0.mSwitch4.showNext();
                    break;
                }
                this.this$0.mSwitch4.setVisibility(0);
                this.this$0.mSwitch4.setDisplayedChild(0);
                break;
            case R.id.i_meeting_room_cId:
                // Flips closeId. The "on" icon means closeId is false. The new value is passed to
                // refreshSelectLast so the message list matches the icon.
                if (this.this$0.closeId) {
                    this.this$0.closeId = false;
                    this.this$0.i_meeting_room_cId.setImageResource(R.mipmap.meeting_room_cid_on);
                } else {
                    this.this$0.closeId = true;
                    this.this$0.i_meeting_room_cId.setImageResource(R.mipmap.meeting_room_cid_off);
                }
                this.this$0.messageList.refreshSelectLast(this.this$0.closeId, false, false);
                break;
            case R.id.i_meeting_room_hb:
                TIMMessageType.TENTATIVE_TYPE = 1;
                this.this$0.sendAllEMMessage("tentative_news", "", "", "", "", "");
                break;
            case R.id.i_meeting_room_shang:
                TIMMessageType.TENTATIVE_TYPE = 2;
                this.this$0.sendAllEMMessage("tentative_news", "", "", "", "", "");
                break;
            case R.id.i_meeting_room_zan:
                this.this$0.sendDianZanCustomMessage();
                break;
            case R.id.i_meeting_thumb:
                this.this$0.showSkinVer();
                break;
            case R.id.layout_meeting_jubao_image:
                this.this$0.inputTitleDialog();
                break;
            // Leaves landscape the same way the island branch of full_screen_image does: danmaku
            // hidden, flag cleared, icon reset, portrait requested.
            case R.id.layout_meeting_return_land_image:
                this.this$0.mDanmakuView.setVisibility(8);
                this.this$0.isShowDamu = false;
                this.this$0.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen3);
                this.this$0.setRequestedOrientation(1);
                break;
            case R.id.lin_meeting_text_chat:
                this.this$0.viewpager_meeting.setCurrentItem(0);
                break;
            case R.id.lin_meeting_text_content:
                this.this$0.viewpager_meeting.setCurrentItem(1);
                break;
            case R.id.lin_meeting_text_more:
                this.this$0.viewpager_meeting.setCurrentItem(2);
                break;
            case R.id.lin_samecity_text_content:
                // The shop page opens only for Isentity "1" or "2". Any other value opens nothing,
                // and the page reset below runs anyway.
                if (this.this$0.roomInfo != null && this.this$0.roomInfo.getInfo() != null) {
                    if ("1".equals(this.this$0.roomInfo.getData().getInfo().getIsentity())) {
                        TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(this.this$0, this.this$0.roomInfo.getInfo().getShopid());
                    } else if ("2".equals(this.this$0.roomInfo.getData().getInfo().getIsentity())) {
                        TelderoBobaoShopActivity.startBobaoShopActivity(this.this$0.mContext, this.this$0.roomInfo.getInfo().getShopid());
                    }
                }
                // Switch back to the chat page shortly after opening the shop
                this.this$0.viewpager_meeting.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TelderoVisitorsHorizontalClickListener.this.this$0.viewpager_meeting.setCurrentItem(0);
                    }
                }, 32L);
                break;
            case R.id.loading_error_meeting_live:
                // Shows the loading layout and hides the error view before re-issuing the gift,
                // goods and room-info requests.
                this.this$0.layout_meeting_load.setVisibility(0);
                this.this$0.loading_error_meeting_live.setVisibility(8);
                this.this$0.requesRoomGetRoomGift();
                this.this$0.requesRoomGetRoomGoods();
                this.this$0.requesRoomGetRoomInfo();
                break;
            case R.id.meeting_VideoView:
                this.this$0.showSkinVer();
                break;
            case R.id.meeting_close_danmu:
                // isShowDamu is the single source of truth for the toggle. The icon and the
                // danmaku visibility are both set from it, so they never disagree with the flag.
                if (this.this$0.isShowDamu) {
                    this.this$0.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen3);
                    this.this$0.isShowDamu = false;
                    this.this$0.mDanmakuView.setVisibility(8);
                    break;
                }
                this.this$0.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen);
                this.this$0.isShowDamu = true;
                this.this$0.mDanmakuView.setVisibility(0);
                break;
            case R.id.meeting_hot_words_land:
                TelderoLogger.d("点击热词", "点击热词");
                if (this.this$0.isshowHotWords) {
                    this.this$0.list_hot_words_meeting.setVisibility(8);
                    this.this$0.isshowHotWords = false;
                    break;
                }
                this.this$0.list_hot_words_meeting.setVisibility(0);
                this.this$0.isshowHotWords = true;
                break;
            case R.id.meeting_land_play_image_p:
                // This case and the other two play buttons do the same thing: the three play/pause
                // icons are updated together, and mVideoPause is flipped only after the player
                // call. mLivePlayer is static and shared by the class.
                if (this.this$0.mVideoPause) {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.resume();
                    this.this$0.meeting_land_play_image_p.setImageResource(R.mipmap.pause_m);
                    this.this$0.meeting_vertical_play_image.setImageResource(R.mipmap.pause_m);
                    this.this$0.meeting_play_image_land.setImageResource(R.mipmap.pause_m);
                } else {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.pause();
                    this.this$0.meeting_vertical_play_image.setImageResource(R.mipmap.play_m);
                    this.this$0.meeting_land_play_image_p.setImageResource(R.mipmap.play_m);
                    this.this$0.meeting_play_image_land.setImageResource(R.mipmap.play_m);
                }
                this.this$0.mVideoPause = !this.this$0.mVideoPause;
                break;
            case R.id.meeting_land_share:
                // Sharing needs all four of title, description, icon and URL to be non-empty. If
                // any is missing, the tap does nothing.
                if (!TelderoUtility.isNullOrEmpty(this.this$0.share_title) && !TelderoUtility.isNullOrEmpty(this.this$0.share_des) && !TelderoUtility.isNullOrEmpty(this.this$0.share_icon) && !TelderoUtility.isNullOrEmpty(this.this$0.share_url)) {
                    TelderoVisitorsHorizontalActivity telderoVisitorsHorizontalActivity = this.this$0;
                    telderoVisitorsHorizontalActivity.showShareDialog(telderoVisitorsHorizontalActivity.share_title, this.this$0.share_des, this.this$0.share_icon, this.this$0.share_url);
                }
                break;
            case R.id.meeting_play_image_land:
                if (this.this$0.mVideoPause) {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.resume();
                    this.this$0.meeting_play_image_land.setImageResource(R.mipmap.pause_m);
                    this.this$0.meeting_land_play_image_p.setImageResource(R.mipmap.pause_m);
                    this.this$0.meeting_vertical_play_image.setImageResource(R.mipmap.pause_m);
                } else {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.pause();
                    this.this$0.meeting_vertical_play_image.setImageResource(R.mipmap.play_m);
                    this.this$0.meeting_land_play_image_p.setImageResource(R.mipmap.play_m);
                    this.this$0.meeting_play_image_land.setImageResource(R.mipmap.play_m);
                }
                this.this$0.mVideoPause = !this.this$0.mVideoPause;
                break;
            case R.id.meeting_refresh_image:
                // Only the three icons are set to the pause image; neither mLivePlayer nor
                // mVideoPause is touched here.
                this.this$0.meeting_land_play_image_p.setImageResource(R.mipmap.pause_m);
                this.this$0.meeting_play_image_land.setImageResource(R.mipmap.pause_m);
                this.this$0.meeting_vertical_play_image.setImageResource(R.mipmap.pause_m);
                break;
            case R.id.meeting_return_vertical_image:
                this.this$0.finish();
                break;
            case R.id.meeting_return_vertical_image2:
                this.this$0.finish();
                break;
            case R.id.meeting_show_share_image:
                if (!TelderoUtility.isNullOrEmpty(this.this$0.share_title) && !TelderoUtility.isNullOrEmpty(this.this$0.share_des) && !TelderoUtility.isNullOrEmpty(this.this$0.share_icon) && !TelderoUtility.isNullOrEmpty(this.this$0.share_url)) {
                    TelderoVisitorsHorizontalActivity telderoVisitorsHorizontalActivity2 = this.this$0;
                    telderoVisitorsHorizontalActivity2.showShareDialog(telderoVisitorsHorizontalActivity2.share_title, this.this$0.share_des, this.this$0.share_icon, this.this$0.share_url);
                }
                break;
            case R.id.meeting_text_favorite:
                this.this$0.requesUserToggleFavoriteVideo();
                break;
            case R.id.meeting_vertical_play_image:
                if (this.this$0.mVideoPause) {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.resume();
                    this.this$0.meeting_play_image_land.setImageResource(R.mipmap.pause_m);
                    this.this$0.meeting_land_play_image_p.setImageResource(R.mipmap.pause_m);
                    this.this$0.meeting_vertical_play_image.setImageResource(R.mipmap.pause_m);
                } else {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.pause();
                    this.this$0.meeting_play_image_land.setImageResource(R.mipmap.play_m);
                    this.this$0.meeting_land_play_image_p.setImageResource(R.mipmap.play_m);
                    this.this$0.meeting_vertical_play_image.setImageResource(R.mipmap.play_m);
                }
                this.this$0.mVideoPause = !this.this$0.mVideoPause;
                break;
            default:
                break;
        }
    }
}
