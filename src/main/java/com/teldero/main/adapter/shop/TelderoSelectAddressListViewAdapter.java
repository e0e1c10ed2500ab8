/*
 * Supplies address rows to an AdapterView through BaseAdapter, showing each TelderoAddressBean's
 * text and colouring it by the bean's selected flag. getView reuses convertView and keeps the
 * TextView lookup in a tag holder.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.shop.TelderoAddressBean;

import java.util.List;

public class TelderoSelectAddressListViewAdapter extends BaseAdapter {
    private List<TelderoAddressBean> addressStringList;
    private Context mContext;

    public TelderoSelectAddressListViewAdapter(Context mContext, List<TelderoAddressBean> addressStringList) {
        this.addressStringList = addressStringList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position.
        return addressStringList == null ? 0 :addressStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 系统原生的方式，未使用RecycleView
     * */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;

        // The view is inflated and its holder built only when there is no view to recycle; a
        // recycled view brings its holder back through getTag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_item_list_address, null);
            holder.tv_item_list_address = (TextView) view.findViewById(R.id.tv_item_list_address);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_item_list_address.setText(addressStringList.get(position).getText());
        // Both branches set a colour because recycled rows would otherwise keep the previous row's
        // colour; selected rows get color_ffc000 and the rest color_161618.
        if(addressStringList.get(position).isSelected()) {
            holder.tv_item_list_address.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffc000));
        } else {
            holder.tv_item_list_address.setTextColor(ContextCompat.getColor(mContext, R.color.color_161618));
        }
        return view;
    }

    /**
     * Caches the address TextView so findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView tv_item_list_address;
    }
}
