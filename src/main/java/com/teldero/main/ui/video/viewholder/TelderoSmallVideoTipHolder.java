/*
 * Shows one line of tip text: bindData writes the bound string into the row's only TextView.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;

public class TelderoSmallVideoTipHolder extends TelderoBaseRvViewHolder<String> {

    public TelderoSmallVideoTipHolder(Context context, ViewGroup parentViewGroup) {
        super(context, R.layout.teldero_holder_small_video_tip, parentViewGroup);
    }

    @Override
    public void bindData(int position, String data) {
        super.bindData(position, data);

        textViewEmpty.setText(data);
    }

    private TextView textViewEmpty;
    {
        // Looked up once per holder in an instance initializer, which runs right after the
        // superclass constructor.
        textViewEmpty = (TextView) itemView.findViewById(R.id.textViewEmpty);
    }
}
