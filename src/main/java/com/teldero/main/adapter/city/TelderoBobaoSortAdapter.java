/*
 * Shows a list of categories as single-choice toggles and reports the chosen category id to a
 * CateSelectCallback. The selection is kept in each Cate bean's selected flag, not in the adapter,
 * so the list reference passed to the constructor is read and changed in place. Each bind attaches
 * a ClickListener that holds that row's position. A tap rewrites the flags, calls the callback,
 * then redraws every row from the updated flags.
 */
package com.teldero.main.adapter.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.city.TelderoBobaoCategoryBean;

import java.util.List;

public class TelderoBobaoSortAdapter extends RecyclerView.Adapter<TelderoBobaoSortAdapter.ViewHolder> {

    private Context context;
    private List<TelderoBobaoCategoryBean.Cate> cates;
    /**
     * Optional: when it is unset, taps still update the selection and only the report is skipped.
     */
    private CateSelectCallback listener;

    public TelderoBobaoSortAdapter(Context context, List<TelderoBobaoCategoryBean.Cate> cates){
        this.context = context;
        this.cates = cates;
    }

    @Override
    public TelderoBobaoSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_sort, null, false);
        TelderoBobaoSortAdapter.ViewHolder vh = new TelderoBobaoSortAdapter.ViewHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(TelderoBobaoSortAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return cates == null ? 0 : cates.size();
    }

    public void initListener(CateSelectCallback listener){
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewCate;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View rootView){
            super(rootView);
            textViewCate = (TextView) rootView.findViewById(R.id.textViewCate);
            linearLayoutItem = (LinearLayout) rootView.findViewById(R.id.linearLayoutItem);
        }
    }

    private void initItemView(ViewHolder holder, int position){
        holder.textViewCate.setText(cates.get(position).getCatename());
        // The text view's selected state mirrors the bean flag, so a recycled row cannot keep the
        // look of a different category.
        holder.textViewCate.setSelected(cates.get(position).isSelected());
        // A new listener is made on every bind so the captured position matches the row's current
        // index.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
    }

    private class ClickListener implements View.OnClickListener{

        private int position;
        public ClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.linearLayoutItem :
                    // Tapping the row that is already selected turns it off and reports an empty
                    // id instead of a category id.
                    if(cates.get(position).isSelected()){
                        cates.get(position).setSelected(false);
                        if(listener != null){
                            listener.onSelected("");
                        }
                    } else {
                        // Every flag is cleared first so at most one category stays selected. For
                        // example, with index 1 selected, tapping index 2 sets all three flags to
                        // false, then sets index 2 to true, and reports cates[2]'s id.
                        for(int i = 0; i < cates.size(); i++){
                            cates.get(i).setSelected(false);
                        }

                        cates.get(position).setSelected(true);
                        if(listener != null){
                            listener.onSelected(cates.get(position).getId());
                        }
                    }

                    // A full refresh is needed because the previously selected row changes its
                    // look, not just the tapped one.
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    public interface CateSelectCallback{
        public void onSelected(String cateId);
    }
}
