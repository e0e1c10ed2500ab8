/*
 * A placeholder view for empty lists, built from one layout that holds a general image, a
 * shopping-cart image, an address image and a text line. Every constructor runs init, which
 * inflates the layout, looks up those four views and loads default pictures into the general and
 * cart images. The setters then change the text, the pictures and which image is visible.
 */
package com.teldero.main.util.recyclerviewutils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.view.TelderoBaseView;
import com.glide.engine.ImageEngine;

public class TelderoEmptyView extends TelderoBaseView {

    private ImageView ivEmpty, iv_empty_address, ivEmptyShopcart;
    private TextView tvEmpty;


    public TelderoEmptyView(Context context) {
        super(context);
        init();
    }

    public TelderoEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TelderoEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        setContentView(R.layout.teldero_layout_empty, null);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        ivEmptyShopcart = (ImageView) findViewById(R.id.iv_empty_shopcart);
        iv_empty_address = (ImageView) findViewById(R.id.iv_empty_address);

        ImageEngine.displayImage(getContext(), ivEmpty, R.mipmap.no_data);//设置初始图片
        ImageEngine.displayImage(getContext(), ivEmptyShopcart, R.mipmap.shop_cart_empty);//设置初始图片
    }

    /**
     * Shows one of two images: true shows the address image and hides the general one, and false
     * does the reverse.
     */
    public void setIvaddressVisibility(boolean isVisibility) {
        if (ivEmpty != null) {
            ivEmpty.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
        }
        if (iv_empty_address != null) {
            iv_empty_address.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setIvEmptyVisibility(boolean isVisibility) {
        if (ivEmpty != null) {
            ivEmpty.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setTvEmptyVisibility(boolean isVisibility) {
        tvEmpty.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Both image setters take a drawable resource id and load it through ImageEngine rather than
     * setting it on the view directly.
     */
    public void setAddressEmpty(int resourceId) {
        ImageEngine.displayImage(getContext(), iv_empty_address, resourceId);
    }

    public void setIvEmpty(int resourceId) {
        ImageEngine.displayImage(getContext(), ivEmpty, resourceId);
    }

    public void setTvEmpty(String tvEmptyContent) {
        tvEmpty.setText(tvEmptyContent);
    }

    /**
     * Resolves a string resource id through the context, unlike the String overload, which sets
     * the text as given.
     */
    public void setTvEmpty(int tvEmptyContent) {
        tvEmpty.setText(getContext().getString(tvEmptyContent));
    }
}
