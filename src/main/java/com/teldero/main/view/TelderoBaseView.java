package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Base of the views built from a layout and configured by their XML attributes: a subclass calls
 * setContentView with its layout and styleable, reads the attributes by index in init, then calls
 * recycleTypedArray.
 */
public abstract class TelderoBaseView extends FrameLayout {

    protected Context context;
    private AttributeSet attrs;
    private TypedArray typedArray;

    public TelderoBaseView(Context context) {
        this(context, null);
    }

    public TelderoBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TelderoBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
    }

    protected abstract void init();

    /**
     * Inflates the layout into this view and, when styleable is not null, reads this view's XML
     * attributes of that styleable.
     */
    protected void setContentView(int layoutId, @Nullable int[] styleable) {
        LayoutInflater.from(context).inflate(layoutId, this, true);
        if (styleable != null) {
            typedArray = context.obtainStyledAttributes(attrs, styleable);
        }
    }

    /**
     * The resource id of the attribute at index, or -1 when it is not set.
     */
    protected int getResourceId(int index) {
        return typedArray == null ? -1 : typedArray.getResourceId(index, -1);
    }

    protected boolean getBoolean(int index) {
        return typedArray != null && typedArray.getBoolean(index, false);
    }

    protected int getInt(int index, int defValue) {
        return typedArray == null ? defValue : typedArray.getInt(index, defValue);
    }

    protected void recycleTypedArray() {
        if (typedArray != null) {
            typedArray.recycle();
            typedArray = null;
        }
    }
}
