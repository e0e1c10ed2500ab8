/*
 * Shows a screen titled with string_i_like that offers two entries, each opening another activity
 * through that activity's static starter; startTelderoILikeActivity opens this screen from any
 * Context with a plain Intent.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseActivity;

public class TelderoILikeActivity extends TelderoBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_i_like);
    }

    public static void startTelderoILikeActivity(Context context) {
        Intent intent = new Intent(context, TelderoILikeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setCommonTitle(getResources().getString(R.string.string_i_like));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
    }

    /**
     * Both handlers ignore the clicked View and start their screen from mContext.
     */
    public void doMyAttention(View v) {
        TelderoMyAttentionActivity.startMyAttentionActivity(mContext);
    }

    public void doMyCollection(View v) {
        TelderoMyCollectionActivity.startMyCollectionActivity(mContext);
    }
}
