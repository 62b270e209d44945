/*
 * Layout that shows a voucher code in a rounded box. Its corner radius comes from the attribute at
 * index 0 of the VoucherCodeView styleable, or from a dimension resource by default. The radius is
 * read in the constructor and applied once to the inner layout's background; setCode only changes
 * the text.
 */
package fr.tallano.ralralix.ui.voucher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.Styleables;

public class VoucherCode extends LinearLayout {

    @BindView(R.id.view_voucher_code_layout)
    LinearLayout mLayout;

    @BindView(R.id.voucher_code_text)
    TextView tvCode;

    private String code;
    private float cornerRadius;

    public VoucherCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(inflater.inflate(R.layout.view_voucher_code, this, true));

        // With no attributes, the styled lookup is skipped and the default dimension is used
        // directly.
        if (attrs != null) {
            applyStyleAttributes(attrs, 0);
        } else {
            cornerRadius = getContext().getResources().getDimension(R.dimen.voucher_code_corner_radius);
        }

        // Runs after binding because it reads mLayout.
        applyCornerRadius();
    }

    private void applyStyleAttributes(AttributeSet attrs, int style) {
        TypedArray array = this.getContext().obtainStyledAttributes(attrs,
                Styleables.VoucherCodeView, style, 0);
        cornerRadius = array.getDimension(0,
                getContext().getResources().getDimension(R.dimen.voucher_code_corner_radius));

        // The TypedArray must be recycled after reading so the platform can reuse it.
        array.recycle();
    }

    public void setCode(String code) {
        this.code = code;
        tvCode.setText(this.code);
    }

    /**
     * Requires the inner layout's background to be a GradientDrawable, otherwise the cast throws.
     * The radius is set on that drawable, which is then set back as the background.
     */
    private void applyCornerRadius() {
        // Set corner radius
        GradientDrawable drawable = (GradientDrawable) mLayout.getBackground();
        drawable.setCornerRadius(cornerRadius);
        mLayout.setBackground(drawable);
    }
}
