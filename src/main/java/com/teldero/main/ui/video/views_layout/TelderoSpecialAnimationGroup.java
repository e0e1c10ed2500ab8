/*
 * Shows a stacked overlay of live-room notices: gift items, a single "user coming" line, and two
 * queues of chat-style messages, each sliding in and later sliding out. Gift sends are merged per
 * user and gift; at most two gift items are on screen, and extra ones wait in a pending list until
 * a shown item is removed. Background Timer tasks send messages to a Handler bound to the
 * constructing thread. That Handler starts the slide-out, and the end of the slide-out calls
 * removeUserInView, which removes the view and promotes the next pending gift.
 */
package com.teldero.main.ui.video.views_layout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 特效动画、礼物
 */
public class TelderoSpecialAnimationGroup extends LinearLayout {

    private final String TAG = getClass().getName();

    private Context mContext;

    /**
     * Container inside the inflated layout that holds every notice view. New and promoted gift
     * items go in at index 0, so the newest appears first. Other notices are appended at the end.
     */
    private LinearLayout viewGroup;
    /**
     * Per-gift state. It is stored as the tag of its item view, which is how removeUserInView
     * tells gift items apart from other notices.
     */
    class ViewItemHolder {
        int type;
        String userId;
        String userName;

        View viewItem;
        String gifName;
        String userHeadIcon;
        int gifIndex;
        String key;
        int count;
        Timer timer;
    }

    private static final int TYPE_GIFT = 1;
    private static final int TYPE_COMING = 2;
    /**
     * Gift items currently on screen, keyed by "userId_gifIndex".
     */
    private Map<String, ViewItemHolder> animationMap = new HashMap<>();
    /**
     * Gift holders waiting for a free slot, in arrival order. They have no view until they are
     * promoted.
     */
    private List<ViewItemHolder> animationList = new ArrayList<>();
    /**
     * Pending 5-second expiry for the "user coming" view. It is replaced each time a new user
     * arrives.
     */
    private Timer cancelInViewTimer;
    private Timer ExplainGoodsViewTimer;
    private Timer userCancelTimer;
    /**
     * The only "user coming" view, or null before the first arrival.
     */
    private View userInView = null;
    /**
     * True while a patronize message is on screen. Later patronize messages wait in
     * viewPatronizeList.
     */
    private boolean isShowPatronizeView = false;
    private boolean isShowExplainView = false;

    /**
     * Explain and patronize views waiting to be shown. Each list is shown one view at a time,
     * first in, first out.
     */
    private List<View> viewExplainList;
    private List<View> viewPatronizeList;

    public TelderoSpecialAnimationGroup(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public TelderoSpecialAnimationGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * Must run before any add method, because all of them add children to viewGroup.
     */
    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.teldero_special_animation_group_layout, this, true);
        viewGroup = (LinearLayout) findViewById(R.id.animationViewGroup);
        this.viewExplainList = new ArrayList<>();
        this.viewPatronizeList = new ArrayList<>();
    }

    public void addGiftAnimation(String userId, String userHeadIcon, String userName, String gifName, int gifIndex) {
        // The key joins the user id and gift index as text, e.g. userId "42" with gifIndex 3 gives
        // "42_3"; repeats of the same gift by the same user share one item.
        String key = userId + "_" + gifIndex;
        int animSize = animationMap == null ? 0 : animationMap.size();
        TelderoLogger.d(TAG, "animSize:" + animSize);
        ViewItemHolder holder = null;
        if (!animationMap.containsKey(key)) {
            holder = new ViewItemHolder();
            holder.count = 1;
            holder.userId = userId;
            holder.gifName = gifName;
            holder.gifIndex = gifIndex;
            holder.timer = new Timer();
            holder.key = key;
            holder.userName = userName;
            holder.userHeadIcon = userHeadIcon;
            // At most two gift items are shown at once; the rest wait in the pending list
            if(animSize >= 2){
                checkAddPendingAnimationHolder(animationList, holder);
                return;
            }
            animationMap.put(key, holder);
            View view = makeItemView(holder);
            holder.viewItem = view;
            viewGroup.addView(view, 0);
            makeSlideInAnimation(view);
        } else {
            // A repeat send of an item already shown only raises its count. The block below then
            // refreshes the text and restarts the timer.
            holder = animationMap.get(key);
            holder.count++;
        }
        // Restarting the timer on every send keeps the item up for 5 seconds after the last send,
        // not the first. For example, sends at 0 s and 3 s remove the item at 8 s.
        if (holder != null && holder.viewItem != null) {
            View view = holder.viewItem;
            if (holder.timer != null) {
                holder.timer.cancel();
                holder.timer = null;
            }
            holder.timer = new Timer();
            makeScaleAnimation(view, holder, key);
        }
    }

    /**
     * Merges a queued gift into an existing pending entry with the same key by raising that
     * entry's count. The new holder's unused timer is cancelled, because the holder is dropped.
     * Otherwise the holder is appended.
     */
    private void checkAddPendingAnimationHolder(List<ViewItemHolder> pendingList, ViewItemHolder targetHolder){
        boolean exist = false;
        for(ViewItemHolder holder : pendingList){
            if(holder.key.equals(targetHolder.key)){
                holder.count++;
                exist = true;
                targetHolder.timer.cancel();
                break;
            }
        }
        if(!exist){
            pendingList.add(targetHolder);
        }
    }

    /**
     * Counts the children that carry a tag. Only makeItemView sets a tag, so this is the number of
     * gift items in viewGroup.
     */
    private int getViewChildCount() {
        int childCount = viewGroup.getChildCount();
        int count = 0;
        for (int i = 0; i < childCount; i++) {
            View v = viewGroup.getChildAt(i);
            if (v.getTag() != null) {
                count++;
            }
        }
        TelderoLogger.log("xxxxxxxxxxxxxxxxxxxxxxxxxxxx", "ccccccccccccccccccount = " + count);
        return count;
    }

    /**
     * Builds a detached gift item view from the holder. The caller decides where to add it and
     * when to animate it.
     */
    private View makeItemView(ViewItemHolder holder) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_gift_item_animation, null);
        ImageView userHeadIcon = (ImageView) view.findViewById(R.id.userHeadIcon);
        TextView userName = (TextView) view.findViewById(R.id.userName);
        TextView giftName = (TextView) view.findViewById(R.id.giftName);
        ImageView giftIcon = (ImageView) view.findViewById(R.id.giftIcon);
        userName.setText(holder.userName);
        giftName.setText("送出" + holder.gifName);

        // A non-positive id leaves the icon as the layout defines it.
        int giftIconId = TelderoTools.getPopGiftIdByIndex(mContext, holder.gifIndex);
        if(giftIconId > 0){
            giftIcon.setImageResource(giftIconId);
        }
        ImageEngine.displayCircleImage(mContext, userHeadIcon, holder.userHeadIcon, R.mipmap.teldero_icon_touxiang_man);
        // The tag links the view back to its holder, so removal can clear the map entry and
        // trigger promotion.
        view.setTag(holder);
        return view;
    }

    /**
     * Shows "X" plus the count (a third send reads "X3") with a pulse, then schedules expiry. The
     * TimerTask runs on the Timer's own thread, so it only posts a message carrying the key; the
     * Handler does the view work.
     */
    private void makeScaleAnimation(View view, ViewItemHolder holder, String key) {
        TextView textView = (TextView) view.findViewById(R.id.giftCount);
        textView.setText("X" + holder.count);
        makeScaleInAnimation(textView);
        holder.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("key", key);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }, 5000);
    }

    /**
     * Only one "user coming" view exists at a time. Any previous one is removed first, and each
     * arrival restarts the 5-second expiry.
     */
    public void addUserIncomeAnimation(String userId, String userName) {
        removeUserInView(userInView);
        userInView = LayoutInflater.from(mContext).inflate(R.layout.teldero_user_coming_animation, null);
        TextView userNameView = (TextView) userInView.findViewById(R.id.userName);
        userNameView.setText(mContext.getString(R.string.string_video_income,userName));
        viewGroup.addView(userInView);
        makeSlideInAnimation(userInView);
        makeUserInCancelTimer();
    }
    /**
     * Adds a patronize message. If none is showing it appears at once; otherwise it waits in
     * viewPatronizeList.
     */
    public void addUserPATRONIZEAnimation(String content) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_chat_message_item, null);
        TextView content_TextView = (TextView) view.findViewById(R.id.chat_item_content);
        content_TextView.setText(content);
        content_TextView.setBackgroundResource(R.drawable.teldero_shape_solid_ff2f60_radius_180);
        this.viewPatronizeList.add(view);
        if (!isShowPatronizeView) {
            viewGroup.addView(this.viewPatronizeList.get(0));
            isShowPatronizeView = true;
            this.viewPatronizeList.remove(0);
        }
        // Once the slide-in ends, the view stays for 10 seconds, then slides out. The next queued
        // message is added, or the flag is cleared when the queue is empty.
        Animation animationSlideIn=makeSlideInAnimation(view);
        animationSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        makeSlideOutAnimation(view);
                        if (viewPatronizeList.size() > 0) {
                            viewGroup.addView(viewPatronizeList.get(0));
                            isShowPatronizeView = true;
                            viewPatronizeList.remove(0);
                        }else{
                            isShowPatronizeView = false;
                        }
                    }
                }, 10000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Same flow as addUserPATRONIZEAnimation, with its own queue, flag and background. Explain and
     * patronize messages can therefore show at the same time.
     */
    public void addUserExplainAnimation(String content) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_chat_message_item, null);
        TextView content_TextView = (TextView) view.findViewById(R.id.chat_item_content);
        content_TextView.setText(content);
        content_TextView.setBackgroundResource(R.drawable.teldero_im_animation_explain_item_bg);
        this.viewExplainList.add(view);
        if (!isShowExplainView) {
            viewGroup.addView(this.viewExplainList.get(0));
            isShowExplainView = true;
            this.viewExplainList.remove(0);
        }
        Animation animationSlideIn=makeSlideInAnimation(view);
        animationSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        makeSlideOutAnimation(view);
                        if (viewExplainList.size() > 0) {
                            viewGroup.addView(viewExplainList.get(0));
                            isShowExplainView = true;
                            viewExplainList.remove(0);
                        }else{
                            isShowExplainView = false;
                        }
                    }
                }, 10000);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Removes any notice view. Gift items also leave animationMap, and if gifts are pending, the
     * oldest one gets a view, a slide-in and a fresh count display with its own 5-second expiry.
     */
    private void removeUserInView(final View view) {
        if(null == view){
            return;
        }
        // Removal is posted to this thread's looper rather than done at once, so it runs after the
        // animation callback that asked for it has returned. Removing a gift item also promotes
        // the first pending gift item.
        new Handler().post(() -> {
            ViewItemHolder holder = (ViewItemHolder) view.getTag();
            if (holder != null) {
                animationMap.remove(holder.key);
            }
            viewGroup.removeView(view);
            int pendingAnimSize = animationList == null ? 0 : animationList.size();
            TelderoLogger.d(TAG, "pendingAnimSize:" + pendingAnimSize);
            // Show the next pending gift item, if any
            if(holder != null && pendingAnimSize > 0){
                ViewItemHolder pendingHolder = animationList.get(0);
                View itemView = makeItemView(pendingHolder);
                pendingHolder.viewItem = itemView;
                animationMap.put(pendingHolder.key, pendingHolder);
                viewGroup.addView(itemView, 0);
                makeSlideInAnimation(itemView);
                makeScaleAnimation(itemView, pendingHolder, pendingHolder.key);
                animationList.remove(pendingHolder);
            }
        });
    }

    /**
     * Any running animation is cleared first so the slide-in starts from its beginning. The
     * animation is returned so callers can attach a listener.
     */
    private Animation makeSlideInAnimation(View view) {
        view.clearAnimation();
        Animation translateInAnim = AnimationUtils.loadAnimation(mContext, R.anim.teldero_gift_slide_in_anmation);
        // Fill-after keeps the end position after the animation, so the view does not jump back to
        // its pre-animation offset.
        translateInAnim.setFillAfter(true);
        view.startAnimation(translateInAnim);
        return translateInAnim;
    }

    /**
     * Removal is tied to the end of the slide-out, so a view leaves the container only after it
     * has moved out of sight.
     */
    private void makeSlideOutAnimation(final View view) {
        Animation translateOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.teldero_gift_slide_out_animation);
        translateOutAnim.setFillAfter(true);
        translateOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeUserInView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateOutAnim);
    }

    /**
     * Grows the view to 120% around its centre over 500 ms with an overshoot. Fill-after is not
     * set, so the view returns to normal size afterwards.
     */
    private void makeScaleInAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        view.startAnimation(scaleAnimation);
    }


    /**
     * Cancels any earlier expiry, so only the newest "user coming" view schedules a slide-out.
     * After 5 seconds, message 0 is sent to the Handler.
     */
    private void makeUserInCancelTimer() {
        cancelUserInTimer();
        cancelInViewTimer = new Timer();
        cancelInViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 5000);
    }

    private void cancelUserInTimer() {
        if (cancelInViewTimer != null) {
            cancelInViewTimer.cancel();
            cancelInViewTimer = null;
        }
    }

    /**
     * Runs on the thread that built this view. Message 0 slides out userInView. Any other message
     * carries a gift key and slides out that gift item, if it is still in animationMap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                makeSlideOutAnimation(userInView);
            } else {
                if (animationMap == null || animationMap.isEmpty()) {
                    return;
                }
                String key = msg.getData().getString("key");
                TelderoLogger.d(TelderoSpecialAnimationGroup.class.getName(), "key:" + key);
                // The key may already be gone if the item was removed in the meantime; in that
                // case nothing happens.
                if (animationMap.containsKey(key)) {
                    ViewItemHolder holder = animationMap.get(key);
                    makeSlideOutAnimation(holder.viewItem);
                }
            }
        }
    };
}
