/*
 * The contract for request results, delivered through the engine's handler. XRequestCallback turns
 * the plain methods into no-ops and adds overloads that carry the service name and the caller's
 * backParam. The engine calls both forms on it, so subclasses only need to implement the extended
 * pair.
 */
package com.http.engine;

public interface RequestCallback<T extends BaseEntity> {
    /**
     * 请求成功 由子线程回调至主线程,可以UI操作
     *
     * @param entity 返回的实体对象
     */
    void onRequestSuccess(BaseEntity entity,String s);

    /**
     * 请求失败 由子线程回调至主线程,可以UI操作
     */
    void onRequestFailed(String message);

    abstract class XRequestCallback implements RequestCallback {
        /**
         * 请求成功 由子线程回调至主线程,可以UI操作
         *
         * @param entity 返回的实体对象
         */
        @Deprecated
        public void onRequestSuccess(BaseEntity entity, String s) {

        }

        public abstract void onRequestSuccess(String service, BaseEntity entity, String s,Object backParam);

        /**
         * 请求失败 由子线程回调至主线程,可以UI操作
         */
        @Deprecated
        public void onRequestFailed(String message) {

        }

        public abstract void onRequestFailed(String service, String message, Object backParam);
    }
}
