/*
 * Shows a filter panel for a goods list, with a price range, one brand group, one category group
 * and one group per spec, all seeded from a shared TelderoBrandGoodsSiftData. The caller must pass
 * that data and the three callbacks through the init methods before onInit runs, because onInit
 * and the click handlers read them without null checks. Each exit first copies the on-screen state
 * into the shared data and then acts. Cancel (background tap or back key) stores the current
 * selections and dismisses. Clear resets both the data and the views. Confirm builds a parameter
 * map for GoodsSiftCallback and dismisses.
 */
package com.teldero.main.ui.brand;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseRightDialogFragment;
import com.teldero.main.view.brand.TelderoBrandGoodsSiftView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelderoBrandGoodsSiftDialogFragment extends TelderoBaseRightDialogFragment {

    private EditText editTextGoodsSiftPriceMin;
    private EditText editTextGoodsSiftPriceMax;

    private TextView textViewGoodsSiftClear;
    private TextView textViewGoodsSiftConfirm;

    private LinearLayout linearLayoutGoodsSiftSpecs;

    private RelativeLayout relativeLayoutGoodsSiftDialog;

    /**
     * Both are declared in the layout; the spec groups are built at run time inside
     * linearLayoutGoodsSiftSpecs instead.
     */
    private TelderoBrandGoodsSiftView brandGoodsSiftViewBrands, brandGoodsSiftViewCates;

    /**
     * Shared with the caller and written back on every exit, so the selections survive reopening.
     * Its lists must stay index-aligned with the views built from them.
     */
    private TelderoBrandGoodsSiftData brandGoodsSiftData;

    private GoodsSiftCallback goodsSiftListener;
    private BrandsUpdateCallback brandsUpdateListener;
    private CatesUpdateCallback catesUpdateListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_brand_sift_dialog_fragment;
    }

    @Override
    protected void onFindView(View view) {
        editTextGoodsSiftPriceMin = view.findViewById(R.id.et_brand_goods_sift_price_min);
        editTextGoodsSiftPriceMax = view.findViewById(R.id.et_brand_goods_sift_price_max);
        textViewGoodsSiftClear = view.findViewById(R.id.tv_brand_goods_sift_clear);
        textViewGoodsSiftConfirm = view.findViewById(R.id.tv_brand_goods_sift_confirm);
        linearLayoutGoodsSiftSpecs = view.findViewById(R.id.ll_brand_goods_sift_specs);
        relativeLayoutGoodsSiftDialog = view.findViewById(R.id.rl_brand_goods_sift_dialog);
        brandGoodsSiftViewBrands = view.findViewById(R.id.bgsv_brand_goods_sift_brands);
        brandGoodsSiftViewCates = view.findViewById(R.id.bgsv_brand_goods_sift_cates);
        textViewGoodsSiftClear.setOnClickListener(new ClickListener());
        textViewGoodsSiftConfirm.setOnClickListener(new ClickListener());
        relativeLayoutGoodsSiftDialog.setOnClickListener(new ClickListener());
    }

    /**
     * The tag given when the fragment is shown selects the price hints: "0" and "1" get their own
     * wording, and any other tag keeps the layout's hints. Then the price fields, brand and
     * category groups and spec groups are filled from the shared data.
     */
    @Override
    protected void onInit() {
        String tag = getTag();
        if ("0".equals(tag)) {
            editTextGoodsSiftPriceMin.setHint("最低余额");
            editTextGoodsSiftPriceMax.setHint("最高余额");
        } else if ("1".equals(tag)) {
            editTextGoodsSiftPriceMin.setHint("最低果果");
            editTextGoodsSiftPriceMax.setHint("最高果果");
        }

        String minPrice = brandGoodsSiftData.getMinPrice();
        String maxPrice = brandGoodsSiftData.getMaxPrice();
        editTextGoodsSiftPriceMin.setText(minPrice);
        editTextGoodsSiftPriceMax.setText(maxPrice);

        brandGoodsSiftViewBrands.initTitle("品牌");
        // Only the brand and category views get update listeners; the generated spec views get
        // none.
        brandGoodsSiftViewBrands.initBrandsUpdateListener(brandsUpdateListener);
        brandGoodsSiftViewBrands.initParams(getSiftFromBrands(brandGoodsSiftData.getBrands()));

        brandGoodsSiftViewCates.initTitle("全部分类");
        brandGoodsSiftViewCates.initCatesUpdateListener(catesUpdateListener);
        brandGoodsSiftViewCates.initParams(getSiftFromCates(brandGoodsSiftData.getCates()));

        updateSiftSpecs(getContext());

        // Sending the back key through KeyListener makes it behave like a tap on the background
        // rather than a plain dismiss.
        getDialog().setOnKeyListener(new KeyListener());
    }

    public void initGoodsSiftData(TelderoBrandGoodsSiftData brandGoodsSiftData) {
        this.brandGoodsSiftData = brandGoodsSiftData;
    }

    /**
     * Rebuilds only the category view from the data's current cates, so the caller should update
     * the cates list before calling this. Keeping view order equal to list order is what lets the
     * write-back loops match entries by index.
     */
    public void updateSiftCates() {
        brandGoodsSiftViewCates.initParams(getSiftFromCates(brandGoodsSiftData.getCates()));
    }

    /**
     * Drops any previous spec views and adds one view per spec group, in list order, with 17dp
     * above and 4dp below each. Child i must correspond to getSpecs().get(i), because the
     * write-back and clear loops cast each child and index it that way. An empty specs list leaves
     * the container empty.
     */
    public void updateSiftSpecs(Context context) {
        if (linearLayoutGoodsSiftSpecs.getChildCount() != 0) {
            linearLayoutGoodsSiftSpecs.removeAllViews();
        }
        for (TelderoBrandGoodsListBean.Specs specs : brandGoodsSiftData.getSpecs()) {
            TelderoBrandGoodsSiftView brandGoodsSiftViewSpecs = new TelderoBrandGoodsSiftView(context);
            brandGoodsSiftViewSpecs.initTitle(specs.getTitle());
            brandGoodsSiftViewSpecs.initParams(getSiftFromSpecs(specs.getItems()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, TelderoBaseActivity.dp2px(context, 17), 0, TelderoBaseActivity.dp2px(context, 4));
            brandGoodsSiftViewSpecs.setLayoutParams(params);
            linearLayoutGoodsSiftSpecs.addView(brandGoodsSiftViewSpecs);
        }
    }

    /**
     * Copies each element into a List of SiftBean so the shared view can take brands, cates or
     * spec items; a List<Brands> cannot be passed as List<SiftBean> directly. The three copy
     * helpers differ only in element type. An empty input gives an empty list.
     */
    private List<TelderoBrandGoodsListBean.SiftBean> getSiftFromBrands(List<TelderoBrandGoodsListBean.Brands> brands) {
        List<TelderoBrandGoodsListBean.SiftBean> siftBeans = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            siftBeans.add(brands.get(i));
        }
        return siftBeans;
    }

    private List<TelderoBrandGoodsListBean.SiftBean> getSiftFromCates(List<TelderoBrandGoodsListBean.Cates> cates) {
        List<TelderoBrandGoodsListBean.SiftBean> siftBeans = new ArrayList<>();
        for (int i = 0; i < cates.size(); i++) {
            siftBeans.add(cates.get(i));
        }
        return siftBeans;
    }

    private List<TelderoBrandGoodsListBean.SiftBean> getSiftFromSpecs(List<TelderoBrandGoodsListBean.Items> items) {
        List<TelderoBrandGoodsListBean.SiftBean> siftBeans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            siftBeans.add(items.get(i));
        }
        return siftBeans;
    }

    /**
     * One instance per view is registered, and the view id picks the exit. In each case the data
     * step runs first: confirm builds its map from brandGoodsSiftData, so it needs the view state
     * copied in, and clear needs the data reset before the brands listener is told.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_brand_goods_sift_dialog:
                    updateSiftCancelData();
                    cancelGoodsSift();
                    break;
                case R.id.tv_brand_goods_sift_clear:
                    updateSiftClearData();
                    clearGoodsSift();
                    break;
                case R.id.tv_brand_goods_sift_confirm:
                    updateSiftConfirmData();
                    confirmGoodsSift();
                    break;
            }
        }
    }

    /**
     * Resets the visible state after updateSiftClearData has reset the data. Disabled brands keep
     * their selection in the data, so when the first brand is disabled its id is reported. For
     * example, brands [A (disabled), B] give onBrandsUpdate(A's id), while [B, C] give
     * onBrandsUpdate(""). With no brands, no callback is made, and the category listener is never
     * called here.
     */
    private void clearGoodsSift() {
        editTextGoodsSiftPriceMin.setText("");
        editTextGoodsSiftPriceMax.setText("");
        brandGoodsSiftViewBrands.clearGoodsSift();
        brandGoodsSiftViewCates.clearGoodsSift();
        for (int i=0; i<linearLayoutGoodsSiftSpecs.getChildCount(); i++) {
            ((TelderoBrandGoodsSiftView) linearLayoutGoodsSiftSpecs.getChildAt(i)).clearGoodsSift();
        }
        if (brandGoodsSiftData.getBrands().size() > 0) {
            if (brandGoodsSiftData.getBrands().get(0).isDisable()) {
                brandsUpdateListener.onBrandsUpdate(brandGoodsSiftData.getBrands().get(0).getBrandid());
            } else {
                brandsUpdateListener.onBrandsUpdate("");
            }
        }
    }

    /**
     * Every key starts as "" so the listener always receives all five keys, even when nothing is
     * chosen.
     */
    private void confirmGoodsSift() {
        Map<String, String> siftData = new HashMap<>();
        siftData.put("brandid", "");
        siftData.put("cate", "");
        siftData.put("specitemids", "");
        siftData.put("minprice", "");
        siftData.put("maxprice", "");
        // Only the first selected brand is sent, and the same holds for categories below.
        for (int i = 0; i < brandGoodsSiftData.getBrands().size(); i++) {
            if (brandGoodsSiftData.getBrands().get(i).isSelected()) {
                siftData.put("brandid", brandGoodsSiftData.getBrands().get(i).getBrandid());
                break;
            }
        }
        for (int i = 0; i < brandGoodsSiftData.getCates().size(); i++) {
            if (brandGoodsSiftData.getCates().get(i).isSelected()) {
                siftData.put("cate", brandGoodsSiftData.getCates().get(i).getCid());
                break;
            }
        }
        // Takes at most one selected item per spec group and joins their ids with commas. For
        // example, group 1 with "3" selected, group 2 with nothing and group 3 with "7" give
        // "3,7". The trailing comma from the last append is removed, and with no selection the
        // value stays "".
        StringBuilder specitemids = new StringBuilder();
        for (int i = 0; i < brandGoodsSiftData.getSpecs().size(); i++) {
            List<TelderoBrandGoodsListBean.Items> items = brandGoodsSiftData.getSpecs().get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).isSelected()) {
                    specitemids.append(items.get(j).getIds() + ",");
                    break;
                }
            }
        }
        if (specitemids.length() != 0) {
            specitemids.deleteCharAt(specitemids.length() - 1);
        }
        siftData.put("specitemids", specitemids.toString());
        // If both prices are set and min is larger, they are swapped in the fields and in the map,
        // e.g. min "50", max "20" goes out as min "20", max "50". Text that does not parse as a
        // double is sent unswapped. brandGoodsSiftData already holds the values from before the swap.
        boolean swapPrices;
        try {
            swapPrices = editTextGoodsSiftPriceMin.getText().length() != 0 && editTextGoodsSiftPriceMax.getText().length() != 0 && Double.valueOf(editTextGoodsSiftPriceMin.getText().toString()) > Double.valueOf(editTextGoodsSiftPriceMax.getText().toString());
        } catch (NumberFormatException e) {
            swapPrices = false;
        }
        if (swapPrices) {
            String maxprice = editTextGoodsSiftPriceMax.getText().toString();
            String minprice = editTextGoodsSiftPriceMin.getText().toString();
            editTextGoodsSiftPriceMin.setText(maxprice);
            editTextGoodsSiftPriceMax.setText(minprice);
            siftData.put("minprice", maxprice);
            siftData.put("maxprice", minprice);
        } else {
            // The text is written back unchanged, so both branches leave the fields in the state
            // that was sent.
            String minprice = editTextGoodsSiftPriceMin.getText().toString();
            String maxprice = editTextGoodsSiftPriceMax.getText().toString();
            editTextGoodsSiftPriceMin.setText(minprice);
            editTextGoodsSiftPriceMax.setText(maxprice);
            siftData.put("minprice", minprice);
            siftData.put("maxprice", maxprice);
        }
        // The listener runs before dismiss, while the views are still attached.
        goodsSiftListener.onGoodsSift(siftData);
        dismiss();
    }

    private void cancelGoodsSift() {
        dismiss();
    }

    /**
     * Resets the prices to "" and deselects every entry that is not disabled. Disabled entries
     * keep their selection, so a preset filter such as a fixed brand survives Clear.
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
     * Copies the prices and each entry's selection from the views into the shared data by matching
     * index. It relies on each view's getGoodsSift() list being as long as the matching data list
     * and in the same order, which holds when the views were built from the current data in
     * onInit, updateSiftCates or updateSiftSpecs.
     */
    private void updateSiftConfirmData() {
        brandGoodsSiftData.setMinPrice(editTextGoodsSiftPriceMin.getText().toString());
        brandGoodsSiftData.setMaxPrice(editTextGoodsSiftPriceMax.getText().toString());
        for (int i = 0; i < brandGoodsSiftData.getBrands().size(); i++) {
            brandGoodsSiftData.getBrands().get(i).setSelected(brandGoodsSiftViewBrands.getGoodsSift().get(i).isSelected());
        }
        for (int i = 0; i < brandGoodsSiftData.getCates().size(); i++) {
            brandGoodsSiftData.getCates().get(i).setSelected(brandGoodsSiftViewCates.getGoodsSift().get(i).isSelected());
        }
        for (int i = 0; i < brandGoodsSiftData.getSpecs().size(); i++) {
            for (int j = 0; j < brandGoodsSiftData.getSpecs().get(i).getItems().size(); j++) {
                brandGoodsSiftData.getSpecs().get(i).getItems().get(j).setSelected(((TelderoBrandGoodsSiftView) linearLayoutGoodsSiftSpecs.getChildAt(i)).getGoodsSift().get(j).isSelected());
            }
        }
    }

    /**
     * Makes the same copy as updateSiftConfirmData, so a cancelled dialog still keeps its edits in
     * the shared data; only the call to goodsSiftListener is skipped.
     */
    private void updateSiftCancelData() {
        brandGoodsSiftData.setMinPrice(editTextGoodsSiftPriceMin.getText().toString());
        brandGoodsSiftData.setMaxPrice(editTextGoodsSiftPriceMax.getText().toString());
        for (int i = 0; i < brandGoodsSiftData.getBrands().size(); i++) {
            brandGoodsSiftData.getBrands().get(i).setSelected(brandGoodsSiftViewBrands.getGoodsSift().get(i).isSelected());
        }
        for (int i = 0; i < brandGoodsSiftData.getCates().size(); i++) {
            brandGoodsSiftData.getCates().get(i).setSelected(brandGoodsSiftViewCates.getGoodsSift().get(i).isSelected());
        }
        for (int i = 0; i < brandGoodsSiftData.getSpecs().size(); i++) {
            for (int j = 0; j < brandGoodsSiftData.getSpecs().get(i).getItems().size(); j++) {
                brandGoodsSiftData.getSpecs().get(i).getItems().get(j).setSelected(((TelderoBrandGoodsSiftView) linearLayoutGoodsSiftSpecs.getChildAt(i)).getGoodsSift().get(j).isSelected());
            }
        }
    }

    /**
     * Required before Confirm is tapped, because confirmGoodsSift calls it without a check.
     */
    public void initGoodsSiftCallback(GoodsSiftCallback goodsSiftListener) {
        this.goodsSiftListener = goodsSiftListener;
    }

    /**
     * Required before onInit runs, because the brand view receives it there and clearGoodsSift
     * calls it when brands exist.
     */
    public void initBrandsUpdateListener(BrandsUpdateCallback brandsUpdateListener) {
        this.brandsUpdateListener = brandsUpdateListener;
    }

    public void initCatesUpdateListener(CatesUpdateCallback catesUpdateListener) {
        this.catesUpdateListener = catesUpdateListener;
    }

    /**
     * Returning true for the back key stops the dialog's default cancel, so the cancel path here
     * stores the selections before dismissing. Other keys return false and are handled as usual.
     */
    private class KeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                updateSiftCancelData();
                cancelGoodsSift();
                return true;
            }
            return false;
        }
    }
}
