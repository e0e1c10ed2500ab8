/*
 * Shows a three-column grid of brand or category options. The grid starts collapsed to its first
 * three items and expands to the full list from the toggle button. initListData keeps a full copy
 * in brandsSearchBeansAll, cuts the given list down to three for the collapsed view held in
 * records, and shows the toggle only when more than three exist. The click listener swaps the
 * adapter between the two lists, flips isHideItem and changes the toggle icon. ReSetData clears
 * selection flags in whichever list is showing.
 */
package com.teldero.main.view.brand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.brand.TelderoBrandScreenAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.brand.BrandsSearchBean;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.FullyGridLayoutManager;
import com.teldero.main.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoBrandSearchView extends TelderoCustomView {
    private TelderoBrandScreenAdapter brandScreenAdapter;
    /**
     * Full list from the last initListData call, shown while expanded.
     */
    private List<BrandsSearchBean>  brandsSearchBeansAll;
    /**
     * At most the first three items, shown while collapsed. It holds the same objects as the start
     * of brandsSearchBeansAll, so a selection flag set in one shows in the other.
     */
    private List<BrandsSearchBean>  records;
    private TelderoBrandScreenAdapter.BrandScreenCallback listClickCallback;
    private Map<String, String> paramRecord;

    private RecyclerView recycler_brand_screen;
    private TextView textViewChangeHot;
    private TextView textviewPopTitle;

    private View view = null;
    private Context context;
    private int page = 1;
    private final int pagesize =  8;
    /**
     * Passed to the adapter only at construction, while it is still 0. setScrennType later changes
     * only this field and the title text.
     */
    private int type = 0;
    /**
     * Three columns, so the three collapsed items fill exactly one row.
     */
    private final int SPAN_COUNT = 3;
    /**
     * True while collapsed. It starts true, which matches the three-item view that initListData
     * builds.
     */
    private boolean isHideItem = true;

    public TelderoBrandSearchView(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_search, this);
        initData();
        initView(view);
    }

    public TelderoBrandSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_search, this);
        initData();
        initView(view);
    }

    public TelderoBrandSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_search, this);
        initData();
        initView(view);
    }

    private void initData() {
        brandsSearchBeansAll = new ArrayList<>();
        records = new ArrayList<>();
        // listClickCallback is still null at this point, so the adapter gets its listener only
        // through initListener.
        brandScreenAdapter = new TelderoBrandScreenAdapter(context, type, listClickCallback);
    }

    private void initView( View view) {
        textviewPopTitle = view.findViewById(R.id.textviewPopTitle);
        textViewChangeHot = view.findViewById(R.id.textViewChangeHot);
        textViewChangeHot.setOnClickListener(new ClickListener());
        recycler_brand_screen = view.findViewById(R.id.recycler_brand_screen);
        FullyGridLayoutManager recyclerManager = new FullyGridLayoutManager(context, SPAN_COUNT);
        recycler_brand_screen.setLayoutManager(recyclerManager);
        recycler_brand_screen.addItemDecoration(new SpaceItemDecoration(TelderoResUtil.getDimension(R.dimen.px10dp), TelderoResUtil.getDimension(R.dimen.px20dp)));
        recycler_brand_screen.setAdapter(brandScreenAdapter);
    }

    public void initListener(TelderoBrandScreenAdapter.BrandScreenCallback listener) {
        this.listClickCallback = listener;
        brandScreenAdapter.setListener(listener);
    }

    /**
     * Sets the title to brand for 0 and category for 1; any other value keeps the earlier title.
     */
    public void setScrennType(int type){
        this.type = type;
        if(type == 0){
            textviewPopTitle.setText("品牌");
        }else if(type == 1){
            textviewPopTitle.setText("分类");
        }
    }

    public void initListData(List<BrandsSearchBean> data) {
        if(brandsSearchBeansAll != null){
            brandsSearchBeansAll.clear();
        }
        // The full copy is taken before setPopTitleHide trims data, which removes items from the
        // caller's own list. Swapping these two steps would lose every item past the third.
        brandsSearchBeansAll.addAll(data);
        // New data always starts collapsed, so the open icon is restored if the user had expanded
        // the list.
        if (!isHideItem) {
            isHideItem = true;
            TelderoTools.setCompoundDrawables(context, textViewChangeHot, R.mipmap.icon_screen_open, 0, 0, 0);
        }
        // With 3 or fewer items the collapsed and expanded views are the same, so the toggle is
        // hidden.
        if (brandsSearchBeansAll.size() > 3) {
            textViewChangeHot.setVisibility(View.VISIBLE);
        } else {
            textViewChangeHot.setVisibility(View.GONE);
        }
        setPopTitleHide(data);
    }

    /**
     * Clears the selection flags. When collapsed, only the three shown items are reset. When
     * expanded, the whole list is reset and shown in full.
     */
    public void ReSetData() {
        // Objects in records are shared with brandsSearchBeansAll, so this also clears the first
        // three there. Items past the third keep their flags until the list is reset while
        // expanded.
        if (isHideItem) {
            for (BrandsSearchBean brandsSearchBean : records) {
                brandsSearchBean.setSelect(false);
            }
            brandScreenAdapter.setData(records);
        } else {
            for (BrandsSearchBean brandsSearchBean : brandsSearchBeansAll) {
                brandsSearchBean.setSelect(false);
            }
            brandScreenAdapter.setData(brandsSearchBeansAll);
        }
    }

    private void setPopTitleHide(List<BrandsSearchBean>  recordsList){
         // A new list is made before copying, so a call with records itself reads the old list,
         // and that old list becomes the adapter's data.
         records = new ArrayList<>();
        if (recordsList != null && recordsList.size() > 3) {
            // Removes from the end until three remain; for example, 5 items lose positions 4 and
            // then 3. The passed list itself is changed, not a copy, and is handed to the adapter.
            while(recordsList.size() > 3){
                recordsList.remove(recordsList.size()-1);
            }
        }
        records.addAll(recordsList);
        brandScreenAdapter.setData(recordsList);
    }

    private class ClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textViewChangeHot) {
                // Expanding shows brandsSearchBeansAll with the close icon. Collapsing rebuilds
                // the three-item view from records, which already holds at most three items.
                if (isHideItem) {
                    isHideItem = false;
                    TelderoTools.setCompoundDrawables(context, textViewChangeHot, R.mipmap.icon_screen_close, 0, 0, 0);
                    brandScreenAdapter.setData(brandsSearchBeansAll);
                } else {
                    isHideItem = true;
                    TelderoTools.setCompoundDrawables(context, textViewChangeHot, R.mipmap.icon_screen_open, 0, 0, 0);
                    setPopTitleHide(records);
                }
            }
        }
    }

    public interface DataCallback {
        /**
         * 刷新成功
         */
        void onUpdate();

        /**
         * 没有数据
         */
        void onEmpty();
    }
}
