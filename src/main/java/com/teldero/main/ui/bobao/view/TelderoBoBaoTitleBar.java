/*
 * Custom ConstraintLayout title bar that inflates its own layout into itself and wires three tap
 * targets: back finishes the host activity, the cart icon opens the cart screen, and the center
 * area opens search. Each constructor runs the same steps in order: inflate, find the views, then
 * set the listeners. Listener setup depends on the views already being found. Callers then drive
 * the bar through the public setters for title text, left icon, search visibility and cart badge
 * count.
 */
package com.teldero.main.ui.bobao.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.jauker.widget.BadgeView;

/**
 * 标题栏 搜索，返回，购物车
 */

public class TelderoBoBaoTitleBar extends ConstraintLayout {

    /**
     * Kept from the constructor. The back branch casts it to TelderoBaseActivity, so the bar must
     * sit in such an activity or a tap on back throws ClassCastException.
     */
    private Context context;
    private ConstraintLayout cl_center;
    private ImageView imageViewCart;
    private TextView tvBack;
    private TextView textviewTitleName;
    private BadgeView badgeViewMessage;

    public TelderoBoBaoTitleBar(Context context) {
        super(context);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_view_bobao_title_bar, this);
        initView(rootView);
        initListener();
    }


    public TelderoBoBaoTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_view_bobao_title_bar, this);
        initView(rootView);
        initListener();
    }

    public TelderoBoBaoTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_view_bobao_title_bar, this);
        initView(rootView);
        initListener();
    }


    /**
     * Looks children up on this layout rather than on root. Inflating with this as parent and
     * attaching returns the parent, so both reach the same views.
     */
    private void initView(View root) {
        tvBack = (TextView) findViewById(R.id.tv_back);
        textviewTitleName = (TextView) findViewById(R.id.textviewTitleName);
        imageViewCart = (ImageView) findViewById(R.id.iv_cart_num);
        cl_center = (ConstraintLayout) findViewById(R.id.cl_center);
    }

    /**
     * 显示/隐藏搜索框
     */
    public void setSearchViewVisibility(int visibility) {
        if (cl_center != null) {
            cl_center.setVisibility(visibility);
        }
    }

    /**
     * Dereferences tv_back, iv_cart_num and cl_center without null checks, so the inflated layout
     * must contain all three ids.
     */
    private void initListener() {
        tvBack.setOnClickListener(new ClickListener());
        imageViewCart.setOnClickListener(new ClickListener());
        findViewById(R.id.cl_center).setOnClickListener(new ClickListener());
    }


    /**
     * One class dispatches on the clicked view's id; a click from any other view matches no case
     * and does nothing.
     */
    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    ((TelderoBaseActivity) context).finish();
                    break;
                case R.id.iv_cart_num:
                    TelderoShopCartActivity.startShopCartActivityBoBao(context);
                    break;
                case R.id.cl_center:
                    TelderoHomeSearchActivity.startHomeSearchActivity(context, 1, 3);
                    break;
            }
        }
    }

    /**
     * 更新购物车数量
     */
    public void UpdateShopCartCount(String num) {
        // Created once and then reused, so repeated count updates restyle the same badge instead
        // of adding new ones to the cart icon.
        if (badgeViewMessage == null) {
            badgeViewMessage = new BadgeView(context);
        }
        // num is converted with TelderoTools.getIntValue, with 0 passed as the fallback value.
        TelderoBaseActivity.messageBadgeView(badgeViewMessage, imageViewCart,
                context, 14, TelderoTools.getIntValue(num, 0), 2,
                5, "#ffc000");
    }

    /**
     * 设置标题的颜色和文字
     */
    public void setTitleContent(int color, String goodsName) {
        // color is a color resource id resolved through ContextCompat, not a packed color value.
        textviewTitleName.setTextColor(ContextCompat.getColor(context, color));
        textviewTitleName.setText(goodsName);
    }

    /**
     * 设置标题名的左边图标
     */
    public void setTitleContentDrawble(int drawbleLeft) {
        // A value of 0 skips the call and leaves whatever left drawable is already there; only the
        // first position gets the id, the other three get 0.
        if (drawbleLeft != 0) {
            TelderoTools.setCompoundDrawables(context, textviewTitleName, drawbleLeft, 0, 0, 0);
        }
    }
}
