// Stand-in for the camera account library's SubscriberListener: callbacks of one account request,
// delivered on the main thread.
package com.libhttp.subscribers;

public interface SubscriberListener<T> {

    void onStart();

    void onNext(T result);

    void onError(String errorCode, Throwable throwable);
}
