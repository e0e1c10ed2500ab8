/*
 * Builds a search bar from the teldero_layout_shop_search layout, with back, search and clear
 * icons around an AutoCompleteTextView. When inflated from XML, the hint comes from the first
 * HomePageSearch styleable attribute. Typing goes through afterTextChanged, which shows or hides
 * the clear icon and cursor and forwards non-empty text through onText. The search icon, the Enter
 * key and searchKeyword all end in the same performClick path: it rejects empty input with a
 * toast, otherwise calls onSearch and hides the soft keyboard. A host registers its SearchCallback
 * with initListener; until then every callback is skipped by null checks, so earlier events are
 * lost.
 */
package com.teldero.main.view.samecity;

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

public class TelderoSameCitySearchView extends TelderoCustomView {
	/**
	 * Implemented by the host to receive this view's events: onSearch with the submitted text,
	 * onclearEdit after the clear icon empties the field, onText after each edit that leaves text
	 * in the field, and onBack for the back icon.
	 */
	public interface SearchCallback {
		void onSearch(String conten);

		void onclearEdit();

		void onText(String content);

		void onBack();
	}

	private Context context;
	private ImageView imageViewBack, imageViewSearch, imageViewClear;
	private AutoCompleteTextView autoCompleteTextViewContent;
	private SearchCallback searchCallback;
	/**
	 * Starts empty so the one-argument constructor, which reads no attributes, still hands
	 * initView a non-null hint.
	 */
	private String hintContent = "";

	public TelderoSameCitySearchView(Context context) {
		super(context);
		this.context = context;
		// Inflating with this as the root attaches the layout's children directly under this view,
		// so initView can find them by id.
		View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_shop_search, this);
		initView(view);
	}

	public TelderoSameCitySearchView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Index 0 reads the first attribute of the HomePageSearch styleable, which becomes the
		// hint; the array is recycled right after the read.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomePageSearch);
		hintContent = array.getString(0);
		array.recycle();
		View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_shop_search, this);
		initView(view);
	}

	public TelderoSameCitySearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomePageSearch);
		hintContent = array.getString(0);
		array.recycle();
		View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_shop_search, this);
		initView(view);
	}

	private void initView(View view) {
		imageViewBack = (ImageView) view.findViewById(R.id.imageViewBack);
		imageViewSearch = (ImageView) view.findViewById(R.id.imageViewSearch);
		imageViewClear = (ImageView) view.findViewById(R.id.imageViewClear);
		autoCompleteTextViewContent = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextViewContent);
		// Requests the soft keyboard for the field as soon as the view is built.
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		//显示
		inputManager.showSoftInput(autoCompleteTextViewContent, 0);

		// Each control gets its own ClickListener instance, but onClick dispatches on the clicked
		// view's id, so one handler serves them all.
		imageViewBack.setOnClickListener(new ClickListener());
		imageViewSearch.setOnClickListener(new ClickListener());
		imageViewClear.setOnClickListener(new ClickListener());
		autoCompleteTextViewContent.setOnClickListener(new ClickListener());
		autoCompleteTextViewContent.addTextChangedListener(new TextWatcherListener());
		// The cursor starts hidden; it appears when the field is tapped or holds text and hides
		// again once the text is empty.
		autoCompleteTextViewContent.setCursorVisible(false);
		autoCompleteTextViewContent.setOnKeyListener(new KeyListener());
		TelderoTools.setHintTextSize(autoCompleteTextViewContent, hintContent, context.getResources().getDimensionPixelSize(R.dimen.px22dp));
	}

	public void initListener(SearchCallback searchCallback) {
		this.searchCallback = searchCallback;
	}

	/**
	 * Reuses the search icon's click path, so the empty check, onSearch and keyboard hiding all
	 * apply. setText fires afterTextChanged first, so for searchKeyword("tea") the host gets
	 * onText("tea") and then onSearch("tea").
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
				case R.id.imageViewClear:
					// setText("") runs afterTextChanged, which hides the clear icon and cursor
					// before onclearEdit is called.
					autoCompleteTextViewContent.setText("");
					if (searchCallback != null) {
						searchCallback.onclearEdit();
					}
					break;
				case R.id.imageViewSearch:
					// Empty text stops here with a toast, so onSearch never gets an empty string;
					// text of only spaces still passes because it is not trimmed.
					if (autoCompleteTextViewContent.getText().toString().equals("")) {
						TelderoTools.showToast(context, "请输入搜索内容");
						return;
					} else {
						if (searchCallback != null) {
							searchCallback.onSearch(autoCompleteTextViewContent.getText().toString());
						}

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
			// Runs after every edit, including setText calls. Empty text hides the clear icon and
			// cursor with no callback. INVISIBLE keeps the icon's space in the layout, so the
			// field does not shift.
			if (autoCompleteTextViewContent.getText().toString().equals("")) {
				imageViewClear.setVisibility(View.INVISIBLE);
				autoCompleteTextViewContent.setCursorVisible(false);
			} else {
				imageViewClear.setVisibility(View.VISIBLE);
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
			// Only the key-down half of Enter searches, so one press searches once; returning true
			// keeps the field from handling Enter itself, and other keys fall through with false.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				imageViewSearch.performClick();

				return true;
			}
			return false;
		}
	}
}
