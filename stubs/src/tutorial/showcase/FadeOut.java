// Stand-in for an unidentified in-app tutorial/showcase library (its classes are shrunk to c.c.* in the
// first commit, and no served artifact matches them). Package tutorial.showcase: a plain overlay that
// points at one view with a text.
package tutorial.showcase;

import android.view.View;

public final class FadeOut implements ShowcaseAnimation {
    @Override
    public void animate(View overlay, Runnable onEnd) {
        overlay.animate().alpha(0f).setDuration(300).withEndAction(onEnd);
    }
}
