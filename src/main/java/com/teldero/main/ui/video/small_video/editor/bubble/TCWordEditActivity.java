/*
 * The entered text is trimmed and added only when it is not empty. The screen finishes on done
 * either way, so an empty entry just closes it. No result is set, so the word reaches other
 * screens only through the shared manager.
 */
package com.teldero.main.ui.video.small_video.editor.bubble;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseActivity;

/**
 * 字幕: enter a word bubble for the video being edited; it is kept in TCBubbleViewInfoManager.
 */
public class TCWordEditActivity extends TelderoBaseActivity implements View.OnClickListener {

    private EditText editTextWord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_word_edit);
    }

    @Override
    public void initView() {
        editTextWord = (EditText) findViewById(R.id.editTextWord);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.textViewWordDone).setOnClickListener(this);
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onClick(View v) {
        // Only the done view is registered with this listener; the id check keeps any other view
        // from closing the screen.
        if (v.getId() == R.id.textViewWordDone) {
            String word = editTextWord.getText().toString().trim();
            if (!TextUtils.isEmpty(word)) TCBubbleViewInfoManager.getInstance().add(word);
            finish();
        }
    }
}
