/*
 * Shows an advertisement image taken from the Intent with a seconds countdown, then opens the main
 * or login screen named by the gotoActivity extra. startTimer's task runs on a Timer thread once a
 * second and posts either the remaining seconds or -1 to jumpHandler, which updates the skip label
 * or calls doExec. Tapping skip stops the timer and posts -1 straight away. Tapping the image
 * takes the first ad entry and calls doExec, and doExec cancels the timer before launching the
 * target screen.
 */
package com.teldero.main.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.home.TelderoBeanAdvertisement;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.glide.engine.ImageEngine;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TelderoAdvertisementActivity extends TelderoBaseActivity {
    private String TAG = "TelderoAdvertisementActivity";

    private static final int sleepTime = 3000;
    private List<TelderoBeanAdvertisement.DataBean.InfoBean.ListBean> listBeans;

    private String gotoActivity = "GOTO_LOGINACTIVITY";

    private TextView tv_skip_ad;
    private ImageView splash_image;
    private Timer jumpTimer = null;
    /**
     * Remaining time in milliseconds; the timer thread lowers it by 1000 each tick.
     */
    private int currentValue = sleepTime;
    /**
     * Set only when the image is tapped, so the countdown and skip paths launch with no "data"
     * extra.
     */
    TelderoBeanAdvertisement.DataBean.InfoBean.ListBean adData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_advertisement);
    }

    @Override
    public void initView() {
        tv_skip_ad = (TextView) findViewById(R.id.tv_skip_ad);
        splash_image = (ImageView) findViewById(R.id.iv_advertisement);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        listBeans = (List<TelderoBeanAdvertisement.DataBean.InfoBean.ListBean>) intent.getSerializableExtra("listBeans");

        String imgaeUrl = intent.getStringExtra("imgaeUrl");
        // doExec switches on this value. Any value other than the two GOTO_ constants leaves this
        // screen open with the timer stopped.
        gotoActivity = intent.getStringExtra("gotoActivity");

        //加载广告图片并展示
        ImageEngine.display(this, imgaeUrl, splash_image, 0);
        startTimer();

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_skip_ad).setOnClickListener(onClickListener);

        splash_image.setOnClickListener(onClickListener);
    }

    @Override
    public void initRequest() {

    }


    @Override
    protected void onDestroy() {
        this.cancelTimer();
        super.onDestroy();
    }

    private void cancelTimer() {
        if (jumpTimer != null) {
            jumpTimer.cancel();
            jumpTimer = null;
        }
    }

    private void startTimer() {
        jumpTimer = new Timer();
        // The first run is immediate, then one every 1000 ms. Starting at 3000, the label shows 3,
        // 2 and 1, and the tick at 0 posts -1, about three seconds in.
        jumpTimer.schedule(new TimerTask() {
            public void run() {
                if (currentValue > 0) {
                    jumpHandler.sendEmptyMessage(currentValue / 1000);
                } else {
                    jumpHandler.sendEmptyMessage(-1);
                }
                currentValue -= 1000;
            }
        }, 0, 1000);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_skip_ad:
                    cancelTimer();
                    // Goes through the same handler path as the end of the countdown, so skipping
                    // and timing out both end in doExec.
                    jumpHandler.sendEmptyMessage(-1);
                    break;
                case R.id.iv_advertisement:
                    // Only the first entry of the list is used for a tap.
                    adData = listBeans.get(0);
                    doExec();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * A Handler built without a Looper binds to the thread that creates it. Field initializers run
     * while the activity is constructed on the main thread, so the views are touched there.
     */
    private Handler jumpHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                doExec();
            } else {
                tv_skip_ad.setText("跳过 " + msg.what);
            }
        }
    };

    private void doExec() {
        // 只跳转一次，停止倒计时
        cancelTimer();
        switch (gotoActivity) {
            case "GOTO_MAINACTIVITY":
                ToMainActivity(adData);
                break;
            case "GOTO_LOGINACTIVITY":
                ToLoginActivity(adData);
                break;
            default:
                break;
        }
    }

    private void ToMainActivity(TelderoBeanAdvertisement.DataBean.InfoBean.ListBean adData) {
        Intent intent = new Intent(this, TelderoMainActivity.class);
        // The ad is attached only when the image was tapped.
        if (adData != null){
            intent.putExtra("data", adData);
        }
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the target does not
        // return to the ad.
        finish();
    }

    /**
     * 跳转至登陆页面
     */
    private void ToLoginActivity(TelderoBeanAdvertisement.DataBean.InfoBean.ListBean adData) {
        Intent intent = new Intent(this, TelderoLoginActivity.class);
        if (adData != null) {
            intent.putExtra("data", adData);
        }
        startActivity(intent);
        finish();
    }

}
