/*
 * Dialog for putting a good on the shelf with a stock count. It reads the good from its arguments
 * or saved state and binds an ObservableString to the layout's stock field. Confirming sends the
 * good's oid and the parsed stock through TelderoBoBaoPresenter. The presenter's success callback
 * stores the returned stock on the good and broadcasts it as TelderoGood.ActionModifyStock through
 * TelderoActionManager.
 */
package com.teldero.main.ui.bobao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoDialogfragmentUpperShelfGoodBinding;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.teldero.main.util.TelderoStringUtil;

/**
 * Describe: 上架
 */
public class TelderoBoBaoUpperShelfGoodDialogFragment extends TelderoBaseBindingDialogFragment<TelderoDialogfragmentUpperShelfGoodBinding> {
    public static final String KEY_GOOD = "KEY_GOOD";
    private TelderoGood good;
    /**
     * This is bound into the layout by setStock, so it holds whatever the user has typed when the
     * confirm button is tapped.
     */
    private ObservableString stock = new ObservableString();
    private TelderoBoBaoPresenter presenter;
    private IBoBaoView viewCb = new BoBaoViewImpl() {
        @Override
        public void onUpdateBoBaoGoodStatusSuccess(String oid, int status, int stock) {
            super.onUpdateBoBaoGoodStatusSuccess(oid, status, stock);
            TelderoToast.showText(R.string.string_modify_stock_success);
            // The stock comes from the callback rather than from the input field, and it is stored
            // as a string before the good is broadcast.
            good.setStock(String.valueOf(stock));
            TelderoActionManager.getInstance().sendAction(new TelderoGood.ActionModifyStock().setAction(good));
        }
    };

    public static TelderoBoBaoUpperShelfGoodDialogFragment createInstance(TelderoGood good) {
        TelderoBoBaoUpperShelfGoodDialogFragment fragment = new TelderoBoBaoUpperShelfGoodDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_GOOD, good);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_upper_shelf_good;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the arguments; both hold the good under KEY_GOOD.
        good = (TelderoGood) (savedInstanceState != null ? savedInstanceState : getArguments()).getSerializable(KEY_GOOD);
        binding.setStock(stock);
        presenter = new TelderoBoBaoPresenter(viewCb);
        binding.tvYes.setOnClickListener(v -> {
            dismiss();
            // The typed text is turned into an int by TelderoStringUtil.intValue. The values 1 and
            // 0 are passed as they are, together with the good's oid.
            presenter.updateBoBaoGoodStatus(good.getOid(), 1, 0, TelderoStringUtil.intValue(stock.getValue()));
        });
        binding.tvNo.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The good is written back under KEY_GOOD so that onViewCreated can restore it after
        // re-creation.
        outState.putSerializable(KEY_GOOD, good);
    }
}
