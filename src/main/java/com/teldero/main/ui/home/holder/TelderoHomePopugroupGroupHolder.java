/*
 * Header row for the popular group-buy section, with three sort tabs: most people grouped, newest
 * and lowest price. Choosing a tab writes its index into the bound Param and sends the listener a
 * sort type code of 3, 4 or 5. bindData puts the saved tab back without animation, so the choice
 * survives rebinding. The "see more" and category links open the group home and the group category
 * screens.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoTabEntity;
import com.teldero.main.ui.group.activity.TelderoGroupCategoryGoodsActivity;
import com.teldero.main.ui.group.activity.TelderoGroupHomeActivity;
import com.teldero.main.util.TelderoResUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class TelderoHomePopugroupGroupHolder extends TelderoBaseRvViewHolder<TelderoHomePopugroupGroupHolder.Param> implements OnTabSelectListener {

    private TextView tvPopu;
    private ConstraintLayout clTitle;
    private CommonTabLayout tab;
    private TextView tvCategory;
    private TextView tvSeeMore;

    /**
     * The tabs are built once per holder. The listener object is handed to the base class and
     * checked for the Listener type when a tab is chosen.
     */
    public TelderoHomePopugroupGroupHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_home_popugroup_group, parent, listener);
        initView(itemView);
        ArrayList<CustomTabEntity> titles = new ArrayList<>();
        // The order of these tabs fixes the mapping in onTabSelect: index 0, 1 and 2 become types
        // 3, 4 and 5.
        titles.add(new TelderoTabEntity(TelderoResUtil.getString(R.string.string_most_people_group), 0, 0));
        titles.add(new TelderoTabEntity(TelderoResUtil.getString(R.string.string_newst_good), 0, 0));
        titles.add(new TelderoTabEntity(TelderoResUtil.getString(R.string.string_lowest_price), 0, 0));
        tab.setTabData(titles);
        tab.setOnTabSelectListener(this);
    }


    @Override
    public void bindData(int position, Param data) {
        super.bindData(position, data);
        // The tab is switched only when the saved index differs and is in range, e.g. a saved 1
        // while tab 0 shows moves to tab 1, and a saved 5 is ignored.
        if (data.getSelectPos() != tab.getCurrentTab() && data.getSelectPos() < tab.getTabCount()) {
            // The animation is turned off so a restore on bind jumps straight to the tab. It is
            // turned back on in a posted runnable, after the switch, so user taps still slide.
            tab.setIndicatorAnimEnable(false);
            tab.setCurrentTab(data.getSelectPos());
            tab.post(() -> tab.setIndicatorAnimEnable(true));
        }
        tvSeeMore.setOnClickListener(v -> TelderoGroupHomeActivity.startTelderoGroupHomeActivity(context));
        tvCategory.setOnClickListener(v -> TelderoGroupCategoryGoodsActivity.startActivity(context));
    }

    private void initView(View view) {
        tvPopu = view.findViewById(R.id.tv_popu);
        clTitle = view.findViewById(R.id.cl_title);
        tab = view.findViewById(R.id.tab);
        tvCategory = view.findViewById(R.id.tv_category);
        tvSeeMore = view.findViewById(R.id.tv_see_more);
    }


    @Override
    public void onTabSelect(int position) {
        // The choice is stored in the bound Param before notifying, so a later bind keeps this tab
        // instead of going back to the earlier one.
        data.setSelectPos(position);
        // The listener may be any object, and only a Listener instance is notified.
        if (listener != null && listener instanceof Listener) {
            // The default of 3 also covers any position outside 0 to 2.
            int type = 3;
            switch (position) {
                case 0:
                    type = 3;
                    break;
                case 1:
                    type = 4;
                    break;
                case 2:
                    type = 5;
                    break;
            }

            Listener l = (Listener) listener;
            l.onSelectPopuGroup(type);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }


    /**
     * State for the section that lives in the adapter's data rather than in the reused holder;
     * selectPos is the index of the chosen tab.
     */
    public static class Param {
        private int selectPos;
        private boolean refresh;// 是否強制刷新

        public int getSelectPos() {
            return selectPos;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * Told the sort type code (3, 4 or 5) each time the user selects a tab.
     */
    public interface Listener {

        void onSelectPopuGroup(int selectType);
    }
}
