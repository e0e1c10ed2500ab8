/*
 * Builds the remove-watermark screen and, when its data step runs, posts a form to the watermark
 * service's upload_share_url endpoint. The form carries the common token and a fixed share text.
 * `initView` binds the layout's views to fields. `initListener` then attaches this activity as
 * click handler to four of them, so it needs `initView` to have run first. `onClick` reacts only
 * to the back view.
 */
package com.teldero.main.ui.watermark;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.switchbtn.SlideSwitch;
import com.http.engine.HttpConfig;
import com.http.engine.OkHttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 去水印
 */

public class TelderoRemoveWatermarkAt extends TelderoBaseActivity implements View.OnClickListener {

    private RelativeLayout rlt_back;
    private TextView tv_remove_watermark, tv_video_publish, tv_edit_and_beauty, tv_location, tv_content_count;
    private EditText et_video_link, et_video_content;
    private ImageView iv_video_cover;
    private SlideSwitch ss_location;
    private TextView tv_save_local;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids looked up in `initView` belong to this layout, so it has to be set before
        // that binding runs or `findViewById` returns null.
        setContentView(R.layout.activity_remove_watermark);
    }

    @Override
    public void initView() {
        rlt_back = findViewById(R.id.rlt_back);
        tv_remove_watermark = findViewById(R.id.tv_remove_watermark);
        tv_content_count = findViewById(R.id.tv_content_count);
        tv_video_publish = findViewById(R.id.tv_video_publish);
        tv_edit_and_beauty = findViewById(R.id.tv_edit_and_beauty);
        tv_location = findViewById(R.id.tv_location);

        et_video_link = findViewById(R.id.et_video_link);
        et_video_content = findViewById(R.id.et_video_content);
        iv_video_cover = findViewById(R.id.iv_video_cover);
        ss_location = findViewById(R.id.ss_location);
        tv_save_local = findViewById(R.id.tv_save_local);

    }

    @Override
    public void initData() {
        // `FormBody` URL-encodes both values, so the spaces, percent signs and non-ASCII
        // characters in the fixed share text are sent escaped.
        FormBody formBody = new FormBody.Builder()
                .add("token", TelderoParams.getCommonToken())
                .add("share_url",
                        "2.56 NjC:/ \u5982\u679c\u80fd\u5bb6\u8d22\u4e07\u8d2f \u6211\u613f\u610f\u80cc\u8d1f\u6240\u6709\u9a82\u540d%" +
                                "\u5bbe\u5229\u6155\u5c1a %\u8f66\u724c\u9753\u53f7 %\u5927\u70ed\u95e8 %dou\u662f\u597d\u8f66   https://v.douyin.com/RsSD6pa/" +
                                " \u590d\u5236\u6b64\u93c8\u63a5\uff0c\u6253\u6c67Dou\u473e\u641c\u7d22\uff0c\u5024\u63a5\u89c0\u770b\u89c6\u9891\uff01"
                )
                .build();
        // The endpoint is the configured watermark base URL with the path appended, sent as a POST
        // because a body is attached.
        final Request request = new Request.Builder()
                .url(HttpConfig.HTTPS_URL_WATER_MARK + "/api/v1/upload_share_url")
                .post(formBody)
                .build();
        // The call is queued rather than executed inline, so `initData` returns before any reply
        // arrives.
        OkHttpUtil.enqueue(request, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("tag", request.toString());
                // Closing the response releases its body and connection even though nothing is
                // read from it.
                response.close();
            }
        });


    }

    @Override
    public void initListener() {
        // These calls dereference fields set in `initView`, so calling this first would throw a
        // NullPointerException.
        rlt_back.setOnClickListener(this);
        tv_remove_watermark.setOnClickListener(this);
        tv_video_publish.setOnClickListener(this);
        tv_edit_and_beauty.setOnClickListener(this);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onClick(View view) {
        // Only the back view is matched here, and it closes this activity.
        if (view.getId() == R.id.rlt_back) {
            finish();
        }
    }
}
