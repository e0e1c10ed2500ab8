/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk): no IM service here; written from the app's callers. */
package com.tencent.imsdk;

/** A group event notice. No group service runs here, so none is ever delivered. */
public class TIMGroupTipsElem extends TIMElem {
    private int tipsType;

    public int getTipsType() {
        return tipsType;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
