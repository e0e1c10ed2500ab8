/*
 * Lets the user change their nickname and sends it to the server. doCommit checks the typed text
 * locally, then posts an update request while a progress dialog is shown. The callback closes the
 * dialog and reads the result at two levels: the response's own success flag first, then the code
 * inside its data. The screen closes only when both report success.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoMineUpdateNicknameActivity extends TelderoBaseActivity {
    private EditText nickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_mine_update_nickname_activity);
    }

    @Override
    public void initView() {
        setCommonTitle(getString(R.string.string_settings_update_nickname));
        nickName = (EditText) findViewById(R.id.nick_name);
    }
    @Override
    public void initData() {

    }

    /**
     * The View parameter lets this be bound as a click handler, and each check below returns early
     * after a toast, so no request is sent while the input is invalid.
     */
    public void doCommit(View view) {
        String nickNameStr = nickName.getText().toString();
        if (TelderoTools.isEmpty(nickNameStr)) {
            showToast(R.string.string_settings_update_nickname_input_title);
            return;
        }
        // Length is counted in String.length() units and must fall between 1 and 16, so a
        // 17-character name like "abcdefghijklmnopq" shows the length hint instead of being sent.
        if (nickNameStr.length() < 1 || nickNameStr.length() > 16) {
            showToast(R.string.string_settings_update_nickname_des);
            return;
        }
        // With no stored user info the method returns silently: there is no toast and no request.
        if (TelderoShareData.getUserInfo(this) == null) {
            return;
        }
        // The dialog opened here is closed first thing in both the success and failure callbacks.
        showProgressDialog(getString(R.string.string_settings_update_commit_ing));
        postRequest(TelderoParams.getUpdateUserInfoParams(nickNameStr),
                TelderoCommonDataEntity.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity entity, String resp) {
                        closeProgressDialog();
                        // A response whose envelope is not successful shows the envelope message
                        // and keeps the screen open for another try.
                        if (!entity.isSuccesses()) {
                            showToast(entity.getMsg());
                            return;
                        }
                        TelderoCommonDataEntity dataEntity = (TelderoCommonDataEntity) entity;
                        // A data code of 0 is the only case that counts as success; any other code
                        // shows the server's data message and leaves the screen open.
                        if (dataEntity.getData().getCode() == 0) {
                            showToast(getString(R.string.string_settings_update_commit_success));
                            finish();
                        } else {
                            showToast(dataEntity.getData().getMsgX());
                        }
                    }

                    @Override
                    public void onRequestFailed(String errorMsg) {
                        closeProgressDialog();
                        showToast(errorMsg);
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
