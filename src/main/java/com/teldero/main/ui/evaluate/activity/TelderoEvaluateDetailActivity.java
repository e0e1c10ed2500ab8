/*
 * Shows the details of one evaluation. The comment id arrives in the launch intent, and initData
 * asks the presenter, which is built with this activity, for the detail of that id. Two public
 * hooks take the result: onGetEvaluateDetailSuccess hands the content to the adapter as its
 * header, and onGetEvaluateDetailFailed toasts the hint. As the content holder's listener, the
 * activity identifies its screen as EVALUATE_DETAIL.
 */
package com.teldero.main.ui.evaluate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.evaluate.TelderoEvaluateAdapter;
import com.teldero.main.entity.evaluate.TelderoEvaluateContent;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.evaluate.holder.TelderoEvaluateContentHolder;
import com.teldero.main.ui.evaluate.presenter.TelderoEvaluatePresenter;
import com.teldero.main.util.TelderoResUtil;

public class TelderoEvaluateDetailActivity extends TelderoBaseActivity implements TelderoEvaluateContentHolder.Listener {

    public static final String KEY_COMMENT_ID = "key_comment_id";

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start the activity, so the flag is
     * added only then.
     */
    public static void startActivity(Context context, String commentId) {
        Intent intent = new Intent(context, TelderoEvaluateDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_COMMENT_ID, commentId);
        context.startActivity(intent);
    }

    private String commentId;
    private TelderoEvaluatePresenter presenter;
    private RecyclerView rcv;
    private TelderoEvaluateAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent or no extra, commentId stays null and is passed to the presenter as null.
        if (intent != null) {
            commentId = intent.getStringExtra(KEY_COMMENT_ID);
        }
        presenter = new TelderoEvaluatePresenter(this);
        setContentView(R.layout.teldero_activity_evaluate_detail);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_evaluate_detail));
        rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TelderoEvaluateAdapter(this);
        rcv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.getEvaluateDetail(commentId);
    }

    @Override
    public void initRequest() {

    }

    public void onGetEvaluateDetailSuccess(TelderoEvaluateContent evaluateContent) {
        // The content is added as the adapter's header rather than as a list item.
        adapter.addHeader(evaluateContent);
    }

    public void onGetEvaluateDetailFailed(int code, String hint) {
        // Only the hint is shown to the user; the code is not used.
        showToast(hint);
    }


    @Override
    public void initListener() {

    }

    @Override
    public TelderoEvaluateContentHolder.In onGetIn() {
        // Identifies this screen to the content holder as EVALUATE_DETAIL.
        return TelderoEvaluateContentHolder.In.EVALUATE_DETAIL;
    }
}
