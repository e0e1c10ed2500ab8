/*
 * Binds one group that is still forming: sold-out badge, a countdown from the group's remaining
 * time, the initiator's nickname, an HTML line of joined and needed counts, and a strip of member
 * avatars. The countdown is kept locally in remaintime and lowered by one on each listener type 2
 * tick from the shared countdown manager. The holder is registered with that manager only while
 * its row is attached to the window, so rows scrolled off screen receive no ticks. Tapping the row
 * opens the offered-team details for the group id.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.group.TelderoGroupMemberAvatarAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.teldero.main.manager.TelderoCountTimeListenerManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.group.view.TelderoCountTimeView;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupIngGoodsListHolder extends TelderoBaseRvViewHolder<TelderoGroupListBean.Group> implements TelderoCountTimeListenerManager.Listener, View.OnAttachStateChangeListener {

    protected ImageView ivThumb;
    protected TextView tvName;
    private TelderoCountTimeView ctv;
    private TextView tvToGroup;
    protected TextView tvNeednumber;
    private RecyclerView rcvAvatar;
    private TelderoGroupMemberAvatarAdapter adapter;
    private long remaintime = 0;
    private ConstraintLayout ctlGroupGoodsItem;
    private ImageView imageViewSellOut;

    public TelderoGroupIngGoodsListHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_group_list_good, parent);
        initView(itemView);
        // Added once per holder; attach and detach then add and remove it as a countdown listener
        // for as long as the holder lives.
        itemView.addOnAttachStateChangeListener(this);
    }

    private void initView(View view) {
        ctv = view.findViewById(R.id.ctv);
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvName = view.findViewById(R.id.tv_group_name);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setLines(1);
        tvToGroup = view.findViewById(R.id.tv_go_group);
        tvNeednumber = view.findViewById(R.id.tv_neednumber);
        ctlGroupGoodsItem = view.findViewById(R.id.ctl_group_goods_item);

        rcvAvatar = view.findViewById(R.id.rcv_group_avatar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvAvatar.setLayoutManager(linearLayoutManager);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
    }

    @Override
    public void bindData(int position, TelderoGroupListBean.Group data) {
        super.bindData(position, data);
        int total = TelderoTools.parseInt(data.getTotal());
        // A total of 0 shows the sold-out badge; any other value hides it for recycled rows.
        if (total == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }

        remaintime = 0;
        ctv.setDotColor(R.color.color_4a4a4a);
        // Restarts the countdown from the bound data and discards ticks counted for the previous
        // group; the string must parse as a long or Long.valueOf throws.
        remaintime = Long.valueOf(data.getRemaintime());
        ctv.updateTime(remaintime);

        ImageEngine.display(context, ivThumb, data.getThumb(), R.mipmap.teldero_no_data_goods);
        tvName.setText(data.getNickname());
        // Passes number, then neednumber, to the HTML format string.
        tvNeednumber.setText(Html.fromHtml(String.format(TelderoResUtil.getString(R.string.string_group_ing_format), data.getNumber(), data.getNeednumber())));

        setRcvAvatar();

        ctlGroupGoodsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the holder's context to be a TelderoBaseActivity.
                TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity((TelderoBaseActivity) context, data.getId());
            }
        });
    }

    // Shows at most 6 avatars; more members get a trailing placeholder entry
    private void setRcvAvatar() {
        // Example: 8 members give the first 6 plus a Friend built with "0", 7 entries; 3 members
        // give all 3; an empty list gives an empty adapter; a null list leaves the current adapter
        // in place.
        List<TelderoGroupListBean.Friend> mBeans = new ArrayList<>();
        if (data.getGroupmember() != null) {
            if (data.getGroupmember().size() > 0 && data.getGroupmember().size() <= 6) {
                mBeans.addAll(data.getGroupmember());
            } else if (data.getGroupmember().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    mBeans.add(data.getGroupmember().get(i));
                }
                mBeans.add(new TelderoGroupListBean.Friend("0"));
            }
            adapter = new TelderoGroupMemberAvatarAdapter(context, mBeans);
            rcvAvatar.setAdapter(adapter);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        TelderoCountTimeListenerManager.getInstance().addListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        TelderoCountTimeListenerManager.getInstance().removeListener(this);
    }

    @Override
    public void onCountTime(int listenerType, int time) {
        if (2 == listenerType) {
            // Ticks missed while detached are not subtracted, since the listener is removed then.
            // Example: from 3, ticks show 2 and 1; at 0 and below the view is no longer updated
            // while the counter keeps falling.
            this.remaintime -= 1;

            if (this.remaintime > 0L && null != ctv) {
                ctv.updateTime(remaintime);
            }
        }
    }
}
