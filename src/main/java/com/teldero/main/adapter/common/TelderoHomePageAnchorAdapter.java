/*
 * Shows merchants as rows with a circular logo and a name, taken from the anchor list given to the
 * constructor. Row taps go to the AnchorClickCallback that is passed in, carrying the tapped row's
 * position. The list and the callback are both fixed at construction, with no setter.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.common.TelderoHomePageAnchorBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomePageAnchorAdapter extends RecyclerView.Adapter<TelderoHomePageAnchorAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes to the caller's list appear after a notify call.
     */
    private List<TelderoHomePageAnchorBean.Anchor> anchors;
    private AnchorClickCallback anchorClickCallback;

    public TelderoHomePageAnchorAdapter(Context context, List<TelderoHomePageAnchorBean.Anchor> anchors, AnchorClickCallback anchorClickCallback){
        this.context = context;
        this.anchors = anchors;
        this.anchorClickCallback = anchorClickCallback;
    }

    @Override
    public TelderoHomePageAnchorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_anchor, null, false);
        TelderoHomePageAnchorAdapter.ViewHolder vh = new TelderoHomePageAnchorAdapter.ViewHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(TelderoHomePageAnchorAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // The anchors list must not be null, since its size is read directly.
        return anchors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageViewThumb;
        private TextView textViewNickname;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View rootView){
            super(rootView);
            imageViewThumb = rootView.findViewById(R.id.imageViewThumb);
            textViewNickname = rootView.findViewById(R.id.textViewNickname);
            linearLayoutItem = rootView.findViewById(R.id.linearLayoutItem);
        }
    }

    private void initItemView(ViewHolder holder, int position){
        holder.textViewNickname.setText(anchors.get(position).getMerchname());
        // A new listener on each bind keeps the captured position in step with the row's current
        // index.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        // ImageEngine loads the logo cropped to a circle into the thumbnail view.
        ImageEngine.displayCircleImage(context, holder.imageViewThumb, anchors.get(position).getLogo());
    }

    public interface AnchorClickCallback{
        public void onItemClick(int position);
        public void onViewClick(int position, View view);
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.linearLayoutItem :
                    // With a null callback from the constructor, taps are ignored without any
                    // error.
                    if(anchorClickCallback != null){
                        anchorClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }
}
