/*
 * Title bar inflated from a layout with a back icon, left text, title, right image and right text
 * on a background container. Clicks on the back icon, back text and right image go to onClick,
 * which forwards them to two single-method listeners, or for the back controls finishes the
 * hosting Activity when no listener is set. The other methods set text, colors, icons and
 * visibility; the right-text setters hide the right image.
 */
package com.teldero.main.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;

public class TelderoTitleBarView extends LinearLayout implements View.OnClickListener {
    /**
     * Both listeners are optional; onClick checks each for null before calling it.
     */
    private BtnClickListener btnListener;
    private IconClickListener iconListener;
    private final TextView tvBack;
    private final TextView tvRight;
    private final ImageView title_bar_back;
    private TextView title_bar_name;
    private ImageView title_bar_rightImg;
    private RelativeLayout rl_background;

    /**
     * Only this XML constructor exists, so the bar is created from layouts; the right text's
     * handler set here is replaced by setOnRightTvListener.
     */
    public TelderoTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.teldero_titlebar, this);
        title_bar_back = findViewById(R.id.title_bar_back);
        title_bar_rightImg = findViewById(R.id.title_bar_rightImg);
        title_bar_name = findViewById(R.id.title_bar_name);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvRight = findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);
        title_bar_rightImg.setOnClickListener(this);
        rl_background = findViewById(R.id.rl_background);
    }

    public void setTitleTextBold() {
        title_bar_name.getPaint().setFakeBoldText(true);
    }

    public void setBackGround(int id) {
        rl_background.setBackgroundResource(id);
    }

    /**
     * Takes a color resource id resolved through the given context, unlike setNameTextColor, which
     * takes a color value.
     */
    public void setTitleNameColor(int id, Context context) {
        title_bar_name.setTextColor(ContextCompat.getColor(context, id));
    }

    public interface IconClickListener {
        void leftClick();
    }

    public interface BtnClickListener {
        void rightClick();
    }

    public void setTitleBarListener(BtnClickListener btnListener) {
        this.btnListener = btnListener;
    }

    public void setTitleBackListener(IconClickListener iconListener) {
        this.iconListener = iconListener;
    }

    /**
     * A null argument is ignored, so this cannot clear a handler; until one is given, right-text
     * taps reach onClick, which has no case for that id.
     */
    public void setOnRightTvListener(View.OnClickListener onClickListener) {
        if (null != onClickListener) {
            tvRight.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_rightImg:
                if (null != btnListener) {
                    btnListener.rightClick();
                }
                break;
            // Back icon and back text act the same: with no IconClickListener the context is cast
            // to Activity and finished, so that path needs an Activity context.
            case R.id.title_bar_back:
                if (null != iconListener) {
                    iconListener.leftClick();
                } else {
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.tv_back:
                if (null != iconListener) {
                    iconListener.leftClick();
                } else {
                    ((Activity) getContext()).finish();
                }
                break;
        }
    }

    /**
     * false uses INVISIBLE, which keeps the text's space in the bar; the right image is hidden
     * either way.
     */
    public void setRightTvVisibility(boolean visibility) {
        tvRight.setVisibility(visibility ? VISIBLE : INVISIBLE);
        title_bar_rightImg.setVisibility(GONE);
    }

    /**
     * Showing right text always hides the right image; setRightBtnVisable can bring the image
     * back.
     */
    public void setRightTvText(String text) {
        title_bar_rightImg.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
    }

    public void setLeftTvVisibility(boolean visibility) {
        tvBack.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setLeftTvText(String text) {
        tvBack.setVisibility(VISIBLE);
        tvBack.setText(text);
    }

    public void setLeftIcon(int resId) {
        title_bar_back.setImageResource(resId);
    }

    public void setRightBtnVisable(boolean isVisable) {
        if (isVisable) {
            title_bar_rightImg.setVisibility(View.VISIBLE);
        } else {
            title_bar_rightImg.setVisibility(View.GONE);
        }
    }

    /**
     * When not clickable, taps on the back icon no longer reach onClick, so neither the listener
     * nor finish runs.
     */
    public void setLeftBtnClickable(boolean isClickable) {
        if (isClickable) {
            title_bar_back.setClickable(true);
        } else {
            title_bar_back.setClickable(false);
        }
    }

    public void setLeftBtnVisable(boolean isVisable) {
        if (isVisable) {
            title_bar_back.setVisibility(View.VISIBLE);
        } else {
            title_bar_back.setVisibility(View.GONE);
        }
    }

    public void setRightImgResource(int resid) {
        title_bar_rightImg.setImageResource(resid);
    }

    public void setTitleNameText(String str) {
        title_bar_name.setText(str);
    }

    public void setNameTextColor(int color) {
        title_bar_name.setTextColor(color);
    }

    public void setLeftTextColor(int color) {
        tvBack.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }
}
