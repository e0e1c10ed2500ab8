/*
 * A search bar with a text field and back, search, clear and cancel controls, reporting to a
 * SearchCallback set through initListener. Typing reports each non-empty text through onText, and
 * emptying the field resets the bar to its cancel state and calls onBack. The search button, the
 * Enter key and searchKeyword all end in the same search click, which rejects empty text, swaps
 * cancel for back, calls onSearch and hides the keyboard. Back and cancel are shown one at a time:
 * back after a search, cancel otherwise.
 */
package com.teldero.main.view;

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

public class TelderoHomePageSearch extends TelderoCustomView {
    private Context context;
    /**
     * Stays "" with the one-argument constructor; the styled constructors replace it with
     * TypedArray.getString, which gives null when the attribute is not set.
     */
    private String hintContent = "";

    private ImageView imageViewBack;
    private ImageView imageViewSearch;
    private ImageView imageViewClear;
    private AutoCompleteTextView autoCompleteTextViewContent;
    private TextView textViewCancel;

    public TelderoHomePageSearch(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search, this);
        initView(view);
    }

    public TelderoHomePageSearch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Read before inflation so that initView can apply the hint to the field.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomePageSearch);
        this.hintContent = ta.getString(0);
        ta.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search, this);
        initView(view);
    }

    public TelderoHomePageSearch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomePageSearch);
        this.hintContent = ta.getString(0);
        ta.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search, this);
        initView(view);
    }

    private void initView(View view) {
        imageViewBack = (ImageView) view.findViewById(R.id.imageViewBack);
        imageViewSearch = (ImageView) view.findViewById(R.id.imageViewSearch);
        imageViewClear = (ImageView) view.findViewById(R.id.imageViewClear);
        textViewCancel = (TextView) view.findViewById(R.id.textViewCancel);
        autoCompleteTextViewContent = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewContent);

        InputMethodManager inputManager;
        inputManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(autoCompleteTextViewContent, 0);

        // Each control gets its own ClickListener instance, but all of them share one switch on
        // the view id, so the handling lives in one place.
        imageViewBack.setOnClickListener(new ClickListener());
        imageViewSearch.setOnClickListener(new ClickListener());
        imageViewClear.setOnClickListener(new ClickListener());
        textViewCancel.setOnClickListener(new ClickListener());
        autoCompleteTextViewContent.setOnClickListener(new ClickListener());

        autoCompleteTextViewContent.addTextChangedListener(new TextWatcherListener());

        // The cursor stays hidden until the field is tapped or holds text.
        autoCompleteTextViewContent.setCursorVisible(false);
        //对输入搜索做处理
        autoCompleteTextViewContent.setOnKeyListener(new KeyListener());

        TelderoTools.setHintTextSize(autoCompleteTextViewContent, hintContent, context.getResources().getDimensionPixelSize(R.dimen.px22dp));
    }

    private class KeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter triggers the search, so one press searches once;
            // returning true consumes it, while every other key returns false and reaches the
            // field normally.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                imageViewSearch.performClick();
                return true;
            }

            return false;
        }
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewBack:
                    // Returns the bar to its cancel state; clearing the text here also runs
                    // afterTextChanged with empty text, which resets the same views and calls
                    // onBack before the explicit onBack below.
                    imageViewBack.setVisibility(View.GONE);
                    textViewCancel.setVisibility(View.VISIBLE);
                    autoCompleteTextViewContent.setText("");

                    if(searchCallback != null) {
                        searchCallback.onBack();
                    }
                    break;
                case R.id.imageViewSearch:
                    // An empty field only shows a toast and returns, so neither onSearch nor the
                    // keyboard hiding happens.
                    if(autoCompleteTextViewContent.getText().toString().equals("")) {
                        TelderoTools.showToast(context, "请输入搜索内容");
                        return;
                    }
                    imageViewBack.setVisibility(View.VISIBLE);
                    textViewCancel.setVisibility(View.GONE);

                    if(searchCallback != null) {
                        searchCallback.onSearch(autoCompleteTextViewContent.getText().toString());
                    }

                    // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(autoCompleteTextViewContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                case R.id.imageViewClear:
                    // The watcher does the rest: empty text hides this clear button and the
                    // cursor, shows cancel and calls onBack.
                    autoCompleteTextViewContent.setText("");
                    break;
                // The host context must be a TelderoBaseActivity, and cancel finishes it.
                case R.id.textViewCancel:
                    ((TelderoBaseActivity)context).finish();
                    break;
                case R.id.autoCompleteTextViewContent:
                    // Tapping the field is what first reveals the cursor hidden in initView.
                    autoCompleteTextViewContent.setCursorVisible(true);
                    break;
            }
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
        public void afterTextChanged(Editable s) {
            // Every edit ends in one of two states: empty text resets the bar and calls onBack,
            // while any other text shows the clear button and passes the full current text to
            // onText, so typing "ab" reports "a" and then "ab".
            if(autoCompleteTextViewContent.getText().toString().equals("")) {
                imageViewClear.setVisibility(View.INVISIBLE);
                autoCompleteTextViewContent.setCursorVisible(false);
                imageViewBack.setVisibility(View.GONE);
                textViewCancel.setVisibility(View.VISIBLE);
                if(searchCallback != null) {
                    searchCallback.onBack();
                }
            } else {
                imageViewClear.setVisibility(View.VISIBLE);
                autoCompleteTextViewContent.setCursorVisible(true);
                if(searchCallback != null) {
                    searchCallback.onText(autoCompleteTextViewContent.getText().toString());
                }
            }
        }

    }

    /**
     * Null until initListener is called, so every use checks it first.
     */
    private SearchCallback searchCallback;

    public void initListener(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    /**
     * The keyword must not be null, since its length is read. Setting the text makes the watcher
     * report it through onText, the cursor moves to its end, and the search click then runs as if
     * tapped, so "abc" gives onText("abc") and then onSearch("abc"). An empty keyword calls onBack
     * instead and shows the empty-input toast.
     */
    public void searchKeyword(String keyword) {
        autoCompleteTextViewContent.setText(keyword);
        autoCompleteTextViewContent.setSelection(keyword.length());
        imageViewSearch.performClick();
    }

    /**
     * onSearch gets non-empty submitted text, onText gets the text after each non-empty edit, and
     * onBack fires when the field becomes empty or back is tapped.
     */
    public interface SearchCallback {
        void onSearch(String keyword);
        void onText(String keyword);
        void onBack();
    }
}
