/*
 * A horizontal avatar strip for a group list entry. It is one RecyclerView whose adapter shares
 * the friends list held here, and updateAvatarList refreshes it.
 */
package com.teldero.main.ui.group.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupMemberAvatarAdapter;
import com.teldero.main.entity.group.TelderoGroupListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 拼单群组列表头像View
 */
public class TelderoGroupmemberView extends LinearLayout {
    private Context context;
    private RecyclerView rcvAvatar;
    private TelderoGroupMemberAvatarAdapter adapter;
    private List<TelderoGroupListBean.Friend> friends;
    View view;
    public TelderoGroupmemberView(Context context, @Nullable AttributeSet attrs){
        super(context , attrs);
        this.context = context;
        // The layout is inflated with attachToRoot false and added by hand only after initView has
        // found the RecyclerView inside it.
        view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_groupmember_avatar, this, false);
        initView();
        addView(view);
    }

    private void initView(){
        // The same list instance is handed to the adapter, so updateAvatarList must change it in
        // place rather than replace the field.
        friends = new ArrayList<>();
        rcvAvatar = (RecyclerView) view.findViewById(R.id.rcv_group_avatar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvAvatar.setLayoutManager(linearLayoutManager);
        adapter = new TelderoGroupMemberAvatarAdapter(context,friends);
        rcvAvatar.setAdapter(adapter);
    }
    /*
    更新头像列表，showAddButton为true时显示添加按钮
    */
    public void updateAvatarList(List<TelderoGroupListBean.Friend> friends,boolean showAddButton){
       // The add-button entry is a Friend built with "0" and is appended to the list passed in.
       // The caller's list gains it too, and it ends up last in the shown list.
       if(showAddButton){
           friends.add(new TelderoGroupListBean.Friend("0"));
       }
       this.friends.clear();
       this.friends.addAll(friends);
       adapter.notifyDataSetChanged();
    }
}
