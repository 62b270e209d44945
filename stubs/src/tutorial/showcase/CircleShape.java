// Stand-in for an unidentified in-app tutorial/showcase library (its classes are shrunk to c.c.* in the
// first commit, and no served artifact matches them). Package tutorial.showcase: a plain overlay that
// points at one view with a text.
package tutorial.showcase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A circle centred on the target that encloses it. */
public final class CircleShape implements Shape {
    @Override
    public void draw(Canvas canvas, Paint paint, Rect target) {
        float radius = (float) Math.hypot(target.width(), target.height()) / 2f;
        canvas.drawCircle(target.exactCenterX(), target.exactCenterY(), radius, paint);
    }
}
