// Stands in for the old support library's android.support.v4.view.GestureDetectorCompat, which the served
// compact-calendar-view 3.0.0 (built against support 27) names and which no registry here serves; on a Gradle build
// Jetifier maps it to androidx.core.view.GestureDetectorCompat. Only the members the calendar calls.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Unlike the support library class, offers no setOnDoubleTapListener, setIsLongpressEnabled or
 * Handler constructor.
 */
public final class GestureDetectorCompat {

    private final androidx.core.view.GestureDetectorCompat mDetector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        mDetector = new androidx.core.view.GestureDetectorCompat(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }
}
