/*
 * A labelled input row: a title TextView, an EditText and a divider from one layout, set up once
 * from the view's styled attributes and then changed through setters that forward to those three
 * child views. The constructor must look up the children before init() reads the attributes, and
 * recycleTypedArray comes only after that.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;

public class TelderoPhoneHorizontalBar extends TelderoBaseView
{

    private TextView tvTitle;
    private EditText etContent;
    private View viewDivider;

    public TelderoPhoneHorizontalBar(Context context, AttributeSet attrs, int defStyleAttr)
    {

        super(context, attrs, defStyleAttr);
        setContentView(R.layout.teldero_layout_phone_horizontal_bar, R.styleable.EditHorizontalBar);

        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
        viewDivider = findViewById(R.id.view_divider);
        // init() writes into the child views and reads styled values, so it must run after the
        // lookups above and before recycleTypedArray.
        init();
        recycleTypedArray();
    }


    public TelderoPhoneHorizontalBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void init() {
        int title = getResourceId(4);
        tvTitle.setText(title);

        boolean hasDivider = getBoolean(0);
        viewDivider.setVisibility(hasDivider ? VISIBLE : INVISIBLE);

        int hint = getResourceId(1);
        // A hint result of -1 counts as absent, and the hint is then set to empty text.
        if (hint != -1){
            etContent.setHint(hint);
        } else {
            etContent.setHint("");
        }

        int maxlength = getInt(3,-1);
        // The -1 default means no limit; any other value installs a length filter, so 11 caps
        // input at 11 characters.
        if (maxlength != -1){
            setEditMaxLength(maxlength);
        }
    }

    public void setEditMaxLength(int length){
        // Replaces the whole filter array, so any filter set earlier, including an older limit, is
        // dropped.
        etContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    /**
     * 设置title
     * @param id
     */
    public void setTitle(@StringRes int id){
        tvTitle.setText(id);
    }
    /**
     * 设置hint
     * @param id
     */
    public void setEditHint(@StringRes int id){
        etContent.setHint(id);
    }
    public void setTitle(CharSequence title){
        tvTitle.setText(title);
    }

    /**
     * 设置content
     * @param content
     */
    public void setEditContent(CharSequence content){
        // Making the field visible first undoes an earlier setEditVisivle(false), so content set
        // here is always shown.
        etContent.setVisibility(VISIBLE);
        etContent.setText(content);
    }

    /**
     * 设置content
     * @param id
     */
    public void setEditContent(@StringRes int id){
        etContent.setVisibility(VISIBLE);
        etContent.setText(id);
    }

    public void setEditVisivle(boolean isShow)
    {
        etContent.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }


    public void setEditTextColor(@ColorRes int id){
        etContent.setTextColor(ContextCompat.getColor(context, id));
    }

    public void setEditColor(@ColorInt int color){
        etContent.setTextColor(color);
    }

    /**
    * 设置是否可以编辑
    * */
    public void setEditEnable(boolean enable) {
        // Only focus is toggled: with false the field still shows its text but can't be focused
        // for typing, and true restores both touch and key focus.
        etContent.setFocusable(enable);
        etContent.setFocusableInTouchMode(enable);
    }


    /**
     * 输入的内容
     * @return 输入的内容
     */
    public String getContent(){
        return etContent.getText().toString();
    }

    /**
     * 获取输入框
     * @return 输入框
     */
    public EditText getEditText(){
        return etContent;
    }
}
