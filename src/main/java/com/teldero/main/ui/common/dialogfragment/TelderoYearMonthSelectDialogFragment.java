/*
 * Shows a bottom dialog with two wheels for picking a year and a month, then reports the choice
 * together with the caller's type code. The year range and start option come in through the
 * arguments; onCreate reads them before the view exists, and onSaveInstanceState writes them back
 * for recreation. onViewCreated fills the wheels and sets their start positions. Each button
 * dismisses the dialog and sends its result to the host activity if it implements Listener, and
 * otherwise to the object given to setListener.
 */
package com.teldero.main.ui.common.dialogfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoDialogfragmentYearMonthSelectBinding;
import com.teldero.main.ui.base.TelderoBaseBindingBottomDialogFragment;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.TelderoTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TelderoYearMonthSelectDialogFragment extends TelderoBaseBindingBottomDialogFragment<TelderoDialogfragmentYearMonthSelectBinding> {

    private static String KEY_TYPE = "key_type";
    private static String KEY_MIN_YEAR = "key_min_year";
    private static String KEY_MAX_YEAR = "key_max_year";
    private static String KEY_INIT_POS = "key_init_pos";

    /**
     * Compared only against -1: -1 starts the year wheel on the last year, and any other value
     * starts it on the first year.
     */
    private int mInitPos;

    private int type;
    private int minYear;
    private int maxYear;


    public static TelderoYearMonthSelectDialogFragment newInstance(int type, int minYear, int maxYear) {
        // The default of -1 opens the dialog on maxYear.
        return newInstance(type, minYear, maxYear, -1);
    }


    /**
     * create dialog instance
     */
    public static TelderoYearMonthSelectDialogFragment newInstance(int type, int minYear, int maxYear, int initPos) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_MIN_YEAR, minYear);
        bundle.putInt(KEY_MAX_YEAR, maxYear);
        bundle.putInt(KEY_INIT_POS, initPos);
        TelderoYearMonthSelectDialogFragment fragment = new TelderoYearMonthSelectDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading in onCreate means the fields are set before onViewCreated builds the wheels from
        // them.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        type = bundle.getInt(KEY_TYPE);
        minYear = bundle.getInt(KEY_MIN_YEAR);
        maxYear = bundle.getInt(KEY_MAX_YEAR);
        mInitPos = bundle.getInt(KEY_INIT_POS);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int[] ymd = TelderoTimeUtil.getCurrentYMD();

        List<String> years = new ArrayList<>();
        // Builds an inclusive range, e.g. 2015 to 2020 gives six items "2015" to "2020"; if
        // minYear is greater than maxYear the list is empty.
        for (int i = minYear; i <= maxYear; i++) {
            years.add(i + "");
        }
        binding.lvYear.setNotLoop();
        binding.lvYear.setItems(years);
        // With a range of 2015 to 2020 and mInitPos -1, position 5 is chosen, which shows "2020".
        if (mInitPos == -1) {
            binding.lvYear.setInitPosition(years.size() - 1);
        } else {
            binding.lvYear.setInitPosition(0);
        }

        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(String.valueOf(i));
        }
        binding.lvMonth.setItems(months);
        // ymd[1] is used as a 1-based month, so a value of 3 selects index 2, which holds "3";
        // only the year wheel gets setNotLoop.
        binding.lvMonth.setInitPosition(ymd[1] - 1);

        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            FragmentActivity activity = getActivity();
            // The activity comes first; the object from setListener is used only when the activity
            // does not implement Listener and the object itself does.
            if (activity instanceof TelderoYearMonthSelectDialogFragment.Listener) {
                ((TelderoYearMonthSelectDialogFragment.Listener) activity).onYearMonthSelectCancel(type);
            } else if (listener instanceof TelderoYearMonthSelectDialogFragment.Listener) {
                ((TelderoYearMonthSelectDialogFragment.Listener) listener).onYearMonthSelectCancel(type);
            }
        });

        binding.tvOk.setOnClickListener(v -> {
            dismiss();
            // Selected wheel indices are mapped back through the same lists and parsed, so y and m
            // are the values shown rather than positions.
            int y = TelderoStringUtil.intValue(years.get(binding.lvYear.getSelectedItem()));
            int m = TelderoStringUtil.intValue(months.get(binding.lvMonth.getSelectedItem()));

            FragmentActivity activity = getActivity();
            if (activity instanceof TelderoYearMonthSelectDialogFragment.Listener) {
                ((TelderoYearMonthSelectDialogFragment.Listener) activity).onYearMonthSelectSure(type, y, m);
            } else if (listener instanceof TelderoYearMonthSelectDialogFragment.Listener) {
                ((TelderoYearMonthSelectDialogFragment.Listener) listener).onYearMonthSelectSure(type, y, m);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, type);
        outState.putInt(KEY_MIN_YEAR, minYear);
        outState.putInt(KEY_MAX_YEAR, maxYear);
        // mInitPos is saved too, so a recreated dialog chooses the same year start position.
        outState.putInt(KEY_INIT_POS, mInitPos);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialogfragment_year_month_select;
    }

    /**
     * Typed as Object, so a value that does not implement Listener is kept but never called.
     */
    private Object listener;

    public Object getListener() {
        return listener;
    }

    public TelderoYearMonthSelectDialogFragment setListener(Object listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {

        void onYearMonthSelectSure(int type, int year, int month);

        void onYearMonthSelectCancel(int type);

    }
}
