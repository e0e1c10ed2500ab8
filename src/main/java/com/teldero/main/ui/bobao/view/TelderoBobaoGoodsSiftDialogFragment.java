/*
 * Shows a right-side filter dialog with min/max price fields and a category list, seeded from a
 * shared TelderoBrandGoodsSiftData. Callers must hand in the data and the three callbacks before
 * the dialog is shown. onInit reads the data, and the clear and confirm paths call the listeners
 * without null checks. Every exit writes into the shared data first and then acts. Clear resets it
 * and reports a brand, confirm turns it into a five-key parameter map for GoodsSiftCallback, and
 * back or a tap on the outer layout saves edits and dismisses.
 */
package com.teldero.main.ui.bobao.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoBrandGoodsSiftData;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.listener.BrandsUpdateCallback;
import com.teldero.main.listener.CatesUpdateCallback;
import com.teldero.main.listener.GoodsSiftCallback;
import com.teldero.main.ui.base.TelderoBaseRightDialogFragment;
import com.teldero.main.view.brand.TelderoBrandGoodsSiftView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Right-side filter dialog for price range and category. It edits the shared
 * TelderoBrandGoodsSiftData in place, so the caller sees the same selections the next time it opens
 * the dialog.
 */
public class TelderoBobaoGoodsSiftDialogFragment extends TelderoBaseRightDialogFragment {

    private EditText editTextGoodsSiftPriceMin;
    private EditText editTextGoodsSiftPriceMax;
    private TextView textViewGoodsSiftClear;
    private TextView textViewGoodsSiftConfirm;
    private TelderoBrandGoodsSiftView brandGoodsSiftViewBrands;
    private TelderoBrandGoodsSiftView brandGoodsSiftViewCates;
    private LinearLayout linearLayoutGoodsSiftSpecs;
    private RelativeLayout relativeLayoutGoodsSiftDialog;
    private GoodsSiftCallback goodsSiftListener;
    private BrandsUpdateCallback brandsUpdateListener;
    private CatesUpdateCallback catesUpdateListener;
    /**
     * Must be set through initGoodsSiftData before onInit runs; if it is null, onInit throws on
     * the first getter.
     */
    private TelderoBrandGoodsSiftData brandGoodsSiftData;

    @Override
    protected void onFindView(View rootView) {
        editTextGoodsSiftPriceMin = (EditText) rootView.findViewById(R.id.et_brand_goods_sift_price_min);
        editTextGoodsSiftPriceMax = (EditText) rootView.findViewById(R.id.et_brand_goods_sift_price_max);
        textViewGoodsSiftClear = (TextView) rootView.findViewById(R.id.tv_brand_goods_sift_clear);
        textViewGoodsSiftConfirm = (TextView) rootView.findViewById(R.id.tv_brand_goods_sift_confirm);
        linearLayoutGoodsSiftSpecs = (LinearLayout) rootView.findViewById(R.id.ll_brand_goods_sift_specs);
        relativeLayoutGoodsSiftDialog = (RelativeLayout) rootView.findViewById(R.id.rl_brand_goods_sift_dialog);
        brandGoodsSiftViewBrands = (TelderoBrandGoodsSiftView) rootView.findViewById(R.id.bgsv_brand_goods_sift_brands);
        brandGoodsSiftViewCates = (TelderoBrandGoodsSiftView) rootView.findViewById(R.id.bgsv_brand_goods_sift_cates);
        textViewGoodsSiftClear.setOnClickListener(new ClickListener());
        textViewGoodsSiftConfirm.setOnClickListener(new ClickListener());
        relativeLayoutGoodsSiftDialog.setOnClickListener(new ClickListener());
        // Brand and spec sections are hidden, so only price and category can be changed here.
        // Confirm still reads brand and spec selections from the shared data.
        brandGoodsSiftViewBrands.setVisibility(View.GONE);
        linearLayoutGoodsSiftSpecs.setVisibility(View.GONE);
    }

    @Override
    protected void onInit() {
        editTextGoodsSiftPriceMin.setHint("最低余额");
        editTextGoodsSiftPriceMax.setHint("最高余额");
        // Prefills the fields from the last saved values, so reopening shows what was entered
        // before.
        String minPrice = brandGoodsSiftData.getMinPrice();
        String maxPrice = brandGoodsSiftData.getMaxPrice();
        editTextGoodsSiftPriceMin.setText(minPrice);
        editTextGoodsSiftPriceMax.setText(maxPrice);
        brandGoodsSiftViewCates.initTitle("选择商品分类");
        brandGoodsSiftViewCates.initCatesUpdateListener(catesUpdateListener);
        brandGoodsSiftViewCates.initParams(getSiftFromCates(brandGoodsSiftData.getCates()));
        // The key listener goes on the dialog itself, so it only works once the dialog exists,
        // which it does by onInit.
        getDialog().setOnKeyListener(new KeyListener());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_brand_sift_dialog_fragment;
    }

    public void initGoodsSiftData(TelderoBrandGoodsSiftData brandGoodsSiftData) {
        this.brandGoodsSiftData = brandGoodsSiftData;
    }

    /**
     * Rebuilds the category list from the shared data's current cates. It uses the category view,
     * so onFindView must have run first.
     */
    public void updateSiftCates() {
        brandGoodsSiftViewCates.initParams(getSiftFromCates(brandGoodsSiftData.getCates()));
    }

    /**
     * Java generics do not accept a List of a subtype as a List<SiftBean>, so each element is
     * added to a new list of the supertype. The elements are the same objects, not copies, and an
     * empty input gives an empty list.
     */
    private List<TelderoBrandGoodsListBean.SiftBean> getSiftFromBrands(List<TelderoBrandGoodsListBean.Brands> brands) {
        List<TelderoBrandGoodsListBean.SiftBean> data = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            data.add(brands.get(i));
        }
        return data;
    }

    /**
     * Same conversion for categories. This is the list that onInit and updateSiftCates hand to the
     * category view.
     */
    private List<TelderoBrandGoodsListBean.SiftBean> getSiftFromCates(List<TelderoBrandGoodsListBean.Cates> cates) {
        List<TelderoBrandGoodsListBean.SiftBean> data = new ArrayList<>();
        for (int i = 0; i < cates.size(); i++) {
            data.add(cates.get(i));
        }
        return data;
    }

    private List<TelderoBrandGoodsListBean.SiftBean> getSiftFromSpecs(List<TelderoBrandGoodsListBean.Items> specs) {
        List<TelderoBrandGoodsListBean.SiftBean> data = new ArrayList<>();
        for (int i = 0; i < specs.size(); i++) {
            data.add(specs.get(i));
        }
        return data;
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each branch updates the shared data first and only then clears the UI, builds the
            // filter or dismisses.
            switch (v.getId()) {
                case R.id.tv_brand_goods_sift_clear:
                    updateSiftClearData();
                    clearGoodsSift();
                    break;
                case R.id.tv_brand_goods_sift_confirm:
                    updateSiftConfirmData();
                    confirmGoodsSift();
                    break;
                case R.id.rl_brand_goods_sift_dialog:
                    updateSiftCancelData();
                    cancelGoodsSift();
                    break;
            }
        }
    }

    private class KeyListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back is consumed by returning true, so the dialog's own back handling does not run.
            // It takes the same save-and-dismiss path as a tap outside. Other keys return false
            // and keep their default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                updateSiftCancelData();
                cancelGoodsSift();
                return true;
            }
            return false;
        }
    }

    /**
     * Empties the fields and the category view's selection, then reports a brand. If the first
     * brand is disabled, its id is sent; otherwise an empty string is sent. Nothing is reported
     * when the brand list is empty.
     */
    private void clearGoodsSift() {
        editTextGoodsSiftPriceMin.setText("");
        editTextGoodsSiftPriceMax.setText("");
        brandGoodsSiftViewCates.clearGoodsSift();
        if (brandGoodsSiftData.getBrands().size() > 0) {
            if (brandGoodsSiftData.getBrands().get(0).isDisable()) {
                brandsUpdateListener.onBrandsUpdate(brandGoodsSiftData.getBrands().get(0).getBrandid());
            } else {
                brandsUpdateListener.onBrandsUpdate("");
            }
        }
    }

    private void confirmGoodsSift() {
        // All five keys start as empty strings, so the callback always receives every key even
        // when nothing is chosen.
        Map<String, String> goodsSiftParams = new HashMap<>();
        goodsSiftParams.put("brandid", "");
        goodsSiftParams.put("cate", "");
        goodsSiftParams.put("specitemids", "");
        goodsSiftParams.put("minprice", "");
        goodsSiftParams.put("maxprice", "");

        // Only the first selected brand is used because the loop breaks there; the category loop
        // below works the same way.
        for (int i = 0; i < brandGoodsSiftData.getBrands().size(); i++) {
            if (brandGoodsSiftData.getBrands().get(i).isSelected()) {
                goodsSiftParams.put("brandid", brandGoodsSiftData.getBrands().get(i).getBrandid());
                break;
            }
        }

        for (int i = 0; i < brandGoodsSiftData.getCates().size(); i++) {
            if (brandGoodsSiftData.getCates().get(i).isSelected()) {
                goodsSiftParams.put("cate", brandGoodsSiftData.getCates().get(i).getCid());
                break;
            }
        }

        {
            StringBuilder specitemids = new StringBuilder();
            // Takes at most one selected item per spec group and joins their ids with commas.
            // Example: group A picks "12", group B none, group C picks "7", giving "12,7," before
            // the trim.
            for (int i = 0; i < brandGoodsSiftData.getSpecs().size(); i++) {
                List<TelderoBrandGoodsListBean.Items> items = brandGoodsSiftData.getSpecs().get(i).getItems();
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).isSelected()) {
                        String itemid = items.get(j).getIds();
                        specitemids.append(itemid + ",");
                        break;
                    }
                }
            }

            // Removes the trailing comma. When nothing was selected, the builder is empty and is
            // left alone.
            if (specitemids.length() != 0) {
                specitemids.deleteCharAt(specitemids.length() - 1);
            }

            goodsSiftParams.put("specitemids", specitemids.toString());
        }

        // Swaps the values only when both fields are filled and both parse with min greater than
        // max. Example: min "50", max "20" gives minprice "20" and maxprice "50", and the fields
        // are rewritten to match.
        if (editTextGoodsSiftPriceMin.getText().length() != 0
                && editTextGoodsSiftPriceMax.getText().length() != 0
                && isPriceMinGreater(editTextGoodsSiftPriceMin.getText().toString(), editTextGoodsSiftPriceMax.getText().toString())) {
            String minprice = editTextGoodsSiftPriceMax.getText().toString();
            String maxprice = editTextGoodsSiftPriceMin.getText().toString();
            editTextGoodsSiftPriceMin.setText(minprice);
            editTextGoodsSiftPriceMax.setText(maxprice);
            goodsSiftParams.put("minprice", minprice);
            goodsSiftParams.put("maxprice", maxprice);
        } else {
            // Otherwise the typed text passes through as is, including an empty field or text that
            // does not parse as a number.
            String minprice = editTextGoodsSiftPriceMin.getText().toString();
            String maxprice = editTextGoodsSiftPriceMax.getText().toString();
            editTextGoodsSiftPriceMin.setText(minprice);
            editTextGoodsSiftPriceMax.setText(maxprice);
            goodsSiftParams.put("minprice", minprice);
            goodsSiftParams.put("maxprice", maxprice);
        }

        // The callback runs while the dialog is still showing; dismiss follows.
        goodsSiftListener.onGoodsSift(goodsSiftParams);
        dismiss();
    }

    private void cancelGoodsSift() {
        dismiss();
    }

    private boolean isPriceMinGreater(String min, String max) {
        try {
            // Parses both as double. Any NumberFormatException, for example from input such as "-"
            // or ".", counts as not greater, so no swap happens.
            return Double.valueOf(min) > Double.valueOf(max);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Resets the saved prices and deselects every brand, category and spec item that is not
     * disabled. Disabled entries keep their selection state.
     */
    private void updateSiftClearData() {

        brandGoodsSiftData.setMinPrice("");
        brandGoodsSiftData.setMaxPrice("");

        for (int i = 0; i < brandGoodsSiftData.getBrands().size(); i++) {
            if (!brandGoodsSiftData.getBrands().get(i).isDisable()) {
                brandGoodsSiftData.getBrands().get(i).setSelected(false);
            }
        }

        for (int i = 0; i < brandGoodsSiftData.getCates().size(); i++) {
            if (!brandGoodsSiftData.getCates().get(i).isDisable()) {
                brandGoodsSiftData.getCates().get(i).setSelected(false);
            }
        }

        for (int i = 0; i < brandGoodsSiftData.getSpecs().size(); i++) {
            for (int j = 0; j < brandGoodsSiftData.getSpecs().get(i).getItems().size(); j++) {
                if (!brandGoodsSiftData.getSpecs().get(i).getItems().get(j).isDisable()) {
                    brandGoodsSiftData.getSpecs().get(i).getItems().get(j).setSelected(false);
                }
            }
        }
    }

    /**
     * Saves the typed prices and copies each category's selection back from the view by index.
     * This assumes the view's list matches the shared cates in order and length, as built by
     * getSiftFromCates.
     */
    private void updateSiftConfirmData() {

        brandGoodsSiftData.setMinPrice(editTextGoodsSiftPriceMin.getText().toString());
        brandGoodsSiftData.setMaxPrice(editTextGoodsSiftPriceMax.getText().toString());

        for (int i = 0; i < brandGoodsSiftData.getCates().size(); i++) {
            brandGoodsSiftData.getCates().get(i).setSelected(brandGoodsSiftViewCates.getGoodsSift().get(i).isSelected());
        }
    }

    /**
     * Does exactly what updateSiftConfirmData does, so cancelling also keeps the edited prices and
     * category choices in the shared data. It just sends no filter.
     */
    private void updateSiftCancelData() {

        brandGoodsSiftData.setMinPrice(editTextGoodsSiftPriceMin.getText().toString());
        brandGoodsSiftData.setMaxPrice(editTextGoodsSiftPriceMax.getText().toString());

        for (int i = 0; i < brandGoodsSiftData.getCates().size(); i++) {
            brandGoodsSiftData.getCates().get(i).setSelected(brandGoodsSiftViewCates.getGoodsSift().get(i).isSelected());
        }
    }

    /**
     * Must be set before confirm, since goodsSiftListener is called without a null check.
     */
    public void initGoodsSiftCallback(GoodsSiftCallback callback) {
        this.goodsSiftListener = callback;
    }

    /**
     * Must be set before clear whenever the shared data holds any brands.
     */
    public void initBrandsUpdateListener(BrandsUpdateCallback callback) {
        this.brandsUpdateListener = callback;
    }

    /**
     * Passed to the category view in onInit, so it has to be set before the dialog initializes.
     */
    public void initCatesUpdateListener(CatesUpdateCallback cb) {
        this.catesUpdateListener = cb;
    }
}
