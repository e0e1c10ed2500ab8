/*
 * Shows the goods under one category as swipeable tabs. A caller starts it with startActivity,
 * which puts the category id into the intent. onCreate reads the id back and asks
 * TelderoGoodPresenter for the child categories. When viewGood receives them, it puts an entry for
 * the category itself at the front, labelled with the string_all resource, and builds one
 * TelderoGoodsOfCategoryFragment per entry. It then binds the tab names and fragments to the tab
 * strip and pager.
 */
package com.teldero.main.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivitySubcategoryGoodListBinding;
import com.teldero.main.common.presenter.TelderoGoodPresenter;
import com.teldero.main.common.presenter.view.TelderoIGoodView;
import com.teldero.main.common.presenter.view.impl.TelderoGoodViewImpl;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.common.fragment.TelderoGoodsOfCategoryFragment;
import com.teldero.main.util.TelderoResUtil;

import java.util.ArrayList;
import java.util.Map;

public class TelderoSubCategoryGoodListActivity extends TelderoBaseBindingActivity<TelderoActivitySubcategoryGoodListBinding> {

    public static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    private String categoryId;
    private TelderoGoodPresenter presenterGood;
    private TelderoIGoodView viewGood = new TelderoGoodViewImpl() {

        @Override
        public void onGetSonGoodCategoriesSuccess(Map<String, String> queries, TelderoHomePageClassBean.InfoBean data) {
            super.onGetSonGoodCategoriesSuccess(queries, data);
            // With no children an empty list is installed, so the self entry below still has a
            // list to go into; count then becomes 1 and the screen shows a single tab. With 3
            // children, count becomes 4 and names[0] is the string_all label.
            int count = data.getListSize();
            if (count <= 0)
                data.setList(new ArrayList<>());
            // 将自己添加到子列表中
            TelderoHomePageClassBean.Class clazz = new TelderoHomePageClassBean.Class();
            clazz.setId(categoryId);
            clazz.setName(TelderoResUtil.getString(R.string.string_all));
            data.getList().add(0, clazz);
            count++;
            if (count > 0) {
                String[] names = new String[count];
                ArrayList<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TelderoHomePageClassBean.Class cls = data.getList().get(i);
                    names[i] = cls.getName();
                    // Index 0 holds the parent category's own id, so the first tab's fragment is
                    // created for the parent category; the rest use each child's id.
                    fragments.add(TelderoGoodsOfCategoryFragment.newInstance(2, cls.getId()));
                }
                // Keeps up to three pages on each side of the current one alive instead of
                // recreating them while swiping.
                binding.vp.setOffscreenPageLimit(3);
                binding.stl.setViewPager(binding.vp, names, TelderoSubCategoryGoodListActivity.this, fragments);
            }
        }

    };

    public static void startActivity(Context context, String categoryId) {
        Intent starter = new Intent(context, TelderoSubCategoryGoodListActivity.class);
        starter.putExtra(KEY_CATEGORY_ID, categoryId);
        // Starting an activity from a non-Activity context such as the application fails without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_subcategory_good_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved-state bundle, when present, is read instead of the intent extras; either way the
        // id is looked up under KEY_CATEGORY_ID.
        categoryId = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras()).getString(KEY_CATEGORY_ID);
        binding.ivBack.setOnClickListener(v -> finish());
        presenterGood = new TelderoGoodPresenter(viewGood);
        presenterGood.getSonGoodCategories(categoryId);
    }

}
