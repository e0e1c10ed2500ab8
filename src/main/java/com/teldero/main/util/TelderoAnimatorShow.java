/*
 * Plays one gift animation at a time inside a caller-supplied LinearLayout and tells the caller's
 * Handler when it ends. startAnimatorDisplay maps an integer state to a show method: states 22 to
 * 45 build a custom view, and states above 45 play an SVGA asset named from the mUrl table. Each
 * show method fills the container with a MATCH_PARENT view and hooks that view's own completion
 * callback. That callback removes the view and sends an empty message with what 0. Three
 * completion styles are used: a finish listener that is passed the view, TelderoBaseGiftView's
 * AnimEndListener with start(), and TelderoAnimatorView's stop listener with startAnimator().
 */
package com.teldero.main.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.teldero.main.common.TelderoLogger;
import com.teldero.main.view.animator.TelderoAnimatorView;
import com.teldero.main.view.animator.TelderoBalloonView;
import com.teldero.main.view.animator.TelderoBaseGiftView;
import com.teldero.main.view.animator.TelderoBeerView;
import com.teldero.main.view.animator.TelderoCakeView;
import com.teldero.main.view.animator.TelderoCarView;
import com.teldero.main.view.animator.TelderoCoffeeView;
import com.teldero.main.view.animator.TelderoColorfulBalloonView;
import com.teldero.main.view.animator.TelderoCrownView;
import com.teldero.main.view.animator.TelderoEBalloonsView;
import com.teldero.main.view.animator.TelderoFiveStarView;
import com.teldero.main.view.animator.TelderoGoldView;
import com.teldero.main.view.animator.TelderoHeartBalloonView;
import com.teldero.main.view.animator.TelderoHighHeeledShoesView;
import com.teldero.main.view.animator.TelderoIceCreamView;
import com.teldero.main.view.animator.TelderoLoveView;
import com.teldero.main.view.animator.TelderoMicrophoneView;
import com.teldero.main.view.animator.TelderoQianZhiHeView;
import com.teldero.main.view.animator.TelderoReQiQiuView;
import com.teldero.main.view.animator.TelderoRedLipsView;
import com.teldero.main.view.animator.TelderoRingView;
import com.teldero.main.view.animator.TelderoRocketView;
import com.teldero.main.view.animator.TelderoSVGAImageView;
import com.teldero.main.view.animator.TelderoSweetsView;
import com.teldero.main.view.animator.TelderoTorchView;
import com.teldero.main.view.animator.TelderoWindmillView;
import com.teldero.main.view.animator.TelderoYanHuoView;
import com.teldero.main.view.animator.TelderoZuanShiView;
import com.opensource.svgaplayer.SVGACallback;

public class TelderoAnimatorShow {

    /**
     * Base names of SVGA assets, looked up by index; entry i is played for state 46 + i, with
     * ".svga" appended. The 32 entries cover states 46 to 77.
     */
    private static String[] mUrl = new String[]{"s_love", "s_sijin", "s_kouhong", "s_neiyi", "s_qunzi", "s_gaogenxie",
            "s_guazhui", "s_rose", "s_babantang", "s_bingqiling", "s_pijiu", "s_hongjiu", "s_dangao", "s_baobao",
            "s_xianglian", "s_huangjin", "s_fengche", "s_yanhua", "s_reqiqiu", "s_huojian", "s_feidie", "s_maikefeng",
            "s_posche", "s_lunchuan", "s_shoubiao", "s_zuanshi", "s_hongchun", "s_aixinqiqiu", "s_cupid_girl",
            "s_wupo", "s_change", "s_angel"};

    /**
     * Dispatches a state to at most one show method and returns at once; the animation runs
     * afterwards and ends with message 0 on handler. A state of 21 or below matches no branch, so
     * nothing is added to animationView and no message is ever sent for it.
     */
    public static void startAnimatorDisplay(Context context, LinearLayout animationView, int animatorState, Handler handler){
        // States above 45 index into the SVGA asset list, starting at 46
        if(animatorState > 45){
            // Subtracting 46 turns the first SVGA state into index 0: state 46 plays s_love.svga,
            // state 48 plays s_kouhong.svga, and state 77 plays the last entry, s_angel.svga.
            showSVGAImageView(animationView,context,handler,animatorState - 46);
        }else {
            // Cases run 22 through 45 with no default, so each value in that range has one fixed
            // view type and any other value skips the switch silently.
            switch (animatorState){
                case 22:
                    showLoveView(animationView, context, handler);
                    break;
                case 23:
                    showIceCreamView(animationView, context, handler);
                    break;
                case 24:
                    showTorchView(animationView, context, handler);
                    break;
                case 25:
                    showEBalloonsView(animationView, context, handler);
                    break;
                case 26:
                    showStarsView(animationView, context, handler);
                    break;
                case 27:
                    showYanHuoView(animationView, context, handler);
                    break;
                case 28:
                    showQianZhiHeView(animationView, context, handler);
                    break;
                case 29:
                    showCoffeeView(animationView, context, handler);
                    break;
                case 30:
                    showReQiQiuView(animationView, context, handler);
                    break;
                case 31:
                    showCrownView(animationView, context, handler);
                    break;
                case 32:
                    showWindmillView(animationView, context, handler);
                    break;
                case 33:
                    showBeerView(animationView, context, handler);
                    break;
                case 34:
                    showRingView(animationView,context,handler);
                    break;
                case 35:
                    showRocketView(animationView,context,handler);
                    break;
                case 36:
                    showZuanShiView(animationView,context,handler);
                    break;
                case 37:
                    showGoldView(animationView,context,handler);
                    break;
                case 38:
                    showSweetsView(animationView,context,handler);
                    break;
                case 39:
                    showRedLipsView(animationView,context,handler);
                    break;
                case 40:
                    showHighHeeledShoesView(animationView,context,handler);
                    break;
                case 41:
                    showCarView(animationView,context,handler);
                    break;
                case 42:
                    showHeartBalloonView(animationView,context,handler);
                    break;
                case 43:
                    showCakeView(animationView,context,handler);
                    break;
                case 44:
                    showColorfulBalloonView(animationView,context,handler);
                    break;
                // 45 is the last switch case; because the state > 45 test runs first, 46 can never
                // reach this switch.
                case 45:
                    showMicrophoneView(animationView,context,handler);
                    break;
            }
        }
    }

    /**
     * Plays one SVGA asset for a zero-based index into mUrl. The view gets its svgaCallback before
     * the source is set and playback starts, so the callback is in place before playback begins;
     * the view is added to the container last.
     */
    public static void showSVGAImageView(final LinearLayout animationView, final Context context, final Handler handler, final int index){
        // Out-of-range indexes return without adding a view or sending a message: state 78 gives
        // index 32, which equals the table length of 32, so nothing plays and the caller's handler
        // never hears back.
        if (index >= (mUrl == null? 0 : mUrl.length)){
            return;
        }
        final TelderoSVGAImageView telderoSVGAImageView = new TelderoSVGAImageView(context);
        // MATCH_PARENT in both directions makes the animation cover the whole container rather
        // than take a share of a LinearLayout row.
        telderoSVGAImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A new svgaCallback per call ties this callback to exactly this view instance and index.
        telderoSVGAImageView.getSVGAImageView().setCallback(new svgaCallback(animationView,telderoSVGAImageView,handler, index));
        // The asset name is the table entry plus the .svga suffix, e.g. index 1 becomes
        // s_sijin.svga.
        telderoSVGAImageView.setImageSource(mUrl[index] + ".svga");
        telderoSVGAImageView.startSvgaAnimation();
        // Adding after startSvgaAnimation means the view joins the layout already playing;
        // onFinished later removes this same instance.
        animationView.addView(telderoSVGAImageView);
    }

    /**
     * SVGA completion handler bound to one view: it keeps the container, the view, the caller's
     * handler and the index, so onFinished can clean up without reaching back into
     * showSVGAImageView. onPause, onRepeat and onStep are left empty, so only the finish event has
     * an effect.
     */
    static class svgaCallback implements SVGACallback{

        private LinearLayout animationView;
        /**
         * Held as a plain View and not final, so sendMessageToNext can clear it after removing it.
         */
        private View telderoSVGAImageView;
        private Handler handler;
        /**
         * Used only in the onFinished log line.
         */
        private int index;

        public svgaCallback(LinearLayout animationView, View telderoSVGAImageView, Handler handler, int index){
            this.animationView = animationView;
            this.telderoSVGAImageView = telderoSVGAImageView;
            this.handler = handler;
            this.index = index;
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onFinished() {
            // Logs which table index has ended before its view is taken down.
            TelderoLogger.i("TelderoAnimatorShow","删除index" + index);
            // Removal comes before the message, so by the time the handler processes what 0 this
            // view is already out of the container.
            animationView.removeView(telderoSVGAImageView);
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int current, double v) {

        }

        /**
         * A second handler created with the no-argument constructor, so it binds to the looper of
         * the thread that builds this callback; any message it receives runs sendMessageToNext.
         */
        Handler tempHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                sendMessageToNext();
            }
        };

        /**
         * Cleans up and signals at most once: the first call removes the view, clears the field
         * and sends what 0, and any later call finds the field null and does nothing.
         */
        private void sendMessageToNext(){
            try{
                if(telderoSVGAImageView != null && animationView != null){
                    animationView.removeView(telderoSVGAImageView);
                    // Clearing the field is what makes repeat calls no-ops, so the caller gets a
                    // single completion message per view from this path.
                    telderoSVGAImageView = null;
                    handler.sendEmptyMessage(0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Pattern for views that report their own finish with the finished view as argument: add the
     * view, then register the listener; this method makes no start call itself. On finish the
     * listener removes the view it was given and sends what 0. Used for state 30.
     */
    public static void showReQiQiuView(final LinearLayout animationView, final Context context, final Handler handler){
        final TelderoReQiQiuView telderoReQiQiuView = new TelderoReQiQiuView(context);
        telderoReQiQiuView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Attached before the listener is set, which is also the order used by the gift-view
        // methods further down.
        animationView.addView(telderoReQiQiuView);
        telderoReQiQiuView.setOnViewAnimationFinishListener(new TelderoViewAnimationFinishListener(){
            @Override
            public void onViewAnimationFinishListener(View view) {
                // Removes the view the callback reports, not the captured local, then signals the
                // handler.
                animationView.removeView(view);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Same finish-listener pattern as showReQiQiuView, selected by state 22, the lowest state the
     * switch handles.
     */
    public static void showLoveView(final LinearLayout animationView, final Context context, final Handler handler) {
        final TelderoLoveView telderoLoveView = new TelderoLoveView(context);
        telderoLoveView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoLoveView);
        telderoLoveView.setOnViewAnimationFinishListener(new TelderoViewAnimationFinishListener() {
            @Override
            public void onViewAnimationFinishListener(View view) {
                animationView.removeView(view);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Same finish-listener pattern, selected by state 36.
     */
    public static void showZuanShiView(final LinearLayout animationView, final Context context, final Handler handler){
        final TelderoZuanShiView telderoZuanShiView = new TelderoZuanShiView(context);
        telderoZuanShiView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoZuanShiView);
        telderoZuanShiView.setOnViewAnimationFinishListener(new TelderoViewAnimationFinishListener(){
            @Override
            public void onViewAnimationFinishListener(View view) {
                animationView.removeView(view);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Same finish-listener pattern, selected by state 28.
     */
    public static void showQianZhiHeView(final LinearLayout animationView, final Context context, final Handler handler){
        final TelderoQianZhiHeView qianzhiheView = new TelderoQianZhiHeView(context);
        qianzhiheView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        animationView.addView(qianzhiheView);
        qianzhiheView.setOnViewAnimationFinishListener(new TelderoViewAnimationFinishListener() {
            @Override
            public void onViewAnimationFinishListener(View view) {
                animationView.removeView(view);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Same finish-listener pattern, selected by state 27.
     */
    public static void showYanHuoView(final LinearLayout animationView, final Context context, final Handler handler){
        final TelderoYanHuoView yanHuoView = new TelderoYanHuoView(context);
        yanHuoView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(yanHuoView);
        yanHuoView.setOnViewAnimationFinishListener(new TelderoViewAnimationFinishListener(){
            @Override
            public void onViewAnimationFinishListener(View view) {
                animationView.removeView(view);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Same finish-listener pattern, selected by state 29.
     */
    public static void showCoffeeView(final LinearLayout animationView, final Context context, final Handler handler){
        final TelderoCoffeeView telderoCoffeeView = new TelderoCoffeeView(context);
        telderoCoffeeView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoCoffeeView);
        telderoCoffeeView.setOnViewAnimationFinishListener(new TelderoViewAnimationFinishListener(){
            @Override
            public void onViewAnimationFinishListener(View view) {
                animationView.removeView(view);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Same finish-listener pattern, selected by state 26; here the context parameter is not final,
     * which is allowed because no inner class reads it.
     */
    public static void showStarsView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoFiveStarView telderoFiveStarView = new TelderoFiveStarView(context);
        telderoFiveStarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoFiveStarView);
        telderoFiveStarView.setOnViewAnimationFinishListener(new TelderoViewAnimationFinishListener(){
            @Override
            public void onViewAnimationFinishListener(View view) {
                animationView.removeView(view);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * For TelderoBaseGiftView subclasses, the end listener is set before start(), so an end
     * reported while start() runs is still caught. The listener removes the local view and then
     * sends message 0.
     */
    public static void showTorchView(final LinearLayout animationView, Context context, final Handler handler) {
        final TelderoTorchView torchView = new TelderoTorchView(context);
        torchView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        animationView.addView(torchView);
        torchView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // onAnimEnd carries no view argument, so the captured final torchView is what gets
                // removed; this capture is why the local is declared final.
                animationView.removeView(torchView);
                handler.sendEmptyMessage(0);
            }
        });
        // start() comes last, after the view is attached to the container.
        torchView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern: end listener first, then start().
     */
    public static void showBalloonView(final LinearLayout animationView, Context context, final Handler handler) {
        // Builds the balloon gift view in the TelderoBaseGiftView sequence: construct, size,
        // attach, listen, start.
        final TelderoBalloonView balloonView = new TelderoBalloonView(context);
        balloonView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(balloonView);
        balloonView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // Only this instance is removed, so any other children of animationView stay; then
                // what 0 follows.
                animationView.removeView(balloonView);
                handler.sendEmptyMessage(0);
            }
        });
        balloonView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It completes by removing this view and sending message 0.
     */
    public static void showRedLipsView(final LinearLayout animationView, Context context, final Handler handler){
        // Red lips gift for state 39, built and wired like the other TelderoBaseGiftView methods.
        final TelderoRedLipsView telderoRedLipsView = new TelderoRedLipsView(context);
        telderoRedLipsView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoRedLipsView);
        telderoRedLipsView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(telderoRedLipsView);
                handler.sendEmptyMessage(0);
            }
        });
        // If the end listener never fires, this view stays in animationView and the handler gets
        // no message; nothing here times it out.
        telderoRedLipsView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 32.
     */
    public static void showWindmillView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoWindmillView telderoWindmillView = new TelderoWindmillView(context);
        telderoWindmillView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoWindmillView);
        telderoWindmillView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(telderoWindmillView);
                handler.sendEmptyMessage(0);
            }
        });
        telderoWindmillView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 31.
     */
    public static void showCrownView(final LinearLayout animationView, final Context context, final Handler handler){
        final TelderoCrownView telderoCrownView = new TelderoCrownView(context);
        telderoCrownView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoCrownView);
        telderoCrownView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // Each call builds a fresh crown view, so two quick state-31 requests add two
                // views, each removed by its own listener.
                animationView.removeView(telderoCrownView);
                handler.sendEmptyMessage(0);
            }
        });
        telderoCrownView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 40.
     */
    public static void showHighHeeledShoesView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoHighHeeledShoesView telderoHighHeeledShoesView = new TelderoHighHeeledShoesView(context);
        telderoHighHeeledShoesView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoHighHeeledShoesView);
        telderoHighHeeledShoesView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // The what 0 message is identical for every animation type, so the handler cannot
                // tell which gift just ended.
                animationView.removeView(telderoHighHeeledShoesView);
                handler.sendEmptyMessage(0);
            }
        });
        telderoHighHeeledShoesView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 38.
     */
    public static void showSweetsView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoSweetsView telderoSweetsView = new TelderoSweetsView(context);
        telderoSweetsView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoSweetsView);
        telderoSweetsView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // The listener removes before signalling, the same order as
                // svgaCallback.onFinished.
                animationView.removeView(telderoSweetsView);
                handler.sendEmptyMessage(0);
            }
        });
        telderoSweetsView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 41.
     */
    public static void showCarView(final LinearLayout animationView, Context context, final Handler handler){
        // Car gift for state 41; construction takes only the context, so no gift-specific data
        // reaches the view from here.
        final TelderoCarView telderoCarView = new TelderoCarView(context);
        telderoCarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoCarView);
        telderoCarView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(telderoCarView);
                handler.sendEmptyMessage(0);
            }
        });
        telderoCarView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 43.
     */
    public static void showCakeView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoCakeView telderoCakeView = new TelderoCakeView(context);
        telderoCakeView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoCakeView);
        telderoCakeView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(telderoCakeView);
                handler.sendEmptyMessage(0);
            }
        });
        telderoCakeView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 34.
     */
    public static void showRingView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoRingView telderoRingView = new TelderoRingView(context);
        telderoRingView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(telderoRingView);
        telderoRingView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(telderoRingView);
                handler.sendEmptyMessage(0);
            }
        });
        telderoRingView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 23.
     */
    public static void showIceCreamView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoIceCreamView iceCreamView = new TelderoIceCreamView(context);
        iceCreamView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(iceCreamView);
        iceCreamView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(iceCreamView);
                handler.sendEmptyMessage(0);
            }
        });
        iceCreamView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 35.
     */
    public static void showRocketView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoRocketView rocketView = new TelderoRocketView(context);
        rocketView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(rocketView);
        rocketView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(rocketView);
                handler.sendEmptyMessage(0);
            }
        });
        rocketView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 42.
     */
    public static void showHeartBalloonView(final LinearLayout animationView, Context context, final Handler handler){
        // Heart balloon for state 42; its end listener and start() follow the same order as the
        // torch view.
        final TelderoHeartBalloonView heartBalloonView = new TelderoHeartBalloonView(context);
        heartBalloonView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(heartBalloonView);
        heartBalloonView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(heartBalloonView);
                handler.sendEmptyMessage(0);
            }
        });
        heartBalloonView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 44.
     */
    public static void showColorfulBalloonView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoColorfulBalloonView colorfulBalloonView = new TelderoColorfulBalloonView(context);
        colorfulBalloonView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(colorfulBalloonView);
        colorfulBalloonView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                animationView.removeView(colorfulBalloonView);
                handler.sendEmptyMessage(0);
            }
        });
        colorfulBalloonView.start();
    }

    /**
     * Same TelderoBaseGiftView pattern. It is used for state 25.
     */
    public static void showEBalloonsView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoEBalloonsView eBalloonsView = new TelderoEBalloonsView(context);
        eBalloonsView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(eBalloonsView);
        eBalloonsView.setOnAnimEndListener(new TelderoBaseGiftView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // Removing eBalloonsView by reference works even if other animations share
                // animationView at the same time.
                animationView.removeView(eBalloonsView);
                handler.sendEmptyMessage(0);
            }
        });
        eBalloonsView.start();
    }

    /**
     * For TelderoAnimatorView subclasses, the stop listener is registered before startAnimator(),
     * so the stop is never missed. On stop, the view is removed and message 0 is sent.
     */
    public static void showBeerView(final LinearLayout animationView, Context context, final Handler handler) {
        // Beer gift for state 33, the first of the three TelderoAnimatorView methods; the others
        // are gold at 37 and microphone at 45.
        final TelderoBeerView beerView = new TelderoBeerView(context);
        beerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(beerView);
        beerView.setAnimatorStopListener(new TelderoAnimatorView.AnimatorStopListener() {
            @Override
            public void onAnimatorStop() {
                // As with the gift views, the stop callback has no view argument, so the captured
                // beerView is removed before what 0 is sent.
                animationView.removeView(beerView);
                handler.sendEmptyMessage(0);
            }
        });
        // startAnimator() is the TelderoAnimatorView entry point, in place of the start() used by
        // TelderoBaseGiftView.
        beerView.startAnimator();
    }

    /**
     * Same TelderoAnimatorView pattern: stop listener first, then startAnimator(). It is used for
     * state 37.
     */
    public static void showGoldView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoGoldView goldView = new TelderoGoldView(context);
        goldView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(goldView);
        goldView.setAnimatorStopListener(new TelderoAnimatorView.AnimatorStopListener() {
            @Override
            public void onAnimatorStop() {
                animationView.removeView(goldView);
                handler.sendEmptyMessage(0);
            }
        });
        goldView.startAnimator();
    }

    /**
     * Same TelderoAnimatorView pattern. It is used for state 45, the highest custom-view state.
     */
    public static void showMicrophoneView(final LinearLayout animationView, Context context, final Handler handler){
        final TelderoMicrophoneView microphoneView = new TelderoMicrophoneView(context);
        microphoneView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(microphoneView);
        microphoneView.setAnimatorStopListener(new TelderoAnimatorView.AnimatorStopListener() {
            @Override
            public void onAnimatorStop() {
                animationView.removeView(microphoneView);
                handler.sendEmptyMessage(0);
            }
        });
        microphoneView.startAnimator();
    }
}
