/*
 * Issues JPush tag and alias operations and handles their asynchronous results. handleAction
 * caches each request bean under its sequence number before calling JPushInterface. The result
 * callbacks look the bean up by the sequence they get back and drop it on success. On failure with
 * a timeout (6002) or server-busy (6014) code, if the network is connected, the request is re-sent
 * after 60 seconds through a Handler under a fresh sequence. Outcomes are logged and shown as
 * toasts.
 */
package com.teldero.main.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.teldero.main.common.TelderoLogger;

import java.util.Locale;
import java.util.Set;

/**
 * tag和alias的操作
 **/

public class TelderoTagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    private static TelderoTagAliasOperatorHelper mInstance;
    /**
     * Public, static and shared with callers. The retry path increments it, for example from 1 to
     * 2, before re-sending.
     */
    public static int sequence = 1;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    public static final int ACTION_GET = 5;
    public static final int ACTION_CHECK = 6;
    public static final int DELAY_SEND_ACTION = 1;
    /**
     * Application context saved by init and used for network checks, toasts and retries. It stays
     * null until init first receives a non-null context.
     */
    private Context context ;
    /**
     * Pending requests keyed by sequence. An entry leaves only on a success callback or through
     * remove.
     */
    private SparseArray<TagAliasBean> tagAliasActionCache = new SparseArray<TagAliasBean>();
    private TelderoTagAliasOperatorHelper() {

    }

    public static TelderoTagAliasOperatorHelper getInstance() {
        if (null == mInstance) {
            synchronized (TelderoTagAliasOperatorHelper.class) {
                if (null == mInstance) {
                    mInstance = new TelderoTagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        if (context != null) {
            // Stores the application context rather than the caller's, so an Activity passed in is
            // not kept by this singleton.
            this.context = context.getApplicationContext();
        }
    }

    public TagAliasBean get(int sequence){
        return tagAliasActionCache.get(sequence);
    }

    /**
     * Returns the bean cached under sequence, or null, and drops it from the cache.
     */
    public TagAliasBean remove(int sequence){
        TagAliasBean bean = tagAliasActionCache.get(sequence);
        tagAliasActionCache.remove(sequence);
        return bean;
    }

    public void put(int sequence,TagAliasBean bean){
        tagAliasActionCache.put(sequence,bean);
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        init(context);
        if (tagAliasBean == null) {
            TelderoLogger.w(TAG, "tagAliasBean was null");
            return;
        }
        // Cached before the JPush call because the result callback carries only the sequence. An
        // unsupported action below still leaves this entry in place.
        put(sequence,tagAliasBean);
        // Alias requests support only get, delete and set; add, clean and check reach the warning.
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                default:
                    TelderoLogger.w(TAG, "unsupport alias action type");
                    return;
            }
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_GET:
                JPushInterface.getAllTags(context, sequence);
                break;
            case ACTION_SET:
                JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                break;
            case ACTION_ADD:
                JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                break;
            // tags must be non-empty here, since element 0 of its array is read. Which tag comes
            // first follows the Set's iteration order.
            case ACTION_CHECK:
                //只check第一个tag
                JPushInterface.checkTagBindState(context, sequence, (String) tagAliasBean.tags.toArray()[0]);
                break;
            case ACTION_CLEAN:
                JPushInterface.cleanTags(context, sequence);
                break;
            default:
                TelderoLogger.w(TAG, "unsupport tag action type");
                return;
        }
    }

    /**
     * Returns true only when the network is connected, errorCode is 6002 or 6014, and the bean is
     * non-null. In that case it posts the bean for a resend after one minute and shows a retry
     * toast. A true result tells the caller to skip its own failure toast.
     */
    private boolean RetryActionIfNeeded(int errorCode, TagAliasBean tagAliasBean) {
        if (!TelderoExampleUtil.isConnected(context)){
            TelderoLogger.w(TAG, "no network");
            return false;
        }
        if (errorCode == 6002 || errorCode == 6014){
            TelderoLogger.d(TAG, "need retry");
            if (tagAliasBean != null){
                Message message = new Message();
                message.what = DELAY_SEND_ACTION;
                message.obj = tagAliasBean;
                // 1000*60 ms is 60,000 ms, which matches the 60s stated by getRetryStr.
                delaySendHandler.sendMessageDelayed(message,1000*60);
                TelderoExampleUtil.showToast(getRetryStr(tagAliasBean.isAliasAction, tagAliasBean.action, errorCode), context);
                return true;
            }
        }

        return false;
    }

    /**
     * Built with the no-argument Handler constructor during construction, so it runs on the Looper
     * of the thread that first creates the singleton.
     */
    private Handler delaySendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_SEND_ACTION:
                    if (msg.obj != null && msg.obj instanceof TagAliasBean) {
                        TelderoLogger.i(TAG, "on delay time");
                        // A retry gets a new sequence, for example 1 becomes 2, so its result is
                        // matched to the new cache entry. The entry under the old sequence stays
                        // as it was.
                        sequence++;
                        TagAliasBean delayedBean = (TagAliasBean) msg.obj;
                        tagAliasActionCache.put(sequence, delayedBean);
                        if (context != null){
                            // Uses the stored application context, since the message carries only
                            // the bean.
                            handleAction(context, sequence, delayedBean);
                        }else {
                            TelderoLogger.e(TAG, "#unexcepted - context was null");
                        }

                    } else {
                        TelderoLogger.w(TAG, "#unexcepted - msg obj was incorrect");
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Handles tag operation results. A bean must be cached under the message's sequence; otherwise
     * a toast reports the failed lookup and nothing else happens.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        TelderoLogger.i(TAG, "action - onTagOperatorResult, sequence:" + sequence + ",tags:" + jPushMessage.getTags());
        TelderoLogger.i(TAG, "tags size:"+jPushMessage.getTags().size());
        init(context);
        TagAliasBean tagAliasBean = tagAliasActionCache.get(sequence);
        if (tagAliasBean == null){
            TelderoExampleUtil.showToast("获取缓存记录失败", context);
            return;
        }
        switch (jPushMessage.getErrorCode()) {
            // Success is the only outcome that removes the cache entry.
            case 0:
                TelderoLogger.i(TAG, "action - modify tag Success,sequence:" + sequence);
                tagAliasActionCache.remove(sequence);
                String logs = getActionStr(tagAliasBean.action) + " tags success";
                TelderoLogger.i(TAG, logs);
                TelderoExampleUtil.showToast(logs, context);
                break;
            case 6018:
                //tag数量超过限制,需要先清除一部分再add
            case 6002:
                //超时,需要重试
            case 6014:
                //服务器繁忙,需要重试
            default:
                // 6018, 6002 and 6014 all fall through to this branch. Only 6018 adds the limit
                // note, and only 6002 and 6014 can lead to a retry.
                String errorLog = "Failed to " + getActionStr(tagAliasBean.action) + " tags";
                if (jPushMessage.getErrorCode() == 6018){
                    //tag数量超过限制,需要先清除一部分再add
                    errorLog += ", tags is exceed limit need to clean";
                }
                errorLog += ", errorCode:" + jPushMessage.getErrorCode();
                TelderoLogger.e(TAG, errorLog);
                // When a retry is scheduled, its own toast takes the place of this error toast.
                if (!RetryActionIfNeeded(jPushMessage.getErrorCode(), tagAliasBean)){
                    TelderoExampleUtil.showToast(errorLog, context);
                }
                break;
        }
    }

    /**
     * Same flow as onTagOperatorResult, for check-tag-bind results. The success text includes the
     * checked tag and its state from getTagCheckStateResult.
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        TelderoLogger.i(TAG, "action - onCheckTagOperatorResult, sequence:" + sequence + ",checktag:" + jPushMessage.getCheckTag());
        init(context);
        TagAliasBean tagAliasBean = tagAliasActionCache.get(sequence);
        if (tagAliasBean == null){
            TelderoExampleUtil.showToast("获取缓存记录失败", context);
            return;
        }
        switch (jPushMessage.getErrorCode()) {
            case 0:
                TelderoLogger.i(TAG, "tagBean:" + tagAliasBean);
                tagAliasActionCache.remove(sequence);
                String logs = getActionStr(tagAliasBean.action) + " tag " + jPushMessage.getCheckTag() + " bind state success,state:" + jPushMessage.getTagCheckStateResult();
                TelderoLogger.i(TAG, logs);
                TelderoExampleUtil.showToast(logs, context);
                break;
            case 6018:
                //tag数量超过限制,需要先清除一部分再add
            case 6002:
                //超时,需要重试
            case 6014:
                //服务器繁忙,需要重试
            default:
                // Unlike the tag handler, no extra note is added for 6018.
                String errorLog = "Failed to " + getActionStr(tagAliasBean.action) + " tags, errorCode:" + jPushMessage.getErrorCode();
                TelderoLogger.e(TAG, errorLog);
                if (!RetryActionIfNeeded(jPushMessage.getErrorCode(), tagAliasBean)){
                    TelderoExampleUtil.showToast(errorLog, context);
                }
                break;
        }
    }

    /**
     * Alias results follow the same lookup, success and retry flow. 6018 has no case here and goes
     * to default like any other failure code.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        TelderoLogger.i(TAG, "action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        init(context);
        TagAliasBean tagAliasBean = tagAliasActionCache.get(sequence);
        if (tagAliasBean == null){
            TelderoExampleUtil.showToast("获取缓存记录失败", context);
            return;
        }
        switch (jPushMessage.getErrorCode()) {
            case 0:
                TelderoLogger.i(TAG, "action - modify alias Success,sequence:" + sequence);
                tagAliasActionCache.remove(sequence);
                String logs = getActionStr(tagAliasBean.action) + " alias success";
                TelderoLogger.i(TAG, logs);
                TelderoExampleUtil.showToast(logs, context);
                break;
            case 6002:
                //超时,需要重试
            case 6014:
                //服务器繁忙,需要重试
            default:
                String errorLog = "Failed to " + getActionStr(tagAliasBean.action) + " alias, errorCode:" + jPushMessage.getErrorCode();
                TelderoLogger.e(TAG, errorLog);
                if (!RetryActionIfNeeded(jPushMessage.getErrorCode(), tagAliasBean)){
                    TelderoExampleUtil.showToast(errorLog, context);
                }
                break;
        }

    }

    /**
     * Example: isAliasAction true, ACTION_SET and errorCode 6014 give "Failed to set alias due to
     * server too busy. Try again after 60s.". Any code other than 6002 is described as server too
     * busy.
     */
    private String getRetryStr(boolean isAliasAction, int actionType, int errorCode) {
        String tip = "Failed to %s %s due to %s. Try again after 60s.";
        tip = String.format(Locale.ENGLISH, tip, getActionStr(actionType), (isAliasAction ? "alias" : " tags"),
                (errorCode == 6002 ? "timeout" : "server too busy"));
        return tip;
    }

    /**
     * Maps ACTION_ADD through ACTION_CHECK to verbs for logs and toasts. Any other value, such as
     * 0, yields the fallback text.
     */
    private String getActionStr(int actionType) {
        switch (actionType) {
            case ACTION_ADD:
                return "add";
            case ACTION_SET:
                return "set";
            case ACTION_DELETE:
                return "delete";
            case ACTION_GET:
                return "get";
            case ACTION_CLEAN:
                return "clean";
            case ACTION_CHECK:
                return "check";
        }
        return "unkonw operation";
    }

    /**
     * One pending request. action holds an ACTION_ constant, and isAliasAction selects the alias
     * branch in handleAction. alias is read there only for alias set, and tags only by tag
     * actions. The fields are package-private, so only code in this package fills them.
     */
    public static class TagAliasBean {
        int action;
        Set<String> tags;
        String alias;
        boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", tags=" + tags +
                    ", alias='" + alias + '\'' +
                    ", isAliasAction=" + isAliasAction +
                    '}';
        }
    }


}
