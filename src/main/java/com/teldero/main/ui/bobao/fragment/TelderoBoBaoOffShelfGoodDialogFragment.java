/*
 * Asks the user to confirm taking one good off the shelf and, on confirmation, sends the status
 * update through a TelderoBoBaoPresenter. The good comes from the arguments set by createInstance,
 * or from saved state after recreation, and onSaveInstanceState writes it back. A successful
 * update is broadcast as TelderoActionOffShelfBoBaoGood through TelderoActionManager, which
 * TelderoBoBaoGoodFragment answers by reloading its list.
 */
package com.teldero.main.ui.bobao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.bobao.action.TelderoActionOffShelfBoBaoGood;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.teldero.main.ui.common.dialogfragment.TelderoTowLineTipDialogFragment;

/**
 * 波宝商品下架
 */
public class TelderoBoBaoOffShelfGoodDialogFragment extends TelderoTowLineTipDialogFragment {
    public static final String KEY_GOOD = "KEY_GOOD";
    private TelderoGood good;
    private TelderoBoBaoPresenter presenter;

    public static TelderoBoBaoOffShelfGoodDialogFragment createInstance(TelderoGood good) {
        TelderoBoBaoOffShelfGoodDialogFragment fragment = new TelderoBoBaoOffShelfGoodDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GOOD, good);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the arguments; both hold the same serialised good under
        // KEY_GOOD.
        good = (TelderoGood) (savedInstanceState == null ? getArguments().getSerializable(KEY_GOOD) :
                savedInstanceState.getSerializable(KEY_GOOD));
        presenter = new TelderoBoBaoPresenter(viewCb);
        super.onViewCreated(view, savedInstanceState);
        binding.tvTip1.setText(R.string.string_off_shelf_tip1);
        binding.tvTip2.setText(R.string.string_off_shelf_tip2);
    }

    @Override
    protected void onClickYes() {
        // The call passes its argument values as they stand; the result arrives only through
        // viewCb, and nothing happens here on failure.
        presenter.updateBoBaoGoodStatus(good.getOid(), 0, 1, 0);
    }

    private IBoBaoView viewCb = new BoBaoViewImpl() {
        @Override
        public void onUpdateBoBaoGoodStatusSuccess(String oid, int status, int goodStatus) {
            super.onUpdateBoBaoGoodStatusSuccess(oid, status, goodStatus);
            // Broadcasts the good held by this dialog, not the oid returned by the update.
            TelderoActionManager.getInstance().sendAction(new TelderoActionOffShelfBoBaoGood(good));
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_GOOD, good);
    }
}
