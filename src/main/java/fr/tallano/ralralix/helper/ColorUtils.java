/*
 * Two pure colour operations on packed ARGB ints: one mixes the RGB channels toward white, the
 * other scales the alpha, each leaving the other components unchanged.
 */
package fr.tallano.ralralix.helper;

import android.graphics.Color;

public class ColorUtils {

    // Blends each color channel toward white by the given fraction.
    public static int lightenColor(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Per channel this is c*(1-f)+255*f: red 100 with fraction 0.5 gives 50 + 127.5, truncated
        // to 177.
        red = (int) ((red * (1.0f - fraction) / 255f + fraction) * 255f);
        green = (int) ((green * (1.0f - fraction) / 255f + fraction) * 255f);
        blue = (int) ((blue * (1.0f - fraction) / 255f + fraction) * 255f);

        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    public static int applyAlpha(int color, float alpha) {
        // Multiplies the existing alpha, so 255 with 0.5 rounds to 128.
        int alphaColor = Math.round(Color.alpha(color) * alpha);

        return Color.argb(alphaColor, Color.red(color), Color.green(color), Color.blue(color));
    }
}
