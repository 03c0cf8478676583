/*
 * Observer base whose callbacks do nothing: subclasses override what they need, errors are printed
 * by default and the Disposable is ignored.
 */
package com.talveza.artifact.common.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果的回调: 子类重写 onNext 和 onError
 */
public class MyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
