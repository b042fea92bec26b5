// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropRequest (SimpleCropView was
// published only on JCenter and is not served any more): cuts the framed area out of the source.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

public class CropRequest {
    private final CropImageView view;
    private final Uri source;

    CropRequest(CropImageView view, Uri source) {
        this.view = view;
        this.source = source;
    }

    public Single<Bitmap> executeAsSingle() {
        return Single.fromCallable(() -> view.cropFrom(source));
    }
}
