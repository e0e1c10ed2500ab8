/*
 * Bottom-sheet dialog showing one recommended product: the anchor's name, the title, price,
 * thumbnail and a sold-out marker. The caller supplies values through initParams and an optional
 * VideoGoodsCallback through initListener. Both must be set before the dialog builds its view,
 * because onInit reads the stored fields then. The check and list buttons call the callback and
 * then close the dialog.
 */
package com.teldero.main.ui.city;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.glide.engine.ImageEngine;

public class TelderoBobaoVideoGoodsFragment extends TelderoBaseBottomDialogFragment {

    private TextView textViewAnchor;
    private TextView textViewTitle;
    private TextView textViewList;
    private TextView textViewPrice;
    private TextView textViewCheck;
    private ImageView imageViewThumb;
    private ImageView imageViewClose;
    private VideoGoodsCallback listener;

    private ImageView imageViewSellOut;

    private String anchor;
    private String title;
    private String price;
    private String thumb;
    private String total;

    public static TelderoBobaoVideoGoodsFragment getInstance() {
        return new TelderoBobaoVideoGoodsFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the dim amount to zero in onStart, once the dialog window exists, so whatever is
        // behind the sheet stays undimmed.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    @Override
    protected void onFindView(View v) {
        textViewAnchor = v.findViewById(R.id.textViewAnchor);
        textViewTitle = v.findViewById(R.id.textViewTitle);
        textViewList = v.findViewById(R.id.textViewList);
        textViewPrice = v.findViewById(R.id.textViewPrice);
        textViewCheck = v.findViewById(R.id.textViewCheck);
        imageViewThumb = v.findViewById(R.id.imageViewThumb);
        imageViewClose = v.findViewById(R.id.imageViewClose);
        imageViewSellOut = v.findViewById(R.id.imageViewSellOut);
    }

    @Override
    protected void onInit() {
        // The stock string is parsed here: "0" shows the sold-out marker, "5" hides it.
        if (TelderoTools.parseInt(total) == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        // The anchor name is shown with the fixed suffix "主播推荐" appended, so a name of "Ann" is
        // displayed as "Ann主播推荐".
        textViewAnchor.setText(this.anchor + "主播推荐");
        textViewTitle.setText(this.title);
        CommonDataBindingAdapter.setTextMoney(textViewPrice, this.price);
        ImageEngine.display(getContext(), imageViewThumb, this.thumb);
        imageViewClose.setOnClickListener(new ClickListener());
        textViewList.setOnClickListener(new ClickListener());
        textViewCheck.setOnClickListener(new ClickListener());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_bobao_video_goods_fragment;
    }

    /**
     * Only stores the values; they reach the views when onInit runs, so calling this after the
     * dialog is shown does not refresh it.
     */
    public void initParams(String anchor, String title, String price, String thumb, String total) {
        this.anchor = anchor;
        this.title = title;
        this.price = price;
        this.thumb = thumb;
        this.total = total;
    }

    public void initListener(VideoGoodsCallback listener) {
        this.listener = listener;
    }

    public interface VideoGoodsCallback {

        void onCheck();

        void onList();
    }

    /**
     * The check and list buttons notify the callback only when one was set; close, check and list
     * all dismiss the dialog.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewCheck:
                    if (listener != null) {
                        listener.onCheck();
                    }
                    dismiss();
                    break;

                case R.id.textViewList:
                    if (listener != null) {
                        listener.onList();
                    }
                    dismiss();
                    break;

                case R.id.imageViewClose:
                    dismiss();
                    break;
            }
        }
    }
}
