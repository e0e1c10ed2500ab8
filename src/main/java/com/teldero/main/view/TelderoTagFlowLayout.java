/*
 * Builds one checkable holder per adapter item and keeps the set of checked positions in step with
 * the holders' checked flags. setAdapter and every adapter change clear that set and rebuild all
 * holders, so after a rebuild only the adapter's pre-checked positions are checked. Taps go
 * through doSelect, which applies the max select count, before the click listener is told.
 */
package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow of tags from a TelderoTagAdapter that the user checks by tapping. With a max select count
 * of 1 a tap on another tag moves the check to it; with a higher count a tap past the count is
 * ignored; -1 means no limit. A tap on a checked tag unchecks it, and a disabled tag ignores taps.
 * The click listener is told after the check has changed.
 */
public class TelderoTagFlowLayout extends TelderoFlowLayout implements TelderoTagAdapter.OnDataChangedListener {

    private TelderoTagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * Positions of the checked tags. Position i is also the index of its holder among this
     * layout's children, which doSelect relies on to find the previous tag and uncheck it.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TelderoFlowLayout parent);
    }

    public TelderoTagFlowLayout(Context context) {
        this(context, null);
    }

    public TelderoTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TelderoTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TelderoTagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        // Cleared before the rebuild so that positions from the old adapter do not stay checked.
        mSelectedView.clear();
        changeAdapter();
    }

    public TelderoTagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TelderoTagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TelderoTagView tagViewContainer = new TelderoTagView(getContext());
            // The holder carries the checked state, and duplicating the parent's state lets the
            // tag view's own drawables show it.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                // A tag view with no layout params gets a wrap-content holder with a 5dp margin on
                // every side, which is 10px at density 2.
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            // The tag view fills its holder, so the holder's params now decide the tag's size.
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            tagViewContainer.setTag(tagView.getTag());
            addView(tagViewContainer);
            if (preChecked.contains(i)) {
                tagViewContainer.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tagViewContainer.isEnabled()) {
                        return;
                    }
                    doSelect(tagViewContainer, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TelderoTagFlowLayout.this);
                    }
                }
            });
        }
    }

    public void setMaxSelectCount(int count) {
        // Lowering the limit below the number already checked unchecks every tag rather than
        // choosing which ones to keep. With 3 checked, setMaxSelectCount(2) clears all three. A
        // negative count only lifts the limit.
        if (mSelectedView.size() > count && count >= 0) {
            mSelectedView.clear();
            for (int i = 0; i < getChildCount(); i++) {
                ((TelderoTagView) getChildAt(i)).setChecked(false);
            }
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the layout's selection through it.
        return new HashSet<>(mSelectedView);
    }

    private void doSelect(TelderoTagView child, int position) {
        if (child.isChecked()) {
            child.setChecked(false);
            mSelectedView.remove(position);
            return;
        }
        // With a limit of 1 the check moves. The old holder, found by its child index, is
        // unchecked and the set is emptied before the new tag is checked.
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            Integer preIndex = mSelectedView.iterator().next();
            ((TelderoTagView) getChildAt(preIndex)).setChecked(false);
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        child.setChecked(true);
        mSelectedView.add(position);
    }

    @Override
    public void onChanged() {
        // The adapter's data changed, so the current checks are dropped and the tags are rebuilt
        // from the pre-checked set.
        mSelectedView.clear();
        changeAdapter();
    }
}
