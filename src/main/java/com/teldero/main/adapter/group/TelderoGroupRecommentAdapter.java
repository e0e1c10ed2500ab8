/*
 * Shows group-buy listings in a RecyclerView: title, nickname, thumbnail, circular avatar, a
 * sell-out icon and up to three member avatars with an extra text marker. The caller's list is
 * kept by reference and read on every bind. Every view whose visibility varies is set explicitly
 * on each bind, because holders are reused across positions and would otherwise keep the last
 * row's state. Clicks on the item layout go through a ClickListener holding the bind-time position
 * to the ListClickListener registered with setOnListClickListener.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoGroupRecommentAdapter extends RecyclerView.Adapter<TelderoGroupRecommentAdapter.ViewHolder> {

    private Context context;
    /**
     * Not copied; the caller must notify the adapter after changing it.
     */
    private List<TelderoGroupListBean.Group> groups;
    private ListClickListener listClickListener;

    public TelderoGroupRecommentAdapter(Context context, List<TelderoGroupListBean.Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated without a parent, so the view is created detached and
        // RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_group_list, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw NullPointerException.
        return groups.size();
    }

    private void initView(ViewHolder holder, final int position) {
        // Example: a total that parses to 0 shows the icon, 12 hides it; the else matters because
        // a reused holder may still show it.
        if (TelderoTools.parseInt(groups.get(position).getTotal()) == 0) {        //总名额为0时，显示售罄图标
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }

        // Set on every bind, so the row layout is visible whatever state the holder had before.
        holder.linearLayoutGroupItem.setVisibility(View.VISIBLE);
        holder.textViewGroupTitle.setText(groups.get(position).getTitle());
        holder.textViewGroupName.setText(groups.get(position).getNickname());
        holder.linearLayoutGroupItem.setOnClickListener(new ClickListener(position));

        //显示图片
        ImageEngine.display(context, holder.imageViewGroupThumb, groups.get(position).getThumb());
        // The group's avatar goes to the logo view, separate from the three member slots below.
        ImageEngine.displayCircleImage(context, holder.imageViewGroupLogo, groups.get(position).getAvatar());
        TelderoTools.resizeImageSize(context, holder.imageViewGroupThumb, 216, 250, 30, 30,
                22, 3);

        // With a null member list the member views are hidden, as for an empty list, and the
        // method returns here.
        if (groups.get(position).getGroupmember() == null) {
            holder.textViewGroupEtc.setVisibility(View.GONE);
            holder.linearLayoutGroupFriends.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend1.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend2.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend3.setVisibility(View.GONE);
            return;
        }
        // These three checks cover every size exactly once. Example: 5 members makes the marker
        // VISIBLE, exactly 3 makes it INVISIBLE so it still takes its space, and 2 removes it with
        // GONE.
        if (groups.get(position).getGroupmember().size() == 3) {
            holder.textViewGroupEtc.setVisibility(View.INVISIBLE);
        }
        if (groups.get(position).getGroupmember().size() > 3) {
            holder.textViewGroupEtc.setVisibility(View.VISIBLE);
        }
        if (groups.get(position).getGroupmember().size() < 3) {
            holder.textViewGroupEtc.setVisibility(View.GONE);
        }
        // Avatar slots are filled in order, each only when the list has that many entries. Slots
        // past the count are hidden so recycled rows don't keep stale avatars. Elements are cast
        // to TelderoGroupListBean.Friend, so any other element type throws ClassCastException.
        if (groups.get(position).getGroupmember().size() > 0) {
            // The container is shown again here since an earlier bind of this holder may have
            // hidden it.
            holder.linearLayoutGroupFriends.setVisibility(View.VISIBLE);
            holder.relativeLayoutGroupFriend1.setVisibility(View.VISIBLE);
            ImageEngine.displayCircleImage(context, holder.imageViewGroupFriend1, ((TelderoGroupListBean.Friend) groups.get(position).getGroupmember().get(0)).getAvatar());
            // Example: 2 members fill slots 1 and 2 and hide slot 3; 1 member fills slot 1 and
            // hides slots 2 and 3.
            if (groups.get(position).getGroupmember().size() > 1) {
                holder.relativeLayoutGroupFriend2.setVisibility(View.VISIBLE);
                ImageEngine.displayCircleImage(context, holder.imageViewGroupFriend2, ((TelderoGroupListBean.Friend) groups.get(position).getGroupmember().get(1)).getAvatar());
                // Index 2 is read only when the size is above 2, so get never goes past the end of
                // the list.
                if (groups.get(position).getGroupmember().size() > 2) {
                    holder.relativeLayoutGroupFriend3.setVisibility(View.VISIBLE);
                    ImageEngine.displayCircleImage(context, holder.imageViewGroupFriend3, ((TelderoGroupListBean.Friend) groups.get(position).getGroupmember().get(2)).getAvatar());
                } else {
                    holder.relativeLayoutGroupFriend3.setVisibility(View.GONE);
                }
            } else {
                holder.relativeLayoutGroupFriend2.setVisibility(View.GONE);
                holder.relativeLayoutGroupFriend3.setVisibility(View.GONE);
            }
        } else {
            // With zero members nothing of the member section stays visible.
            holder.linearLayoutGroupFriends.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend1.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend2.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend3.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up each view once per holder, so initView only sets content and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewGroupThumb;
        private ImageView imageViewSellOut; //售罄图标
        private TextView textViewGroupTitle;
        private ImageView imageViewGroupLogo;
        private TextView textViewGroupName;
        private TextView textViewGroupEtc;
        private ImageView imageViewGroupFriend1;
        private ImageView imageViewGroupFriend2;
        private ImageView imageViewGroupFriend3;
        private RelativeLayout relativeLayoutGroupFriend1;
        private RelativeLayout relativeLayoutGroupFriend2;
        private RelativeLayout relativeLayoutGroupFriend3;
        private LinearLayout linearLayoutGroupFriends;
        private LinearLayout linearLayoutGroupItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // These casts throw ClassCastException if the layout uses another widget type under
            // one of these ids; the three slot containers must be RelativeLayouts and
            // ll_group_friends a LinearLayout.
            imageViewGroupThumb = (ImageView) itemView.findViewById(R.id.iv_group_thumb);
            textViewGroupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
            imageViewGroupLogo = (ImageView) itemView.findViewById(R.id.iv_group_logo);
            textViewGroupName = (TextView) itemView.findViewById(R.id.tv_group_name);
            textViewGroupEtc = (TextView) itemView.findViewById(R.id.tv_group_etc);
            imageViewGroupFriend1 = (ImageView) itemView.findViewById(R.id.iv_group_friend_1);
            imageViewGroupFriend2 = (ImageView) itemView.findViewById(R.id.iv_group_friend_2);
            imageViewGroupFriend3 = (ImageView) itemView.findViewById(R.id.iv_group_friend_3);
            relativeLayoutGroupFriend1 = (RelativeLayout) itemView.findViewById(R.id.rl_group_friend_1);
            relativeLayoutGroupFriend2 = (RelativeLayout) itemView.findViewById(R.id.rl_group_friend_2);
            relativeLayoutGroupFriend3 = (RelativeLayout) itemView.findViewById(R.id.rl_group_friend_3);
            linearLayoutGroupFriends = (LinearLayout) itemView.findViewById(R.id.ll_group_friends);
            linearLayoutGroupItem = (LinearLayout) itemView.findViewById(R.id.ll_group_item);
            imageViewSellOut = (ImageView) itemView.findViewById(R.id.imageViewSellOut);
        }
    }

    /**
     * Receives the bind-time position of a clicked row.
     */
    public interface ListClickListener {
        void onItemClick(int position);

        void onViewClick(View view, int position);
    }

    /**
     * Replaces any listener set before; null turns click forwarding off.
     */
    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The listener is only set on ll_group_item, so this case is the one that fires; the
            // position is the one captured at bind time.
            switch (view.getId()) {
                case R.id.ll_group_item:
                    if (listClickListener != null) {
                        listClickListener.onItemClick(position);
                    }
                    break;
            }
        }
    }
}
