/*
 * Routes taps on the live-room screen to the owning activity: one listener switches on the clicked
 * view's id and reads or writes the activity's package-visible fields and methods directly. Paired
 * state lives on the activity and is flipped here together with its icon: isShowDamu with the
 * danmaku view and meeting_close_danmu icon, mVideoPause with three play buttons, closeId and
 * isshowHotWords with their views. Three taps set the static TIMMessageType.TENTATIVE_TYPE just
 * before calling sendAllEMMessage, so each send reads the value set by its own case.
 */
package com.teldero.main.ui.live;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TelderoUtility;
import com.miratix.TIMMessageType;

/**
 * Keeps no state of its own, so a renamed or retyped field on TelderoVisitorsHorizontalActivity
 * has to be changed here as well.
 */
class TelderoVisitorsHorizontalClickListener implements View.OnClickListener {
    final TelderoVisitorsHorizontalActivity activity;

    TelderoVisitorsHorizontalClickListener(TelderoVisitorsHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids with no matching case fall to the default branch and nothing happens; case labels on
        // R.id values compile only while those ids are constant expressions.
        switch (view.getId()) {
            case R.id.button_send_gift_meeting:
                // The static type has to be assigned before sendAllEMMessage runs, because the
                // call itself passes only the "tentative_news" key and empty strings; this case
                // also copies celectPic into secoundCelectPic before sending.
                TIMMessageType.TENTATIVE_TYPE = 3;
                activity.secoundCelectPic = activity.celectPic;
                activity.sendAllEMMessage("tentative_news", "", "", "", "", "");
                break;
            case R.id.f_meeting_attention:
                // The button is disabled before the request goes out, so repeated taps cannot
                // queue duplicate toggles; nothing in this handler turns it back on.
                activity.f_meeting_attention.setEnabled(false);
                activity.requesMerchTogglemerch();
                break;
            case R.id.full_screen_image:
                // When island is true, this returns to portrait with the danmaku hidden.
                // Otherwise it goes to landscape and shows the danmaku. isShowDamu and the
                // meeting_close_danmu icon are kept in step with the view's visibility.
                if (activity.island) {
                    activity.mDanmakuView.setVisibility(View.GONE);
                    activity.isShowDamu = false;
                    activity.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen3);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Breaking here keeps the portrait branch from running on into the landscape
                    // steps below.
                    break;
                }
                activity.mDanmakuView.setVisibility(View.VISIBLE);
                activity.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen);
                activity.isShowDamu = true;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.i_meeting_hongbao:
                // Each of the four switchers is checked on its own: a hidden one is revealed at
                // child 0, while a visible one advances with showNext, so a first tap shows child
                // 0 and a second moves to child 1.
                if (activity.mSwitch1.getVisibility() == View.VISIBLE) {
                    activity.mSwitch1.showNext();
                } else {
                    activity.mSwitch1.setVisibility(View.VISIBLE);
                    activity.mSwitch1.setDisplayedChild(0);
                }
                if (activity.mSwitch2.getVisibility() == View.VISIBLE) {
                    activity.mSwitch2.showNext();
                } else {
                    activity.mSwitch2.setVisibility(View.VISIBLE);
                    activity.mSwitch2.setDisplayedChild(0);
                }
                if (activity.mSwitch3.getVisibility() == View.VISIBLE) {
                    activity.mSwitch3.showNext();
                } else {
                    activity.mSwitch3.setVisibility(View.VISIBLE);
                    activity.mSwitch3.setDisplayedChild(0);
                }
                if (activity.mSwitch4.getVisibility() == View.VISIBLE) {
                    activity.mSwitch4.showNext();
                    // Leaving here after showNext skips the reveal steps, which apply only when
                    // mSwitch4 was hidden.
                    break;
                }
                activity.mSwitch4.setVisibility(View.VISIBLE);
                activity.mSwitch4.setDisplayedChild(0);
                break;
            case R.id.i_meeting_room_cId:
                // The icon is inverted against the flag: closeId false shows meeting_room_cid_on
                // and true shows meeting_room_cid_off; the new value then goes to
                // refreshSelectLast with two false arguments.
                if (activity.closeId) {
                    activity.closeId = false;
                    activity.i_meeting_room_cId.setImageResource(R.mipmap.meeting_room_cid_on);
                } else {
                    activity.closeId = true;
                    activity.i_meeting_room_cId.setImageResource(R.mipmap.meeting_room_cid_off);
                }
                activity.messageList.refreshSelectLast(activity.closeId, false, false);
                break;
            case R.id.i_meeting_room_hb:
                // Same send path as the gift button, with type 1 here and 2 in the next case.
                TIMMessageType.TENTATIVE_TYPE = 1;
                activity.sendAllEMMessage("tentative_news", "", "", "", "", "");
                break;
            case R.id.i_meeting_room_shang:
                TIMMessageType.TENTATIVE_TYPE = 2;
                activity.sendAllEMMessage("tentative_news", "", "", "", "", "");
                break;
            case R.id.i_meeting_room_zan:
                activity.sendDianZanCustomMessage();
                break;
            case R.id.i_meeting_thumb:
                activity.showSkinVer();
                break;
            case R.id.layout_meeting_jubao_image:
                activity.inputTitleDialog();
                break;
            case R.id.layout_meeting_return_land_image:
                // Same steps as the island branch of the full-screen toggle: danmaku hidden, flag
                // cleared, close_screen3 icon, portrait.
                activity.mDanmakuView.setVisibility(View.GONE);
                activity.isShowDamu = false;
                activity.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen3);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.lin_meeting_text_chat:
                // These three tabs map to pager pages 0, 1 and 2 in that order.
                activity.viewpager_meeting.setCurrentItem(0);
                break;
            case R.id.lin_meeting_text_content:
                activity.viewpager_meeting.setCurrentItem(1);
                break;
            case R.id.lin_meeting_text_more:
                activity.viewpager_meeting.setCurrentItem(2);
                break;
            case R.id.lin_samecity_text_content:
                // An isentity of "1" opens the store details screen with the activity as context,
                // "2" opens the Bobao shop with mContext, and any other value opens nothing; both
                // screens take the shop id from roomInfo.getInfo().
                if (activity.roomInfo != null && activity.roomInfo.getInfo() != null) {
                    if ("1".equals(activity.roomInfo.getData().getInfo().getIsentity())) {
                        TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(activity, activity.roomInfo.getInfo().getShopid());
                    } else if ("2".equals(activity.roomInfo.getData().getInfo().getIsentity())) {
                        TelderoBobaoShopActivity.startBobaoShopActivity(activity.mContext, activity.roomInfo.getInfo().getShopid());
                    }
                }
                // Switch back to the chat page shortly after opening the shop
                activity.viewpager_meeting.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.viewpager_meeting.setCurrentItem(0);
                    }
                }, 32L);
                break;
            case R.id.loading_error_meeting_live:
                // Retry after a load error: the loading layout comes back and the error view is
                // hidden before the gift, goods and room-info requests are issued again.
                activity.layout_meeting_load.setVisibility(View.VISIBLE);
                activity.loading_error_meeting_live.setVisibility(View.GONE);
                activity.requesRoomGetRoomGift();
                activity.requesRoomGetRoomGoods();
                activity.requesRoomGetRoomInfo();
                break;
            case R.id.meeting_VideoView:
                activity.showSkinVer();
                break;
            case R.id.meeting_close_danmu:
                // The icon pairing matches the full-screen case: close_screen3 goes with the
                // danmaku hidden and close_screen with it shown.
                if (activity.isShowDamu) {
                    activity.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen3);
                    activity.isShowDamu = false;
                    activity.mDanmakuView.setVisibility(View.GONE);
                    break;
                }
                activity.meeting_close_danmu.setImageResource(R.mipmap.teldero_icon_close_screen);
                activity.isShowDamu = true;
                activity.mDanmakuView.setVisibility(View.VISIBLE);
                break;
            case R.id.meeting_hot_words_land:
                TelderoLogger.d("点击热词", "点击热词");
                // The list's visibility and isshowHotWords are flipped together, so the flag must
                // not be changed elsewhere without updating the view.
                if (activity.isshowHotWords) {
                    activity.list_hot_words_meeting.setVisibility(View.GONE);
                    activity.isshowHotWords = false;
                    break;
                }
                activity.list_hot_words_meeting.setVisibility(View.VISIBLE);
                activity.isshowHotWords = true;
                break;
            case R.id.meeting_land_play_image_p:
                // mVideoPause true means playback is paused; for example, with it false the player
                // pauses, all three buttons show play_m, and the flag becomes true, so the next
                // tap resumes.
                if (activity.mVideoPause) {
                    // mLivePlayer is static on the activity class, so it is reached through the
                    // class and not through the instance.
                    TelderoVisitorsHorizontalActivity.mLivePlayer.resume();
                    activity.meeting_land_play_image_p.setImageResource(R.mipmap.pause_m);
                    activity.meeting_vertical_play_image.setImageResource(R.mipmap.pause_m);
                    activity.meeting_play_image_land.setImageResource(R.mipmap.pause_m);
                } else {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.pause();
                    activity.meeting_vertical_play_image.setImageResource(R.mipmap.play_m);
                    activity.meeting_land_play_image_p.setImageResource(R.mipmap.play_m);
                    activity.meeting_play_image_land.setImageResource(R.mipmap.play_m);
                }
                // The flag is flipped only after the player call and the icon changes, so the
                // branch above tests the old state.
                activity.mVideoPause = !activity.mVideoPause;
                break;
            case R.id.meeting_land_share:
                // A share dialog opens only when all four share strings are non-empty; otherwise
                // the tap does nothing.
                if (!TelderoUtility.isNullOrEmpty(activity.share_title) && !TelderoUtility.isNullOrEmpty(activity.share_des) && !TelderoUtility.isNullOrEmpty(activity.share_icon) && !TelderoUtility.isNullOrEmpty(activity.share_url)) {
                    activity.showShareDialog(activity.share_title, activity.share_des, activity.share_icon, activity.share_url);
                }
                break;
            case R.id.meeting_play_image_land:
                if (activity.mVideoPause) {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.resume();
                    activity.meeting_play_image_land.setImageResource(R.mipmap.pause_m);
                    activity.meeting_land_play_image_p.setImageResource(R.mipmap.pause_m);
                    activity.meeting_vertical_play_image.setImageResource(R.mipmap.pause_m);
                } else {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.pause();
                    activity.meeting_vertical_play_image.setImageResource(R.mipmap.play_m);
                    activity.meeting_land_play_image_p.setImageResource(R.mipmap.play_m);
                    activity.meeting_play_image_land.setImageResource(R.mipmap.play_m);
                }
                activity.mVideoPause = !activity.mVideoPause;
                break;
            case R.id.meeting_refresh_image:
                // Only the three icons are reset to pause_m here; mVideoPause and the player are
                // left untouched.
                activity.meeting_land_play_image_p.setImageResource(R.mipmap.pause_m);
                activity.meeting_play_image_land.setImageResource(R.mipmap.pause_m);
                activity.meeting_vertical_play_image.setImageResource(R.mipmap.pause_m);
                break;
            case R.id.meeting_return_vertical_image:
                // Both return buttons just close the activity.
                activity.finish();
                break;
            case R.id.meeting_return_vertical_image2:
                activity.finish();
                break;
            case R.id.meeting_show_share_image:
                if (!TelderoUtility.isNullOrEmpty(activity.share_title) && !TelderoUtility.isNullOrEmpty(activity.share_des) && !TelderoUtility.isNullOrEmpty(activity.share_icon) && !TelderoUtility.isNullOrEmpty(activity.share_url)) {
                    activity.showShareDialog(activity.share_title, activity.share_des, activity.share_icon, activity.share_url);
                }
                break;
            case R.id.meeting_text_favorite:
                // The favorite toggle is left entirely to the activity request.
                activity.requesUserToggleFavoriteVideo();
                break;
            case R.id.meeting_vertical_play_image:
                // Same toggle as the other two play buttons, so any of the three keeps all three
                // icons and the flag in step.
                if (activity.mVideoPause) {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.resume();
                    activity.meeting_play_image_land.setImageResource(R.mipmap.pause_m);
                    activity.meeting_land_play_image_p.setImageResource(R.mipmap.pause_m);
                    activity.meeting_vertical_play_image.setImageResource(R.mipmap.pause_m);
                } else {
                    TelderoVisitorsHorizontalActivity.mLivePlayer.pause();
                    activity.meeting_play_image_land.setImageResource(R.mipmap.play_m);
                    activity.meeting_land_play_image_p.setImageResource(R.mipmap.play_m);
                    activity.meeting_vertical_play_image.setImageResource(R.mipmap.play_m);
                }
                activity.mVideoPause = !activity.mVideoPause;
                break;
            // Unlisted ids are ignored.
            default:
                break;
        }
    }
}
