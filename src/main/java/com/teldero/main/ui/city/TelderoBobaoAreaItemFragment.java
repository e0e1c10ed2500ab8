/*
 * Placeholder page for one goods-class tab. It inflates its layout through the base fragment's
 * onCreateView and leaves all four init hooks empty, so it shows only that static layout.
 */
package com.teldero.main.ui.city;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseFragment;

public class TelderoBobaoAreaItemFragment extends TelderoBaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment inflates the layout id passed here.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_area_item_fragment);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
