// Stand-in for an unidentified in-app tutorial/showcase library (its classes are shrunk to c.c.* in the
// first commit, and no served artifact matches them). Package tutorial.showcase: a plain overlay that
// points at one view with a text.
package tutorial.showcase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a tutorial over rootView (a ViewGroup, such as an activity's decor view): a dimmed overlay
 * with the tutorial's text, the target outlined with the shape. A tap on the overlay removes it.
 */
public final class ShowcasePresenter {
    private final View rootView;
    private View target;
    private Shape shape = new CircleShape();
    private boolean outlineTarget;
    private ShowcaseAnimation enter = new FadeIn();
    private ShowcaseAnimation exit = new FadeOut();
    private Tutorial tutorial;

    public ShowcasePresenter(View rootView) {
        this.rootView = rootView;
    }

    /** The view the tutorial points at; outlineTarget draws the shape around it. */
    public ShowcasePresenter target(View target, Shape shape, boolean outlineTarget) {
        this.target = target;
        this.shape = shape;
        this.outlineTarget = outlineTarget;
        return this;
    }

    public ShowcasePresenter animations(ShowcaseAnimation enter, ShowcaseAnimation exit) {
        this.enter = enter;
        this.exit = exit;
        return this;
    }

    public ShowcasePresenter tutorial(Tutorial tutorial) {
        this.tutorial = tutorial;
        return this;
    }

    /** Adds the overlay to rootView. Does nothing without a tutorial or when rootView is no ViewGroup. */
    public void show() {
        if (tutorial == null || !(rootView instanceof ViewGroup)) {
            return;
        }
        final ViewGroup root = (ViewGroup) rootView;
        final Overlay overlay = new Overlay(root.getContext());

        TextView text = new TextView(root.getContext());
        text.setText(tutorial.text);
        text.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        textParams.setMargins(tutorial.marginLeft, tutorial.marginTop, tutorial.marginRight, tutorial.marginBottom);
        overlay.addView(text, textParams);

        overlay.setOnClickListener(v -> exit.animate(overlay, () -> root.removeView(overlay)));
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        enter.animate(overlay, () -> { });
    }

    private final class Overlay extends FrameLayout {
        private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect targetRect = new Rect();

        Overlay(Context context) {
            super(context);
            setBackgroundColor(0xB3000000);
            setWillNotDraw(false);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
            outline.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (outlineTarget && target != null && shape != null) {
                int[] origin = new int[2];
                getLocationOnScreen(origin);
                int[] targetOrigin = new int[2];
                target.getLocationOnScreen(targetOrigin);
                targetRect.set(targetOrigin[0] - origin[0], targetOrigin[1] - origin[1],
                        targetOrigin[0] - origin[0] + target.getWidth(), targetOrigin[1] - origin[1] + target.getHeight());
                shape.draw(canvas, outline, targetRect);
            }
        }
    }
}
