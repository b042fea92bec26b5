// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (GSYVideoPlayer is
// not served by any registry): turns the activity between portrait and landscape on request, and,
// while enabled, when the device is turned.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean enable = true;

    /**
     * The player argument is ignored in this stub, while GSYVideoPlayer's OrientationUtils keeps
     * it to update that player when the screen turns.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (!enable || degrees == ORIENTATION_UNKNOWN) return;
                boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                boolean portrait = degrees < 30 || degrees > 330;
                if (landscape && screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || portrait && screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    resolveByClick();
                }
            }
        };
        orientationListener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) orientationListener.enable();
        else orientationListener.disable();
    }

    public boolean isEnable() {
        return enable;
    }

    /** Switches portrait to landscape and back. */
    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(screenType);
    }

    /** ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or SCREEN_ORIENTATION_PORTRAIT (1). */
    public int getScreenType() {
        return screenType;
    }

    public void releaseListener() {
        orientationListener.disable();
    }
}
