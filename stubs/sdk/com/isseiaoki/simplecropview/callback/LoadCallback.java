// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.callback.LoadCallback (SimpleCropView
// was published only on JCenter and is not served any more).
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
