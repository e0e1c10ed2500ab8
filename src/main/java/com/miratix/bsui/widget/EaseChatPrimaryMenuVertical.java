/*
 * A chat text-input bar: it inflates a layout with an edit field, a send button and a face area,
 * and routes their clicks to the listener field inherited from EaseChatPrimaryMenuBase. Typing
 * recolors the send button as the text changes. Sending trims the text, clears the field and
 * passes the content to that listener. Emoji input and delete callbacks from outside edit the same
 * EditText. Every constructor runs init once, which looks up all the view fields, so the other
 * methods assume those fields are already set.
 */
package com.miratix.bsui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoUtility;

/**
 * Text Input bar
 *
 */
public class EaseChatPrimaryMenuVertical extends EaseChatPrimaryMenuBase implements View.OnClickListener {
    /**
     * The single text source: typing, emoji append, synthetic delete and onTextInsert all edit
     * this field, and getEditText hands it out to callers.
     */
    private EditText editText;
    private TextView buttonSend;
    private ImageView faceNormal;

    /**
     * The two- and three-argument paths both end here, so init runs once per instance; the
     * one-argument constructor calls init itself because it uses a different super constructor.
     */
    public EaseChatPrimaryMenuVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EaseChatPrimaryMenuVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatPrimaryMenuVertical(Context context) {
        super(context);
        init(context, null);
    }

    //request focus and show soft keyboard
    public void requestInputSoftKeyboard(Context context) {
        // toggleSoftInput flips the keyboard state, so this shows the keyboard when it is hidden
        // but hides it when it is already shown; focus is requested afterwards so typing lands in
        // editText.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        editText.requestFocus();
    }

    private void init(final Context context, AttributeSet attrs) {
        // Inflates with this as root so the lookups below find children of this bar; an id missing
        // from that layout gives null and the casts or listener calls below then fail.
        LayoutInflater.from(context).inflate(R.layout.teldero_bs_primary_menu_vertical_live, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        buttonSend = (TextView) findViewById(R.id.btn_send);
        faceNormal = (ImageView) findViewById(R.id.iv_face_normal);
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_face);
        // All three clickable views share onClick, which switches on the view id.
        buttonSend.setOnClickListener(this);
        layout.setOnClickListener(this);
        editText.setOnClickListener(this);
        editText.requestFocus();
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });



        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: any non-empty text, even only spaces, gets the highlight
                // color, although send later rejects whitespace-only text after trimming.
                if(!TextUtils.isEmpty(s)) {
                    buttonSend.setTextColor(ContextCompat.getColor(context, R.color.color_ffc000));
                } else {
                    buttonSend.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        editText.append(emojiContent);
    }

    @Override
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(editText.getText())) {
            // A single synthetic ACTION_DOWN of the delete key lets the EditText handle it like a
            // real keypress, removing the character before the cursor or the selected text; it is
            // skipped when the field is empty because there is nothing to remove.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // With no listener set, a send click does nothing and the text stays in the field.
                if(listener != null) {
                    String content = editText.getText().toString().trim();
                    // Text that is empty after trimming, for example three spaces, is cleared but
                    // never sent.
                    if(TelderoUtility.isNullOrEmpty(content)){
                        editText.setText("");
                        break;
                    }
                    editText.setText("");
                    // The field is cleared before the listener is notified, and
                    // onToggleEmojiconClicked then gets true here, while a click on the face area
                    // passes false.
                    listener.onSendBtnClicked(content);
                    listener.onToggleEmojiconClicked(true);
                }
                break;
            case R.id.et_sendmessage:
                faceNormal.setVisibility(View.VISIBLE);
                if(listener != null) {
                    listener.onEditTextClicked();
                }
                break;
            case R.id.rl_face:
                if(listener != null) {
                    listener.onToggleEmojiconClicked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unlike onTextChanged, which changes the text color, this picks the send button's background
     * drawable from whether the field is empty.
     */
    protected void setModeKeyboard() {
        editText.requestFocus();
        if(TextUtils.isEmpty(editText.getText())){
            buttonSend.setBackgroundResource(R.drawable.teldero_shape_vertical_btn_send_unchecked);
        }else{
            buttonSend.setBackgroundResource(R.drawable.teldero_shape_vertical_btn_send_checked);
        }
    }

    protected void toggleFaceImage() {
        if(faceNormal.getVisibility() == View.VISIBLE) {
            showSelectedFaceImage();
        } else {
            showNormalFaceImage();
        }
    }

    private void showNormalFaceImage() {
        faceNormal.setVisibility(View.VISIBLE);
    }

    private void showSelectedFaceImage() {
        faceNormal.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExtendMenuContainerHide() {
        showNormalFaceImage();
    }

    @Override
    public void clearEditFous() {
        editText.clearFocus();
    }

    @Override
    public void onTextInsert(CharSequence text) {
        // Inserts at the cursor instead of appending as onEmojiconInputEvent does, then refreshes
        // the send button background through setModeKeyboard.
        int start = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        editable.insert(start, text);
        setModeKeyboard();
    }
    @Override
    public EditText getEditText() {
        return editText;
    }
}
