/*
 * A sort bar for search results with five tabs: multiple (the default), price, keep, sale and
 * screen. The bar keeps its state only in the views' selected and enabled flags, with no separate
 * field. Each sort tap clears every flag with resetMethodSelected, sets the flags for the new
 * choice with setMethodSelected, and then reports a Method and a Direction to
 * SequenceClickCallback. Price, keep and sale flip between ascending and descending on repeated
 * taps. A screen tap only reports; the caller marks it with onSelectFilter or onUnSelectFilter.
 * Method.getMethod and Direction.value turn a choice into the strings a caller can put in a
 * request.
 */
package com.teldero.main.view.brand;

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

// 品牌商城搜索排序
@Deprecated
public class TelderoBrandSearchSequence extends TelderoCustomView {

    /**
     * A text view drawn as selected marks the active tab.
     */
    private TextView textViewScreen;
    private TextView textViewMultiple;
    private TextView textViewPrice;
    private TextView textViewKeep;
    private TextView textViewSale;
    /**
     * Each sortable tab has an up and a down arrow. They are enabled only while their tab is
     * active, and selected to show the direction. ClickListener reads the selected flag back to
     * decide the next direction.
     */
    private ImageView imageViewPriceUp;
    private ImageView imageViewPriceDown;
    private ImageView imageViewKeepUp;
    private ImageView imageViewKeepDown;
    private ImageView imageViewSaleUp;
    private ImageView imageViewSaleDown;
    /**
     * The filter icon is selected together with textViewScreen whenever the screen tab is marked.
     */
    private ImageView ivFilter;

    private RelativeLayout relativeLayoutMultiple;
    private RelativeLayout relativeLayoutScreen;
    private RelativeLayout relativeLayoutPrice;
    private RelativeLayout relativeLayoutKeep;
    private RelativeLayout relativeLayoutSale;

    /**
     * Stays null until initListener is called. While it is null, taps change neither the flags nor
     * anything else, because every branch checks it before resetting.
     */
    private SequenceClickCallback sequenceClickCallback;

    /**
     * Every constructor resets the flags and then highlights MULTIPLE, so the bar starts on the
     * default tab without firing the callback.
     */
    public TelderoBrandSearchSequence(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_search_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoBrandSearchSequence(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_search_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoBrandSearchSequence(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_search_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    private void initView(View view) {
        textViewScreen = (TextView) view.findViewById(R.id.textViewScreen);
        textViewMultiple = (TextView) view.findViewById(R.id.textViewMultiple);
        textViewPrice = (TextView) view.findViewById(R.id.textViewPrice);
        textViewKeep = (TextView) view.findViewById(R.id.textViewKeep);
        textViewSale = (TextView) view.findViewById(R.id.textViewSale);
        imageViewPriceUp = (ImageView) view.findViewById(R.id.imageViewPriceUp);
        imageViewPriceDown = (ImageView) view.findViewById(R.id.imageViewPriceDown);
        imageViewKeepUp = (ImageView) view.findViewById(R.id.imageViewKeepUp);
        imageViewKeepDown = (ImageView) view.findViewById(R.id.imageViewKeepDown);
        imageViewSaleUp = (ImageView) view.findViewById(R.id.imageViewSaleUp);
        imageViewSaleDown = (ImageView) view.findViewById(R.id.imageViewSaleDown);
        relativeLayoutMultiple = (RelativeLayout) view.findViewById(R.id.relativeLayoutMultiple);
        relativeLayoutScreen = (RelativeLayout) view.findViewById(R.id.relativeLayoutScreen);
        relativeLayoutPrice = (RelativeLayout) view.findViewById(R.id.relativeLayoutPrice);
        relativeLayoutKeep = (RelativeLayout) view.findViewById(R.id.relativeLayoutKeep);
        relativeLayoutSale = (RelativeLayout) view.findViewById(R.id.relativeLayoutSale);
        ivFilter = (ImageView) view.findViewById(R.id.iv_filter);
        // Each tab gets its own ClickListener instance, and the listener picks the action by the
        // tapped view's id.
        relativeLayoutScreen.setOnClickListener(new ClickListener());
        relativeLayoutMultiple.setOnClickListener(new ClickListener());
        relativeLayoutPrice.setOnClickListener(new ClickListener());
        relativeLayoutKeep.setOnClickListener(new ClickListener());
        relativeLayoutSale.setOnClickListener(new ClickListener());
    }

    /**
     * Hides the screen tab when isBrand is true and shows it otherwise.
     */
    public void initScreenVisibity(boolean isBrand) {
        if (isBrand) {
            relativeLayoutScreen.setVisibility(GONE);
        } else {
            relativeLayoutScreen.setVisibility(VISIBLE);
        }
    }

    public void initListener(SequenceClickCallback sequenceClickCallback) {
        this.sequenceClickCallback = sequenceClickCallback;
    }

    /**
     * Turns off every selected flag, disables all six arrows and clears the filter icon's pressed
     * and selected states. It must run before setMethodSelected, which only sets flags to true;
     * without it two tabs would show as active.
     */
    public void resetMethodSelected() {
        textViewScreen.setSelected(false);
        textViewMultiple.setSelected(false);
        textViewPrice.setSelected(false);
        textViewKeep.setSelected(false);
        textViewSale.setSelected(false);
        imageViewPriceUp.setEnabled(false);
        imageViewPriceUp.setSelected(false);
        imageViewPriceDown.setEnabled(false);
        imageViewPriceDown.setSelected(false);
        imageViewKeepUp.setEnabled(false);
        imageViewKeepUp.setSelected(false);
        imageViewKeepDown.setEnabled(false);
        imageViewKeepDown.setSelected(false);
        imageViewSaleUp.setEnabled(false);
        imageViewSaleUp.setSelected(false);
        imageViewSaleDown.setEnabled(false);
        imageViewSaleDown.setSelected(false);
        ivFilter.setPressed(false);
        ivFilter.setSelected(false);
    }

    /**
     * Only turns flags on. For example, PRICE with DOWN selects textViewPrice, enables both price
     * arrows and selects the down arrow. PRICE with UNDEFINED enables both arrows but selects
     * neither. MULTIPLE and SCREEN ignore direction.
     */
    public void setMethodSelected(Method method, Direction direction) {
        switch (method) {
            case MULTIPLE:
                textViewMultiple.setSelected(true);
                break;
            case PRICE:
                textViewPrice.setSelected(true);
                imageViewPriceUp.setEnabled(true);
                imageViewPriceDown.setEnabled(true);
                switch (direction) {
                    case UP:
                        imageViewPriceUp.setSelected(true);
                        break;
                    case DOWN:
                        imageViewPriceDown.setSelected(true);
                        break;
                    default:
                        break;
                }
                break;
            case KEEP:
                textViewKeep.setSelected(true);
                imageViewKeepUp.setEnabled(true);
                imageViewKeepDown.setEnabled(true);
                switch (direction) {
                    case UP:
                        imageViewKeepUp.setSelected(true);
                        break;
                    case DOWN:
                        imageViewKeepDown.setSelected(true);
                        break;
                    default:
                        break;
                }
                break;
            case SALE:
                textViewSale.setSelected(true);
                imageViewSaleUp.setEnabled(true);
                imageViewSaleDown.setEnabled(true);
                switch (direction) {
                    case UP:
                        imageViewSaleUp.setSelected(true);
                        break;
                    case DOWN:
                        imageViewSaleDown.setSelected(true);
                        break;
                    default:
                        break;
                }
                break;
            case SCREEN:
                textViewScreen.setSelected(true);
                ivFilter.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Does not reset the other tabs, so the screen tab can show as selected next to an active sort
     * tab.
     */
    public void onSelectFilter() {
        textViewScreen.setSelected(true);
        ivFilter.setSelected(true);
    }

    public void onUnSelectFilter() {
        textViewScreen.setSelected(false);
        ivFilter.setSelected(false);
    }

    /**
     * Shows or hides only the keep tab; its arrows and state are left as they are.
     */
    public void setNewGoodSequenceVisibility(int visibility) {
        relativeLayoutKeep.setVisibility(visibility);
    }

    public void setMultipleVisibility(int visibility) {
        relativeLayoutMultiple.setVisibility(visibility);
    }

    /**
     * Replaces only the price label; the arrows and the selection stay as they are.
     */
    public void resetPriceTitle(String priceTitle) {
        textViewPrice.setText(priceTitle);
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.relativeLayoutKeep:
                    if (sequenceClickCallback != null) {
                        // Direction cycles by the arrow state. With neither arrow selected the
                        // result is UP, after UP it is DOWN, and after DOWN it is UP again.
                        // Switching from another tab always starts at UP, because the last reset
                        // cleared this tab's arrows.
                        if (!imageViewKeepUp.isSelected() && !imageViewKeepDown.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.UP);
                        } else if (imageViewKeepUp.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.DOWN);
                        } else if (imageViewKeepDown.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.UP);
                        }
                    }
                    break;
                case R.id.relativeLayoutMultiple:
                    // The default tab is re-applied and reported even when it is already active,
                    // so a repeat tap triggers the callback again.
                    if (sequenceClickCallback != null) {
                        resetMethodSelected();
                        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
                        sequenceClickCallback.onSequenceClick(Method.MULTIPLE, Direction.UNDEFINED);
                    }
                    break;
                case R.id.relativeLayoutPrice:
                    if (sequenceClickCallback != null) {
                        if (!imageViewPriceUp.isSelected() && !imageViewPriceDown.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.PRICE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.PRICE, Direction.UP);
                        } else if (imageViewPriceUp.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.PRICE, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.PRICE, Direction.DOWN);
                        } else if (imageViewPriceDown.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.PRICE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.PRICE, Direction.UP);
                        }
                    }
                    break;
                case R.id.relativeLayoutSale:
                    if (sequenceClickCallback != null) {
                        if (!imageViewSaleUp.isSelected() && !imageViewSaleDown.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.UP);
                        } else if (imageViewSaleUp.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.DOWN);
                        } else if (imageViewSaleDown.isSelected()) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.UP);
                        }
                    }
                    break;
                case R.id.relativeLayoutScreen:
                    // Reports only. The caller decides whether to mark the filter through
                    // onSelectFilter or onUnSelectFilter.
                    if (sequenceClickCallback != null) {
                        sequenceClickCallback.onSequenceClick(Method.SCREEN, Direction.UNDEFINED);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called once per handled tap, after the bar's flags already show the new choice.
     */
    public interface SequenceClickCallback {
        void onSequenceClick(Method method, Direction direction);
    }

    /**
     * Each constant holds an int code from 0 to 4, and getMethod switches on that code rather than
     * on the constant.
     */
    public enum Method {
        MULTIPLE(0), PRICE(1), KEEP(2), SALE(3), SCREEN(4);

        private int value;

        Method(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Codes 1, 2 and 3 map to "marketprice", "createtime" and "sales". MULTIPLE (0) and SCREEN
         * (4, through the default branch) keep the initial empty string.
         */
        public String getMethod() {
            String method = "";
            switch (value) {
                case 0:
                    method = "";
                    break;
                case 1:
                    method = "marketprice";
                    break;
                case 2:
                    method = "createtime";
                    break;
                case 3:
                    method = "sales";
                    break;
                default:
                    break;
            }
            return method;
        }
    }

    /**
     * UP maps to "asc" and DOWN to "desc". UNDEFINED is the direction the bar reports for MULTIPLE
     * and SCREEN, which have no order.
     */
    public enum Direction {
        UP("asc"), DOWN("desc"), UNDEFINED("");

        private String value;

        Direction(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
