/*
 * Draws a row of sort tabs (mix, price, new, sale, sift) and reports the user's choice through a
 * GoodsSortCallback. Which of mix, price, new and sale is active lives in each text view's
 * selected flag, and a tab's sort direction lives in its tag as a Direction. A tap reaches
 * ClickListener, which runs the matching private update method: it fires the callback, switches
 * the selection and redraws the arrows. ClickListener then mirrors the same change onto a linked
 * peer through that peer's public Synchronize method, which changes state without firing the
 * peer's callback. initType must be called to set the callback and show the wanted tabs.
 */
package com.teldero.main.view.city;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;

import java.io.Serializable;

public class TelderoBobaoSortView extends LinearLayout {

    private Context context;

    /**
     * For price, new and sale the tag is read only while the tab is selected, and every path that
     * selects the tab sets the tag first, so a selected tab's tag is always UP or DOWN.
     */
    private TextView textViewMix;
    private TextView textViewPrice;
    private TextView textViewNew;
    private TextView textViewSale;
    private TextView textViewSift;

    /**
     * The containers receive the taps, while the text views inside them carry the state and the
     * arrow icons.
     */
    private RelativeLayout relativeLayoutMix;
    private RelativeLayout relativeLayoutPrice;
    private RelativeLayout relativeLayoutNew;
    private RelativeLayout relativeLayoutSale;
    private RelativeLayout relativeLayoutSift;

    /**
     * Stays null until initType; every call site checks for null, so taps made before then only
     * change the display.
     */
    private GoodsSortCallback listener;
    /**
     * Optional peer that mirrors each tap made on this view. The link is one way: taps on the peer
     * reach this view only if synchronizeConnection is also called on the peer with this view.
     */
    private TelderoBobaoSortView bobaoSortView;

    public TelderoBobaoSortView(Context context) {
        super(context);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_goods_sort, this));
    }

    public TelderoBobaoSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_goods_sort, this));
    }

    public TelderoBobaoSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_goods_sort, this));
    }

    /**
     * Passing null removes the link, since every use checks for null.
     */
    public void synchronizeConnection(TelderoBobaoSortView bobaoSortView) {
        this.bobaoSortView = bobaoSortView;
    }

    /**
     * Makes the same state change as updateMix but skips this view's callback, so a tap on a
     * linked pair reports the sort once, from the view that was tapped. Does nothing when mix is
     * already active.
     */
    public void updateMixSynchronize() {
        if (!textViewMix.isSelected()) {
            textViewMix.setTag(Direction.NORMAL);
            textViewMix.setSelected(true);
            textViewPrice.setSelected(false);
            textViewNew.setSelected(false);
            textViewSale.setSelected(false);
            textViewSift.setSelected(false);
            updateView(Type.MIX, Direction.NORMAL);
        }
    }

    /**
     * Mirrors updatePrice without the callback: a first selection starts at UP, and each further
     * call flips between UP and DOWN.
     */
    public void updatePriceSynchronize() {
        if (textViewPrice.isSelected()) {
            if (textViewPrice.getTag().equals(Direction.UP)) {
                textViewPrice.setTag(Direction.DOWN);
                updateView(Type.PRICE, Direction.DOWN);
            } else if (textViewPrice.getTag().equals(Direction.DOWN)) {
                textViewPrice.setTag(Direction.UP);
                updateView(Type.PRICE, Direction.UP);
            }
        } else {
            textViewPrice.setTag(Direction.UP);
            textViewMix.setSelected(false);
            textViewPrice.setSelected(true);
            textViewNew.setSelected(false);
            textViewSale.setSelected(false);
            textViewSift.setSelected(false);
            updateView(Type.PRICE, Direction.UP);
        }
    }

    /**
     * Mirrors updateNew without the callback, with the same UP and DOWN toggling as price.
     */
    public void updateNewSynchronize() {
        if (textViewNew.isSelected()) {
            if (textViewNew.getTag().equals(Direction.UP)) {
                textViewNew.setTag(Direction.DOWN);
                updateView(Type.NEW, Direction.DOWN);
            } else if (textViewNew.getTag().equals(Direction.DOWN)) {
                textViewNew.setTag(Direction.UP);
                updateView(Type.NEW, Direction.UP);
            }
        } else {
            textViewNew.setTag(Direction.UP);
            textViewMix.setSelected(false);
            textViewPrice.setSelected(false);
            textViewNew.setSelected(true);
            textViewSale.setSelected(false);
            textViewSift.setSelected(false);
            updateView(Type.NEW, Direction.UP);
        }
    }

    /**
     * Mirrors updateSale without the callback, with the same UP and DOWN toggling as price.
     */
    public void updateSaleSynchronize() {
        if (textViewSale.isSelected()) {
            if (textViewSale.getTag().equals(Direction.UP)) {
                textViewSale.setTag(Direction.DOWN);
                updateView(Type.SALE, Direction.DOWN);
            } else if (textViewSale.getTag().equals(Direction.DOWN)) {
                textViewSale.setTag(Direction.UP);
                updateView(Type.SALE, Direction.UP);
            }
        } else {
            textViewSale.setTag(Direction.UP);
            textViewMix.setSelected(false);
            textViewPrice.setSelected(false);
            textViewNew.setSelected(false);
            textViewSale.setSelected(true);
            textViewSift.setSelected(false);
            updateView(Type.SALE, Direction.UP);
        }
    }

    /**
     * Only resets the sift tag; selection flags and arrows stay as they are, matching updateSift.
     */
    public void updateSiftSynchronize() {
        if (!textViewSift.isSelected()) {
            textViewSift.setTag(Direction.NORMAL);
        }
    }

    /**
     * Resets the price, new and sale arrows to the neutral icon, then draws an up or down arrow on
     * the tab named by type. MIX, SIFT or a NORMAL direction leave all three neutral. Only icons
     * change here; selection flags are left to the caller.
     */
    public void updateView(Type type, Direction direction) {
        TelderoTools.setCompoundDrawables(context, textViewPrice, 0, R.mipmap.teldero_bobao_goods_sort_normal, 0, 0);
        TelderoTools.setCompoundDrawables(context, textViewNew, 0, R.mipmap.teldero_bobao_goods_sort_normal, 0, 0);
        TelderoTools.setCompoundDrawables(context, textViewSale, 0, R.mipmap.teldero_bobao_goods_sort_normal, 0, 0);
        switch (type) {
            case PRICE:
                if (direction == Direction.UP) {
                    TelderoTools.setCompoundDrawables(context, textViewPrice, 0, R.mipmap.teldero_bobao_goods_sort_up, 0, 0);
                } else if (direction == Direction.DOWN) {
                    TelderoTools.setCompoundDrawables(context, textViewPrice, 0, R.mipmap.teldero_bobao_goods_sort_down, 0, 0);
                }
                break;
            case NEW:
                if (direction == Direction.UP) {
                    TelderoTools.setCompoundDrawables(context, textViewNew, 0, R.mipmap.teldero_bobao_goods_sort_up, 0, 0);
                } else if (direction == Direction.DOWN) {
                    TelderoTools.setCompoundDrawables(context, textViewNew, 0, R.mipmap.teldero_bobao_goods_sort_down, 0, 0);
                }
                break;
            case SALE:
                if (direction == Direction.UP) {
                    TelderoTools.setCompoundDrawables(context, textViewSale, 0, R.mipmap.teldero_bobao_goods_sort_up, 0, 0);
                } else if (direction == Direction.DOWN) {
                    TelderoTools.setCompoundDrawables(context, textViewSale, 0, R.mipmap.teldero_bobao_goods_sort_down, 0, 0);
                }
                break;
        }
    }

    private void initView(View view) {
        textViewMix = view.findViewById(R.id.textViewMix);
        textViewPrice = view.findViewById(R.id.textViewPrice);
        textViewNew = view.findViewById(R.id.textViewNew);
        textViewSale = view.findViewById(R.id.textViewSale);
        textViewSift = view.findViewById(R.id.textViewSift);
        relativeLayoutMix = view.findViewById(R.id.relativeLayoutMix);
        relativeLayoutPrice = view.findViewById(R.id.relativeLayoutPrice);
        relativeLayoutNew = view.findViewById(R.id.relativeLayoutNew);
        relativeLayoutSale = view.findViewById(R.id.relativeLayoutSale);
        relativeLayoutSift = view.findViewById(R.id.relativeLayoutSift);
        // Mix starts as the active tab, so the first tap on mix does nothing, and price, new and
        // sale start with the neutral arrow set below.
        textViewMix.setSelected(true);
        textViewPrice.setSelected(false);
        textViewNew.setSelected(false);
        textViewSale.setSelected(false);
        textViewSift.setSelected(false);
        // Each container gets its own listener instance, and onClick tells them apart by view id.
        relativeLayoutMix.setOnClickListener(new ClickListener());
        relativeLayoutPrice.setOnClickListener(new ClickListener());
        relativeLayoutNew.setOnClickListener(new ClickListener());
        relativeLayoutSale.setOnClickListener(new ClickListener());
        relativeLayoutSift.setOnClickListener(new ClickListener());
        TelderoTools.setCompoundDrawables(context, textViewPrice, 0, R.mipmap.teldero_bobao_goods_sort_normal, 0, 0);
        TelderoTools.setCompoundDrawables(context, textViewNew, 0, R.mipmap.teldero_bobao_goods_sort_normal, 0, 0);
        TelderoTools.setCompoundDrawables(context, textViewSale, 0, R.mipmap.teldero_bobao_goods_sort_normal, 0, 0);
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The local update always runs first and the peer is updated after it, so both views
            // end on the same tab and direction.
            switch (v.getId()) {
                case R.id.relativeLayoutMix:
                    updateMix();
                    if (bobaoSortView != null) {
                        bobaoSortView.updateMixSynchronize();
                    }
                    break;
                case R.id.relativeLayoutPrice:
                    updatePrice();
                    if (bobaoSortView != null) {
                        bobaoSortView.updatePriceSynchronize();
                    }
                    break;
                case R.id.relativeLayoutNew:
                    updateNew();
                    if (bobaoSortView != null) {
                        bobaoSortView.updateNewSynchronize();
                    }
                    break;
                case R.id.relativeLayoutSale:
                    updateSale();
                    if (bobaoSortView != null) {
                        bobaoSortView.updateSaleSynchronize();
                    }
                    break;
                case R.id.relativeLayoutSift:
                    updateSift();
                    if (bobaoSortView != null) {
                        bobaoSortView.updateSiftSynchronize();
                    }
                    break;
            }
        }
    }

    /**
     * Returns early when mix is already active, so repeated taps send no callback. The callback
     * runs before the selection flags change, so code in it that reads this view still sees the
     * previous tab.
     */
    private void updateMix() {
        if (!textViewMix.isSelected()) {
            textViewMix.setTag(Direction.NORMAL);
            if (listener != null) {
                listener.onSort(Type.MIX, Direction.NORMAL);
            }
            textViewMix.setSelected(true);
            textViewPrice.setSelected(false);
            textViewNew.setSelected(false);
            textViewSale.setSelected(false);
            textViewSift.setSelected(false);
            updateView(Type.MIX, Direction.NORMAL);
        }
    }

    /**
     * Worked example: with mix active, a tap sets the tag to UP and reports PRICE UP, a second tap
     * reports PRICE DOWN, and a third reports PRICE UP again. Tapping another tab deselects price
     * and resets its arrow, and coming back starts at UP whatever the old tag was.
     */
    private void updatePrice() {
        if (textViewPrice.isSelected()) {
            if (textViewPrice.getTag().equals(Direction.UP)) {
                textViewPrice.setTag(Direction.DOWN);
                if (listener != null) {
                    listener.onSort(Type.PRICE, Direction.DOWN);
                }
                updateView(Type.PRICE, Direction.DOWN);
            } else if (textViewPrice.getTag().equals(Direction.DOWN)) {
                textViewPrice.setTag(Direction.UP);
                if (listener != null) {
                    listener.onSort(Type.PRICE, Direction.UP);
                }
                updateView(Type.PRICE, Direction.UP);
            }
        } else {
            textViewPrice.setTag(Direction.UP);
            if (listener != null) {
                listener.onSort(Type.PRICE, Direction.UP);
            }
            textViewMix.setSelected(false);
            textViewPrice.setSelected(true);
            textViewNew.setSelected(false);
            textViewSale.setSelected(false);
            textViewSift.setSelected(false);
            updateView(Type.PRICE, Direction.UP);
        }
    }

    /**
     * Follows the same three-step cycle as updatePrice, applied to the new tab.
     */
    private void updateNew() {
        if (textViewNew.isSelected()) {
            if (textViewNew.getTag().equals(Direction.UP)) {
                textViewNew.setTag(Direction.DOWN);
                if (listener != null) {
                    listener.onSort(Type.NEW, Direction.DOWN);
                }
                updateView(Type.NEW, Direction.DOWN);
            } else if (textViewNew.getTag().equals(Direction.DOWN)) {
                textViewNew.setTag(Direction.UP);
                if (listener != null) {
                    listener.onSort(Type.NEW, Direction.UP);
                }
                updateView(Type.NEW, Direction.UP);
            }
        } else {
            textViewNew.setTag(Direction.UP);
            if (listener != null) {
                listener.onSort(Type.NEW, Direction.UP);
            }
            textViewMix.setSelected(false);
            textViewPrice.setSelected(false);
            textViewNew.setSelected(true);
            textViewSale.setSelected(false);
            textViewSift.setSelected(false);
            updateView(Type.NEW, Direction.UP);
        }
    }

    /**
     * Follows the same cycle as updatePrice for the sale tab.
     */
    private void updateSale() {
        if (textViewSale.isSelected()) {
            if (textViewSale.getTag().equals(Direction.UP)) {
                textViewSale.setTag(Direction.DOWN);
                if (listener != null) {
                    listener.onSort(Type.SALE, Direction.DOWN);
                }
                updateView(Type.SALE, Direction.DOWN);
            } else if (textViewSale.getTag().equals(Direction.DOWN)) {
                textViewSale.setTag(Direction.UP);
                if (listener != null) {
                    listener.onSort(Type.SALE, Direction.UP);
                }
                updateView(Type.SALE, Direction.UP);
            }
        } else {
            textViewSale.setTag(Direction.UP);
            if (listener != null) {
                listener.onSort(Type.SALE, Direction.UP);
            }
            textViewMix.setSelected(false);
            textViewPrice.setSelected(false);
            textViewNew.setSelected(false);
            textViewSale.setSelected(true);
            textViewSift.setSelected(false);
            updateView(Type.SALE, Direction.UP);
        }
    }

    /**
     * Nothing in this view marks sift as selected, so every tap passes the check and reports SIFT
     * NORMAL, leaving the active tab and its arrow untouched.
     */
    private void updateSift() {
        if (!textViewSift.isSelected()) {
            textViewSift.setTag(Direction.NORMAL);
            if (listener != null) {
                listener.onSort(Type.SIFT, Direction.NORMAL);
            }
        }
    }

    /**
     * Stores the callback and makes each listed tab visible. It never hides a tab, so tabs that
     * are not listed keep the visibility they were inflated with, and a duplicate entry just sets
     * the same tab visible again.
     */
    public void initType(GoodsSortCallback listener, Type... display) {
        this.listener = listener;
        for (int i = 0; i < display.length; i++) {
            switch (display[i]) {
                case MIX:
                    relativeLayoutMix.setVisibility(VISIBLE);
                    break;
                case PRICE:
                    relativeLayoutPrice.setVisibility(VISIBLE);
                    break;
                case NEW:
                    relativeLayoutNew.setVisibility(VISIBLE);
                    break;
                case SALE:
                    relativeLayoutSale.setVisibility(VISIBLE);
                    break;
                case SIFT:
                    relativeLayoutSift.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    /**
     * Receives one call per tap that changes the sort: MIX or SIFT with NORMAL, or PRICE, NEW or
     * SALE with UP or DOWN.
     */
    public interface GoodsSortCallback {
        void onSort(Type type, Direction direction);
    }

    public enum Type implements Serializable {
        MIX, PRICE, NEW, SALE, SIFT
    }

    /**
     * NORMAL goes with mix and sift; UP and DOWN are the two states that price, new and sale
     * alternate between.
     */
    public enum Direction implements Serializable {
        NORMAL, UP, DOWN
    }
}
