/*
 * A sort bar for a shop list with four controls: screen, multiple, keep and sale. It remembers
 * which control is selected and, for keep and sale, whether the sort runs up or down. Each click
 * goes through ClickListener, which clears every selection with resetMethodSelected, marks the new
 * one with setMethodSelected, and then reports the Method and Direction to the callback given to
 * initListener. The four boolean flags are the only record of the current direction, so reset must
 * always run before set. Until a callback is given, clicks change neither the display nor the
 * flags.
 */
package com.teldero.main.ui.bobao.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.view.TelderoCustomView;

public class TelderoBobaoShopListSequence extends TelderoCustomView {
    /**
     * Clicks for keep and sale are taken on these enclosing layouts, so the arrow area also
     * responds, while screen and multiple take clicks on their text views.
     */
    private RelativeLayout relativeLayoutMultiple, relativeLayoutKeep, relativeLayoutSale;
    private TextView textViewScreen, textViewMultiple, textViewKeep, textViewSale;
    /**
     * imageViewNewUp is the arrow for KEEP and imageViewSaleUp is the arrow for SALE; each shows
     * the normal, up or down sort icon.
     */
    private ImageView imageViewNewUp, imageViewSaleUp;
    private SequenceClickCallback sequenceClickCallback;

    public TelderoBobaoShopListSequence(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's children to the bar, so view here
        // is the bar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_store_sequence, this);
        initView(view);
        // The bar starts with MULTIPLE selected. No callback is fired, because none can be set
        // before construction ends.
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoBobaoShopListSequence(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_store_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoBobaoShopListSequence(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_store_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    private void initView(View view) {
        textViewScreen = (TextView) view.findViewById(R.id.textViewScreen);
        textViewMultiple = (TextView) view.findViewById(R.id.textViewMultiple);
        textViewKeep = (TextView) view.findViewById(R.id.textViewKeep);
        textViewSale = (TextView) view.findViewById(R.id.textViewSale);
        imageViewNewUp = (ImageView) view.findViewById(R.id.imageViewNewUp);
        imageViewSaleUp = (ImageView) view.findViewById(R.id.imageViewSaleUp);
        relativeLayoutMultiple = (RelativeLayout) view.findViewById(R.id.relativeLayoutMultiple);
        relativeLayoutKeep = (RelativeLayout) view.findViewById(R.id.relativeLayoutKeep);
        relativeLayoutSale = (RelativeLayout) view.findViewById(R.id.relativeLayoutSale);
        // The listener instances differ, but all of them read and write the bar's shared selection
        // flags.
        textViewScreen.setOnClickListener(new ClickListener());
        textViewMultiple.setOnClickListener(new ClickListener());
        relativeLayoutKeep.setOnClickListener(new ClickListener());
        relativeLayoutSale.setOnClickListener(new ClickListener());
    }

    /**
     * Replaces any earlier callback. Passing null turns all click handling off, because every case
     * in ClickListener checks for the callback first.
     */
    public void initListener(SequenceClickCallback sequenceClickCallback) {
        this.sequenceClickCallback = sequenceClickCallback;
    }

    private class ClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewScreen:
                    // Screen only notifies the callback and leaves the highlight unchanged; the
                    // screen highlight is set only through updateScreen.
                    if (null != sequenceClickCallback) sequenceClickCallback.onSequenceClick(Method.SCREEN, Direction.UNDEFINED);
                    break;
                case R.id.textViewMultiple:
                    if (null != sequenceClickCallback) {
                        resetMethodSelected();
                        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
                        sequenceClickCallback.onSequenceClick(Method.MULTIPLE, Direction.UNDEFINED);
                    }
                    break;
                case R.id.relativeLayoutKeep:
                    if (null != sequenceClickCallback) {
                        // The direction toggles from the flags. If neither flag is set (first
                        // click, or keep was not selected), the result is UP; if it was up, DOWN;
                        // if it was down, UP again. The flags are captured here, before
                        // resetMethodSelected clears them.
                        if (!isNewUp && !isNewDown) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.UP);
                        } else if (isNewUp) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.DOWN);
                        } else if (isNewDown) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.UP);
                        }
                    }
                    break;
                case R.id.relativeLayoutSale:
                    if (null != sequenceClickCallback) {
                        // Same toggle as keep, using the sale flags. For example, sale then sale
                        // then sale gives UP, DOWN, UP, while keep then sale starts sale at UP
                        // because the reset cleared the sale flags.
                        if (!isSalesUp && !isSalesDown) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.UP);
                        } else if (isSalesUp) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.DOWN);
                        } else if (isSalesDown) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.UP);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Highlights Screen from outside the bar without calling the callback, for example after the
     * host has applied a screen choice.
     */
    public void updateScreen() {
        resetMethodSelected();
        setMethodSelected(Method.SCREEN, Direction.UNDEFINED);
    }

    /**
     * Puts every control back to unselected with normal arrows and clears all four direction
     * flags. Every selection change calls this first.
     */
    private void resetMethodSelected() {
        textViewScreen.setSelected(false);
        textViewMultiple.setSelected(false);
        textViewKeep.setSelected(false);
        textViewSale.setSelected(false);
        imageViewNewUp.setImageResource(R.mipmap.teldero_bobao_goods_sort_normal);
        imageViewSaleUp.setImageResource(R.mipmap.teldero_bobao_goods_sort_normal);
        isNewDown = false;
        isNewUp = false;
        isSalesDown = false;
        isSalesUp = false;
    }

    /**
     * Expects resetMethodSelected to have run first, since it only turns things on. PRICE marks
     * nothing. KEEP or SALE with UNDEFINED selects the text but leaves the arrow normal and both
     * flags false, so the next click on that control gives UP.
     */
    private void setMethodSelected(Method method, Direction direction) {
        switch (method) {
            case MULTIPLE:
                textViewMultiple.setSelected(true);
                break;
            case PRICE:
                break;
            case KEEP:
                textViewKeep.setSelected(true);
                switch (direction) {
                    case UP:
                        imageViewNewUp.setImageResource(R.mipmap.teldero_bobao_goods_sort_up);
                        isNewUp = true;
                        break;
                    case DOWN:
                        imageViewNewUp.setImageResource(R.mipmap.teldero_bobao_goods_sort_down);
                        isNewDown = true;
                        break;
                }
                break;
            case SALE:
                textViewSale.setSelected(true);
                switch (direction) {
                    case UP:
                        imageViewSaleUp.setImageResource(R.mipmap.teldero_bobao_goods_sort_up);
                        isSalesUp = true;
                        break;
                    case DOWN:
                        imageViewSaleUp.setImageResource(R.mipmap.teldero_bobao_goods_sort_down);
                        isSalesDown = true;
                        break;
                }
                break;
            case SCREEN:
                textViewScreen.setSelected(true);
                break;
        }
    }

    /**
     * Each method carries a fixed integer from 0 to 4, which value() returns.
     */
    public enum Method {
        MULTIPLE(0), PRICE(1), KEEP(2), SALE(3), SCREEN(4);
        private int value;

        Method(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    public enum Direction {
        /**
         * value() gives "asc" for UP, "desc" for DOWN and an empty string for UNDEFINED.
         */
        UP("asc"), DOWN("desc"), UNDEFINED("");
        private String value;

        Direction(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    public interface SequenceClickCallback {
        void onSequenceClick(Method method, Direction direction);
    }

    /**
     * At most one flag in each pair (New for keep, Sales for sale) is true, because
     * resetMethodSelected clears all four before setMethodSelected raises one.
     */
    private boolean isNewUp = false;
    private boolean isNewDown = false;
    private boolean isSalesUp = false;
    private boolean isSalesDown = false;
}
