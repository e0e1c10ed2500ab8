/*
 * Renders home-page sections. Each section has a title, a banner pager holding at most the group's
 * first advertisement, and a nested two-span staggered grid of at most COUNT goods. On each bind,
 * initItemData builds a new TelderoHomePageCaseAdapter and a new TelderoHomePageImageLoopAdapter
 * and stores them in shared fields, and initItemView then attaches them, so the two methods must
 * run in that order. A tap on a product or on the banner reaches CateClickCallback.onViewClick
 * with the inner index, and the inner view is tagged with the section position. initLayout
 * supplies the banner dimensions that each holder reads when it is constructed.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageCateBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.teldero.main.util.component.TelderoOnItemClickListener;
import com.teldero.main.util.component.TelderoRollPagerView;

import java.util.ArrayList;
import java.util.List;

public class TelderoHomePageCateAdapter extends RecyclerView.Adapter<TelderoHomePageCateAdapter.ViewHolder> {

    /**
     * Cap on goods per section. With 11 goods, the first 8 are shown, which fills four rows of the
     * two-span grid.
     */
    private static final int COUNT = 8;
    private Context context;
    private List<TelderoHomePageCateBean.Group> cates;
    private String goodsType;
    private CateClickCallback cateClickCallback;
    /**
     * Rebuilt on every bind and attached right away by initItemView. Between those two calls it
     * holds only the adapter of the section just bound; the same applies to
     * homePageImageLoopAdapter.
     */
    private TelderoHomePageCaseAdapter homePageCaseAdapter;
    private TelderoHomePageImageLoopAdapter homePageImageLoopAdapter;
    /**
     * width, height, left and right stay 0 until initLayout is called. They are read only in the
     * ViewHolder constructor, so a later call affects only holders created after it.
     */
    private int width; // 图片宽度
    private int height; // 图片高度
    private int left; // 左间距
    private int right; // 右间距
    /**
     * Fixed at construction. It sets only the initial visibility of each holder's line and banner.
     */
    private boolean showTitleThumb; // 是否显示分组标题图片

    public TelderoHomePageCateAdapter(Context context, List<TelderoHomePageCateBean.Group> cates, String goodsType, boolean showTitleThumb, CateClickCallback cateClickCallback) {
        this.context = context;
        this.cates = cates;
        this.goodsType = goodsType;
        this.showTitleThumb = showTitleThumb;
        this.cateClickCallback = cateClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_cate, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        initItemData(viewHolder, position);
        initItemView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return cates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View viewLine;
        private TextView textViewTitle;
        private RecyclerView recyclerViewContent;
        private TelderoRollPagerView rollPagerViewContent;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View itemView) {
            super(itemView);

            viewLine = itemView.findViewById(R.id.viewLine);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            recyclerViewContent = (RecyclerView) itemView.findViewById(R.id.recyclerViewContent);
            rollPagerViewContent = (TelderoRollPagerView) itemView.findViewById(R.id.rollPagerViewContent);
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
            // Each section's goods grid is vertical with two spans. Nested scrolling is turned off
            // for it, so it does not take part in the outer list's nested scrolling.
            recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
            recyclerViewContent.setHasFixedSize(true);
            recyclerViewContent.setNestedScrollingEnabled(false);
            rollPagerViewContent.setPlayDelay(3000);
            // This is only the starting state. initItemData sets the visibility of both the line
            // and the banner again on every bind, based on the section's data.
            if (showTitleThumb) {
                viewLine.setVisibility(View.GONE);
                rollPagerViewContent.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
                rollPagerViewContent.setVisibility(View.GONE);
            }

            // Uses the layout values as they stand when the holder is built, which is why
            // initLayout has to come before the first holder is created.
            TelderoTools.resizeBannerHeight(context, rollPagerViewContent,
                    width, height, left, right);
        }
    }

    /**
     * 数据初始化
     */
    private void initItemData(ViewHolder viewHolder, final int position) {
        // 显示8个商品
        List<TelderoHomePageCateBean.Child> childes = new ArrayList<TelderoHomePageCateBean.Child>();
        // A null goods list is treated as empty. The loop visits every element but copies only
        // indices below COUNT.
        if(cates.get(position).getGoodslist() != null) {
            for (int i = 0; i < cates.get(position).getGoodslist().size(); i++) {
                if (i < COUNT) {
                    childes.add(cates.get(position).getGoodslist().get(i));
                }
            }
        }
        // A section with no goods hides its grid. The else branch restores the grid on a recycled
        // holder.
        if ( childes.size()== 0 ) {
            viewHolder.recyclerViewContent.setVisibility(View.GONE);
        } else {
            viewHolder.recyclerViewContent.setVisibility(View.VISIBLE);
        }
        // The listener captures the inner RecyclerView and the section position, so the outer
        // callback can tell which section the product tap came from.
        homePageCaseAdapter = new TelderoHomePageCaseAdapter(context, childes,
                goodsType, new CaseClickListener(viewHolder.recyclerViewContent, position));

        // 显示首图
        List advs = new ArrayList();
        // Only the first advertisement is kept, so the pager gets at most one page. A null or
        // empty list leaves the pager hidden.
        if(cates.get(position).getAdvlist() != null && cates.get(position).getAdvlist().size() > 0) {
            advs.add(cates.get(position).getAdvlist().get(0));
        }
        if ( advs.size()== 0 ) {
            viewHolder.rollPagerViewContent.setVisibility(View.GONE);
        } else {
            viewHolder.rollPagerViewContent.setVisibility(View.VISIBLE);
        }

        // A section with neither goods nor an advertisement is hidden entirely. Otherwise the
        // divider line is shown, whatever the value of showTitleThumb.
        if (childes.size() == 0 && advs.size() == 0) {
            viewHolder.viewLine.setVisibility(View.GONE);
            viewHolder.linearLayoutItem.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutItem.setVisibility(View.VISIBLE);
        }

        // Built even when advs is empty, so that initItemView always has an adapter to attach for
        // this bind.
        homePageImageLoopAdapter = new TelderoHomePageImageLoopAdapter(viewHolder.rollPagerViewContent, context,
                advs, 678, 300, R.mipmap.teldero_no_data_advertising);
    }

    /**
     * 数据初始化
     */
    private void initItemView(ViewHolder viewHolder, final int position) {
        viewHolder.textViewTitle.setText(cates.get(position).getName());
        viewHolder.recyclerViewContent.setAdapter(homePageCaseAdapter);
        viewHolder.rollPagerViewContent.setAdapter(homePageImageLoopAdapter);
        // A fresh listener is attached on each bind, so banner taps carry the position of the
        // section this holder now shows.
        viewHolder.rollPagerViewContent.setOnItemClickListener(new RollPagerViewItemClickListener(viewHolder.rollPagerViewContent, position));
    }

    /**
     * 回调接口
     */
    public interface CateClickCallback {
        void onItemClick(int position);
        void onViewClick(int position, View view);
    }

    /**
     * Forwards banner taps. The position passed on is the banner page index, and the section index
     * travels as the pager view's tag.
     */
    private class RollPagerViewItemClickListener implements TelderoOnItemClickListener {
        private View view;
        private int location;

        public RollPagerViewItemClickListener(View view, int location) {
            this.view = view;
            this.location = location;
        }

        @Override
        public void onItemClick(int position) {
            if (cateClickCallback != null) {
                // The tag is set before the call, so the callback can read the section index from
                // view.getTag() while it handles the tap.
                view.setTag(location);
                cateClickCallback.onViewClick(position, view);
            }
        }
    };

    /**
     * Must be called before holders are created. These values are passed to resizeBannerHeight in
     * the ViewHolder constructor.
     */
    public void initLayout(int width, int height, int left, int right) {
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
    }

    /**
     * Bridges a product tap in the inner grid to the outer callback. position is the index within
     * this section's list of at most COUNT goods, and the section index travels on the
     * RecyclerView's tag.
     */
    private class CaseClickListener implements TelderoHomePageCaseAdapter.CaseClickCallback {

        private View view;
        private int location;

        public CaseClickListener(View view, int location) {
            this.view = view;
            this.location = location;
        }

        @Override
        public void onItemClick(int position) {
            if (cateClickCallback != null) {
                view.setTag(location);
                cateClickCallback.onViewClick(position, view);
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }
}
