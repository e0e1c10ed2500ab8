/*
 * A horizontal scroller that fills its single child container with one view per adapter item, and
 * rebuilds it whenever the adapter reports a change. The child at index 0 must be a ViewGroup.
 * Every measure pass pads that child by half the scroller's width at both ends, so the first and
 * last items can reach the middle.
 */
package com.teldero.main.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TelderoTXHorizontalPickerView extends HorizontalScrollView {

  private Adapter adapter;
  private DataSetObserver observer;

  public TelderoTXHorizontalPickerView(Context context) {
    super(context);
    initialize();
  }

  public TelderoTXHorizontalPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public TelderoTXHorizontalPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  /**
   * Moves the observer from any previous adapter to this one, then builds the items at once. The
   * adapter must not be null.
   */
  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
    this.adapter = adapter;
    adapter.registerDataSetObserver(observer);

    updateAdapter();
  }

  /**
   * Discards every item view and asks the adapter for each position, passing no view to reuse.
   */
  private void updateAdapter() {
    final ViewGroup linearLayout = (ViewGroup) getChildAt(0);
    linearLayout.removeAllViews();

    for (int i = 0; i < adapter.getCount(); i++) {
      linearLayout.addView(adapter.getView(i, null, linearLayout));
    }
  }

  void initialize() {
    observer = new DataSetObserver() {
      @Override public void onChanged() {
        super.onChanged();
        updateAdapter();
      }

      // Invalidation empties the container without asking the adapter for anything.
      @Override public void onInvalidated() {
        super.onInvalidated();
        ViewGroup linearLayout = (ViewGroup) getChildAt(0);
        linearLayout.removeAllViews();
      }
    };
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int halfWidth = getWidth() / 2;
    // From API 17, relative padding makes start and end follow the layout direction.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      getChildAt(0).setPaddingRelative(halfWidth, 0, halfWidth, 0);
    } else {
      getChildAt(0).setPadding(halfWidth, 0, halfWidth, 0);
    }
  }

  /**
   * The position must be below the child count. The click runs through the item's own click
   * handling.
   */
  public void setClicked(int position) {
    ((ViewGroup)getChildAt(0)).getChildAt(position).performClick();
  }
}
