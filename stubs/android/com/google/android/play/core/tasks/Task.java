/*
 * Stand-in for Google Play Core in-app updates (com.google.android.play:core), which cannot be had here.
 * Only the members the app calls exist. The stand-in always answers "no update available".
 */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** An already completed task. Like Play Core's, it calls its listeners later on the main thread. */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    /**
     * Never fails, so listeners always run; Play Core's tasks can fail instead.
     */
    public Task<ResultT> addOnSuccessListener(final OnSuccessListener<? super ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
