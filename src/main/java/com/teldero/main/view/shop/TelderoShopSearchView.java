/*
 * Builds a goods search bar from the teldero_shop_search_goods layout, with back, search and
 * shopping-cart icons beside an AutoCompleteTextView. When inflated from XML, the hint comes from
 * the first HomePageSearch styleable attribute. Every edit passes through afterTextChanged, which
 * toggles the cursor and reports onclearEdit when the field becomes empty or onText with the
 * current text otherwise. The search icon, the Enter key and searchKeyword share one click path
 * that toasts on empty input, otherwise calls onSearch and hides the soft keyboard. Callbacks go
 * to the SearchCallback set by initListener and are skipped while none is set.
 */
package com.teldero.main.view.shop;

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

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoCustomView;

public class TelderoShopSearchView extends TelderoCustomView {
    /**
     * Host hooks for this view; here onclearEdit fires whenever an edit leaves the field empty,
     * whether by backspacing or by setText(""), because no view in this layout clears the text.
     */
    public interface SearchCallback {
        void onSearch(String conten);

        void onclearEdit();

        void onText(String content);

        void onBack();
    }

    private Context context;
    private ImageView imageViewBack, imageViewSearch, ivShopcar;
    private AutoCompleteTextView autoCompleteTextViewContent;
    private SearchCallback searchCallback;
    /**
     * Empty default keeps the hint non-null for the one-argument constructor, which reads no
     * attributes.
     */
    private String hintContent = "";

    public TelderoShopSearchView(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout's children under this view, so
        // initView can look them up by id.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_shop_search_goods, this);
        initView(view);
    }

    public TelderoShopSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Index 0 reads the first attribute of the HomePageSearch styleable as the hint, and the
        // array is recycled right after.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomePageSearch);
        hintContent = array.getString(0);
        array.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_shop_search_goods, this);
        initView(view);
    }

    public TelderoShopSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomePageSearch);
        hintContent = array.getString(0);
        array.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_shop_search_goods, this);
        initView(view);
    }

    private void initView(View view) {
        imageViewBack = (ImageView) view.findViewById(R.id.imageViewBack);
        imageViewSearch = (ImageView) view.findViewById(R.id.imageViewSearch);
        ivShopcar = view.findViewById(R.id.iv_shopcar);
        autoCompleteTextViewContent = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewContent);
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示
        inputManager.showSoftInput(autoCompleteTextViewContent, 0);

        // Separate ClickListener instances all dispatch on the view id inside the same onClick.
        imageViewBack.setOnClickListener(new ClickListener());
        ivShopcar.setOnClickListener(new ClickListener());
        imageViewSearch.setOnClickListener(new ClickListener());
        autoCompleteTextViewContent.setOnClickListener(new ClickListener());
        autoCompleteTextViewContent.addTextChangedListener(new TextWatcherListener());
        // The cursor starts hidden and appears when the field is tapped or holds text.
        autoCompleteTextViewContent.setCursorVisible(false);
        autoCompleteTextViewContent.setOnKeyListener(new KeyListener());

        TelderoTools.setHintTextSize(autoCompleteTextViewContent, hintContent, context.getResources().getDimensionPixelSize(R.dimen.px22dp));
    }

    public void initListener(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    /**
     * setText runs afterTextChanged before the click, so searchKeyword("shoes") gives
     * onText("shoes") and then onSearch("shoes"); searchKeyword("") gives onclearEdit and then the
     * empty-input toast.
     */
    public void searchKeyword(String content) {
        autoCompleteTextViewContent.setText(content);
        autoCompleteTextViewContent.setSelection(content.length());
        imageViewSearch.performClick();
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewBack:
                    if (searchCallback != null) {
                        searchCallback.onBack();
                    }
                    break;
                case R.id.iv_shopcar:
                    // The cart icon only shows the string_function_not_open message and sends
                    // nothing to the callback.
                    TelderoTools.showToast(context, getResources().getString(R.string.string_function_not_open));
                    break;
                case R.id.imageViewSearch:
                    // Empty text returns here with a toast, so onSearch never sees an empty
                    // string; spaces alone still pass because nothing trims them.
                    if (autoCompleteTextViewContent.getText().toString().equals("")) {
                        TelderoTools.showToast(context, "请输入搜索内容");
                        return;
                    } else {
                        if (searchCallback != null) {
                            searchCallback.onSearch(autoCompleteTextViewContent.getText().toString());
                        }
                        // The keyboard is hidden only after onSearch returns, using the field's
                        // window token.
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(autoCompleteTextViewContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    break;
                case R.id.autoCompleteTextViewContent:
                    autoCompleteTextViewContent.setCursorVisible(true);
                    break;
                case R.id.textViewCancel:
                    ((TelderoBaseActivity) context).finish();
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
            // An empty field reports onclearEdit and hides the cursor, so deleting the last
            // character of "a" calls onclearEdit rather than onText; any non-empty result shows
            // the cursor and sends the full current text through onText.
            if (autoCompleteTextViewContent.getText().toString().equals("")) {
                if (searchCallback != null) {
                    searchCallback.onclearEdit();
                }
                autoCompleteTextViewContent.setCursorVisible(false);
            } else {
                autoCompleteTextViewContent.setCursorVisible(true);
                if (searchCallback != null) {
                    searchCallback.onText(autoCompleteTextViewContent.getText().toString());
                }
            }
        }
    }

    private class KeyListener implements OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter triggers a search, so one press searches once; true
            // consumes it, and other keys return false for normal handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                imageViewSearch.performClick();

                return true;
            }
            return false;
        }
    }
}
