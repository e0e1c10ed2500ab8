/*
 * Provides a search bar view that inflates a layout with a search icon, a clear icon, a cancel
 * label and an auto-complete text field, and passes user input to a single SearchCallback. Edits
 * go through the text watcher, which toggles the clear icon and cursor and reports either onText
 * or onBack. The search icon, the Enter key and searchKeyword all end in the search icon's click
 * handler, which sends onSearch and hides the keyboard. The callback sits in one field set by
 * initListener and is null-checked before each call, so events before registration are dropped.
 */
package com.teldero.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseActivity;

/**
 * Search bar that reports input through SearchCallback; its Context must be an Activity, and a
 * TelderoBaseActivity for Cancel to work.
 */
public class TelderoSmallVideoMusicSearch extends TelderoCustomView {

    private ImageView imageViewSearch, imageViewClear;
    private AutoCompleteTextView autoCompleteTextViewContent;
    private TextView textViewCancel;
    /**
     * Stays empty when the one-argument constructor is used, since only the attribute-reading
     * constructors assign it.
     */
    private String hintContent = "";

    private SearchCallback searchCallback;

    /**
     * Kept for later casts to Activity and TelderoBaseActivity in the click handler and for
     * looking up system services.
     */
    private Context context;

    /**
     * onSearch gets the submitted non-empty text, onText gets the whole current text after an edit
     * leaves it non-empty, and onBack is sent when an edit leaves it empty.
     */
    public interface SearchCallback {
        void onSearch(String content);
        void onBack();
        void onText(String content);
    }

    public TelderoSmallVideoMusicSearch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Takes the hint from index 0 of the HomePageSearch styleable; recycle returns the
        // TypedArray once the string is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageSearch);
        hintContent = typedArray.getString(0);
        typedArray.recycle();
        // Passing this as root attaches the inflated children to this view, which lets initView
        // find them by id.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search, this);
        initView(view);
    }

    public TelderoSmallVideoMusicSearch(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search, this);
        initView(view);
    }

    public TelderoSmallVideoMusicSearch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageSearch);
        hintContent = typedArray.getString(0);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search, this);
        initView(view);
    }

    private void initView(View view) {
        imageViewSearch = (ImageView) view.findViewById(R.id.imageViewSearch);
        imageViewClear = (ImageView) view.findViewById(R.id.imageViewClear);
        textViewCancel = (TextView) view.findViewById(R.id.textViewCancel);
        autoCompleteTextViewContent = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewContent);

        // Each view gets its own ClickListener, but the handler switches on the clicked view's id,
        // so one class serves all four.
        imageViewSearch.setOnClickListener(new ClickListener());
        imageViewClear.setOnClickListener(new ClickListener());
        textViewCancel.setOnClickListener(new ClickListener());
        autoCompleteTextViewContent.setOnClickListener(new ClickListener());

        autoCompleteTextViewContent.addTextChangedListener(new TextWatcherListener());
        // The cursor starts hidden and appears when the field is tapped or text is entered.
        autoCompleteTextViewContent.setCursorVisible(false);
        autoCompleteTextViewContent.setOnKeyListener(new KeyListener());
        TelderoTools.setHintTextSize(autoCompleteTextViewContent, hintContent, context.getResources().getDimensionPixelSize(R.dimen.px22dp));
    }

    public void initListener(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    /**
     * The keyword must be non-null because of length(). setText fires afterTextChanged first, then
     * performClick runs the search path, so "abc" gives onText("abc") followed by onSearch("abc").
     * An empty keyword gives onBack and then a toast instead of a search.
     */
    public void searchKeyword(String keyword) {
        autoCompleteTextViewContent.setText(keyword);
        autoCompleteTextViewContent.setSelection(keyword.length());
        imageViewSearch.performClick();
    }

    private class KeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // A key press delivers both a down and an up event. Acting only on ACTION_DOWN submits
            // once per press, and returning true consumes that event while other keys pass
            // through.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                imageViewSearch.performClick();
                return true;
            }
            return false;
        }
    }

    private class TextWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // When empty: the clear icon hides, the cursor hides, cancel shows and onBack fires.
            if (autoCompleteTextViewContent.getText().toString().equals("")) {
                imageViewClear.setVisibility(View.INVISIBLE);
                autoCompleteTextViewContent.setCursorVisible(false);
                textViewCancel.setVisibility(View.VISIBLE);
                if (null != searchCallback) {
                    searchCallback.onBack();
                }
            } else {
                // onText fires on every change, so typing "ab" sends "a" and then "ab".
                imageViewClear.setVisibility(View.VISIBLE);
                autoCompleteTextViewContent.setCursorVisible(true);
                if (null != searchCallback) {
                    searchCallback.onText(autoCompleteTextViewContent.getText().toString());
                }
            }
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.imageViewClear:
                    // 清空
                    autoCompleteTextViewContent.setText("");
                    break;
                case R.id.imageViewSearch:
                    // 搜索
                    if (autoCompleteTextViewContent.getText().toString().equals("")) {
                        TelderoTools.showToast(context, "请输入搜索内容");
                        return;
                    }
                    if (null != searchCallback) {
                        searchCallback.onSearch(autoCompleteTextViewContent.getText().toString());
                    }
                    // The keyboard is hidden using the focused view's window token. With no
                    // focused view, the keyboard is left alone.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = ((Activity) context).getCurrentFocus();
                    if (focusView != null) {
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    break;
                case R.id.textViewCancel:
                    // 返回
                    ((TelderoBaseActivity) context).finish();
                    break;
                case R.id.autoCompleteTextViewContent:
                    // Tapping the field shows the cursor even while the text is still empty.
                    autoCompleteTextViewContent.setCursorVisible(true);
                    break;
                case R.id.imageViewBack:
                    textViewCancel.setVisibility(View.VISIBLE);
                    autoCompleteTextViewContent.setText("");
                    if (null != searchCallback) {
                        searchCallback.onBack();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
