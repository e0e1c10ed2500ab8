/*
 * Holds one value of type T that subclasses can set through a setter returning this, so calls can
 * be chained.
 */
package com.teldero.main.ui.common.action;

public abstract class TelderoActionT<T> {
    private T action;

    public T getAction() {
        return action;
    }

    public TelderoActionT<T> setAction(T action) {
        this.action = action;
        return this;
    }

}
