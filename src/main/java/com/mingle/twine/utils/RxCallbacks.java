/*
 * Lets a Completable subscriber override only onComplete, because subscribing and errors get empty
 * defaults here.
 */
package com.mingle.twine.utils;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class RxCallbacks {

    /** Hears only the completion; an error is dropped. */
    public abstract static class CompletionCallback implements CompletableObserver {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {
        }
    }
}
