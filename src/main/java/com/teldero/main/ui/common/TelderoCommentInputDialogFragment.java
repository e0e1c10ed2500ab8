/*
 * Collects a comment for a video in a full-screen dialog and keeps any unsent draft with the host.
 * createInstance packs the module, the video id, the id the draft belongs to and the draft itself
 * into arguments; onCreate reads them back, from saved state after recreation. onFindView wires
 * the input and restores the draft when the ids match, and sending posts a request only for the
 * film module before dismissing. Closing the keyboard, touching the root view or sending all
 * dismiss, and onDismiss hands the trimmed text and video id back to the host activity.
 */
package com.teldero.main.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoRequestCallback;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseResponse;
import com.teldero.main.manager.TelderoCommentListenerManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.ui.video.TelderoFilmCommentFragment;
import com.teldero.main.util.TelderoKeyboardUtil;
import com.http.engine.BaseEntity;

public class TelderoCommentInputDialogFragment extends TelderoBaseDialogFragment {
    /**
     * These keys are shared by createInstance, parseArgs and onSaveInstanceState; renaming one
     * breaks restoring the fragment after recreation.
     */
    private static final String KEY_MODULE = "key_module";
    private static final String KEY_VIDEO_ID = "key_video_id";
    private static final String KEY_VIDEO_LASTID = "key_video_lastid";
    private static final String KEY_VIDEO_COMMENT = "key_video_comment";
    private int moudle;
    private long videoId;
    /**
     * Video the draft in commemt was written for; the draft is only put back when this equals
     * videoId.
     */
    private long lastVideoId;
    private String commemt;
    private View rootView;
    private EditText etComment;
    private ImageView imgSend;
    //监听键盘显示隐藏
    private boolean isOpened = false;

    public static TelderoCommentInputDialogFragment createInstance(int moudeId, long videoId, long lastVideoId, String commemt) {
        TelderoCommentInputDialogFragment fragment = new TelderoCommentInputDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MODULE, moudeId);
        args.putLong(KEY_VIDEO_ID, videoId);
        args.putLong(KEY_VIDEO_LASTID, lastVideoId);
        args.putString(KEY_VIDEO_COMMENT, commemt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are parsed before super.onCreate; after recreation the saved state wins, and
        // missing keys fall back to M_FILM, ids of 0 and an empty draft.
        parseArgs(savedInstanceState == null ? getArguments() : savedInstanceState);
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.CommentInputDialog);
    }

    private void parseArgs(Bundle bundle) {
        if (null == bundle) return;
        moudle = bundle.getInt(KEY_MODULE, CommentModule.M_FILM);
        videoId = bundle.getLong(KEY_VIDEO_ID, 0);
        lastVideoId = bundle.getLong(KEY_VIDEO_LASTID, 0);
        commemt = bundle.getString(KEY_VIDEO_COMMENT, "");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setListenerToRootView(dialog);
        Window window = dialog.getWindow();

        //设置相对于父容器的大小
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE shrinks the content view while the keyboard is up, which is what the
        // height check in setListenerToRootView measures; STATE_VISIBLE opens the keyboard when
        // the dialog shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        String textContent = "";
        // Blank or whitespace-only input is stored as an empty string; this reads etComment, so
        // onFindView must have run before any dismiss.
        if (!TelderoTools.isEmpty(etComment.getText().toString().trim())) {
            textContent = etComment.getText().toString().trim();
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The film activity gets its fields set directly, other hosts only through the
            // Listener callbacks, and any other host gets nothing.
            if (activity instanceof TelderoFilmActivity) {
                ((TelderoFilmActivity) activity).videoId = videoId;
                ((TelderoFilmActivity) activity).FilmComment = textContent;
            } else if (activity instanceof TelderoFilmCommentFragment.Listener) {
                ((TelderoFilmCommentFragment.Listener) activity).onSetVideoId(videoId);
                ((TelderoFilmCommentFragment.Listener) activity).onSetVideoComment(textContent);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as createInstance, so onCreate can read either bundle through
        // parseArgs.
        outState.putInt(KEY_MODULE, moudle);
        outState.putLong(KEY_VIDEO_ID, videoId);
        outState.putLong(KEY_VIDEO_LASTID, lastVideoId);
        outState.putString(KEY_VIDEO_COMMENT, commemt);
    }

    /**
     * 设置根视图监听，用来获取键盘的显示和隐藏状态
     */
    public void setListenerToRootView(final Dialog dialog) {
        final View activityRootView = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Root height minus content height grows by the keyboard height under
                        // ADJUST_RESIZE: with a 1920 px root and 1100 px content the difference is
                        // 820, above 300, so the keyboard counts as open; when the content returns
                        // to 1850 px the difference is 70, and with isOpened set the dialog is
                        // dismissed.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        Log.w("aa", "" + heightDiff);
                        if (heightDiff > 300) {
                            isOpened = true;
                        } else if (isOpened) {
                            dialog.dismiss();
                            isOpened = false;
                        }
                    }
                });
    }

    @Override
    protected void onFindView(View view) {
        rootView = view;
        // Any touch that reaches the root view dismisses the dialog; returning false leaves the
        // event unconsumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        etComment = (EditText) view.findViewById(R.id.et_comment);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send stays enabled only while the trimmed text is non-empty.
                imgSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        etComment.requestFocus();
        imgSend = (ImageView) view.findViewById(R.id.img_send);
        imgSend.setEnabled(false);
        imgSend.setOnClickListener(v -> onClickSendComment(etComment.getText().toString().trim()));
        // The draft comes back only for the same video; the explicit enable follows setText so the
        // button matches the restored text.
        if (videoId == lastVideoId && !TelderoTools.isEmpty(commemt)) {
            etComment.setText(commemt);
            imgSend.setEnabled(true);
        }
    }

    @Override
    protected void onInit() {

    }

    private void onClickSendComment(String txt) {
        if (moudle == CommentModule.M_FILM) {
            // The callback gets its own copies of module, id and text, so the success notification
            // does not depend on this fragment's fields.
            postRequest(TelderoParams.getFilmSendCommentParam(videoId, txt), TelderoBaseResponse.class, new SendCommentCallBack(this, moudle, videoId, txt));
        }
        // Clearing before dismiss means onDismiss hands an empty draft back once a comment has
        // been sent.
        etComment.setText("");
        TelderoKeyboardUtil.showKeyboard(etComment, false);
        dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_comment_input;
    }

    @Override
    protected void onSetWindowFlag() {

    }

    @Override
    protected int getWindowAnimations() {
        return 0;
    }

    public static class CommentModule {
        /**
         * Also the default module when no module is stored in the bundle.
         */
        public static final int M_FILM = 1;
    }

    /**
     * A static nested class holds no implicit reference to the fragment; the fragment is passed to
     * the superclass as its target instead.
     */
    private static class SendCommentCallBack extends TelderoRequestCallback<TelderoCommentInputDialogFragment> {
        private int moudle;
        /**
         * Holds the long video id, boxed when passed to the constructor.
         */
        private Object videoId;
        private String commentContent;

        public SendCommentCallBack(TelderoCommentInputDialogFragment target, int moudle, Object videoId, String commentContent) {
            super(target);
            this.moudle = moudle;
            this.videoId = videoId;
            this.commentContent = commentContent;
        }


        @Override
        public void onRequestSuccess(BaseEntity requestResult, String resulHead) {
            super.onRequestSuccess(requestResult, resulHead);
            // Listeners are notified only when the response is marked successful, carries data and
            // has code 0; any other code shows the returned message as a toast, and null data does
            // nothing.
            if (!requestResult.isSuccesses()) return;
            if (requestResult instanceof TelderoBaseResponse) {
                if (((TelderoBaseResponse) requestResult).getData() != null) {
                    if (((TelderoBaseResponse) requestResult).getData().getCode() == 0) {
                        TelderoCommentListenerManager.getInstance().notifyCommentSuccess(moudle, videoId, commentContent);
                    } else {
                        TelderoToast.showText(((TelderoBaseResponse) requestResult).getData().getMsg());
                    }
                }
            }

        }
    }


}
