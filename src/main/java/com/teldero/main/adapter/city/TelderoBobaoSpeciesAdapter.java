/*
 * Lists categories by name and forwards row taps to an ItemClickCallback without keeping any
 * selection state. Each click reports the int given to the constructor together with the tapped
 * row's position, so the receiver gets both values in one call.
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
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.city.TelderoBobaoCategoryBean;

import java.util.List;

public class TelderoBobaoSpeciesAdapter extends RecyclerView.Adapter<TelderoBobaoSpeciesAdapter.ViewHolder> {

    private Context context;
    /**
     * This value is not used for binding; it is only passed back unchanged as the first argument
     * of every onItemClick.
     */
    private int item;
    private List<TelderoBobaoCategoryBean.Cate> cates;
    private TelderoInterfaces.ItemClickCallback listener;

    public TelderoBobaoSpeciesAdapter(Context context, int item, List<TelderoBobaoCategoryBean.Cate> cates){
        this.context = context;
        this.item = item;
        this.cates = cates;
    }

    @Override
    public TelderoBobaoSpeciesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.teldero_item_bobao_species, null, false);
        TelderoBobaoSpeciesAdapter.ViewHolder vh = new TelderoBobaoSpeciesAdapter.ViewHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(TelderoBobaoSpeciesAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return cates == null ? 0 : cates.size();
    }

    public void initListener(TelderoInterfaces.ItemClickCallback listener){
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewTitle;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View rootView){
            super(rootView);
            textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);
            linearLayoutItem = (LinearLayout) rootView.findViewById(R.id.linearLayoutItem);
        }
    }

    private void initItemView(ViewHolder holder, int position){
        holder.textViewTitle.setText(cates.get(position).getCatename());
        // A fresh listener is made on every bind so the recorded position matches the row's
        // current index after the holder is recycled.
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
                    // Taps are dropped when no callback has been set through initListener.
                    if(listener != null){
                        listener.onItemClick(item, position);
                    }
                    break;
            }
        }
    }
}
