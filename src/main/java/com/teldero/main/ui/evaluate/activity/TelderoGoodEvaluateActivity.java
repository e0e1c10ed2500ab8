/*
 * Hosts TelderoGoodEvaluateFragment, which lists all reviews of one product, under a common title.
 * The product type, id and comment level travel as intent extras, are saved to and restored from
 * instance state under the same keys, and are handed to the fragment when it is first added. The
 * activity also implements the holder listeners: one returns the GOOD_EVALUATE_INTEGRAL display
 * context, and the others supply tag backgrounds and text colours for the selected and unselected
 * states.
 */
package com.teldero.main.ui.evaluate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoLayoutOnlyCommontitleContainerBinding;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.evaluate.fragment.TelderoGoodEvaluateFragment;
import com.teldero.main.ui.evaluate.holder.TelderoEvaluateContentHolder;
import com.teldero.main.ui.evaluate.holder.TelderoGoodEvaluateTagHolder;
import com.teldero.main.util.TelderoResUtil;

/**
 * 商品的所有评论
 */

public class TelderoGoodEvaluateActivity extends TelderoBaseBindingActivity<TelderoLayoutOnlyCommontitleContainerBinding>
        implements TelderoEvaluateContentHolder.Listener, TelderoGoodEvaluateTagHolder.ThemeListener {

    private String goodType;
    private String goodId;
    private String goodCommentLevel;

    /**
     * Fixes goodType to "1" and passes scoreTitle through as the comment level value.
     */
    public static void startActivityForIntegral(Context context, String unionId, String scoreTitle) {
        startActivity(context, "1", unionId, scoreTitle);
    }

    public static void startActivity(Context context, String goodType, String goodId, String goodCommentLevel) {
        Intent intent = new Intent(context, TelderoGoodEvaluateActivity.class);
        intent.putExtra("key_good_type", goodType);
        intent.putExtra("key_good_id", goodId);
        intent.putExtra("key_good_comment_level", goodCommentLevel);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity reads its three values from saved state and a fresh one reads them
        // from the intent extras. Both paths use the same keys, so onSaveInstanceState must write
        // exactly what is read here.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        goodType = bundle.getString("key_good_type");
        goodId = bundle.getString("key_good_id");
        goodCommentLevel = bundle.getString("key_good_comment_level");
        setCommonTitle(TelderoResUtil.getString(R.string.string_comment_all));
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, TelderoGoodEvaluateFragment.createInstance(goodType, goodId, goodCommentLevel))
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreate, which lets the values survive recreation without the
        // intent.
        outState.putString("key_good_type", goodType);
        outState.putString("key_good_id", goodId);
        outState.putString("key_good_comment_level", goodCommentLevel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_layout_only_commontitle_container;
    }

    @Override
    public TelderoEvaluateContentHolder.In onGetIn() {
        // Every content holder using this listener receives the GOOD_EVALUATE_INTEGRAL context.
        return TelderoEvaluateContentHolder.In.GOOD_EVALUATE_INTEGRAL;
    }

    @Override
    public int onGetTagSelectedBackground() {
        // The selected tag pairs this drawable with white text; the unselected tag pairs the _a20
        // drawable with color_333333 text.
        return R.drawable.teldero_bg_ffb700_r13dp;
    }

    @Override
    public int onGetTagSelectedTextColor() {
        return android.R.color.white;
    }

    @Override
    public int onGetTagUnSelectedBackground() {
        return R.drawable.teldero_bg_ffb700_r13dp_a20;
    }

    @Override
    public int onGetTagUnSelectedTextColor() {
        return R.color.color_333333;
    }
}
