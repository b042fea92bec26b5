// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.SaveRequest (SimpleCropView was
// published only on JCenter and is not served any more): writes a bitmap in the view's format.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

public class SaveRequest {
    private final CropImageView view;
    private final Bitmap image;

    SaveRequest(CropImageView view, Bitmap image) {
        this.view = view;
        this.image = image;
    }

    public Single<Uri> executeAsSingle(Uri saveUri) {
        return Single.fromCallable(() -> {
            view.saveTo(image, saveUri);
            return saveUri;
        });
    }
}
