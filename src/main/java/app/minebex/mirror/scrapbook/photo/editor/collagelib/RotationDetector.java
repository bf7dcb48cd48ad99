/*
 * Tracks two touch pointers and reports how far, in degrees, the line between them has turned
 * since the second pointer went down. onTouchEvent records pointer ids as fingers go down and
 * takes start positions when the second one lands. On each move it computes angle through
 * angleBetween and calls the listener, which reads the value with getAngle. Lifting or cancelling
 * clears an id, and moves are ignored until two tracked pointers are down again.
 */
package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.view.MotionEvent;

public class RotationDetector {
    /**
     * -1 means no pointer. Moves are ignored while either id is -1.
     */
    private int pointerId1 = -1;
    private int pointerId2 = -1;

    private float startX1 ;
	private float startY1 ;
	private float startX2 ;
    private float startY2 ;
    /**
     * Last computed rotation in degrees, kept until the next two-pointer move.
     */
    private float angle;
	private RotationListener listener;

    public interface RotationListener {
        public void onRotation(RotationDetector detector);
    }
    public RotationDetector(RotationListener listener) {
        this.listener = listener;
    }

    // angle in degrees, within [-180, 180], between the line through the first two points and the line through the last two
    private float angleBetween(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        float firstAngle = (float) Math.atan2(y1 - y2, x1 - x2);
        float secondAngle = (float) Math.atan2(y3 - y4, x3 - x4);

        float degrees = (float) Math.toDegrees(firstAngle - secondAngle) % 360;

        if (degrees < -180.f) degrees += 360.0f;
        if (degrees > 180.f) degrees -= 360.0f;
        return degrees;
    }

    public float getAngle() { return this.angle; }

    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.pointerId1 = event.getPointerId(event.getActionIndex());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Any later pointer replaces the second id and restarts the measurement from the
                // current positions.
                this.pointerId2 = event.getPointerId(event.getActionIndex());

                int pointerIndex1 = event.findPointerIndex(this.pointerId1);
                int pointerIndex2 = event.findPointerIndex(this.pointerId2);
                int pointerCount= event.getPointerCount();
                // If either id has no index in this event, the second id is dropped so later moves
                // are ignored.
                if(pointerIndex1 < 0 || pointerIndex1 >= pointerCount
                        || pointerIndex2 < 0 || pointerIndex2 >= pointerCount) {
                    this.pointerId2 = -1;
                    break;
                }
            	this.startX1 = event.getX(pointerIndex1);
            	this.startY1 = event.getY(pointerIndex1);
            	this.startX2 = event.getX(pointerIndex2);
                this.startY2 = event.getY(pointerIndex2);
                break;

            case MotionEvent.ACTION_MOVE:
                if(this.pointerId1 == -1 || this.pointerId2 == -1)
                    return true;
                // find the index of the active pointer and fetch its position
                final int pointerIdx1 = event.findPointerIndex(this.pointerId1);
                final int pointerIdx2 = event.findPointerIndex(this.pointerId2);
                int count = event.getPointerCount();
                if(pointerIdx1 < 0 || pointerIdx1 >= count
                        || pointerIdx2 < 0 || pointerIdx2 >= count)
                    return true;
                final float x1 = event.getX(event.findPointerIndex(this.pointerId1));
                final float y1 = event.getY(event.findPointerIndex(this.pointerId1));
                final float x2 = event.getX(event.findPointerIndex(this.pointerId2));
                final float y2 = event.getY(event.findPointerIndex(this.pointerId2));

                // Compares the second-to-first line at the start with the same line now. Example:
                // first pointer at (0,0), second starting at (100,0) and moving to (0,100). The
                // first atan2 gives 0 and the second gives 90 degrees, so angle is -90.
                this.angle = angleBetween(this.startX2, this.startY2, this.startX1, this.startY1, x2, y2, x1, y1);
                if(listener != null)
                    listener.onRotation(this);
                return true;

            case MotionEvent.ACTION_CANCEL:
                this.pointerId1 = -1;
                // a cancel also drops the second pointer
            case MotionEvent.ACTION_POINTER_UP:
                // Any pointer lifting, even a third, stops rotation until another pointer goes
                // down.
                this.pointerId2 = -1;
                break;

            case MotionEvent.ACTION_UP:
                this.pointerId1 = -1;
                break;
        }

        // Every event is reported as consumed.
        return true;
    }
}
