/*
 * Dialog for shipping one good: the good comes in through the fragment arguments, the user picks
 * an express company in TelderoBoBaoSelectExpressActivity and types an express number, and
 * TelderoBoBaoPresenter sends the order. The chosen company comes back as a
 * TelderoActionSelectExpress broadcast on the TelderoActionManager singleton, which this fragment
 * listens to from onViewCreated until onDestroyView. When sending succeeds, the presenter calls
 * viewCb, which updates the good and rebroadcasts it as TelderoGood.ActionSent.
 */
package com.teldero.main.ui.bobao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoBobaoDialogfragmentSendgoodBinding;
import com.teldero.main.entity.aftersale.TelderoExpress;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;
import com.teldero.main.ui.bobao.action.TelderoActionSelectExpress;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoSelectExpressActivity;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;

/**
 * Describe: 发货dialog
 */
public class TelderoBoBaoSendGoodDialogFragment extends TelderoBaseBindingDialogFragment<TelderoBobaoDialogfragmentSendgoodBinding> implements TelderoActionManager.Listener {
    private static final String KEY_GOOD = "key_good";
    private TelderoGood good;
    private TelderoExpress express;
    private TelderoBoBaoPresenter presenter;
    /**
     * The presenter reports results here. On success it sets the good's status to "1" before
     * broadcasting, so any listener receives the updated object.
     */
    private IBoBaoView viewCb = new BoBaoViewImpl() {
        @Override
        public void onSendBoBaoGoodSuccess(String oid, String goodsId) {
            super.onSendBoBaoGoodSuccess(oid, goodsId);
            TelderoToast.showText(R.string.string_send_good_success);
            good.setStatus("1");
            TelderoActionManager.getInstance().sendAction(new TelderoGood.ActionSent().setAction(good));
        }
    };

    public static TelderoBoBaoSendGoodDialogFragment createInstance(TelderoGood good) {
        TelderoBoBaoSendGoodDialogFragment fragment = new TelderoBoBaoSendGoodDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_GOOD, good);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_bobao_dialogfragment_sendgood;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // On re-creation the good is read from the state saved in onSaveInstanceState; the
        // arguments are used only on first creation.
        good = (TelderoGood) (savedInstanceState == null ? getArguments() : savedInstanceState).getSerializable(KEY_GOOD);
        presenter = new TelderoBoBaoPresenter(viewCb);
        super.onViewCreated(view, savedInstanceState);
        TelderoActionManager.getInstance().addListener(this);
        binding.tvExpressCompany.setOnClickListener(v -> {
            TelderoBoBaoSelectExpressActivity.startActivity(getActivity());
        });
        binding.tvSendGood.setOnClickListener(v -> {
            // Both the express company and the number are required; if either is missing, the tap
            // does nothing.
            if (express != null && !TextUtils.isEmpty(binding.etExpressNo.getText())) {
                dismiss();
                // The dialog is already dismissed when this runs, so the result comes back only
                // through the viewCb callback.
                presenter.sendBoBaoGood(good.getOrderId(), good.getGoodsid(), good.getStock(), binding.etExpressNo.getText().toString(), express.getExpress());
            }
        });
    }

    @Override
    public void onAction(Object action) {
        // Every broadcast action arrives here. Only the express chosen in
        // TelderoBoBaoSelectExpressActivity is used.
        if (action instanceof TelderoActionSelectExpress) {
            express = ((TelderoActionSelectExpress) action).getExpress();
            // The label shows the chosen company's name, and the express object is kept for the
            // send call.
            binding.tvExpressCompany.setText(express.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key as in the arguments lets onViewCreated read either bundle the same way.
        outState.putSerializable(KEY_GOOD, good);
    }

    @Override
    public void onDestroyView() {
        // This undoes the addListener call in onViewCreated, so the singleton stops sending
        // actions to a fragment whose binding has been torn down.
        TelderoActionManager.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
