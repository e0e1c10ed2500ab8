/*
 * Base RxJava observer for downloads that keeps the Disposable and the latest DownLoadInfo for
 * subclasses and only prints errors; onComplete is left to subclasses.
 */
package com.teldero.main.download.lanou3g;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述：
 * 未处理对应功能，主要是信息反馈(下载进度)
  */
public abstract class DownLoadObserver implements Observer<DownLoadInfo> {
    protected Disposable d;
    protected DownLoadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

     @Override
    public void onNext(DownLoadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

}
