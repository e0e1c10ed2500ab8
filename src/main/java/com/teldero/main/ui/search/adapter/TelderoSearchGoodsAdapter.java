/*
 * Abstract RecyclerView adapter base, generic over the holder type, adding no members.
 */
package com.teldero.main.ui.search.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class TelderoSearchGoodsAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
}
