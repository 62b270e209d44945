/*
 * Fills the three view fields of MerchantDescriptionDialogFragment from an inflated view, and
 * clears them again in unbind. Every lookup is required: ButterKnife's Utils throws an
 * IllegalStateException that names the field when the id is missing or the view is of another
 * type.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class MerchantDescriptionDialogFragment_ViewBinding implements Unbinder
{
    private MerchantDescriptionDialogFragment target;

    @UiThread
    public MerchantDescriptionDialogFragment_ViewBinding(MerchantDescriptionDialogFragment target, View source)
    {
        this.target = target;

        target.mMerchantDialogLayout = Utils.findRequiredViewAsType(source, R.id.merchant_dialog_layout, "field 'mMerchantDialogLayout'", LinearLayout.class);
        target.mMerchantDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.merchant_description, "field 'mMerchantDescriptionTextView'", TextView.class);
        target.mOkButton = Utils.findRequiredViewAsType(source, R.id.dismiss_button, "field 'mOkButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MerchantDescriptionDialogFragment target = this.target;

        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of clearing twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mMerchantDialogLayout = null;

        target.mMerchantDescriptionTextView = null;

        target.mOkButton = null;
    }
}
