// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.LoadRequest (SimpleCropView was
// published only on JCenter and is not served any more): loads the picture into the view.
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

public class LoadRequest {
    private final CropImageView view;
    private final Uri source;

    LoadRequest(CropImageView view, Uri source) {
        this.view = view;
        this.source = source;
    }

    public void execute(LoadCallback callback) {
        try {
            view.loadFrom(source);
        } catch (Exception e) {
            if (callback != null) callback.onError(e);
            return;
        }
        if (callback != null) callback.onSuccess();
    }
}
