/*
 * Shows evaluation rows in a RecyclerView by mapping each item's class to a view type and each
 * view type to a holder, and defers to the base adapter for any other item or type.
 * getItemViewType and onCreateViewHolder must stay in step: each type the first returns needs a
 * matching case in the second. It can also remove the single evaluation row that matches an order
 * id and goods id.
 */
package com.teldero.main.adapter.evaluate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.entity.evaluate.TelderoEvaluate;
import com.teldero.main.entity.evaluate.TelderoEvaluateContent;
import com.teldero.main.entity.evaluate.TelderoEvaluateTag;
import com.teldero.main.ui.evaluate.holder.TelderoEvaluateContentHolder;
import com.teldero.main.ui.evaluate.holder.TelderoEvaluateHolder;
import com.teldero.main.ui.evaluate.holder.TelderoGoodEvaluateTagHolder;
import com.teldero.main.ui.evaluate.holder.TelderoGoodEvaluateTagsHolder;

public class TelderoEvaluateAdapter extends TelderoBaseEvaluateAdapter {

	public TelderoEvaluateAdapter(Context context) {
		super(context);
	}

	public TelderoEvaluateAdapter(Context context, Object header) {
		super(context, header);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		switch (viewType) {
		case TelderoEvaluateViewType.VT_EVALUATE:
			holder = new TelderoEvaluateHolder(context, parent);
			break;
		case TelderoEvaluateViewType.VT_EVALUATE_CONTENT:
			holder = new TelderoEvaluateContentHolder(context, parent);
			break;
		case TelderoEvaluateViewType.VT_EVALUATE_COMMENT_TAGS:
			// Only the two tag holders receive the inherited listener, so tag rows are the rows
			// here that can report clicks through it.
			holder = new TelderoGoodEvaluateTagsHolder(context, parent, listener);
			break;
		case TelderoEvaluateViewType.VT_EVALUATE_COMMENT_TAG:
			holder = new TelderoGoodEvaluateTagHolder(context, parent, listener);
			break;
		default:
			holder = super.onCreateViewHolder(parent, viewType);
			break;
		}
		return holder;
	}

	@Override
	public int getItemViewType(Object object) {
		if (object instanceof TelderoEvaluate) {
			return TelderoEvaluateViewType.VT_EVALUATE;
		} else if (object instanceof TelderoEvaluateContent) {
			return TelderoEvaluateViewType.VT_EVALUATE_CONTENT;
		} else if (object instanceof TelderoEvaluateTag.Info) {
			return TelderoEvaluateViewType.VT_EVALUATE_COMMENT_TAGS;
		} else if (object instanceof TelderoEvaluateTag) {
			return TelderoEvaluateViewType.VT_EVALUATE_COMMENT_TAG;
		}
		return super.getItemViewType(object);
	}

	/**
	 * Scans items in adapter order and removes only the first TelderoEvaluate whose id equals
	 * orderId and whose goods id equals goodId. If nothing matches, the list is left unchanged.
	 * getId and getGoodsid must be non-null on each evaluation item it reaches, because equals is
	 * called on them.
	 */
	public void removeByOrderIdGoodId(String orderId, String goodId) {
		int count = getItemCount();
		for (int i = 0; i < count; i++) {
			Object object = getItem(i);
			if (object instanceof TelderoEvaluate) {
				TelderoEvaluate item = (TelderoEvaluate) object;
				if (item.getId().equals(orderId) && item.getGoodsid().equals(goodId)) {
					removeItem(i);
					// Stops right after removing, because later items have shifted down and the
					// count read before the loop is no longer valid.
					break;
				}
			}
		}
	}
}
