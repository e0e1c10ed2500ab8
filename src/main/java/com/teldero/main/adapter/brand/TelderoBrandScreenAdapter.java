/*
 * Shows BrandsSearchBean filter chips with single selection. Tapping a chip toggles it, clears
 * every other item, redraws the whole list and reports the new state through BrandScreenCallback.
 * The selection lives in each bean's own select flag, so the data list is the state shared by
 * binding and clicking. The type given to the constructor picks which bean field is read as the
 * id: 0 reads brandid, 1 reads cid, and any other value leaves an empty string.
 */
package com.teldero.main.adapter.brand;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.entity.brand.BrandsSearchBean;

public class TelderoBrandScreenAdapter extends RecyclerAdapter<BrandsSearchBean, TelderoBrandScreenAdapter.ViewHolder> {

    private Context context;
    private int type;
    private BrandScreenCallback listClickCallback;

    public TelderoBrandScreenAdapter(Context context, int type, BrandScreenCallback listClickCallback) {
        super(context);
        this.context = context;
        this.type = type;
        this.listClickCallback = listClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_brand_search_screen, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    public interface BrandScreenCallback {

        void onViewClick(int position, View view);

        void onItemClick(int position, boolean isSelect);
    }

    public void setListener(BrandScreenCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    private void initView(ViewHolder holder, int position) {
        BrandsSearchBean brandsSearchBean = data.get(position);
        holder.textViewSearchRecord.setText(brandsSearchBean.getTitle());
        String id = "";
        if (type == 0) {
            id = brandsSearchBean.getBrandid();
        } else if (type == 1) {
            id = brandsSearchBean.getCid();
        }
        // The listener keeps a snapshot of the item's selection taken at bind time. Every click
        // calls notifyDataSetChanged, so each row is bound again and gets a fresh snapshot before
        // the next tap.
        holder.textViewSearchRecord.setOnClickListener(new ClickListener(position, id, brandsSearchBean.isSelect()));
        // Both branches set the text colour and background explicitly, because a reused holder may
        // still carry the style of a previously selected row.
        if (brandsSearchBean.isSelect()) {
            holder.textViewSearchRecord.setTextColor(ContextCompat.getColor(context, R.color.color_ffc600));
            holder.textViewSearchRecord.setBackgroundResource(R.drawable.teldero_selector_brand_screen);
        } else {
            holder.textViewSearchRecord.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.textViewSearchRecord.setBackgroundResource(R.color.color_f6f6f6);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewSearchRecord;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewSearchRecord = itemView.findViewById(R.id.textViewSearchRecord);
        }
    }

    private class ClickListener implements View.OnClickListener {

        private int position;
        private String id;
        private boolean isSelected;

        public ClickListener(int position, String id, boolean isSelected) {
            this.id = id;
            this.position = position;
            this.isSelected = isSelected;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.textViewSearchRecord:
                    // Example with items A, B, C where B is selected: tapping B gives enable =
                    // false, and all three end up cleared. Tapping C gives enable = true, so only
                    // C is selected and B is cleared.
                    boolean enable = !isSelected;
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).setSelect(enable);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    // A full refresh is needed because the row that lost its selection may be
                    // anywhere in the list, not only the tapped one.
                    TelderoBrandScreenAdapter.this.notifyDataSetChanged();

                    // The callback may be null, since it can come from the constructor or from
                    // setListener. It receives the tapped position and its new state.
                    if (listClickCallback != null) {
                        listClickCallback.onItemClick(position, enable);
                    }

                    break;
            }
        }
    }

}
