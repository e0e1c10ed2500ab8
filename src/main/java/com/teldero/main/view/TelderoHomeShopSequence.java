/*
 * Shows a sort bar with four options and reports each choice as a `Method` plus a `Direction` to a
 * `SequenceClickCallback`. The current choice is held only in the selected and pressed flags of
 * the text and arrow views; no separate field records it. Every change first clears all flags with
 * `resetMethodSelected` and then sets those of one option with `setMethodSelected`. Clicking
 * price, keep or sale again swaps its direction between UP and DOWN. `initMethod` decides which
 * options are visible.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;

import java.util.List;

/**
 * 自定义首页的商家排序控件
 * */
@Deprecated
public class TelderoHomeShopSequence extends TelderoCustomView {

    private TextView textViewMultiple;
    private TextView textViewPrice;
    private TextView textViewKeep;
    private TextView textViewSale;

    private ImageView imageViewPriceUp;
    private ImageView imageViewPriceDown;
    private ImageView imageViewKeepUp;
    private ImageView imageViewKeepDown;
    private ImageView imageViewSaleUp;
    private ImageView imageViewSaleDown;

    private RelativeLayout relativeLayoutSale;
    private RelativeLayout relativeLayoutKeep;
    private RelativeLayout relativeLayoutPrice;
    private RelativeLayout relativeLayoutMultiple;

    /**
     * While this is null, taps change neither the highlight nor anything else, because every click
     * branch checks it first.
     */
    private SequenceClickCallback sequenceClickCallback;

    public TelderoHomeShopSequence(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_shop_sequence, this);
        initView(view);
        // Starting state: every flag is cleared, then MULTIPLE is selected with no direction.
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoHomeShopSequence(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_shop_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoHomeShopSequence(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_shop_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    private void initView(View view) {
        textViewMultiple = view.findViewById(R.id.textViewMultiple);
        textViewPrice = view.findViewById(R.id.textViewPrice);
        textViewKeep = view.findViewById(R.id.textViewKeep);
        textViewSale = view.findViewById(R.id.textViewSale);

        imageViewPriceUp = view.findViewById(R.id.imageViewPriceUp);
        imageViewPriceDown = view.findViewById(R.id.imageViewPriceDown);
        imageViewKeepUp = view.findViewById(R.id.imageViewKeepUp);
        imageViewKeepDown = view.findViewById(R.id.imageViewKeepDown);
        imageViewSaleUp = view.findViewById(R.id.imageViewSaleUp);
        imageViewSaleDown = view.findViewById(R.id.imageViewSaleDown);

        relativeLayoutMultiple = view.findViewById(R.id.relativeLayoutMultiple);
        relativeLayoutPrice = view.findViewById(R.id.relativeLayoutPrice);
        relativeLayoutKeep = view.findViewById(R.id.relativeLayoutKeep);
        relativeLayoutSale = view.findViewById(R.id.relativeLayoutSale);

        // Only the four text views get listeners, so a tap on an arrow image or elsewhere in a
        // `RelativeLayout` is not handled here.
        textViewMultiple.setOnClickListener(new ClickListener());
        textViewPrice.setOnClickListener(new ClickListener());
        textViewKeep.setOnClickListener(new ClickListener());
        textViewSale.setOnClickListener(new ClickListener());
    }

    /**
     * Shows each option's container when the list contains that `Method` and hides it otherwise;
     * the selection is untouched, so a hidden MULTIPLE stays selected from the constructor.
     */
    public void initMethod(List<Method> methods) {
        if ( methods.contains(Method.MULTIPLE) ) {
            relativeLayoutMultiple.setVisibility(VISIBLE);
        } else {
            relativeLayoutMultiple.setVisibility(GONE);
        }
        if ( methods.contains(Method.PRICE) ) {
            relativeLayoutPrice.setVisibility(VISIBLE);
        } else {
            relativeLayoutPrice.setVisibility(GONE);
        }
        if ( methods.contains(Method.KEEP) ) {
            relativeLayoutKeep.setVisibility(VISIBLE);
        } else {
            relativeLayoutKeep.setVisibility(GONE);
        }
        if ( methods.contains(Method.SALE) ) {
            relativeLayoutSale.setVisibility(VISIBLE);
        } else {
            relativeLayoutSale.setVisibility(GONE);
        }
    }

    public void initListener(SequenceClickCallback sequenceClickCallback) {
        this.sequenceClickCallback = sequenceClickCallback;
    }

    /**
     * Clears selected on all four labels and both pressed and selected on all six arrows, so that
     * exactly one option can be highlighted afterwards.
     */
    private void resetMethodSelected() {
        textViewMultiple.setSelected(false);
        textViewPrice.setSelected(false);
        textViewKeep.setSelected(false);
        textViewSale.setSelected(false);
        imageViewPriceUp.setPressed(false);
        imageViewPriceUp.setSelected(false);
        imageViewPriceDown.setPressed(false);
        imageViewPriceDown.setSelected(false);
        imageViewKeepUp.setPressed(false);
        imageViewKeepUp.setSelected(false);
        imageViewKeepDown.setPressed(false);
        imageViewKeepDown.setSelected(false);
        imageViewSaleUp.setPressed(false);
        imageViewSaleUp.setSelected(false);
        imageViewSaleDown.setPressed(false);
        imageViewSaleDown.setSelected(false);
    }

    /**
     * Only sets flags and never clears them, so callers run `resetMethodSelected` first; otherwise
     * the earlier option would stay highlighted as well.
     */
    private void setMethodSelected(Method method, Direction direction) {
        switch (method) {
            case MULTIPLE:
                textViewMultiple.setSelected(true);
                break;
            case PRICE:
                textViewPrice.setSelected(true);
                // Both arrows are marked pressed to show that the option is active, and the
                // direction then selects just one of them; with UNDEFINED neither arrow is
                // selected.
                imageViewPriceUp.setPressed(true);
                imageViewPriceDown.setPressed(true);
                switch (direction) {
                    case UP:
                        imageViewPriceUp.setSelected(true);
                        break;
                    case DOWN:
                        imageViewPriceDown.setSelected(true);
                        break;
                    case UNDEFINED:
                    default:
                        break;
                }
                break;
            case KEEP:
                textViewKeep.setSelected(true);
                imageViewKeepUp.setPressed(true);
                imageViewKeepDown.setPressed(true);
                switch (direction) {
                    case UP:
                        imageViewKeepUp.setSelected(true);
                        break;
                    case DOWN:
                        imageViewKeepDown.setSelected(true);
                        break;
                    case UNDEFINED:
                    default:
                        break;
                }
                break;
            case SALE:
                textViewSale.setSelected(true);
                imageViewSaleUp.setPressed(true);
                imageViewSaleDown.setPressed(true);
                switch (direction) {
                    case UP:
                        imageViewSaleUp.setSelected(true);
                        break;
                    case DOWN:
                        imageViewSaleDown.setSelected(true);
                        break;
                    case UNDEFINED:
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each branch works out the next state from the arrow flags, redraws it, and then reports the
     * same `Method` and `Direction` it drew.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewMultiple:
                    // MULTIPLE always reports UNDEFINED, so tapping it again re-sends the same
                    // choice.
                    if ( sequenceClickCallback!=null ) {
                        resetMethodSelected();
                        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
                        sequenceClickCallback.onSequenceClick(Method.MULTIPLE, Direction.UNDEFINED);
                    }
                    break;
                case R.id.textViewKeep:
                    if ( sequenceClickCallback!=null ) {
                        // With neither keep arrow selected (first tap, or coming from another
                        // option) it goes to UP; a tap with UP selected goes to DOWN, and a tap
                        // with DOWN selected goes back to UP, e.g. three taps give UP, DOWN, UP.
                        if ( !imageViewKeepUp.isSelected() &&
                                !imageViewKeepDown.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.UP);
                        } else if ( imageViewKeepUp.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.DOWN);
                        } else if ( imageViewKeepDown.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.UP);
                        }
                    }
                    break;
                case R.id.textViewPrice:
                    if ( sequenceClickCallback!=null ) {
                        if ( !imageViewPriceUp.isSelected() &&
                                !imageViewPriceDown.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.PRICE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.PRICE, Direction.UP);
                        } else if ( imageViewPriceUp.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.PRICE, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.PRICE, Direction.DOWN);
                        } else if ( imageViewPriceDown.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.PRICE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.PRICE, Direction.UP);
                        }
                    }
                    break;
                case R.id.textViewSale:
                    if ( sequenceClickCallback!=null ) {
                        if ( !imageViewSaleUp.isSelected() &&
                                !imageViewSaleDown.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.UP);
                        } else if ( imageViewSaleUp.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.DOWN);
                        } else if ( imageViewSaleDown.isSelected() ) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.UP);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each option carries a fixed integer from 0 to 3, returned by `value()`.
     */
    public enum Method {
        MULTIPLE(0),
        PRICE(1),
        KEEP(2),
        SALE(3)
        ;
        private int value;
        Method(int value) {
            this.value = value;
        }
        public int value() {
            return value;
        }
    }

    /**
     * UP carries "asc" and DOWN carries "desc"; MULTIPLE is always reported with UNDEFINED.
     */
    public enum Direction {
        UP("asc"),
        DOWN("desc"),
        UNDEFINED("")
        ;
        private String value;
        Direction(String value) {
            this.value = value;
        }
        public String value() {
            return value;
        }
    }

    /**
     * Called after the bar has already redrawn the new choice.
     */
    public interface SequenceClickCallback {
        void onSequenceClick(Method method, Direction direction);
    }

}
