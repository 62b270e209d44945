/*
 * A RelativeLayout button with text, an optional icon and a loader, shown in one of three looks:
 * loading, disabled or enabled. The constructor inflates the layout into itself, binds the child
 * views, then reads the XML attributes and applies them. After that, setEnabled, setText and
 * setLoading each store one value and call updateState, which recomputes the colours, text, loader
 * visibility and clickability from the stored state.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.Styleables;
import fr.tallano.ralralix.helper.ColorUtils;

/**
 * Custom button view
 * Three states are managed : disabled / loading / enabled
 */
public class StateButton extends RelativeLayout {

    @BindView(R.id.state_button_text)
    protected TextView mTvButtonText;

    @BindView(R.id.state_button_loader)
    protected LoaderView mIvLoader;

    @BindView(R.id.state_button_icon)
    protected ImageView mIvIcon;

    //Attrs
    private int primaryColor;
    private int secondaryColor;
    private int textColor;
    private int disabledColor;
    private float textSize;
    private String text;
    private Drawable loaderDrawable;
    private Drawable iconDrawable;

    private final Context context;

    //States
    protected boolean enabled = true;
    private boolean loading = false;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.view_button_state, this, true);
        // With attachToRoot true, inflate returns this view, so the shape background is set on the
        // button itself; setButtonColor later casts it to GradientDrawable, so this drawable must
        // be a shape.
        content.setBackground(this.context.getResources().getDrawable(R.drawable.shape_button_classic));
        // Binding must come before readAttributes, because applyViews writes to the bound views.
        ButterKnife.bind(this, content);
        readAttributes(attrs, 0);
    }

    private void readAttributes(AttributeSet attributeSet, int defStyle) {
        // The indices follow the Styleables.StateButton array: 0 text, 1 textSize, 2
        // secondaryColor, 3 icon, 4 loader, 5 primaryColor, 6 disabledColor, 7 textColor. Each
        // colour and the size fall back to a resource when the attribute is absent.
        final TypedArray a = getContext().obtainStyledAttributes(attributeSet, Styleables.StateButton, defStyle, 0);
        primaryColor = a.getColor(5, context.getResources().getColor(R.color.green));
        textColor = a.getColor(7, context.getResources().getColor(R.color.white));
        secondaryColor = a.getColor(2, context.getResources().getColor(R.color.greyB));
        disabledColor = a.getColor(6, context.getResources().getColor(R.color.darkGrey));
        loaderDrawable = a.getDrawable(4);
        iconDrawable = a.getDrawable(3);
        textSize = a.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(R.dimen.state_button_default_text_size));
        text = a.getString(0);
        // Every value is copied into a field first, because the TypedArray must not be read after
        // recycle.
        a.recycle();

        applyViews();
    }

    private void updateState() {
        int colorBackground;
        int colorText;
        // Loading wins over enabled. For example, with enabled false and loading true the loader
        // shows, textColor and primaryColor go through ColorUtils.lightenColor with 0.3f, and the
        // button stays clickable through the enabled || loading test.
        if (loading) {
            colorText = ColorUtils.lightenColor(textColor, 0.3f);
            colorBackground = ColorUtils.lightenColor(primaryColor, 0.3f);
            mIvLoader.show();
        } else if (!enabled) {
            colorBackground = secondaryColor;
            colorText = disabledColor;
            mIvLoader.hide();
        } else {
            colorBackground = primaryColor;
            colorText = textColor;
            mIvLoader.hide();
        }
        setButtonColor(colorBackground);
        mTvButtonText.setText(text);
        mTvButtonText.setTextColor(colorText);
        setClickable(enabled || loading);
        setFocusable(enabled || loading);
    }

    private void setButtonColor(int color) {
        // mutate gives this view its own drawable state, so recolouring does not change other
        // views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) getBackground().mutate();
        drawable.setColor(color);
        this.setBackground(drawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the local flag changes here; the look and the clickability come from updateState.
        this.enabled = enabled;
        updateState();
    }

    public void setText(String text) {
        this.text = text;
        updateState();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        updateState();
    }

    public void applyViews() {
        mTvButtonText.setText(text);
        mTvButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvButtonText.setTextColor(textColor);
        if (iconDrawable != null) {
            mIvIcon.setImageDrawable(iconDrawable);
            mIvIcon.setVisibility(VISIBLE);
        }

        if (loaderDrawable == null) {
            this.loaderDrawable = context.getResources().getDrawable(R.drawable.loader);
        }

        mIvLoader.setLoadingIcon(loaderDrawable);

        // The first colouring always uses primaryColor, whatever the flags; updateState runs only
        // on the first setter call.
        setButtonColor(primaryColor);
    }
}
