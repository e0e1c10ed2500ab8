package com.teldero.main.ui.bobao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityBobaoGoodManageBinding;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.bobao.action.TelderoActionOffShelfBoBaoGood;
import com.teldero.main.ui.bobao.action.TelderoActionUpperShelfBoBaoGood;
import com.teldero.main.ui.bobao.fragment.TelderoBoBaoGoodFragment;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows goods in two tabs, on sale and off shelf, with each tab a TelderoBoBaoGoodFragment. The
 * fragments report their totals through GoodCountListener, and the activity stores these as
 * strings and writes them into the tab titles as label(count). The activity also listens on
 * TelderoActionManager, where each off-shelf or upper-shelf action moves one unit between the two
 * counts without a new request. It registers in onCreate and unregisters in onDestroy.
 */
public class TelderoBoBaoGoodManageActivity extends TelderoBaseBindingActivity<TelderoActivityBobaoGoodManageBinding> implements TelderoActionManager.Listener, TelderoBoBaoGoodFragment.GoodCountListener {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoBoBaoGoodManageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonTitle(TelderoResUtil.getString(R.string.string_good_manage));
        List<Fragment> fms = new ArrayList<>();
        // The fragment order must match the title order below: the fragment created with 1 sits
        // under the on-sale title, and the one with 0 sits under the off-shelf title.
        fms.add(TelderoBoBaoGoodFragment.createInstance(1));
        fms.add(TelderoBoBaoGoodFragment.createInstance(0));
        binding.vp.setAdapter(new TelderoFragmentAdapter(getSupportFragmentManager(), fms));
        binding.stl.setViewPager(binding.vp, new String[]{
                TelderoResUtil.getString(R.string.string_saling),
                TelderoResUtil.getString(R.string.string_off_shelf)
        });
        // Paired with removeListener in onDestroy; without that, the manager would keep calling
        // back into a destroyed activity.
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    public void onBoBaoGoodCountSaling(String count) {
        salingNum = count;
        updateSalingNumUi();
    }

    @Override
    public void onBoBaoGoodCountOffShelf(String count) {
        offShelfNum = count;
        updateOffShelfNumUi();
    }

    private void updateOffShelfNumUi() {
        // Rebuilds the whole title from the string resource each time; for example, a count of "5"
        // gives the off-shelf label followed by "(5)".
        binding.stl.getTitleView(1).setText(new StringBuilder(TelderoResUtil.getString(R.string.string_off_shelf)).append("(").append(offShelfNum).append(")"));
    }

    private void updateSalingNumUi() {
        binding.stl.getTitleView(0).setText(new StringBuilder(TelderoResUtil.getString(R.string.string_saling)).append("(").append(salingNum).append(")"));
    }

    private String salingNum;
    private String offShelfNum;

    @Override
    public void onAction(Object action) {
        if (action instanceof TelderoActionOffShelfBoBaoGood) {
            // Moves one good from on sale to off shelf, so off shelf "3" and on sale "10" become
            // "4" and "9"; the upper-shelf branch below does the reverse.
            offShelfNum = String.valueOf(TelderoStringUtil.intValue(offShelfNum) + 1);
            salingNum = String.valueOf(TelderoStringUtil.intValue(salingNum) - 1);
            updateOffShelfNumUi();
            updateSalingNumUi();
        } else if (action instanceof TelderoActionUpperShelfBoBaoGood) {
            offShelfNum = String.valueOf(TelderoStringUtil.intValue(offShelfNum) - 1);
            salingNum = String.valueOf(TelderoStringUtil.intValue(salingNum) + 1);
            updateOffShelfNumUi();
            updateSalingNumUi();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no action arrives while the activity is being torn
        // down.
        TelderoActionManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_bobao_good_manage;
    }

}
