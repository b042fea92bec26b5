// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
// (GSYVideoPlayer is not served by any registry). A player view with a cover, title, back, play and
// fullscreen buttons and a time line. It decodes no picture: while playing, its position advances
// with the clock (SystemClock.uptimeMillis), the time line and the progress listener are updated
// twice a second, and playback ends when the position reaches the duration read from the media
// (when it can be read). Horizontal drags seek while touch is enabled.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.HashMap;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * No buffering state exists in this stub, so playback goes straight from preparing to playing;
     * GSYVideoPlayer also defines CURRENT_STATE_PLAYING_BUFFERING_START (3) and enters it while
     * the stream buffers.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long TICK_MS = 500;
    private static final long DRAG_SEEK_SPAN_MS = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView startButton;
    private final TextView titleView;
    private final TextView timeView;
    private View thumbImageView;

    private String url;
    private String title = "";
    private boolean cacheWithPlay;
    private boolean touchWiget = true;
    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;

    private int state = CURRENT_STATE_NORMAL;
    private long seekOnStart = -1;
    /** Position in ms at {@link #positionStamp}. */
    private long position;
    private long positionStamp;
    /** Duration in ms; 0 while unknown. */
    private long duration;
    private int playToken;

    private boolean fullscreen;
    private int normalWidth;
    private int normalHeight;

    private float downX;
    private long downPosition;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state != CURRENT_STATE_PLAYING) return;
            long pos = getPosition();
            if (duration > 0 && pos >= duration) {
                position = duration;
                state = CURRENT_STATE_AUTO_COMPLETE;
                updateViews();
                if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(url, title, StandardGSYVideoPlayer.this);
                return;
            }
            updateViews();
            if (progressListener != null) {
                int progress = duration > 0 ? (int) (pos * 100 / duration) : 0;
                // secProgress gets the same value as progress here because nothing is buffered,
                // whereas in GSYVideoPlayer it carries the buffered percentage.
                progressListener.onProgress(progress, progress, (int) pos, (int) duration);
            }
            if (state == CURRENT_STATE_PLAYING) handler.postDelayed(this, TICK_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        top.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        top.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setPadding(pad, 0, pad, 0);
        bottom.addView(timeView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        bottom.addView(fullscreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateViews();
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        // cacheWithPlay is only stored by this stub, while GSYVideoPlayer uses it to cache the
        // stream while it plays.
        this.cacheWithPlay = cacheWithPlay;
        this.title = title == null ? "" : title;
        duration = 0;
        titleView.setText(this.title);
        readDuration(url);
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        touchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /** Prepares the url and starts playing once prepared (on the next main-loop turn). */
    public void startPlayLogic() {
        handler.removeCallbacks(ticker);
        final int token = ++playToken;
        if (url == null || url.isEmpty()) {
            state = CURRENT_STATE_ERROR;
            updateViews();
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, title, this);
            return;
        }
        GSYVideoManager.setCurrentPlayer(this);
        state = CURRENT_STATE_PREPAREING;
        position = 0;
        updateViews();
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url, title, this);
        handler.post(() -> {
            if (token != playToken || state != CURRENT_STATE_PREPAREING) return;
            position = seekOnStart > 0 ? seekOnStart : 0;
            seekOnStart = -1;
            play();
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title, this);
        });
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            position = getPosition();
            state = CURRENT_STATE_PAUSE;
            handler.removeCallbacks(ticker);
            updateViews();
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) play();
    }

    public void seekTo(long msec) {
        long target = Math.max(0, msec);
        if (duration > 0) target = Math.min(target, duration);
        position = target;
        positionStamp = SystemClock.uptimeMillis();
        updateViews();
    }

    public boolean isInPlayingState() {
        return state == CURRENT_STATE_PLAYING;
    }

    public int getCurrentState() {
        return state;
    }

    /** The position in ms while playing or paused, otherwise 0. */
    public int getCurrentPositionWhenPlaying() {
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE) return (int) getPosition();
        return 0;
    }

    public int getDuration() {
        return (int) duration;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbImageView = view;
        if (view != null) {
            if (view instanceof ImageView) ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        updateViews();
    }

    /** Fills the window with the player (hiding the status bar if asked); a second call restores it. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike GSYVideoPlayer, whose startWindowFullscreen adds a new player to the window and
        // returns that one, this stub resizes this same view and returns it, and it ignores
        // actionBar.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (!fullscreen) {
            normalWidth = lp.width;
            normalHeight = lp.height;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (statusBar && activity != null) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            lp.width = normalWidth;
            lp.height = normalHeight;
            if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullscreen = !fullscreen;
        setLayoutParams(lp);
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** Stops playback and returns to the cover. */
    public void release() {
        playToken++;
        handler.removeCallbacks(ticker);
        state = CURRENT_STATE_NORMAL;
        position = 0;
        updateViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here a touch only seeks, on lift, by the horizontal distance moved, while GSYVideoPlayer
        // also turns vertical drags into volume or brightness changes and shows or hides its
        // controls on a tap; in this stub the controls always stay shown.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = getPosition();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                boolean seekable = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
                if (touchWiget && seekable && getWidth() > 0
                        && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    long span = duration > 0 ? duration : DRAG_SEEK_SPAN_MS;
                    seekTo(downPosition + (long) (dx / getWidth() * span));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(ticker);
        if (state == CURRENT_STATE_PLAYING) {
            position = getPosition();
            state = CURRENT_STATE_PAUSE;
        }
    }

    private void clickStart() {
        switch (state) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                play();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    private void play() {
        state = CURRENT_STATE_PLAYING;
        positionStamp = SystemClock.uptimeMillis();
        updateViews();
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    private long getPosition() {
        if (state != CURRENT_STATE_PLAYING) return position;
        long pos = position + SystemClock.uptimeMillis() - positionStamp;
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    /** Reads the media's duration off the main thread; it stays 0 when the media cannot be read. */
    private void readDuration(final String source) {
        if (source == null || source.isEmpty()) return;
        new Thread(() -> {
            long ms = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source, new HashMap<>());
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (value != null) ms = Long.parseLong(value);
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            final long found = ms;
            if (found > 0) handler.post(() -> {
                if (source.equals(url)) {
                    duration = found;
                    updateViews();
                }
            });
        }, "gsy-duration").start();
    }

    private void updateViews() {
        boolean started = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
        thumbContainer.setVisibility(started ? GONE : VISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        timeView.setText(time(getPosition()) + " / " + time(duration));
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return s >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
