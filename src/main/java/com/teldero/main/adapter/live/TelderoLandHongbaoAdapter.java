/*
 * Lists red packets in a ListView, showing each packet's name and a grab button. Tapping the
 * button hands the packet's id to the Callbackhb given at construction. Each row's View is
 * inflated once, stored in lmap by position, and reused only for that same position.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.live.TelderoHongbao;

import java.util.HashMap;
import java.util.List;

public class TelderoLandHongbaoAdapter extends BaseAdapter {

    private int resource;
    private LayoutInflater layoutInflater;
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    List<TelderoHongbao> list;
    Context context;
    private Callbackhb mCallback;

    /**
     * Receives the id of the packet whose grab button was tapped. The callback passed to the
     * constructor must be non-null, because onClick calls it without a check.
     */
    public interface Callbackhb {
        public void HBclick(String id);
    }

    public TelderoLandHongbaoAdapter(final Context mContext, int resource, final Callbackhb mcallback, List<TelderoHongbao> list) {
        super();
        this.list = list;
        this.context = mContext;
        mCallback = mcallback;
        this.resource = resource;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, because its size is read directly.
        return list.size();
    }

    @Override
    public TelderoHongbao getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TelderoHongbao gift = list.get(position);
        View view;
        ViewHolder holder;
        if (lmap.get(position) == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(resource, null);
            holder.hongbao_item_name = (TextView) view.findViewById(R.id.hongbao_item_name);
            holder.hongbao_item_qiang = (TextView) view.findViewById(R.id.hongbao_item_qiang);
            view.setTag(holder);
            lmap.put(position, view);
        } else {
            view = lmap.get(position);
            holder = (ViewHolder) view.getTag();
        }

        holder.hongbao_item_name.setText(gift.getName());

        // A fresh listener is attached on every bind and captures this row's item. A tap therefore
        // reports the id of the item most recently bound to this row.
        holder.hongbao_item_qiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.HBclick(gift.getId());
            }
        });

        return view;
    }

    class ViewHolder {
        TextView hongbao_item_name;
        TextView hongbao_item_qiang;
    }

}
