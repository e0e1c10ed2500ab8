/*
 * Shows one circular avatar per group member from the list given at construction, with no click
 * handling. The list is kept by reference, so later changes to it appear only after the caller
 * notifies the adapter.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.entity.group.TelderoGroupTeamListBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoGroupHeadAdapter extends RecyclerView.Adapter<TelderoGroupHeadAdapter.viewHolder> {

    private Context mContext;
    private List<TelderoGroupTeamListBean.Groupmember> bsReceiveMessageBodyList;

    public TelderoGroupHeadAdapter( Context mContext,List<TelderoGroupTeamListBean.Groupmember> bodyList) {
        this.mContext = mContext;
        bsReceiveMessageBodyList = bodyList;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so the layout_ attributes on the item's root are
        // not resolved against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_item_group_head, null, false);
        viewHolder holder = new viewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolder viewHolder, int i) {
        // Each row's avatar URL is handed to the image engine, which draws it as a circle into the
        // holder's only ImageView.
        ImageEngine.displayCircleImage(mContext, viewHolder.iv_item_audience_head, bsReceiveMessageBodyList.get(i).getAvatar());
    }

    @Override
    public int getItemCount() {
        // A null member list counts as empty instead of throwing.
        return bsReceiveMessageBodyList == null ? 0 : bsReceiveMessageBodyList.size();
    }


    public class viewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_item_audience_head;

        public viewHolder(View itemView) {
            super(itemView);
            iv_item_audience_head = (ImageView) itemView.findViewById(R.id.iv_item_audience_head);
        }
    }
}
