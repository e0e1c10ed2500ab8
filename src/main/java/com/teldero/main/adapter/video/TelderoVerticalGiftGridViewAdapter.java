package com.teldero.main.adapter.video;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.video.TelderoRoomGift;

import java.util.List;

/**
 * One page (8 gifts) of the vertical room's gift panel. Every page gets the whole list and its page
 * index; getItemId is the index in the whole list, which the panel's click handler relies on.
 */
public class TelderoVerticalGiftGridViewAdapter extends BaseAdapter {

    private static final int PAGE_SIZE = 8;
    private final Context context;
    private final List<TelderoRoomGift.DataBean.InfoBean.ListBean> lists;
    private final int page;

    public TelderoVerticalGiftGridViewAdapter(Context context, List<TelderoRoomGift.DataBean.InfoBean.ListBean> lists, int page) {
        this.context = context;
        this.lists = lists;
        this.page = page;
    }

    @Override
    public int getCount() {
        return Math.max(0, Math.min(PAGE_SIZE, lists.size() - page * PAGE_SIZE));
    }

    @Override
    public TelderoRoomGift.DataBean.InfoBean.ListBean getItem(int position) {
        return lists.get(page * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        return page * PAGE_SIZE + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teldero_item_vertical_gift, parent, false);
        }
        TelderoRoomGift.DataBean.InfoBean.ListBean bean = getItem(position);
        // the gift's own picture (video_display_gift_<id>), the loading picture when it has none
        ((ImageView) convertView.findViewById(R.id.imageViewGift)).setImageResource(bean.getIconId() != 0 ? bean.getIconId() : R.mipmap.i_loading);
        ((TextView) convertView.findViewById(R.id.textViewGiftName)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.textViewGiftPrice)).setText(bean.getPrice());
        convertView.setBackgroundColor(bean.isSelect() ? Color.parseColor("#F4F4F4") : Color.WHITE);
        return convertView;
    }
}
