/*
 * Shows a row of member avatars, one ImageView per friend entry, each loaded as a circular image
 * through ImageEngine. An avatar string of exactly "0" acts as a marker and shows the bundled
 * "more" icon instead of loading an image.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoGroupMemberAvatarAdapter extends RecyclerView.Adapter<TelderoGroupMemberAvatarAdapter.viewHolder> {
    private List<TelderoGroupListBean.Friend> friends;
    private Context mContext;

    public TelderoGroupMemberAvatarAdapter(Context mContext, List<TelderoGroupListBean.Friend> friends) {
        this.mContext = mContext;
        // The list is stored as passed, not copied, and must be non-null because getItemCount
        // reads its size; later changes show only after a notify call.
        this.friends = friends;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_groupmember_avatar, null, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, final int position) {
        // Putting the literal first keeps a null avatar out of this branch, so a null is handed on
        // to ImageEngine.
        if ("0".equals(friends.get(position).getAvatar())) {
            holder.tv_item_group_avatar.setImageResource(R.mipmap.icon_group_more);
        } else {
            ImageEngine.displayCircleImage(mContext, holder.tv_item_group_avatar, friends.get(position).getAvatar());
        }
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        private ImageView tv_item_group_avatar;

        public viewHolder(View itemView) {
            super(itemView);

            tv_item_group_avatar = (ImageView) itemView.findViewById(R.id.tv_item_group_avatar);
        }
    }
}
