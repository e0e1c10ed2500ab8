/*
 * Binds ranking entries to rows that show a rank number, a name, an amount and a circular avatar.
 * The list is held by reference; a null list counts as zero rows, and null entries are skipped
 * during binding.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.live.TelderoCrunchiesList;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoCrunchiesListAdapter extends RecyclerView.Adapter<TelderoCrunchiesListAdapter.MyViewHolder> {

    private Context context;
    private List<TelderoCrunchiesList.DataBean.InfoBean.ListData> data;

    public TelderoCrunchiesListAdapter(Context context, List<TelderoCrunchiesList.DataBean.InfoBean.ListData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching it, so the XML layout params of the item
        // root take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_crunchies, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TelderoCrunchiesList.DataBean.InfoBean.ListData listData = data.get(position);
        // For a null entry nothing is set, so the holder keeps whatever it last showed.
        if (listData != null) {
            // Ranks shown here start at 4: position 0 displays "4" and position 5 displays "9".
            holder.tv_number.setText((position + 4) + "");
            holder.tv_name.setText(listData.getName());
            holder.tv_get.setText(listData.getGet());

            ImageEngine.displayCircleImage(context, holder.iv_avatar, listData.getAvatar());

        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_number;
        private TextView tv_name;
        private TextView tv_get;
        private ImageView iv_avatar;

        public MyViewHolder(View view) {
            super(view);
            tv_number = view.findViewById(R.id.tv_number);
            tv_name = view.findViewById(R.id.tv_name);
            tv_get = view.findViewById(R.id.tv_get);
            iv_avatar = view.findViewById(R.id.iv_avatar);
        }
    }

}
