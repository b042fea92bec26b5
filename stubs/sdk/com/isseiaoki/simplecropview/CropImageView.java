// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (SimpleCropView was
// published only on JCenter and is not served any more). Shows the loaded picture fitted into the
// view with a square crop frame drawn as a circle; one finger moves the frame, two fingers resize
// it. crop() cuts the framed area out of the full source picture, scaled down to the output size.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {

    /**
     * Only CIRCLE_SQUARE exists here, whereas SimpleCropView's CropMode also offers free, square,
     * circle, fit-image and fixed-ratio frames; in this stub the frame is always square and is
     * drawn as a circle.
     */
    public enum CropMode { CIRCLE_SQUARE }

    /**
     * Only NOT_SHOW exists here, whereas SimpleCropView also has SHOW_ALWAYS and SHOW_ON_TOUCH;
     * this view never reads the mode and never draws guide lines or handles.
     */
    public enum ShowMode { NOT_SHOW }

    private static final int MAX_DECODE_SIDE = 2048;
    private static final float MIN_FRAME_SIDE = 48f;

    private Bitmap bitmap;
    /** The crop frame in the coordinates of {@link #bitmap}. */
    private final RectF frame = new RectF();
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private ShowMode guideShowMode = ShowMode.NOT_SHOW;
    private CropMode cropMode = CropMode.CIRCLE_SQUARE;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(0xBB000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Resizing works by a two-finger pinch in this stub, whereas SimpleCropView resizes the
        // frame when the handles at its corners are dragged.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                resizeFrame(detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
        invalidate();
    }

    public LoadRequest load(Uri source) {
        return new LoadRequest(this, source);
    }

    public CropRequest crop(Uri source) {
        return new CropRequest(this, source);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    /**
     * The picture is decoded on the calling thread, so LoadRequest reports success or failure
     * before it returns, whereas SimpleCropView loads the picture on a background thread.
     */
    void loadFrom(Uri source) throws IOException {
        Bitmap decoded = decode(source, MAX_DECODE_SIDE);
        bitmap = decoded;
        resetFrame();
        invalidate();
    }

    /** Cuts the framed area out of the source, decoded as large as allowed, then fits it to the output size. */
    Bitmap cropFrom(Uri source) throws IOException {
        Bitmap shown = bitmap;
        if (shown == null) throw new IllegalStateException("no image loaded");
        RectF area = new RectF(frame);
        Bitmap full = decode(source, MAX_DECODE_SIDE * 2);
        float ratio = (float) full.getWidth() / shown.getWidth();
        int x = clamp(Math.round(area.left * ratio), 0, full.getWidth() - 1);
        int y = clamp(Math.round(area.top * ratio), 0, full.getHeight() - 1);
        int w = clamp(Math.round(area.width() * ratio), 1, full.getWidth() - x);
        int h = clamp(Math.round(area.height() * ratio), 1, full.getHeight() - y);
        Bitmap cropped = Bitmap.createBitmap(full, x, y, w, h);
        if (outputMaxWidth > 0 && outputMaxHeight > 0 && (w > outputMaxWidth || h > outputMaxHeight)) {
            float scale = Math.min((float) outputMaxWidth / w, (float) outputMaxHeight / h);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
        }
        return cropped;
    }

    void saveTo(Bitmap image, Uri target) throws IOException {
        try (OutputStream out = "file".equals(target.getScheme())
                ? new FileOutputStream(new File(target.getPath()))
                : getContext().getContentResolver().openOutputStream(target)) {
            if (out == null || !image.compress(compressFormat, 100, out)) {
                throw new IOException("cannot write " + target);
            }
        }
    }

    private Bitmap decode(Uri source, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (bounds.outWidth / sample > maxSide || bounds.outHeight / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = open(source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) throw new IOException("not a picture: " + source);
        return decoded;
    }

    private InputStream open(Uri source) throws IOException {
        InputStream in = "file".equals(source.getScheme())
                ? new FileInputStream(new File(source.getPath()))
                : getContext().getContentResolver().openInputStream(source);
        if (in == null) throw new IOException("cannot open " + source);
        return in;
    }

    /** The largest centred square (CIRCLE_SQUARE keeps a 1:1 frame). */
    private void resetFrame() {
        if (bitmap == null) return;
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float left = (bitmap.getWidth() - side) / 2f;
        float top = (bitmap.getHeight() - side) / 2f;
        frame.set(left, top, left + side, top + side);
    }

    private void resizeFrame(float factor) {
        if (bitmap == null) return;
        float maxSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float side = Math.max(Math.min(frame.width() * factor, maxSide), Math.min(MIN_FRAME_SIDE, maxSide));
        float cx = frame.centerX();
        float cy = frame.centerY();
        frame.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
        moveFrame(0, 0);
    }

    /** Moves the frame by dx/dy picture pixels, keeping it inside the picture. */
    private void moveFrame(float dx, float dy) {
        float nx = Math.max(0, Math.min(frame.left + dx, bitmap.getWidth() - frame.width()));
        float ny = Math.max(0, Math.min(frame.top + dy, bitmap.getHeight() - frame.height()));
        frame.offsetTo(nx, ny);
        invalidate();
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = scale();
        float ox = (getWidth() - bitmap.getWidth() * scale) / 2f;
        float oy = (getHeight() - bitmap.getHeight() * scale) / 2f;
        RectF image = new RectF(ox, oy, ox + bitmap.getWidth() * scale, oy + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), image, bitmapPaint);
        float cx = ox + frame.centerX() * scale;
        float cy = oy + frame.centerY() * scale;
        float r = frame.width() * scale / 2f;
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(image, Path.Direction.CW);
        overlayPath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawCircle(cx, cy, r, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) return false;
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float scale = scale();
                    moveFrame((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }
}
