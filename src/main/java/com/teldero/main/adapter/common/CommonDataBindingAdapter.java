/*
 * Binds custom layout attributes used in data binding expressions to view setters, with one static
 * method per attribute. The image attributes pass the URL to ImageEngine along with the
 * application context from TelderoMyApplication rather than the view's own context. The corner
 * variants differ only in the dp value, which is converted to pixels on every bind. The remaining
 * methods toggle selection or visibility, or put the symbol string resource in front of a money
 * string.
 */
package com.teldero.main.adapter.common;

import android.databinding.BindingAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.util.TelderoScreenUtils;
import com.glide.engine.ImageEngine;

/**
 * 通用的Adapter
 */

public class CommonDataBindingAdapter {

    @BindingAdapter(value = {"avatarImage"})
    public static void setAvatarImage(ImageView imageView, String url) {
        // Unlike setImage, this passes a fixed mipmap resource to displayCircleImage as well as
        // the URL.
        ImageEngine.displayCircleImage(TelderoMyApplication.getApplication(), imageView, url, R.mipmap.teldero_icon_touxiang_man);
    }

    @BindingAdapter(value = {"image"})
    public static void setImage(ImageView imageView, String url) {
        ImageEngine.display(TelderoMyApplication.getApplication(), imageView, url);
    }

    @BindingAdapter(value = {"selected"})
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter(value = {"imageCorner5dp"})
    public static void setImageCorner5(ImageView imageView, String url) {
        // The dp2px result is cast to int, so any fractional pixel is dropped: a result of 7.5 is
        // passed as 7.
        ImageEngine.displayRoundImage(TelderoMyApplication.getApplication(), imageView, url, (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 5));
    }

    @BindingAdapter(value = {"imageCorner10dp"})
    public static void setImageCorner10(ImageView imageView, String url) {
        ImageEngine.displayRoundImage(TelderoMyApplication.getApplication(), imageView, url, (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 10));
    }

    @BindingAdapter(value = {"imageCorner8dp"})
    public static void setImageCorner8(ImageView imageView, String url) {
        ImageEngine.displayRoundImage(TelderoMyApplication.getApplication(), imageView, url, (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 8));
    }

    @BindingAdapter(value = {"imageCorner7dp"})
    public static void setImageCorner7(ImageView imageView, String url) {
        ImageEngine.displayRoundImage(TelderoMyApplication.getApplication(), imageView, url, (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 7));
    }

    @BindingAdapter(value = {"imageCorner3dp"})
    public static void setImageCorner3(ImageView imageView, String url) {
        ImageEngine.displayRoundImage(TelderoMyApplication.getApplication(), imageView, url, (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 3));
    }

    @BindingAdapter(value = {"imageCorner2dp"})
    public static void setImageCorner2(ImageView imageView, String url) {
        ImageEngine.displayRoundImage(TelderoMyApplication.getApplication(), imageView, url, (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 2));
    }

    @BindingAdapter(value = {"viewShow"})
    public static void setViewShow(View view, boolean show) {
        // GONE takes the view out of layout, so its neighbours close the gap. Use viewShowHide
        // when the space must stay.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = {"viewShowHide"})
    public static void setViewShowHide(View view, boolean show) {
        // INVISIBLE hides the view but keeps its space in the layout.
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value = {"textMoney"})
    public static void setTextMoney(TextView textView, String money) {
        // StringBuilder appends a null money as the text "null".
        textView.setText(new StringBuilder(TelderoMyApplication.getApplication().getResources().getString(R.string.symbol)).append(money));
    }

    @BindingAdapter(value = {"textMoneySymbolSmaller"})
    public static void setTextMoneySymbolSmaller(TextView textView, String money) {
        String symbol = TelderoMyApplication.getApplication().getResources().getString(R.string.symbol);
        StringBuilder value = new StringBuilder(symbol).append(money);
        SpannableString spannableString = new SpannableString(value);
        // value always begins with symbol, so indexOf returns 0 and the span covers index 0 up to
        // 1, which is only the first character. With a text size of 40px, that character is drawn
        // at 24px (0.6 × 40, truncated to int).
        spannableString.setSpan(new AbsoluteSizeSpan((int) (0.6f * textView.getTextSize())), value.indexOf(symbol), 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }
}
