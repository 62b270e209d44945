package fr.tallano.ralralix.ui.voucher;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters of the voucher views.
 */
public final class VoucherViewHelper {

    private VoucherViewHelper() {
    }

    /**
     * {@code app:drawable="@{...}"}: shows the drawable in the image view; null clears it.
     */
    @BindingAdapter("drawable")
    public static void setDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
