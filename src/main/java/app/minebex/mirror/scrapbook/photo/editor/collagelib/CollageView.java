package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import app.minebex.mirror.scrapbook.photo.editor.layout.CollageTemplates;
import app.minebex.mirror.scrapbook.photo.editor.layout.GridLayout;
import app.minebex.mirror.scrapbook.photo.editor.layout.MaskLayout;
import app.minebex.mirror.scrapbook.photo.editor.layout.ShapeGroup;

import java.util.ArrayList;

/**
 * The editor's picture: the photos in the shapes of a layout (collage and single mode) or free on a
 * plain background (scrapbook mode). A tap selects the piece under it, one finger drags the
 * selected piece, two fingers scale and turn it.
 */
public class CollageView extends View implements RotationDetector.RotationListener {
    Bitmap[] photos;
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
                Piece piece = new Piece(photos[i], null);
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
                Piece piece = new Piece(photos[i % photos.length], group.shapes.get(i));
                // A group's GridSpan names its mask drawable in its rows field.
                if (!group.gridSpans.isEmpty()) {
                    piece.maskId = group.gridSpans.get(0).rows;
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
     * The picture as it is saved: the pieces, without the selection frame.
     */
    public void drawPicture(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (Piece piece : pieces) {
            piece.draw(canvas);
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
            for (int i = pieces.size() - 1; i >= 0; i--) {
                if (pieces.get(i).contains(event.getX(), event.getY())) {
                    selection.setSelectedIndex(i);
                    break;
                }
            }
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
        public Bitmap bitmap;
        public Path path;
        public RectF bounds = new RectF();
        public Matrix matrix = new Matrix();
        public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        public int maskId;
        public Bitmap mask;

        Piece(Bitmap bitmap, PointF[] shape) {
            this.bitmap = bitmap;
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
