/*
 * A RecyclerView row holder that shows a titled block of goods in a nested vertical list. The
 * constructor builds that list and its adapter once; each bind clears the adapter, refills it with
 * the row's goods and points the "more" view at the row's URL, which opens in a web screen. Data
 * carries the title, goods, an int named vt and the URL. InnerDecoration spaces the nested items.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.SamecityHolderHotBaoGoodBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.samecity.SamecityAdapter;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

import java.util.List;

public class SamecityHotBaoGoodHolder extends TelderoBaseRvBindingViewHolder<SamecityHotBaoGoodHolder.Data, SamecityHolderHotBaoGoodBinding> {

    private SamecityAdapter mAdapter;

    public SamecityHotBaoGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.samecity_holder_hot_bao_good, parent);

        // The nested list, its spacing and its adapter are set up once per holder and reused on
        // every bind, because RecyclerView recycles holders across rows.
        binding.rcv.setLayoutManager(new LinearLayoutManager(context));
        binding.rcv.addItemDecoration(new InnerDecoration(context));
        mAdapter = new SamecityAdapter(context);
        binding.rcv.setAdapter(mAdapter);
    }

    @Override
    public void bindData(int position, Data data) {
        super.bindData(position, data);
        binding.tvTitle.setText(data.getTitle());
        // Clearing first matters because the adapter outlives the row: without it, goods from the
        // row this holder showed before would stay above the new ones.
        mAdapter.clear();
        mAdapter.addChild(data.getGoods());
        // The listener is set again on every bind and captures this bind's data, so a recycled
        // holder opens the current row's URL and not a stale one.
        binding.tvMore.setOnClickListener(v -> TelderoWebActivity.startWebActivity(context, data.getUrl()));
    }

    public static class Data {
        private String mTitle;
        private List<TelderoHomePageGoodsBean.Goods> mGoods;
        private int mVt;
        private String mUrl;

        public Data(String title, List<TelderoHomePageGoodsBean.Goods> goods, int vt, String url) {
            mTitle = title;
            mGoods = goods;
            mVt = vt;
            mUrl = url;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public List<TelderoHomePageGoodsBean.Goods> getGoods() {
            return mGoods;
        }

        public void setGoods(List<TelderoHomePageGoodsBean.Goods> goods) {
            mGoods = goods;
        }

        public int getVt() {
            return mVt;
        }

        public void setVt(int vt) {
            mVt = vt;
        }

        public String getUrl() {
            return mUrl;
        }

    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int mSpaceH;
        private Context mContext;

        public InnerDecoration(Context context) {
            this.mContext = context;
            // Converted from dp to pixels once, at construction; on a density-2.0 screen 10dp
            // becomes 20px, and the int cast drops any fraction.
            mSpaceH = (int) TelderoScreenUtils.dp2px(mContext, 10f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // A view with no adapter position, such as one being removed, keeps the zero offsets
            // left by the super call.
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // This cast throws ClassCastException unless the attached adapter is an
            // ExpandableAdapter.
            ExpandableAdapter adapter = (ExpandableAdapter) parent.getAdapter();
            adapter.getItemViewType(childAdapterPosition);

            // No top offset is set, so each item gets 10dp on the left, right and bottom, and
            // neighbouring items end up 10dp apart.
            outRect.left = mSpaceH;
            outRect.right = mSpaceH;
            outRect.bottom = mSpaceH;
        }
    }

}
