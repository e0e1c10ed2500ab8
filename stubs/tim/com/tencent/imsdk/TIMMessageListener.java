/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk): no IM service here; written from the app's callers. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops the message from reaching the listeners added after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
