/*
 * Binds one review entry into a list row: avatar, name, time, spec text, star rating, main text
 * with an image grid, a follow-up text with its own grid, and a reply. The hosting screen picks
 * the layout mode. getIn asks the Context for an In value if it implements Listener, and otherwise
 * uses OTHER. The constructor reads that mode once to size the row, and bindData reads it again to
 * decide visibility. Both grid adapters are created once per holder and get new URL lists on each
 * bind. Tapping a grid cell opens a full-screen preview of that list, starting at the tapped
 * index.
 */
package com.teldero.main.ui.evaluate.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.common.TelderoImageGridViewAdapter;
import com.teldero.main.entity.evaluate.TelderoEvaluateContent;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.view.TelderoRatingBar;
import com.bumptech.glide.Glide;
import com.glide.engine.ImageEngine;

import java.util.List;

import me.wangyi.imagepicker.ImagePicker;
import me.wangyi.imagepicker.model.Image;
import me.wangyi.imagepicker.ui.ImagePreViewActivity;

public class TelderoEvaluateContentHolder extends TelderoBaseRvViewHolder<TelderoEvaluateContent> {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTime1;
    private TextView tvComment;
    private TelderoNoScrollGridView gvComment;
    private TextView tvSpec;
    private TextView tvAppend;
    private TextView tvTimeAppend;
    private TextView tvTimeAppend1;
    private TextView tvCommentAppend;
    private TelderoNoScrollGridView gvCommentAppend;
    private TextView tvReply;
    private TelderoRatingBar ratingBar;

    private TelderoImageGridViewAdapter commentAdapter;
    private TelderoImageGridViewAdapter commentAppendAdapter;

    public TelderoEvaluateContentHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_evaluate_content, parent);
        // The mode is read once here, at construction. In GOOD_DETAIL_INTEGRAL the row is 80% of
        // screen width, so a 1080 px screen gives 864 px.
        if (getIn() == In.GOOD_DETAIL_INTEGRAL) {
            itemView.getLayoutParams().width = (int) (TelderoScreenUtils.getScreenWidth(context) * .8f);
        }
        // Views must be looked up before the adapters below are attached to gvComment and
        // gvCommentAppend.
        initView(itemView);
        // The adapters start with no URLs. They show square, unrounded cells, and bindData fills
        // them later.
        commentAdapter = new TelderoImageGridViewAdapter(context, null);
        commentAdapter.setWidthHeightRatio("1:1");
        commentAdapter.setNoRoundImage(true);
        gvComment.setAdapter(commentAdapter);
        commentAppendAdapter = new TelderoImageGridViewAdapter(context, null);
        commentAppendAdapter.setWidthHeightRatio("1:1");
        commentAppendAdapter.setNoRoundImage(true);
        gvCommentAppend.setAdapter(commentAppendAdapter);
        // This assigns a static field, so every holder built replaces the image loader that the
        // picker and preview screens use.
        ImagePicker.imageLoader = new MyImageLoader();
    }

    @Override
    public void bindData(int position, TelderoEvaluateContent data) {
        super.bindData(position, data);
        boolean isAppendContentEmpty = TextUtils.isEmpty(data.getAppend_content());
        ImageEngine.displayCircleImage(context, ivAvatar, data.getHeadimgurl(), R.mipmap.teldero_icon_touxiang_man);
        tvName.setText(data.getNickname());
        tvTime.setText(data.getCreatetime());
        // Both time views get the same text, and the mode block at the end of bindData decides
        // which one shows.
        tvTime1.setText(data.getCreatetime());
        boolean isSpecEmpty = TextUtils.isEmpty(data.getSpec());
        tvSpec.setVisibility(isSpecEmpty ? View.GONE : View.VISIBLE);
        tvSpec.setText(data.getSpec());
        boolean isReplyEmpty = TextUtils.isEmpty(data.getReply());
        List<String> images = data.getImages();
        boolean isGvCommentGone = images == null || images.isEmpty();
        List<String> append_images = data.getAppend_images();
        boolean isGvCommentAppendGone = (append_images == null || append_images.isEmpty());
        tvReply.setVisibility(isReplyEmpty ? View.GONE : View.VISIBLE);
        // When the reply is null, the concatenation appends the text null, but the view is already
        // GONE in that case.
        tvReply.setText(TelderoResUtil.getString(R.string.string_response_tag) + data.getReply());
        tvAppend.setVisibility(isAppendContentEmpty ? View.GONE : View.VISIBLE);
        // The follow-up body copies the follow-up label's visibility, so both show only when the
        // follow-up content is non-empty.
        tvCommentAppend.setVisibility(tvAppend.getVisibility());
        gvComment.setVisibility(isGvCommentGone ? View.GONE : View.VISIBLE);
        // URLs are pushed only when the list is non-empty. A recycled holder that gets an empty
        // list keeps its old URLs but hides the grid.
        if (!isGvCommentGone) {
            commentAdapter.setUrls(images);
            commentAdapter.notifyDataSetChanged();
        }
        tvTimeAppend.setText(data.getAppend_time());
        tvTimeAppend1.setText(data.getAppend_time());
        tvCommentAppend.setText(data.getAppend_content());
        gvCommentAppend.setVisibility(isGvCommentAppendGone ? View.GONE : View.VISIBLE);
        if (!isGvCommentAppendGone) {
            commentAppendAdapter.setUrls(append_images);
            commentAppendAdapter.notifyDataSetChanged();
        }
        tvComment.setText(data.getContent());
        // 点击图片查看大图
        gvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePreViewActivity.startActivity(context, data.getImages(), position);
            }
        });
        gvCommentAppend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePreViewActivity.startActivity(context, data.getAppend_images(), position);
            }
        });
        // The level string is turned into a float for the star count.
        ratingBar.setStar(floatValue(data.getLevel()));
        In in = getIn();
        // This block runs last, so it overrides the visibility set above. The rating bar is made
        // visible only in the two integral modes and is otherwise left unchanged.
        if (in == In.EVALUATE_DETAIL) {
            tvTime.setVisibility(View.GONE);
            tvTime1.setVisibility(View.VISIBLE);
            tvTimeAppend.setVisibility(View.GONE);
            tvTimeAppend1.setVisibility(View.VISIBLE);
        } else if (in == In.GOOD_DETAIL_INTEGRAL) {
            // In GOOD_DETAIL_INTEGRAL only the avatar, name, main text and rating stay visible.
            tvTime.setVisibility(View.GONE);
            tvTime1.setVisibility(View.GONE);
            gvComment.setVisibility(View.GONE);
            tvSpec.setVisibility(View.GONE);
            tvReply.setVisibility(View.GONE);
            tvAppend.setVisibility(View.GONE);
            tvTimeAppend.setVisibility(View.GONE);
            tvTimeAppend1.setVisibility(View.GONE);
            tvCommentAppend.setVisibility(View.GONE);
            gvCommentAppend.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            // Each time view shows only when its text is non-empty. The follow-up times also need
            // non-empty follow-up content.
            tvTime.setVisibility(TextUtils.isEmpty(data.getCreatetime()) ? View.GONE : View.VISIBLE);
            tvTime1.setVisibility(!TextUtils.isEmpty(data.getCreatetime()) ? View.VISIBLE : View.GONE);
            tvTimeAppend.setVisibility(isAppendContentEmpty || TextUtils.isEmpty(data.getAppend_time()) ? View.GONE : View.VISIBLE);
            tvTimeAppend1.setVisibility(isAppendContentEmpty || TextUtils.isEmpty(data.getAppend_time()) ? View.GONE : View.VISIBLE);
            // This mode keeps only tvTime and tvTimeAppend of the two time pairs and shows the
            // rating.
            if (in == In.GOOD_EVALUATE_INTEGRAL) {
                ratingBar.setVisibility(View.VISIBLE);
                tvTime1.setVisibility(View.GONE);
                tvTimeAppend1.setVisibility(View.GONE);
            }
        }
    }

    private void initView(View v) {
        ivAvatar = v.findViewById(R.id.iv_avatar);
        tvName = v.findViewById(R.id.tv_name);
        tvTime = v.findViewById(R.id.tv_time);
        tvTime1 = v.findViewById(R.id.tv_time1);
        tvComment = v.findViewById(R.id.tv_comment);
        gvComment = v.findViewById(R.id.gv_comment);
        tvSpec = v.findViewById(R.id.tv_spec);
        tvAppend = v.findViewById(R.id.tv_append);
        tvTimeAppend = v.findViewById(R.id.tv_time_append);
        tvTimeAppend1 = v.findViewById(R.id.tv_time_append1);
        tvCommentAppend = v.findViewById(R.id.tv_comment_append);
        gvCommentAppend = v.findViewById(R.id.gv_comment_append);
        tvReply = v.findViewById(R.id.tv_reply);
        ratingBar = v.findViewById(R.id.rb);
    }

    /**
     * The answer is asked for fresh on each call, so a host can report a different mode per bind.
     */
    private In getIn() {
        if (context != null && context instanceof Listener) {
            return ((Listener) context).onGetIn();
        }
        return In.OTHER;
    }

    /**
     * Rendering modes that the host screen returns through Listener.
     */
    public enum In {
        OTHER, EVALUATE_DETAIL, GOOD_DETAIL_INTEGRAL, GOOD_EVALUATE_INTEGRAL
    }

    public interface Listener {
        In onGetIn();
    }

    /**
     * Loads picker images by their path with Glide into the given view.
     */
    private static class MyImageLoader implements ImagePicker.ImageLoader {
        @Override
        public void displayImage(ImageView imageView, Image image) {
            Glide.with(imageView.getContext()).load(image.getPath()).into(imageView);
        }
    }
}
