/*
 * Shows a typed code one character per box. An EditText in the inflated layout takes the input,
 * and on every text change dealValue spreads the characters over five TextViews in order and
 * reports to the registered TelderoEditCallback. The callback gets onEditing on each change and
 * onEditFinished when the length equals the box count. Register the callback with addEditListener;
 * getText reads the EditText directly.
 */
package com.teldero.main.view.edittext;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bf.get.future.R;

import java.util.ArrayList;

public class TelderoEditView extends FrameLayout {

    private Context mContext;
    /**
     * Boxes in display order; box i shows character i, and the list size, five after initView, is
     * the full code length.
     */
    private ArrayList<TextView> valueList = new ArrayList<>();
    private EditText editText;
    private TelderoEditCallback callback;

    public TelderoEditView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public TelderoEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        //1.引入布局
        LayoutInflater.from(mContext).inflate(R.layout.teldero_edit_view,this,true);

        //2.控件初始化
        editText = findViewById(R.id.teldero_code_edit);
        // The add order sets which box shows which character, so it must match the order the boxes
        // appear on screen.
        valueList.add((TextView) findViewById(R.id.teldero_code_0));
        valueList.add((TextView) findViewById(R.id.teldero_code_1));
        valueList.add((TextView) findViewById(R.id.teldero_code_2));
        valueList.add((TextView) findViewById(R.id.teldero_code_3));
        valueList.add((TextView) findViewById(R.id.teldero_code_4));

        //3.edittext的输入变化事件处理
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dealValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * For "12", box 0 shows "1", box 1 shows "2" and boxes 2 to 4 are cleared, then
     * onEditing("12") fires. onEditFinished fires only at exactly five characters, so a
     * six-character text fills the five boxes with its first five and skips it.
     */
    private void dealValue(String strValue){
        if(strValue != null){
            int len = strValue.length();
            for(int i = 0 ; i< valueList.size() ; ++i){
                if(i < len){
                    valueList.get(i).setText(strValue.substring(i,i+1));
                }else{
                    valueList.get(i).setText("");
                }
            }
        }
        if(callback != null){
            callback.onEditing(strValue);
        }
        if(strValue.length() == valueList.size()){
            if(callback != null){
                callback.onEditFinished(strValue);
            }
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Holds one callback; a later call replaces the earlier one.
     */
    public void addEditListener(TelderoEditCallback callback){
        this.callback = callback;
    }

    public int getMaxLen(){
        return valueList.size();
    }

}
