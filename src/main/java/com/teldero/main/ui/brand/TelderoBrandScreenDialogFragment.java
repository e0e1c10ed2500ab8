/*
 * Runs a side dialog that shows a brand list and a category list, each in its own search view, and
 * passes the user's picks back to a host. The host builds it with setArgs and then supplies two
 * callbacks through initListener. onCreate reads the lists back from the arguments or, after
 * recreation, from the state that onSaveInstanceState writes under the same keys. Item taps in
 * each view go to the matching host callback with the position and selection flag. The confirm
 * button goes to the category callback, and the reset button goes to the brand callback before
 * both views clear their own data. Both host callbacks must be set before any click arrives, since
 * they are called directly.
 */
package com.teldero.main.ui.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.brand.TelderoBrandScreenAdapter;
import com.teldero.main.entity.brand.BrandsSearchBean;
import com.teldero.main.ui.base.TelderoBaseRightDialogFragment;
import com.teldero.main.view.brand.TelderoBrandSearchView;

import java.io.Serializable;
import java.util.List;

public class TelderoBrandScreenDialogFragment extends TelderoBaseRightDialogFragment {


    private List<BrandsSearchBean> brandsBeanList;
    private List<BrandsSearchBean> catesBeanList;

    /**
     * The first key holds the brand list and the second holds the category list, both in the
     * arguments and in the saved state.
     */
    private final String KEY_SHOP_INFO = "brandsBeanList";
    private final String KEY_MERCHID = "catesBeanList";

    private TextView textviewScreenReset, textviewScreenSure;


    /**
     * Host callbacks: the brand one gets brand taps and the reset action, and the category one
     * gets category taps and the confirm action.
     */
    private TelderoBrandScreenAdapter.BrandScreenCallback listBrandClickCallback;
    private TelderoBrandScreenAdapter.BrandScreenCallback listCateClickCallback;


    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle;
        // Saved state comes first because it carries the same keys that setArgs writes. A key is
        // absent when the host passed null, which leaves that field null.
        if (savedInstanceState != null) {//恢复
            bundle = savedInstanceState;
        } else {
            bundle = getArguments();
        }
        if (bundle.containsKey(KEY_SHOP_INFO)) {
            brandsBeanList = (List<BrandsSearchBean>) bundle.getSerializable(KEY_SHOP_INFO);
        }
        if (bundle.containsKey(KEY_MERCHID)) {
            catesBeanList = (List<BrandsSearchBean>) bundle.getSerializable(KEY_MERCHID);
        }
    }

    /**
     * Returns this so that creating the dialog and setting its arguments fit in one expression.
     * onCreate later reads these arguments.
     */
    public TelderoBrandScreenDialogFragment setArgs(List<BrandsSearchBean> brandsBeanLists, List<BrandsSearchBean> catesBeanLists) {
        Bundle args = new Bundle();
        // Each list is stored only when it is non-null.
        if (brandsBeanLists != null) {
            args.putSerializable(KEY_SHOP_INFO, (Serializable) brandsBeanLists);
        }
        if (catesBeanLists != null) {
            args.putSerializable(KEY_MERCHID, (Serializable) catesBeanLists);
        }
        setArguments(args);
        return this;
    }

    @Override
    protected void onFindView(View contentView) {
        initView(contentView);
        // Tapping the root content view also dismisses the dialog.
        contentView.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onInit() {
        updateUi();
    }


    private void initView(View contentView) {
        this.getDialog().setCancelable(true);
        this.getDialog().setCanceledOnTouchOutside(true);
        textviewScreenSure = contentView.findViewById(R.id.textviewScreenSure);
        textviewScreenReset = contentView.findViewById(R.id.textviewScreenReset);
        viewpopTypeSearch = contentView.findViewById(R.id.viewpopTypeSearch);
        viewpopBrandSearch = contentView.findViewById(R.id.viewpopBrandSearch);

        textviewScreenReset.setOnClickListener(new ClickListener());
        textviewScreenSure.setOnClickListener(new ClickListener());

    }

    private TelderoBrandSearchView viewpopTypeSearch, viewpopBrandSearch;

    /**
     * The two search views are assigned only in initView, so that must run first. The brand view
     * gets screen type 0 and the category view gets type 1.
     */
    private void updateUi() {

        viewpopBrandSearch.setScrennType(0);
        viewpopTypeSearch.setScrennType(1);
        viewpopBrandSearch.initListData(brandsBeanList);
        viewpopBrandSearch.initListener(new BrandListClickCallback());
        viewpopTypeSearch.initListData(catesBeanList);
        viewpopTypeSearch.initListener(new CateListClickCallback());
        // A view is hidden only when its list is non-null and empty. A null list leaves the view
        // visible.
        if (brandsBeanList != null && brandsBeanList.size() <= 0) {
            viewpopBrandSearch.setVisibility(View.GONE);
        }
        if (catesBeanList != null && catesBeanList.size() <= 0) {
            viewpopTypeSearch.setVisibility(View.GONE);
        }


    }

    /**
     * Stores the lists under the argument keys, so onCreate restores them by the same path.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (brandsBeanList != null) {
            outState.putSerializable(KEY_SHOP_INFO, (Serializable) brandsBeanList);
        }
        if (catesBeanList != null) {
            outState.putSerializable(KEY_MERCHID, (Serializable) catesBeanList);
        }
    }

    public void initListener(TelderoBrandScreenAdapter.BrandScreenCallback listBrandClickCallback, TelderoBrandScreenAdapter.BrandScreenCallback listCateClickCallback) {
        this.listBrandClickCallback = listBrandClickCallback;
        this.listCateClickCallback = listCateClickCallback;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_popupwindow_brand_search;
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both buttons send type 0. Reset notifies the host first so it can restore its
            // pending choices, then clears what both views show.
            switch (v.getId()) {
                case R.id.textviewScreenSure:
                    listCateClickCallback.onViewClick(0, v);
                    break;
                case R.id.textviewScreenReset:
                    listBrandClickCallback.onViewClick(0, v);
                    viewpopBrandSearch.ReSetData();
                    viewpopTypeSearch.ReSetData();
                    break;
            }

        }
    }

    /**
     * Adapts each search view to the host: item taps are forwarded and view clicks are ignored,
     * because the buttons are handled by ClickListener.
     */
    class BrandListClickCallback implements TelderoBrandScreenAdapter.BrandScreenCallback {

        @Override
        public void onItemClick(int position, boolean select) {
            listBrandClickCallback.onItemClick(position, select);
        }

        @Override
        public void onViewClick(int type, View v) {
        }
    }

    class CateListClickCallback implements TelderoBrandScreenAdapter.BrandScreenCallback {

        @Override
        public void onItemClick(int position, boolean select) {
            listCateClickCallback.onItemClick(position, select);
        }

        @Override
        public void onViewClick(int type, View v) {
        }

    }

}
