/*
 * Shows a row of circular audience avatars, one per received message body, by loading each entry's
 * headimgurl through ImageEngine. The list is held by reference and read on every count and bind,
 * so it must not be null and changes to it must be followed by a notify call on the adapter.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.glide.engine.ImageEngine;
import com.miratix.BSReceiveMessageBody;

import java.util.List;

public class TelderoAudienceHeadAdapter extends RecyclerView.Adapter<TelderoAudienceHeadAdapter.viewHolder> {
    private Context mContext;
    private List<BSReceiveMessageBody> bsReceiveMessageBodyList;

    public TelderoAudienceHeadAdapter(Context mContext, List<BSReceiveMessageBody> bsReceiveMessageBodyList) {
        this.mContext = mContext;
        this.bsReceiveMessageBodyList = bsReceiveMessageBodyList;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout_ attributes of the item root are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_item_audience_head, null, false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        // The position indexes the shared list directly; if the list shrinks before the adapter is
        // notified, get throws IndexOutOfBoundsException.
        ImageEngine.displayCircleImage(mContext, holder.iv_item_audience_head, bsReceiveMessageBodyList.get(position).getHeadimgurl());
    }

    @Override
    public int getItemCount() {
        return bsReceiveMessageBodyList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_item_audience_head;

        public viewHolder(View view) {
            super(view);

            iv_item_audience_head = (ImageView) view.findViewById(R.id.iv_item_audience_head);
        }
    }
}
