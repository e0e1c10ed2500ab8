/*
 * Shows search suggestions as single-line text rows built in code. The keywords are set through
 * updateKeywords and are read again on every bind. markKeywords turns each prompt title into a
 * SpannableString with each case-sensitive, non-overlapping match coloured. A tap on a row calls
 * the SearchPromptClickCallback's onItemClick with the bound position.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;

import java.util.List;

/**
 * Search suggestions for the typed keywords: one row per prompt, the keywords marked in red in
 * it. The list is held by reference, so callers notify the adapter after they change it.
 */
public class TelderoHomePageSearchPromptAdapter extends RecyclerView.Adapter<TelderoHomePageSearchPromptAdapter.ViewHolder> {

    /**
     * Parsed once for the class and shared by every span markKeywords creates.
     */
    private static final int KEYWORD_COLOR = Color.parseColor("#FF2E4C");

    private Context context;
    private List<TelderoHomePageSearchPromptBean.Prompt> prompts;
    private SearchPromptClickCallback searchPromptClickCallback;
    /**
     * Null until updateKeywords is called; markKeywords treats null the same as empty and colours
     * nothing.
     */
    private String keywords;

    public TelderoHomePageSearchPromptAdapter(Context context, List<TelderoHomePageSearchPromptBean.Prompt> prompts, SearchPromptClickCallback searchPromptClickCallback) {
        this.context = context;
        this.prompts = prompts;
        this.searchPromptClickCallback = searchPromptClickCallback;
    }

    /**
     * Only stores the text and does not rebind rows, so the caller must notify the adapter for
     * visible rows to pick up new keywords.
     */
    public void updateKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // One line with an ellipsis at the end, so a long prompt can hide a match that falls past
        // the cut.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The spans are rebuilt on every bind from the current keywords, so a recycled row never
        // keeps old marks.
        holder.textViewSearchPrompt.setText(markKeywords(prompts.get(position).getTitle(), keywords));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchPromptClickCallback != null) {
                    searchPromptClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return prompts.size();
    }

    /**
     * The title with every occurrence of the keywords coloured.
     */
    static CharSequence markKeywords(String title, String keywords) {
        // A null title becomes an empty row instead of failing in the SpannableString constructor.
        if (title == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(title);
        // With null or empty keywords the title is returned without spans; an empty keyword would
        // otherwise match at index 0 on every pass.
        if (!TextUtils.isEmpty(keywords)) {
            // String.indexOf is case-sensitive, so "Tea" does not match "tea".
            int index = title.indexOf(keywords);
            while (index >= 0) {
                // Each match gets its own span object, because a single span can mark only one
                // range of the text.
                spannable.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), index, index + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of the match, so matches never overlap. For
                // title "aaa" and keywords "aa", only 0 to 2 is marked, because the next search
                // starts at 2 and finds nothing.
                index = title.indexOf(keywords, index + keywords.length());
            }
        }
        return spannable;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewSearchPrompt;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always builds the item as a bare TextView.
            textViewSearchPrompt = (TextView) itemView;
        }
    }

    public interface SearchPromptClickCallback {

        void onItemClick(int position);

        /**
         * Not called by this adapter; only onItemClick is.
         */
        void onViewClick(int position, View view);
    }
}
