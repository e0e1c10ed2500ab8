/*
 * Binds message-box entries from the data list inherited from RecyclerAdapter into rows that show
 * an avatar, a name, a time, the last message and an unread marker, and passes taps to an optional
 * ListClickListener. onCreateViewHolder inflates a row and ViewHolder caches its child views once.
 * onBindViewHolder hands each position to initView, which fills the row and attaches ClickListener
 * instances that carry that position. When a tap happens, ClickListener checks the tapped view's
 * id and calls onViewClick for the delete view or onItemClick for the row container. The listener
 * is read at click time, so it can be set before or after rows are bound.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.entity.mine.TelderoMessageBoxListBean;
import com.glide.engine.ImageEngine;

public class TelderoMessageBoxListAdapter extends RecyclerAdapter<TelderoMessageBoxListBean.Message, TelderoMessageBoxListAdapter.ViewHolder> {
    /**
     * Kept for inflating rows and for loading avatars through ImageEngine.
     */
    private Context context;
    /**
     * Stays null until setOnListClickListener is called, and taps are ignored while it is null.
     */
    private ListClickListener listClickListener;

    public TelderoMessageBoxListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public TelderoMessageBoxListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_message_box_list, null, false);
        TelderoMessageBoxListAdapter.ViewHolder viewHolder = new TelderoMessageBoxListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder,position);
    }

    public void setOnListClickListener(ListClickListener listClickListener){
        this.listClickListener = listClickListener;
    }

    private void initView(ViewHolder holder,int position){
        // Sets the container to visible on every bind, whatever state the recycled holder carried
        // before.
        holder.linearLayoutMessageItem.setVisibility(View.VISIBLE);
        holder.textViewMessageName.setText(data.get(position).getMerchname());
        holder.textViewMessageTime.setText(data.get(position).getLast_message_time());
        // New listeners are made on each bind so that a recycled holder reports the position it
        // was last bound to, not an earlier one.
        holder.textViewMessageDelete.setOnClickListener(new ClickListener(position));
        holder.relativeLayoutMessageItem.setOnClickListener(new ClickListener(position));
        ImageEngine.displayRoundImage(context,holder.imageViewMessageThumb,data.get(position).getAsker_avatar());
        // getUnread_num must parse as an int, and a null or non-numeric value throws
        // NumberFormatException. A count above zero shows the marker and prefixes the note, so
        // unread "3" with last message "hi" becomes "[3条]hi". Zero or a negative count hides the
        // marker and shows the message alone.
        if(Integer.valueOf(data.get(position).getUnread_num()) > 0){
            holder.textViewMessageIndicate.setVisibility(View.VISIBLE);
            holder.textViewMessageNote.setText("["+data.get(position).getUnread_num()+"条]"+data.get(position).getLast_message());
        }else{
            holder.textViewMessageIndicate.setVisibility(View.GONE);
            holder.textViewMessageNote.setText(data.get(position).getLast_message());
        }
    }

    /**
     * onViewClick receives taps on the delete view together with that view, and onItemClick
     * receives taps on the whole row.
     */
    public interface ListClickListener{
        void onViewClick(View view,int position);
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageViewMessageThumb;
        private TextView textViewMessageIndicate,textViewMessageName,textViewMessageTime,textViewMessageNote,textViewMessageDelete;
        private LinearLayout linearLayoutMessageItem;
        private RelativeLayout relativeLayoutMessageItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewMessageThumb = (ImageView) itemView.findViewById(R.id.iv_message_box_thumb);
            textViewMessageIndicate = (TextView) itemView.findViewById(R.id.tv_message_box_indicate);
            textViewMessageName = (TextView) itemView.findViewById(R.id.tv_message_box_name);
            textViewMessageTime = (TextView) itemView.findViewById(R.id.tv_message_box_time);
            textViewMessageNote = (TextView) itemView.findViewById(R.id.tv_message_box_note);
            textViewMessageDelete = (TextView) itemView.findViewById(R.id.tv_message_box_delete);
            linearLayoutMessageItem = (LinearLayout) itemView.findViewById(R.id.ll_message_box_item);
            relativeLayoutMessageItem = (RelativeLayout) itemView.findViewById(R.id.rl_message_box_item);
        }
    }

    /**
     * One instance is attached per view per bind, and it holds the position as it was at bind
     * time.
     */
    private class ClickListener implements View.OnClickListener{
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Only the delete and row container ids act. The row case is last, so it needs no
            // break, and any other id does nothing.
            switch (viewId){
                case R.id.tv_message_box_delete:
                    if(listClickListener != null){
                        listClickListener.onViewClick(v,position);
                    }
                    break;
                case R.id.rl_message_box_item:
                    if(listClickListener != null){
                        listClickListener.onItemClick(position);
                    }
            }
        }
    }
}
