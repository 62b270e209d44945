// Stand-in for an unidentified in-app tutorial/showcase library (its classes are shrunk to c.c.* in the
// first commit, and no served artifact matches them). Package tutorial.showcase: a plain overlay that
// points at one view with a text.
package tutorial.showcase;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

/** What a showcase says: its text, the text styles and the margins around the text. */
public final class Tutorial {
    final CharSequence text;
    final int marginTop;
    final int marginRight;
    final int marginBottom;
    final int marginLeft;

    private Tutorial(Builder builder) {
        // The first line is the title, the other lines the content.
        SpannableStringBuilder styled = new SpannableStringBuilder(builder.text);
        int titleEnd = builder.text.indexOf('\n');
        if (titleEnd < 0) titleEnd = builder.text.length();
        if (builder.titleStyle != 0) {
            styled.setSpan(new TextAppearanceSpan(builder.context, builder.titleStyle), 0, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (builder.contentStyle != 0 && titleEnd < builder.text.length()) {
            styled.setSpan(new TextAppearanceSpan(builder.context, builder.contentStyle), titleEnd, builder.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text = styled;
        marginTop = builder.marginTop;
        marginRight = builder.marginRight;
        marginBottom = builder.marginBottom;
        marginLeft = builder.marginLeft;
    }

    public static final class Builder {
        private final Context context;
        private String text = "";
        private int titleStyle;
        private int contentStyle;
        private int marginTop;
        private int marginRight;
        private int marginBottom;
        private int marginLeft;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text != null ? text : "";
            return this;
        }

        /** Text appearance style of the first line. */
        public Builder titleStyle(int styleRes) {
            this.titleStyle = styleRes;
            return this;
        }

        /** Text appearance style of the lines after the first. */
        public Builder contentStyle(int styleRes) {
            this.contentStyle = styleRes;
            return this;
        }

        /** Margins around the text, as dimension resources. */
        public Builder margins(int topRes, int rightRes, int bottomRes, int leftRes) {
            marginTop = context.getResources().getDimensionPixelSize(topRes);
            marginRight = context.getResources().getDimensionPixelSize(rightRes);
            marginBottom = context.getResources().getDimensionPixelSize(bottomRes);
            marginLeft = context.getResources().getDimensionPixelSize(leftRes);
            return this;
        }

        public Tutorial build() {
            return new Tutorial(this);
        }
    }
}
