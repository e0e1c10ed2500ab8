/*
 * Lists film comments on top of the base expandable adapter. getItemViewType marks each
 * TelderoFilmComment row with VT_COMMENT, and onCreateViewHolder builds its holder. Other items
 * and view types, including the load and empty ids from ViewType, are handled by the base class.
 * getLastFilmCommentId reads the id of the bottom comment from the current items.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.video.TelderoFilmComment;
import com.teldero.main.ui.video.viewholder.TelderoFilmCommentViewHolder;

public class TelderoFilmCommentAdapter extends TelderoBaseRvExpandableAdapter {

    public TelderoFilmCommentAdapter(Context context){
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only VT_COMMENT is built here; the default branch covers VT_EMPTY, VT_LOAD and any other
        // id.
        switch (viewType){
            case ViewType.VT_COMMENT:
                holder = new TelderoFilmCommentViewHolder(context, parent);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(Object type) {
        if (type instanceof TelderoFilmComment){
            return ViewType.VT_COMMENT;
        }else{
            return super.getItemViewType(type);
        }
    }

    /**
     * Id of the last TelderoFilmComment. The scan runs from the end so trailing load or empty rows
     * are skipped. Example: [comment 5, comment 9, load row] gives 9. Gives 0 when no comment row
     * exists.
     */
    public long getLastFilmCommentId(){
        long id = 0;
        for (int i = getItemCount() - 1; i >= 0; i--){
            if (getItem(i) instanceof TelderoFilmComment){
                id = ((TelderoFilmComment) getItem(i)).getId(); // 从下往上找到上一个最后的值
                break;
            }
        }
        return id;
    }

    @Override
    public int getLoadViewType() {
        return ViewType.VT_LOAD;
    }

    @Override
    public int getEmptyViewType() {
        return ViewType.VT_EMPTY;
    }

    /**
     * The three ids must stay distinct so that the switch in onCreateViewHolder can tell comment
     * rows from load and empty rows.
     */
    public static class ViewType{
        public static final int VT_COMMENT = 1;
        public static final int VT_EMPTY = 2;
        public static final int VT_LOAD = 3;
    }
}
