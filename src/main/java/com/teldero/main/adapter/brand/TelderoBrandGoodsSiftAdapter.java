/*
 * Binds a list of selectable filter chips (brands, categories or items) to a RecyclerView,
 * optionally showing only the first three. Each bind in initItemView copies the bean's selected
 * and disabled flags onto the row and attaches a ClickListener to enabled rows. A click keeps at
 * most one bean selected across the whole backing list. It then reports the chosen brand or
 * category id, or an empty string on deselection, to the callback registered through the init
 * methods. Finally it rebinds every row so the highlight moves. The selection state lives in the
 * beans, so the list passed in is shared and mutated here.
 */
package com.teldero.main.adapter.brand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.listener.BrandsUpdateCallback;
import com.teldero.main.listener.CatesUpdateCallback;

import java.util.List;

public class TelderoBrandGoodsSiftAdapter extends RecyclerView.Adapter<TelderoBrandGoodsSiftAdapter.ViewHolder> {

    private Context context;
    private List<TelderoBrandGoodsListBean.SiftBean> sifts;
    private BrandsUpdateCallback brandsUpdateListener;
    private CatesUpdateCallback catesUpdateListener;
    private boolean filter;//是否过滤数据

    public TelderoBrandGoodsSiftAdapter(Context context, List<TelderoBrandGoodsListBean.SiftBean> sifts, boolean filter) {
        this.context = context;
        this.sifts = sifts;
        this.filter = filter;
    }

    @Override
    public TelderoBrandGoodsSiftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_brand_goods_sift, null, false);
        return new TelderoBrandGoodsSiftAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TelderoBrandGoodsSiftAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // When filtering, the row count is capped at three: with five sifts only indices 0 to 2
        // are bound. With filter false, or with three or fewer sifts, every sift is shown.
        if (sifts.size() > 3 && filter)
            return 3;
        return this.sifts.size();
    }

    /**
     * Captures the position at bind time and looks the bean up again on each click.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Toggles first, then clears every other selected bean, including ones beyond the
            // three visible rows, so at most one sift stays selected. Clicking the already
            // selected one leaves none selected.
            sifts.get(position).setSelected(!sifts.get(position).isSelected());
            for (int i = 0; i < sifts.size(); i++) {
                if (i != position) {
                    if (sifts.get(i).isSelected()) {
                        sifts.get(i).setSelected(false);
                    }
                }
            }
            // Only Brands and Cates report to a callback, and only if its listener is set; an
            // Items bean changes selection without notifying anyone. The empty string is passed
            // when this click deselected the bean.
            if (sifts.get(position) instanceof TelderoBrandGoodsListBean.Brands) {
                if (brandsUpdateListener != null) {
                    if (sifts.get(position).isSelected()) {
                        brandsUpdateListener.onBrandsUpdate(((TelderoBrandGoodsListBean.Brands) sifts.get(position)).getBrandid());
                    } else {
                        brandsUpdateListener.onBrandsUpdate("");
                    }
                }
            } else if (sifts.get(position) instanceof TelderoBrandGoodsListBean.Cates) {
                if (catesUpdateListener != null) {
                    if (sifts.get(position).isSelected()) {
                        catesUpdateListener.onCatesUpdate(((TelderoBrandGoodsListBean.Cates) sifts.get(position)).getCid());
                    } else {
                        catesUpdateListener.onCatesUpdate("");
                    }
                }
            }
            // Rebinds all rows because the loop above may have unselected any other row.
            notifyDataSetChanged();
        }
    }

    private void initItemView(TelderoBrandGoodsSiftAdapter.ViewHolder holder, final int position) {
        holder.textViewSiftTitle.setSelected(this.sifts.get(position).isSelected());
        // Disabled beans render the row disabled and get no new click listener.
        holder.relativeLayoutSiftItem.setEnabled(!this.sifts.get(position).isDisable());
        if (!this.sifts.get(position).isDisable())
            holder.relativeLayoutSiftItem.setOnClickListener(new ClickListener(position));
        // The title getter lives on each subtype, so the bean is cast to its concrete type before
        // reading it.
        if (this.sifts.get(position) instanceof TelderoBrandGoodsListBean.Brands) {
            holder.textViewSiftTitle.setText(((TelderoBrandGoodsListBean.Brands) this.sifts.get(position)).getTitle());
        } else if (this.sifts.get(position) instanceof TelderoBrandGoodsListBean.Cates) {
            holder.textViewSiftTitle.setText(((TelderoBrandGoodsListBean.Cates) this.sifts.get(position)).getTitle());
        } else if (this.sifts.get(position) instanceof TelderoBrandGoodsListBean.Items) {
            holder.textViewSiftTitle.setText(((TelderoBrandGoodsListBean.Items) this.sifts.get(position)).getTitle());
        }
    }

    /**
     * Register before the user clicks; with no listener, brand clicks still toggle selection but
     * report nothing.
     */
    public void initBrandsUpdateListener(BrandsUpdateCallback listener) {
        this.brandsUpdateListener = listener;
    }

    public void initCatesUpdateListener(CatesUpdateCallback listener) {
        this.catesUpdateListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewSiftTitle;
        private RelativeLayout relativeLayoutSiftItem;

        public ViewHolder(View view) {
            super(view);
            this.textViewSiftTitle = (TextView) view.findViewById(R.id.rl_brand_goods_sift_title);
            this.relativeLayoutSiftItem = (RelativeLayout) view.findViewById(R.id.rl_brand_goods_sift_item);
        }
    }
}
