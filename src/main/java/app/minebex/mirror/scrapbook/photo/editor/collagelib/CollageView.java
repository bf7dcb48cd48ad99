package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.common_lib.AdjustmentSettings;
import app.minebex.mirror.scrapbook.photo.editor.layout.CollageTemplates;
import app.minebex.mirror.scrapbook.photo.editor.layout.GridLayout;
import app.minebex.mirror.scrapbook.photo.editor.layout.MaskLayout;
import app.minebex.mirror.scrapbook.photo.editor.layout.ShapeGroup;
import app.minebex.mirror.scrapbook.photo.editor.text.DrawableItem;

import java.util.ArrayList;

/**
 * The editor's picture: the photos in the shapes of a layout (collage and single mode) or free on a
 * plain background (scrapbook mode). A tap selects the piece under it, one finger drags the
 * selected piece, two fingers scale and turn it. Each photo keeps its filter and adjustments; the
 * texts lie over the photos, one finger drags them.
 */
public class CollageView extends View implements RotationDetector.RotationListener {
    /**
     * The filters' colour matrices: none, grey, sepia, invert.
     */
    public static final float[][] FILTERS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};
    Bitmap[] photos;
    public AdjustmentSettings[] settings;
    public int[] filters;
    Paint[] paints;
    public ArrayList<DrawableItem> items = new ArrayList<>();
    DrawableItem dragged;
    Runnable selectionListener;
    int mode;
    ArrayList<ShapeGroup> groups = new ArrayList<>();
    int layoutIndex;
    public ArrayList<Piece> pieces = new ArrayList<>();
    public SelectionState selection = new SelectionState(new SelectableItem[0]);
    RotationDetector rotationDetector = new RotationDetector(this);
    float lastX, lastY, lastSpan, lastAngle, midX, midY;
    Paint framePaint = new Paint();
    Paint maskPaint = new Paint();

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(getResources().getColor(R.color.accent));
        // The mask keeps the photo only where the mask is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * The layouts a mode offers for a picture of the given size; scrapbook mode has none.
     */
    public static ArrayList<ShapeGroup> layouts(int mode, int width, int height) {
        ArrayList<ShapeGroup> groups = new ArrayList<>();
        if (mode == CollageActivity.MODE_SINGLE) {
            groups.addAll(new MaskLayout(width, height).shapeGroups);
        } else if (mode == CollageActivity.MODE_COLLAGE) {
            groups.addAll(new CollageTemplates(width, height).shapeGroups);
            for (ShapeGroup group : new GridLayout(width, height).shapeGroups) {
                if (group.enabled) {
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    public void setPhotos(Bitmap[] photos, int mode) {
        this.photos = photos;
        this.mode = mode;
        settings = new AdjustmentSettings[photos.length];
        filters = new int[photos.length];
        paints = new Paint[photos.length];
        for (int i = 0; i < photos.length; i++) {
            settings[i] = new AdjustmentSettings();
            // A photo starts fully opaque (AdjustmentSettings starts at opacity 0).
            settings[i].setOpacity(100);
            paints[i] = new Paint(Paint.FILTER_BITMAP_FLAG);
            applyEdits(i);
        }
    }

    /**
     * Draws the photo through its filter and adjustments: one colour matrix, and its opacity as
     * the alpha.
     */
    public void applyEdits(int photo) {
        AdjustmentSettings adjustments = settings[photo];
        ColorMatrix matrix = new ColorMatrix(FILTERS[filters[photo]]);
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(1 + adjustments.saturation / 100f);
        matrix.postConcat(saturation);
        // Highlights scale the light, temperature shifts red against blue, tint shifts green.
        float light = 1 + adjustments.highlights / 100f;
        matrix.postConcat(new ColorMatrix(new float[]{
                light, 0, 0, 0, adjustments.temperature / 5f,
                0, light, 0, 0, adjustments.tint / 2f,
                0, 0, light, 0, -adjustments.temperature / 5f,
                0, 0, 0, 1, 0}));
        paints[photo].setColorFilter(new ColorMatrixColorFilter(matrix));
        paints[photo].setAlpha(Math.round(255 * adjustments.opacity));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        groups = layouts(mode, w, h);
        setLayout(layoutIndex);
    }

    /**
     * Lays the photos out again: photo i fills shape i of the layout, the photos repeating when
     * it has more shapes; in scrapbook mode each lies scaled down, their centres apart on the
     * diagonal.
     */
    public void setLayout(int index) {
        layoutIndex = index;
        pieces.clear();
        if (mode == CollageActivity.MODE_SCRAPBOOK) {
            for (int i = 0; i < photos.length; i++) {
                Piece piece = new Piece(i, null);
                float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(photos[i].getWidth(), photos[i].getHeight());
                float step = (i + 1f) / (photos.length + 1);
                piece.matrix.setScale(scale, scale);
                piece.matrix.postTranslate(getWidth() * step - photos[i].getWidth() * scale / 2,
                        getHeight() * step - photos[i].getHeight() * scale / 2);
                pieces.add(piece);
            }
        } else {
            ShapeGroup group = groups.get(index);
            for (int i = 0; i < group.shapes.size(); i++) {
                Piece piece = new Piece(i % photos.length, group.shapes.get(i));
                if (!group.gridSpans.isEmpty()) {
                    piece.maskId = group.gridSpans.get(0).maskId;
                    piece.mask = BitmapFactory.decodeResource(getResources(), piece.maskId);
                }
                pieces.add(piece);
            }
        }
        selection = new SelectionState(pieces.toArray(new SelectableItem[0]));
        invalidate();
    }

    public Piece getSelected() {
        int index = selection.getSelectedIndex();
        return index < 0 ? null : pieces.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPicture(canvas);
        Piece piece = getSelected();
        if (piece != null) {
            canvas.drawPath(piece.frame(), framePaint);
        }
    }

    /**
     * The picture as it is saved: the pieces and the texts over them, without the selection
     * frame.
     */
    public void drawPicture(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (Piece piece : pieces) {
            piece.draw(canvas);
        }
        for (DrawableItem item : items) {
            item.draw(canvas);
        }
    }

    public Bitmap getPicture() {
        Bitmap picture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(picture));
        return picture;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            midX = (event.getX(0) + event.getX(1)) / 2;
            midY = (event.getY(0) + event.getY(1)) / 2;
        }
        rotationDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        Piece piece = getSelected();
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (DrawableItem item : items) {
                if (item.contains(event.getX(), event.getY())) {
                    dragged = item;
                }
            }
            for (int i = pieces.size() - 1; i >= 0 && dragged == null; i--) {
                if (pieces.get(i).contains(event.getX(), event.getY())) {
                    selection.setSelectedIndex(i);
                    selectionListener.run();
                    break;
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && dragged != null) {
            dragged.moveBy(event.getX() - lastX, event.getY() - lastY);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            lastSpan = span(event);
            lastAngle = 0;
        } else if (action == MotionEvent.ACTION_MOVE && piece != null) {
            if (event.getPointerCount() > 1) {
                float span = span(event);
                piece.matrix.postScale(span / lastSpan, span / lastSpan, midX, midY);
                lastSpan = span;
            } else {
                piece.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            }
        }
        // After a finger lifts, the drag goes on from the finger that stays.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        invalidate();
        return true;
    }

    float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public void onRotation(RotationDetector detector) {
        Piece piece = getSelected();
        // The detector counts a clockwise turn as negative, the matrix as positive.
        if (piece != null) {
            piece.matrix.postRotate(lastAngle - detector.getAngle(), midX, midY);
        }
        lastAngle = detector.getAngle();
    }

    /**
     * One photo in the picture: in a shape, clipped to it and scaled to cover it, or free when
     * the shape is null.
     */
    public class Piece implements SelectableItem {
        public int photo;
        public Bitmap bitmap;
        public Path path;
        public RectF bounds = new RectF();
        public Matrix matrix = new Matrix();
        public Paint paint;
        public int maskId;
        public Bitmap mask;

        Piece(int photo, PointF[] shape) {
            this.photo = photo;
            bitmap = photos[photo];
            paint = paints[photo];
            if (shape != null) {
                float[] points = new float[shape.length * 2];
                for (int i = 0; i < shape.length; i++) {
                    points[2 * i] = shape[i].x;
                    points[2 * i + 1] = shape[i].y;
                }
                path = outline(points);
                path.computeBounds(bounds, true);
                float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
                matrix.setScale(scale, scale);
                matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2,
                        bounds.centerY() - bitmap.getHeight() * scale / 2);
            }
        }

        Path outline(float[] points) {
            Path outline = new Path();
            outline.moveTo(points[0], points[1]);
            for (int i = 2; i < points.length; i += 2) {
                outline.lineTo(points[i], points[i + 1]);
            }
            outline.close();
            return outline;
        }

        /**
         * The selection frame: the shape, or the photo's own edges when it lies free.
         */
        Path frame() {
            if (path != null) {
                return path;
            }
            float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
            matrix.mapPoints(corners);
            return outline(corners);
        }

        @Override
        public boolean contains(float x, float y) {
            if (path != null) {
                return bounds.contains(x, y);
            }
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
        }

        void draw(Canvas canvas) {
            int count = canvas.save();
            if (path != null) {
                canvas.clipPath(path);
            }
            if (mask != null) {
                canvas.saveLayer(bounds, null);
            }
            canvas.drawBitmap(bitmap, matrix, paint);
            if (mask != null) {
                canvas.drawBitmap(mask, null, bounds, maskPaint);
            }
            canvas.restoreToCount(count);
        }
    }
}
