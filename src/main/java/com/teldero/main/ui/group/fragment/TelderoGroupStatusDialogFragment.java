/*
 * Shows one group-buy team in a dialog. The team id passed to createInstance travels in the
 * arguments and is read in onCreateView. Once the view exists it is handed to the presenter, whose
 * result comes back through onGetGroupOrderTeamInfoFinished to fill the status, the count line and
 * the member list. Between onViewCreated and onDestroyView the fragment also listens to the shared
 * countdown manager, and ticks of listener type 1 drive the countdown widget.
 */
package com.teldero.main.ui.group.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupAdapter;
import com.teldero.main.entity.group.TelderoGroupTeam;
import com.teldero.main.manager.TelderoCountTimeListenerManager;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.group.view.TelderoCountTimeView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoGroupStatusDialogFragment extends TelderoBaseDialogFragment implements TelderoCountTimeListenerManager.Listener {

    private TextView tvGroupNum;
    private TextView tvRemind;
    private TelderoCountTimeView ctv;
    private RecyclerView rcv;
    private TelderoGroupAdapter adapter;
    private TextView tvStatus;

    private TelderoGroupPresenter presenter;

    private String teamId;

    private static final String KEY_TEAM_ID = "key_team_id";

    /**
     * The only shown way to supply the team id; a fragment built without these arguments would get
     * null from getArguments() in onCreateView.
     */
    public static TelderoGroupStatusDialogFragment createInstance(String teamId) {
        TelderoGroupStatusDialogFragment fragment = new TelderoGroupStatusDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEAM_ID, teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before super.onCreateView so teamId is set before later lifecycle steps use it; a
        // missing key yields an empty string.
        teamId = getArguments().getString(KEY_TEAM_ID, "");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFindView(View rootView) {
        initView(rootView);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoGroupAdapter(getActivity());
        rcv.setAdapter(adapter);
    }

    @Override
    protected void onInit() {
        presenter = new TelderoGroupPresenter(this);
    }

    private void initView(View rootView) {
        tvGroupNum = rootView.findViewById(R.id.tv_group_num);
        tvRemind = rootView.findViewById(R.id.tv_remind);
        ctv = rootView.findViewById(R.id.ctv);
        ctv.setDotColor(R.color.color_4a4a4a);
        rcv = rootView.findViewById(R.id.rcv);
        tvStatus = rootView.findViewById(R.id.tv_status);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on presenter having been created in onInit before this point; the result arrives
        // later in onGetGroupOrderTeamInfoFinished.
        presenter.getGroupOrderTeamInfo(teamId);
        // Paired with removeListener in onDestroyView so the manager stops calling back once the
        // view is gone.
        TelderoCountTimeListenerManager.getInstance().addListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_group_status;
    }

    /**
     * A null team changes nothing. When neednumber parses above zero, for example "2", the HTML
     * format shows number and neednumber; with "0" the plain format shows only number.
     */
    public void onGetGroupOrderTeamInfoFinished(TelderoGroupTeam telderoGroupTeam, String msg) {
        if (telderoGroupTeam != null) {
            tvStatus.setText(telderoGroupTeam.getStatustitle());
            if (TelderoStringUtil.intValue(telderoGroupTeam.getNeednumber()) > 0) {
                tvGroupNum.setText(Html.fromHtml(String.format(TelderoResUtil.getString(R.string.string_group_info_format), telderoGroupTeam.getNumber(), telderoGroupTeam.getNeednumber())));
            } else {
                tvGroupNum.setText(String.format(TelderoResUtil.getString(R.string.string_group_info_format1), telderoGroupTeam.getNumber()));
            }
            adapter.addChild(telderoGroupTeam.getGroupmember());
        }
    }

    /**
     * Paints a separator in color_f6f6f6 under rows, starting spaceL from the left and ending
     * spaceR short of the row's right edge.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private Paint paint = new Paint();
        private int spaceL, spaceR;

        public InnerDecoration() {
            paint.setAntiAlias(true);
            paint.setColor(TelderoResUtil.getColor(R.color.color_f6f6f6));
            spaceL = TelderoResUtil.getDimension(R.dimen.px37dp);
            spaceR = TelderoResUtil.getDimension(R.dimen.px31dp);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childCount = parent.getChildCount();
            // Stops at childCount - 1 so the last visible child gets no separator; with zero or
            // one child nothing is drawn.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                c.drawRect(spaceL, view.getBottom() + 1, view.getRight() - spaceR, view.getBottom(), paint);
            }
        }
    }

    @Override
    public void onCountTime(int listenerType, int time) {
        // Only type 1 ticks drive this dialog; the null check covers ticks that arrive before
        // initView has found the widget.
        if (1 == listenerType && null != ctv) {
            ctv.updateTime(time);
            // A time of zero or less hides the countdown and the reminder; INVISIBLE keeps their
            // layout space so the dialog does not shift.
            updateCountTimeUi(time <= 0 ? false : true);
        }
    }

    private void updateCountTimeUi(boolean isCountTime) {
        ctv.setVisibility(isCountTime ? View.VISIBLE : View.INVISIBLE);
        tvRemind.setVisibility(isCountTime ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        TelderoCountTimeListenerManager.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
