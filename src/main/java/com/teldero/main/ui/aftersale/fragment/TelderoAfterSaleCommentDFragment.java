/*
 * Shows a star-rating dialog for one after-sale record and submits the rating through
 * TelderoAfterSalePresenter. The record id and after-sale type arrive as createInstance arguments
 * and survive recreation through onSaveInstanceState. onCreateView reads them back and builds the
 * presenter before the base class inflates the layout. Moving the rating bar updates a tip text
 * taken from a string array. Submit sends the whole-star count and closes the dialog, and a failed
 * request is reported as a toast through asCallback.
 */
package com.teldero.main.ui.aftersale.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoRatingBar;

public class TelderoAfterSaleCommentDFragment extends TelderoBaseDialogFragment implements TelderoRatingBar.OnRatingChangeListener {

    private static final String KEY_RECORD_ID = "key_record_id";
    private static final String KEY_AFTERSALE_TYPE = "key_aftersale_type";
    private TelderoAfterSalePresenter presenter;
    private ImageView ivTop;
    private TelderoRatingBar rbStar;
    private TextView tvStarTip;
    private String[] starTips;
    private TextView tvSubmit;
    private String recordId;
    private int afType;
    /**
     * Only failure is handled here, with the server's errmsg shown as a toast; submit has already
     * closed the dialog, so success needs no handling.
     */
    private TelderoAfterSaleImpl asCallback = new TelderoAfterSaleImpl() {

        @Override
        public void onCommentAfterSaleRequestFailed(String key, int errno, String errmsg) {
            TelderoToast.showText(errmsg);
        }
    };

    public static TelderoAfterSaleCommentDFragment createInstance(int afType, String recordId) {
        TelderoAfterSaleCommentDFragment df = new TelderoAfterSaleCommentDFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AFTERSALE_TYPE, afType);
        bundle.putString(KEY_RECORD_ID, recordId);
        df.setArguments(bundle);
        return df;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over arguments, so a restored dialog keeps its record;
        // missing keys fall back to "0" for the id and 1 for the type.
        recordId = ((savedInstanceState == null ? getArguments() : savedInstanceState).getString(KEY_RECORD_ID, "0"));
        afType = (savedInstanceState == null ? getArguments() : savedInstanceState).getInt(KEY_AFTERSALE_TYPE, 1);
        presenter = new TelderoAfterSalePresenter(asCallback);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFindView(View parent) {
        initView(parent);
    }

    @Override
    protected void onInit() {
        // Relies on onFindView having run first, since rbStar and tvSubmit are assigned there.
        starTips = TelderoResUtil.getStringArray(R.array.string_star_tips);
        rbStar.setOnRatingChangeListener(this);
        tvSubmit.setOnClickListener(v -> {
            // The step is truncated to whole stars, so 2.5 becomes 2; a zero rating sends nothing
            // and leaves the dialog open.
            int star = (int) rbStar.getStarStep();
            if(star <= 0)
                return;
            presenter.commentAfterSaleRequest(afType, recordId, star);
            dismiss();
        });
    }

    private void initView(View parent) {
        ivTop = parent.findViewById(R.id.iv_top);
        rbStar = parent.findViewById(R.id.rb_star);
        tvSubmit = parent.findViewById(R.id.tv_submit);
        tvStarTip = parent.findViewById(R.id.tv_star_tip);
    }

    @Override
    public void onRatingChange(float RatingCount) {
        // Maps a rating to a 0-based tip index: 3.0 gives index 2, while 0 and 1 both give index
        // 0, so starTips needs one entry per possible star.
        int star = (int) RatingCount;
        if(star > 0)
            star--;
        tvStarTip.setText(starTips[star]);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_AFTERSALE_TYPE, afType);
        outState.putString(KEY_RECORD_ID, recordId);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_aftersale_comment;
    }
}
