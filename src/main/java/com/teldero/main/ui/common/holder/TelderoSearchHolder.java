/*
 * Shows a search row whose behaviour depends on the bound item's integer. With 0, the keyword
 * field is hidden and a tap opens the home search screen. With 1, the field is shown and bound to
 * an ObservableString that the hosting context supplies through Listener.
 */
package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderSearchBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;

public class TelderoSearchHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType.X, TelderoHolderSearchBinding> {
    /**
     * Reads data at tap time. Only mode 0 navigates, so a tap on the row in mode 1 does nothing
     * here.
     */
    private View.OnClickListener clickitem = v -> {
        if(data.getDataInt() == 0) {
            TelderoHomeSearchActivity.startHomeSearchActivity(context, 1, 1);
        }
    };

    public TelderoSearchHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_search, parent);
    }

    @Override
    public void bindData(int position, TelderoViewType.X bean) {
        super.bindData(position, bean);

        int searchType = bean.getDataInt();
        // Values other than 0 and 1 leave the field's visibility as the recycled view last had it.
        if(searchType == 0){
            binding.etKeyword.setVisibility(View.GONE);
        }else if(searchType == 1){
            binding.etKeyword.setVisibility(View.VISIBLE);
            // If the host doesn't implement Listener, the keyword binding keeps whatever value it
            // last had.
            if(context instanceof Listener){
                binding.setKeyword(((Listener) context).onGetSearchObservableText());
            }
        }

        itemView.setOnClickListener(clickitem);
    }

    public interface Listener {
        ObservableString onGetSearchObservableText();
    }
}
