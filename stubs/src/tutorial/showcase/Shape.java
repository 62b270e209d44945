// Stand-in for an unidentified in-app tutorial/showcase library (its classes are shrunk to c.c.* in the
// first commit, and no served artifact matches them). Package tutorial.showcase: a plain overlay that
// points at one view with a text.
package tutorial.showcase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** The outline drawn around the target view. */
public interface Shape {
    void draw(Canvas canvas, Paint paint, Rect target);
}
