/*
 * Shows the teldero_vr_fragment layout through the base class's inflate helper. Every init hook is
 * empty, so the fragment makes no requests and sets no listeners.
 */
package com.teldero.main.ui.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseFragment;

public class TelderoVrFragment extends TelderoBaseFragment {

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The base overload that takes a layout id does the inflation.
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_vr_fragment);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initRequest() {

	}

	@Override
	public void initData() {

	}

}
