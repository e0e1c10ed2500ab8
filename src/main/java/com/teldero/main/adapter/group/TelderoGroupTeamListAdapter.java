/*
 * Shows a list of teams in a RecyclerView, each row with nickname, needed number, circular avatar,
 * a horizontal strip of member heads and an hours, minutes and seconds countdown. With more than
 * three teams the row count becomes Integer.MAX_VALUE and positions wrap by modulo, so the teams
 * repeat without end; with three or fewer each shows once. Each holder runs at most one
 * CountDownTimer, cancelled when the holder is rebound, and started timers are also kept in
 * countDownMap so cancelAllTimers can stop them together. Tapping the group text opens
 * TelderoGroupShopDetailsActivity with the team id.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.group.TelderoGroupTeamListBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.util.TelderoTimeUtil;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoGroupTeamListAdapter extends RecyclerView.Adapter<TelderoGroupTeamListAdapter.ViewHolder> {

    private Context context;
    /**
     * The only constructor overwrites this, so the layout passed in is the one inflated.
     */
    private int layout = R.layout.teldero_item_group_team;
    private List<TelderoGroupTeamListBean.TeamList> teams;
    private BusinessClickCallback businessClickCallback;
    /**
     * Keys are hash codes of a holder's three time views, each mapped to that holder's timer;
     * rebinding the same holder overwrites its three entries instead of adding new ones.
     */
    private SparseArray<CountDownTimer> countDownMap;
    public TelderoGroupTeamListAdapter(Context context, List<TelderoGroupTeamListBean.TeamList> teams,BusinessClickCallback businessClickCallback,int layout) {
        this.context = context;
        this.teams = teams;
        this.layout = layout;
        this.businessClickCallback = businessClickCallback;
        countDownMap = new SparseArray<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {

        // Example: 4 teams report Integer.MAX_VALUE rows and position 9 binds team 9 % 4 = 1; 2
        // teams report 2 rows. An empty list reports 0, so initItemView never divides by a zero
        // size.
        return teams.size() > 3 ? Integer.MAX_VALUE : teams.size();
    }

    //封装控件
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvNickanme;
        private RecyclerView rcvAudience_head;
        private TextView tvNeednumber;
        private TextView tvHour;
        private TextView tvMinute;
        private TextView tvSecond;
        private TextView tvGroup;


        public CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvNickanme = itemView.findViewById(R.id.tv_nickanme);
            rcvAudience_head = itemView.findViewById(R.id.rcv_audience_head);
            tvNeednumber = itemView.findViewById(R.id.tv_neednumber);
            tvHour = itemView.findViewById(R.id.tv_hour);
            tvMinute = itemView.findViewById(R.id.tv_minute);
            tvSecond = itemView.findViewById(R.id.tv_second);
            tvGroup = itemView.findViewById(R.id.tv_group);
        }
    }

    //绑定数据
    private void initItemView(ViewHolder holder, int position) {
        final TelderoGroupTeamListBean.TeamList data = teams.get(position % teams.size());
        holder.tvNickanme.setText(data.getNickname());
        holder.tvNeednumber.setText(data.getNeednumber());
        ImageEngine.displayCircleImage(context,holder.ivAvatar,data.getAvatar());

        //初始化水平LayoutManager
        initHorizontalLayoutManager(holder.rcvAudience_head);


        // A new head adapter over this team's members is built on each bind, so a reused holder
        // never shows the previous team's heads.
        TelderoGroupHeadAdapter groupHeadAdapter = new TelderoGroupHeadAdapter(context,data.getGroupmember());
        holder.rcvAudience_head.setAdapter(groupHeadAdapter);

        // Cancelling first stops a reused holder's old timer, which would otherwise keep writing
        // another team's time into these views.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // remaintime is read as seconds and must be numeric; a null or non-numeric value makes
        // parseLong throw NumberFormatException. Example: 3725 becomes a 3,725,000 ms timer
        // ticking each second.
        long remainTime = Long.parseLong(data.getRemaintime());
        if(remainTime>0){
            holder.countDownTimer = new CountDownTimer(remainTime*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Indexes 0, 1 and 2 of the formatTime result go to the hour, minute and
                    // second views.
                    String times[] = TelderoTimeUtil.formatTime(millisUntilFinished);
                    holder.tvHour.setText(times[0]);
                    holder.tvMinute.setText(times[1]);
                    holder.tvSecond.setText(times[2]);
                }

                @Override
                public void onFinish() {
                    holder.tvHour.setText("00");
                    holder.tvMinute.setText("00");
                    holder.tvSecond.setText("00");
                }
            }.start();
            countDownMap.put(holder.tvHour.hashCode(), holder.countDownTimer);
            countDownMap.put(holder.tvMinute.hashCode(), holder.countDownTimer);
            countDownMap.put(holder.tvSecond.hashCode(), holder.countDownTimer);
        }else {
            holder.tvHour.setText("00");
            holder.tvMinute.setText("00");
            holder.tvSecond.setText("00");
        }


        // A new listener is set on each bind so the tap opens the team bound now, not one from an
        // earlier position.
        holder.tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be a TelderoBaseActivity, or this cast throws.
                TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity((TelderoBaseActivity) context,data.getId());
            }
        });
    }

    private void initHorizontalLayoutManager(RecyclerView recyclerView) {
        LinearLayoutManager mGalleryLayoutManager = new LinearLayoutManager(context);
        //设置为横向
        mGalleryLayoutManager
                .setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mGalleryLayoutManager);
    }


    /**
     * Cancels each stored timer; a timer sits under up to three keys, so it can be cancelled more
     * than once, and entries stay in the map afterwards.
     */
    public void cancelAllTimers() {

        if (countDownMap == null) {

            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

    }

    //回调
    public interface BusinessClickCallback {
        void onItemClick(int position);

        void onViewClick(int position, View view);
    }

    /*******************************************************item 处理**************************************************/
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.linearLayoutItem:
                    if(businessClickCallback != null){
                        businessClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }
}
