/*
 * Renders shop categories ("levels") as tiles and collapses the list after nine entries behind an
 * expand tile. Each item layout holds both a normal tile (linearLayoutItem) and an "all" tile
 * (linearLayoutAllShow). initItemView picks which of the two to show from the position and the
 * shared allStatus field, which starts as HIDE. While HIDE, positions 0–8 show their tile,
 * position 9 shows only the expand tile, and later positions show neither. Tapping the expand tile
 * sets SHOW and calls notifyDataSetChanged so every row rebinds as a normal tile, while taps on a
 * normal tile go to OutlineClickCallback.onItemClick with the bound position.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.teldero.main.entity.shop.TelderoHomeShopLevelBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomeShopOutlineAdapter extends RecyclerView.Adapter<TelderoHomeShopOutlineAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomeShopLevelBean.Level> levels;
    private OutlineClickCallback outlineClickCallback;
    /**
     * One value shared by all rows and read on every bind, so it controls the whole list at once.
     */
    private AllStatus allStatus = AllStatus.HIDE;

    public TelderoHomeShopOutlineAdapter(Context context, List<TelderoHomeShopLevelBean.Level> levels, OutlineClickCallback outlineClickCallback) {
        this.context = context;
        this.levels = levels;
        this.outlineClickCallback = outlineClickCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_shop_outline, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            initItemView(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    /**
     * Only stores the new state and redraws nothing, so a caller outside the click path must
     * notify the adapter itself.
     */
    public void resetState(AllStatus allStatus) {
        this.allStatus = allStatus;
    }

    private void initItemView(ViewHolder viewHolder, int i) {
        viewHolder.textViewTitle.setText(levels.get(i).getName());
        // Both containers get a listener on every bind; ClickListener tells them apart by view id.
        viewHolder.linearLayoutItem.setOnClickListener(new ClickListener(i));
        viewHolder.linearLayoutAllShow.setOnClickListener(new ClickListener(i));
        // The thumbnail URL goes through TelderoTools.formatImageUrl before loading, with
        // teldero_no_data_outline passed as the resource argument.
        ImageEngine.displayRoundImage(context, viewHolder.imageViewThumb, TelderoTools.formatImageUrl(levels.get(i).getThumb()), 10, R.mipmap.teldero_no_data_outline, 114, 114);
        // With 12 levels and HIDE, indexes 0–8 show tiles, index 9 shows the expand tile and
        // indexes 10–11 show nothing, giving nine tiles plus one expand tile. After SHOW all 12
        // tiles appear. With nine or fewer levels the expand tile never appears.
        if(i < 9) {
            viewHolder.linearLayoutItem.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutAllShow.setVisibility(View.GONE);
        } else if(i == 9) {
            if(allStatus == AllStatus.HIDE) {
                viewHolder.linearLayoutItem.setVisibility(View.GONE);
                viewHolder.linearLayoutAllShow.setVisibility(View.VISIBLE);
            } else if(allStatus == AllStatus.SHOW) {
                viewHolder.linearLayoutItem.setVisibility(View.VISIBLE);
                viewHolder.linearLayoutAllShow.setVisibility(View.GONE);
            }
        } else if(i > 9) {
            // Hidden rows still count in getItemCount, which always returns levels.size(); only
            // their two containers are set GONE.
            if(allStatus == AllStatus.HIDE) {
                viewHolder.linearLayoutItem.setVisibility(View.GONE);
                viewHolder.linearLayoutAllShow.setVisibility(View.GONE);
            } else if(allStatus == AllStatus.SHOW) {
                viewHolder.linearLayoutItem.setVisibility(View.VISIBLE);
                viewHolder.linearLayoutAllShow.setVisibility(View.GONE);
            }
        }
        // Both image containers are resized on every bind with the same arguments, so the normal
        // tile and the expand tile match in size.
        TelderoTools.resizeImageSize(context, viewHolder.relativeLayoutImageThumb, 114, 114, 36, 36, 20, 5);
        TelderoTools.resizeImageSize(context, viewHolder.relativeLayoutImageAll, 114, 114, 36, 36, 20, 5);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewTitle;
        private ImageView imageViewThumb;
        private LinearLayout linearLayoutItem;
        private LinearLayout linearLayoutAllShow;
        private RelativeLayout relativeLayoutImageThumb;
        private RelativeLayout relativeLayoutImageAll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            linearLayoutAllShow = itemView.findViewById(R.id.linearLayoutAllShow);
            relativeLayoutImageThumb = itemView.findViewById(R.id.relativeLayoutImageThumb);
            relativeLayoutImageAll = itemView.findViewById(R.id.relativeLayoutImageAll);
        }
    }

    /**
     * Holds the bound position. The expand tile ignores it, while the normal tile reports it to
     * the callback when the callback is not null.
     */
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayoutAllShow:
                    resetState(AllStatus.SHOW);
                    // A full refresh is needed because switching to SHOW changes position 9 and
                    // every row after it, not only the tapped one.
                    notifyDataSetChanged();
                    break;
                case R.id.linearLayoutItem:
                    if(outlineClickCallback != null) {
                        outlineClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    public interface OutlineClickCallback {
        void onViewClick(int position, View view);
        void onItemClick(int position);
    }

    /**
     * HIDE is the starting state; only the expand tile's click sets SHOW within this class.
     */
    public enum AllStatus {SHOW, HIDE}

}
