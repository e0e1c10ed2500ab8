/*
 * Shows a scan result string, handed over as an Intent extra, in an editable text field under a
 * common title, and copies the field's text to the clipboard on a long press.
 */
package com.teldero.main.ui.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseActivity;

public class TelderoScanningResultActivity extends TelderoBaseActivity {

    private EditText et_scanning_result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_scanning_result);
    }

    public static void startTelderoScanningResultActivity(Context context, String scannResult) {
        Intent intent = new Intent(context, TelderoScanningResultActivity.class);
        // The key "scannResult" must match the one read in initData, or the field receives null.
        intent.putExtra("scannResult", scannResult);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        et_scanning_result = (EditText) findViewById(R.id.et_scanning_result);
    }

    @Override
    public void initData() {
        setCommonTitle(getString(R.string.string_scanning_result));
        String scannResult = getIntent().getStringExtra("scannResult");
        et_scanning_result.setText(scannResult);
    }

    @Override
    public void initListener() {
        et_scanning_result.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies what the field holds now, including any user edits, not the original
                // extra.
                cmb.setText(et_scanning_result.getText().toString());
                // Returning false leaves the long click unconsumed, so the EditText's own
                // long-press handling still runs after the copy.
                return false;
            }
        });
    }

    @Override
    public void initRequest() {

    }
}
