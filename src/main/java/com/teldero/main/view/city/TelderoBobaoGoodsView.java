/*
 * Dismissible goods card showing a title, a thumbnail and a sold-out mark. initParams fills it
 * from strings, and initListener stores the callback used when the check text is tapped. The check
 * text and the close image share one ClickListener type that dispatches on view id; either tap
 * hides the whole view, and only the check tap notifies the callback.
 */
package com.teldero.main.view.city;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.glide.engine.ImageEngine;

public class TelderoBobaoGoodsView extends LinearLayout {

    private TextView textViewTitle;
    private TextView textViewCheck;
    private ImageView imageViewClose;
    private ImageView imageViewThumb;
    private ImageView imageViewSellOut;

    /**
     * Optional; a check tap with no callback set still hides the view.
     */
    private VideoGoodsCallback listener;

    public TelderoBobaoGoodsView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_goods, this);
        initView(view);
    }

    public TelderoBobaoGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_goods, this);
        initView(view);
    }

    public TelderoBobaoGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_goods, this);
        initView(view);
    }

    public void initParams(Context context, String title, String thumb, String stock) {
        // The sold-out image shows only when the stock parses to 0, e.g. "0" shows it and "5"
        // hides it; how text that does not parse is treated depends on TelderoTools.parseInt.
        if (TelderoTools.parseInt(stock) == 0) {
            imageViewSellOut.setVisibility(VISIBLE);
        } else {
            imageViewSellOut.setVisibility(GONE);
        }
        textViewTitle.setText(title);
        // The thumbnail is loaded with the context parameter, not the view's own.
        ImageEngine.display(context, imageViewThumb, thumb);
    }

    public void initListener(VideoGoodsCallback listener) {
        this.listener = listener;
    }

    private void initView(View view) {
        textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewCheck = (TextView) view.findViewById(R.id.textViewCheck);
        imageViewClose = (ImageView) view.findViewById(R.id.imageViewClose);
        imageViewThumb = (ImageView) view.findViewById(R.id.imageViewThumb);
        imageViewSellOut = (ImageView) view.findViewById(R.id.imageViewSellOut);
        textViewCheck.setOnClickListener(new ClickListener());
        imageViewClose.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewCheck:
                    if (listener != null) {
                        listener.onCheck();
                    }
                    // Hidden after notifying, so the callback runs while the card is still
                    // visible; nothing in this class makes it visible again.
                    setVisibility(GONE);
                    break;
                case R.id.imageViewClose:
                    setVisibility(GONE);
                    break;
            }
        }

    }

    public interface VideoGoodsCallback {
        void onCheck();
    }

}
