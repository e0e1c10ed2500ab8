/*
 * Goods sorting bar with multiple, price, keep and sale sort tabs and a filter button. A click on
 * a sort tab first clears all highlights with resetMethodSelected, then marks the chosen tab and
 * arrow with setMethodSelected, and then reports the Method and Direction through
 * SequenceClickCallback. The filter button opens TelderoGoodFilterDialogFragment, built from the
 * values stored by both initParams overloads. Its dismissal comes back through GoodFilterListener,
 * which keeps the returned data for the next opening, posts a TelderoFilterBean on EventBus and
 * reports FILTER. initParams with a fragment must be called before the filter button is used,
 * initListener before sort clicks have any effect, and initMethod decides which tabs are visible.
 */
package com.teldero.main.ui.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.common.dialogfragment.TelderoGoodFilterDialogFragment;
import com.teldero.main.ui.search.entity.TelderoFilterBean;
import com.teldero.main.view.TelderoCustomView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TelderoGoodSequence extends TelderoCustomView {

    private TextView textViewMultiple, textViewPrice, textViewKeep, textViewSale, textViewFilter;
    /**
     * Up and down arrows for each sortable tab. Enabled marks the tab that is active, and selected
     * marks the current direction. The click handler reads the selected flags to pick the next
     * direction.
     */
    private ImageView imageViewPriceUp, imageViewPriceDown, imageViewKeepUp, imageViewKeepDown, imageViewSaleUp, imageViewSaleDown;
    private RelativeLayout relativeLayoutMultiple, relativeLayoutPrice, relativeLayoutKeep, relativeLayoutSale, relativeLayoutFilter;
    private SequenceClickCallback sequenceClickCallback;
    /**
     * Host fragment whose child fragment manager shows the filter dialog. It must be set through
     * initParams(fragment, searchType) before the filter button is clicked.
     */
    private TelderoBaseFragment fragment;
    /**
     * Passed to the dialog through String.valueOf, so if initParams was never called it is sent as
     * "0".
     */
    private int searchType;//搜索类型
    private String brandId, cateId, keywords;//参数-品牌id，分类id...
    /**
     * Data from the last dialog dismissal, passed to newInstance on the next opening. It is null
     * until the first dismissal.
     */
    private TelderoGoodFilterDialogFragment.Data dataFilter;// 数据-商品筛选

    public TelderoGoodSequence(Context context) {
        super(context);
        // Inflating with this view as the root attaches the layout to it. The starting state marks
        // the multiple tab without calling the callback, which cannot be set yet.
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_view_search_goods_sequence, this));
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoGoodSequence(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_view_search_goods_sequence, this));
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoGoodSequence(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_view_search_goods_sequence, this));
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    private void initView(View view) {
        textViewMultiple = view.findViewById(R.id.textViewMultiple);
        textViewPrice = view.findViewById(R.id.textViewPrice);
        textViewKeep = view.findViewById(R.id.textViewKeep);
        textViewSale = view.findViewById(R.id.textViewSale);
        textViewFilter = view.findViewById(R.id.textViewFilter);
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
        relativeLayoutFilter = view.findViewById(R.id.relativeLayoutFilter);
        // One shared listener dispatches by view id. Only the five text labels get it, so the
        // arrow images and their containers do not react to clicks.
        ClickListener mClickListener = new ClickListener();
        textViewMultiple.setOnClickListener(mClickListener);
        textViewPrice.setOnClickListener(mClickListener);
        textViewKeep.setOnClickListener(mClickListener);
        textViewSale.setOnClickListener(mClickListener);
        textViewFilter.setOnClickListener(mClickListener);
    }

    /**
     * Each tab's container is shown only if its Method is in the list, and every other tab becomes
     * GONE. For example, [PRICE, FILTER] hides the multiple, keep and sale tabs.
     */
    public void initMethod(List<Method> methods) {
        if (methods.contains(Method.MULTIPLE)) {
            relativeLayoutMultiple.setVisibility(VISIBLE);
        } else {
            relativeLayoutMultiple.setVisibility(GONE);
        }
        if (methods.contains(Method.PRICE)) {
            relativeLayoutPrice.setVisibility(VISIBLE);
        } else {
            relativeLayoutPrice.setVisibility(GONE);
        }
        if (methods.contains(Method.KEEP)) {
            relativeLayoutKeep.setVisibility(VISIBLE);
        } else {
            relativeLayoutKeep.setVisibility(GONE);
        }
        if (methods.contains(Method.SALE)) {
            relativeLayoutSale.setVisibility(VISIBLE);
        } else {
            relativeLayoutSale.setVisibility(GONE);
        }
        if (methods.contains(Method.FILTER)) {
            relativeLayoutFilter.setVisibility(VISIBLE);
        } else {
            relativeLayoutFilter.setVisibility(GONE);
        }
    }

    /**
     * Stores the host fragment used to show the dialog and the search type sent to it.
     */
    public void initParams(TelderoBaseFragment fragment, int searchType) {
        this.fragment = fragment;
        this.searchType = searchType;
    }

    /**
     * Stores the brand, category and keyword values that are later passed to the filter dialog.
     */
    public void initParams(String brandId, String cateId, String keywords) {
        this.brandId = brandId;
        this.cateId = cateId;
        this.keywords = keywords;
    }

    /**
     * While no callback is set, sort tab clicks change neither the highlights nor anything else.
     * The filter button still opens the dialog.
     */
    public void initListener(SequenceClickCallback sequenceClickCallback) {
        this.sequenceClickCallback = sequenceClickCallback;
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewMultiple:
                    // The null check covers the visual update too, so selection only changes when
                    // a callback can be told about it.
                    if (sequenceClickCallback != null) {
                        resetMethodSelected();
                        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
                        sequenceClickCallback.onSequenceClick(Method.MULTIPLE, Direction.UNDEFINED);
                    }
                    break;
                case R.id.textViewPrice:
                    if (sequenceClickCallback != null) {
                        // Three-way cycle. From any other tab the first click selects UP, and each
                        // later click switches between DOWN and UP, so three clicks give UP, DOWN,
                        // UP. Clearing first matters because setMethodSelected never deselects the
                        // other arrow.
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
                case R.id.textViewKeep:
                    if (sequenceClickCallback != null) {
                        // Same cycle as price, read from the keep arrows.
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
                case R.id.textViewSale:
                    if (sequenceClickCallback != null) {
                        // Same cycle as price, read from the sale arrows.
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
                case R.id.textViewFilter:
                    // The dialog gets the stored parameters and the previous dataFilter.
                    // searchType is sent as a string.
                    TelderoGoodFilterDialogFragment fragment = TelderoGoodFilterDialogFragment.newInstance(String.valueOf(searchType), brandId, cateId, keywords, dataFilter);
                    // A new listener is attached on every opening, and it writes back into this
                    // view's fields.
                    fragment.setListener(new GoodFilterListener());
                    // The dialog is shown through the host fragment's child fragment manager with
                    // an empty tag.
                    fragment.show(TelderoGoodSequence.this.fragment.getChildFragmentManager(), "");
                    break;
                default:
                    break;
            }
        }
    }

    private class GoodFilterListener implements TelderoGoodFilterDialogFragment.Listener {
        @Override
        public void onFilterDialogDismiss(boolean sure, boolean reset, TelderoGoodFilterDialogFragment.Data data) {
            // Stored on every dismissal, confirmed or not, so the next opening always gets the
            // latest data.
            dataFilter = data;
            if (sure) {
                // Only a confirmed dismissal publishes the confirmed price range and filter info
                // on the default EventBus and reports FILTER. The sort tab highlights are left
                // unchanged.
                EventBus.getDefault().post(new TelderoFilterBean(data.priceMinSure, data.priceMaxSure, data.infoFilterSure));
                if (sequenceClickCallback != null) {
                    sequenceClickCallback.onSequenceClick(Method.FILTER, Direction.UNDEFINED);
                }
                // After a confirm the filter label stays highlighted, unless reset is also true,
                // in which case it ends unselected. A cancelled dismissal leaves the highlight as
                // it was.
                textViewFilter.setSelected(true);
                if (reset) {
                    textViewFilter.setSelected(false);
                }
            }
        }
    }

    /**
     * Deselects all four sort labels and disables and deselects all six arrows. The filter label
     * is not touched, so its highlight survives changes to the sort tabs.
     */
    private void resetMethodSelected() {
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
    }

    /**
     * Only sets flags and never clears other tabs, so it expects resetMethodSelected to run first.
     * For price, keep and sale, both arrows are enabled and only the one matching the direction is
     * selected, and UNDEFINED selects neither. MULTIPLE only highlights its label, and FILTER goes
     * to the default branch and changes nothing.
     */
    private void setMethodSelected(Method method, Direction direction) {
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
            default:
                break;
        }
    }

    /**
     * value gives each method a numeric code from 0 to 4 for callers. Nothing inside this class
     * reads it.
     */
    public enum Method {
        MULTIPLE(0), PRICE(1), KEEP(2), SALE(3), FILTER(4);

        private int value;

        Method(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * value gives the sort order string for callers: asc for UP and desc for DOWN.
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

    /**
     * Called for each sort tab choice and each confirmed filter. The direction is UNDEFINED for
     * MULTIPLE and FILTER.
     */
    public interface SequenceClickCallback {
        void onSequenceClick(Method method, Direction direction);
    }
}
