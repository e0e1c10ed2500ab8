/*
 * Displays a group's team list in an auto-scrolling recycler view. initData takes the list from
 * the fragment's "date" argument and binds it through TelderoGroupTeamListAdapter with a slowed
 * linear layout manager. It then jumps to the middle of the adapter and starts the automatic
 * scroll. Item and view clicks reach GroupClickListener, whose handlers do nothing.
 */
package com.teldero.main.ui.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupTeamListAdapter;
import com.teldero.main.entity.group.TelderoGroupTeamListBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.recyclerviewutils.TelderoScrollSpeedLinearLayoutManger;
import com.teldero.main.view.TelderoAutoPollRecyclerView;

import java.util.List;

public class TelderoGroupShopTeamFragment extends TelderoBaseFragment {

    private TelderoAutoPollRecyclerView recyclerViewGroupTeam;
    private TelderoGroupTeamListAdapter groupTeamListAdapter;
    private List<TelderoGroupTeamListBean.TeamList> data;
    private TelderoScrollSpeedLinearLayoutManger scrollSpeedLinearLayoutManger;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_group_shop_team);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        recyclerViewGroupTeam = (TelderoAutoPollRecyclerView) findViewById(R.id.rv_group_team);
        recyclerViewGroupTeam.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData() {
        // The caller must put a serializable list under the key "date". A missing key makes
        // getSerializable return null, and the adapter then receives that null.
        data = (List<TelderoGroupTeamListBean.TeamList>) getArguments().getSerializable("date");
        groupTeamListAdapter = new TelderoGroupTeamListAdapter(getContext(), data, new GroupClickListener(), R.layout.teldero_item_group_team);
        scrollSpeedLinearLayoutManger = new TelderoScrollSpeedLinearLayoutManger(getContext());
        // Slows scrolling done through this layout manager, which is set on the recycler view just
        // below.
        scrollSpeedLinearLayoutManger.setSpeedSlow();
        recyclerViewGroupTeam.setLayoutManager(scrollSpeedLinearLayoutManger);
        recyclerViewGroupTeam.setAdapter(groupTeamListAdapter);
        // Starts from the middle item: with 7 items, 7 / 2 = 3, so position 3 is shown first and
        // the automatic scroll begins from there.
        recyclerViewGroupTeam.scrollToPosition(groupTeamListAdapter.getItemCount() / 2);
        recyclerViewGroupTeam.start();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    private class GroupClickListener implements TelderoGroupTeamListAdapter.BusinessClickCallback {

        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }
}
