/*
 * Shows a list of goods as product cards. TelderoHomePageCateAdapter creates one of these adapters
 * per section, on bind. Each bind sets a sold-out badge from the stock total, the price through
 * CommonDataBindingAdapter, and a thumbnail. It also sets presale markers, and their final
 * visibility decides how the title is written. goodsType is fixed at construction, and presale
 * markers can only appear when it is "0". A tap on a card reaches CaseClickCallback.onItemClick
 * with the position inside this list.
 */
package com.teldero.main.adapter.common;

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
import com.teldero.main.entity.common.TelderoHomePageCateBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoHomePageCaseAdapter extends RecyclerView.Adapter<TelderoHomePageCaseAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageCateBean.Child> cases;
    /**
     * Compared against "0" in initItemView. Any other value, null included, keeps the presale
     * markers hidden.
     */
    private String goodsType;
    /**
     * May be null. The listener checks before forwarding.
     */
    private CaseClickCallback caseClickCallback;

    public TelderoHomePageCaseAdapter(Context context, List<TelderoHomePageCateBean.Child> cases, String goodsType, CaseClickCallback caseClickCallback) {
        this.context = context;
        this.cases = cases;
        this.goodsType = goodsType;
        this.caseClickCallback = caseClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_case, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        initItemView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return cases.size();
    }

    /**
     * Holds the card's views, looked up once. Holders are reused, so every marker is reset on each
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb, imageViewSellOut, imageViewSelling;
        private TextView textViewName, textViewPrice, textViewPresale;
        private LinearLayout linearLayoutItem;
        private RelativeLayout relativeLayoutImage;

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewPrice = (TextView) itemView.findViewById(R.id.textViewPrice);
            textViewPresale = (TextView) itemView.findViewById(R.id.textViewPresale);
            imageViewSelling = (ImageView) itemView.findViewById(R.id.imageViewSelling);
            linearLayoutItem = (LinearLayout) itemView.findViewById(R.id.linearLayoutItem);
            relativeLayoutImage = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutImage);
            imageViewSellOut = (ImageView) itemView.findViewById(R.id.imageViewSellOut);
        }
    }

    /**
     * 监听按钮
     */
    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayoutItem:
                    if (caseClickCallback != null) {
                        caseClickCallback.onItemClick(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 数据初始化
     */
    private void initItemView(ViewHolder viewHolder, final int position) {
        // The stock total is parsed to an int. Exactly 0 shows the sold-out badge, and any other
        // result hides it.
        if (TelderoTools.parseInt(cases.get(position).getTotal()) == 0) {
            viewHolder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageViewSellOut.setVisibility(View.GONE);
        }
        // Both presale markers are reset first. A recycled holder may still show them from an
        // earlier card, and the switch below leaves them as they are for status values it does not
        // match.
        viewHolder.textViewPresale.setVisibility(View.GONE);
        viewHolder.imageViewSelling.setVisibility(View.GONE);
        CommonDataBindingAdapter.setTextMoney(viewHolder.textViewPrice, cases.get(position).getMarketprice());
        viewHolder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        ImageEngine.displayRoundImage(context, viewHolder.imageViewThumb, TelderoTools.formatImageUrl(cases.get(position).getThumb()),
                10, R.mipmap.teldero_no_data_case, 328, 350);
        // Presale state counts only when goodsType is "0" and the status is non-null. For example,
        // "1" shows just the presale label, "2" shows the label and the selling icon, and "3"
        // matches no case, so both stay hidden from the reset above.
        if ("0".equals(goodsType) && cases.get(position).getPresellstatus() != null) {
            switch (cases.get(position).getPresellstatus()) {
                case "0": // 正常销售，预售未开启
                    viewHolder.textViewPresale.setVisibility(View.GONE);
                    viewHolder.imageViewSelling.setVisibility(View.GONE);
                    break;
                case "1": // 预售开启
                    viewHolder.textViewPresale.setVisibility(View.VISIBLE);
                    viewHolder.imageViewSelling.setVisibility(View.GONE);
                    break;
                case "2": // 预售进行中
                    viewHolder.textViewPresale.setVisibility(View.VISIBLE);
                    viewHolder.imageViewSelling.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // This must follow the switch, because the title depends on the presale label's final
        // visibility. When the label is visible, the title goes through indentTextViewContent with
        // the fixed 64 and 28 arguments instead of being set directly.
        if (viewHolder.textViewPresale.getVisibility() == View.VISIBLE) {
            TelderoTools.indentTextViewContent(64, 28, viewHolder.textViewName, cases.get(position).getTitle());
        } else {
            viewHolder.textViewName.setText(cases.get(position).getTitle());
        }

        // The container is sized on every bind from the same 328 by 350 figures that are passed to
        // the thumbnail request.
        TelderoTools.resizeImageSize(context, viewHolder.relativeLayoutImage,
                328f, 350f, 36f, 36f, 20f, 2);
    }

    /**
     * 回调接口
     */
    public interface CaseClickCallback {
        void onItemClick(int position);
        void onViewClick(int position, View view);
    }

    /**
     * Maps a type code to a mipmap id: "0", "1" and "2" each pick a different icon, while null or
     * any other value returns 0.
     */
    private int getCompoundDrawable(String type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "0":
                return R.mipmap.icon_bobi_28;
            case "1":
                return R.mipmap.icon_bodou_28;
            case "2":
                return R.mipmap.icon_niubodou_28;
            default:
                return 0;
        }
    }
}
