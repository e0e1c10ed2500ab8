/*
 * A settings-style row with an optional icon, a title, an optional content text, a divider and an
 * indicator. The constructor inflates the layout, binds the child views, applies the styleable
 * attributes in init, and then calls recycleTypedArray. Setters change the text, colors and
 * visibility afterwards.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;

public class TelderoFinancesHorizontalBar extends TelderoBaseView {

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvContent;
    private View viewDivider;
    private ImageView ivIndicator;

    public TelderoFinancesHorizontalBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TelderoFinancesHorizontalBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout has to be inflated before the findViewById calls below can find the child
        // views.
        setContentView(R.layout.teldero_layout_horizontal_bar, R.styleable.horizontalBar);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        viewDivider = findViewById(R.id.view_divider);
        ivIndicator = (ImageView) findViewById(R.id.iv_indicator);
        init();
        // This comes after init because init reads attribute values through getResourceId and
        // getBoolean.
        recycleTypedArray();
    }

    @Override
    protected void init() {
        // indexes into the horizontalBar styleable attributes
        int iconResId = getResourceId(2);
        // A value of -1 means no icon was given. The icon is hidden with GONE so it takes no
        // space, while the indicator, divider and content use INVISIBLE and keep their space.
        if (iconResId == -1) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setImageResource(iconResId);
        }
        // The title at index 5 is applied without a -1 check, unlike the icon and content.
        tvTitle.setText(getResourceId(5));
        ivIndicator.setVisibility(getBoolean(3) ? View.VISIBLE : View.INVISIBLE);
        viewDivider.setVisibility(getBoolean(1) ? View.VISIBLE : View.INVISIBLE);
        int contentResId = getResourceId(0);
        if (contentResId != -1) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentResId);
        } else {
            tvContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This replaces any existing input filters. The limit applies to later setText calls, so with
     * a length of 4, "abcdef" is shown as "abcd".
     */
    public void setContentMaxLength(int length) {
        tvContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setTitle(int textId) {
        tvTitle.setText(textId);
    }

    public void setTitle(CharSequence text) {
        tvTitle.setText(text);
    }

    /**
     * Setting content always makes it visible, which undoes an earlier setContentVisivle(false).
     */
    public void setContent(CharSequence text) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(text);
    }

    public void setContentVisivle(boolean index) {
        tvContent.setVisibility(index ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * This takes a color resource id and resolves it through ContextCompat; setContentColor takes
     * a ready color value instead.
     */
    public void setContentTextColor(int color) {
        tvContent.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setIndicatorVisible(boolean visible) {
        ivIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    /**
     * Returns the text as displayed, which may be cut short by setContentMaxLength.
     */
    public String getContent() {
        return tvContent.getText().toString();
    }

    public void setContent(int id) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(id);
    }

    public void setIcon(int iconRes) {
        ivIcon.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(iconRes);
    }
}
