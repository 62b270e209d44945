/*
 * Recolours a view's background with a colour resource through an SRC_IN colour filter, which
 * keeps the shape's alpha but replaces its colour. The cast fails for any background that is not a
 * GradientDrawable.
 */
package fr.tallano.ralralix.helper;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class BackgroundTinter {

    public static void tintBackground(View v, int color) {
        GradientDrawable d = (GradientDrawable) v.getBackground();
        d.setColorFilter(v.getContext().getResources().getColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
        v.setBackground(d);
    }
}
