/*
 * Base binding for the certification-code screen. It publishes the layout's nine views as final
 * fields and keeps one String variable, mNumber, whose setter is left to the subclass. The
 * constructor takes the views in a fixed order that differs from the field declaration order, so a
 * subclass must pass its casts in constructor order, not field order.
 */
package fr.tallano.ralralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fr.tallano.ralralix.ui.certification.CertificationCodeEditText;
import fr.tallano.ralralix.ui.common.CircleTimer;

public abstract class FragmentCertificationCodeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView editNumber;
    @NonNull
    public final TextView title;
    @NonNull
    public final CertificationCodeEditText editText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView editNumberIcon;
    @NonNull
    public final CircleTimer progressBar;
    @NonNull
    public final TextView resendCode;
    @NonNull
    public final Button validate;
    // variables
    @Nullable
    protected String mNumber;

    /**
     * Parameter order is description, editNumber, title, rootLayout, editNumberIcon, editText,
     * progressBar, resendCode, validate. Each view is stored in the field of the same name, and
     * localFieldCount is forwarded to ViewDataBinding to size its observable slots.
     */
    protected FragmentCertificationCodeBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.TextView description,
            @NonNull android.widget.TextView editNumber,
            @NonNull android.widget.TextView title,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull android.widget.ImageView editNumberIcon,
            @NonNull fr.tallano.ralralix.ui.certification.CertificationCodeEditText editText,
            @NonNull fr.tallano.ralralix.ui.common.CircleTimer progressBar,
            @NonNull android.widget.TextView resendCode,
            @NonNull android.widget.Button validate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.editNumber = editNumber;
        this.title = title;
        this.rootLayout = rootLayout;
        this.editNumberIcon = editNumberIcon;
        this.editText = editText;
        this.progressBar = progressBar;
        this.resendCode = resendCode;
        this.validate = validate;

    }
    /**
     * Implementations must store the value in mNumber, since getNumber reads only that field.
     */
    public abstract void setNumber(@Nullable String number);

    /**
     * Returns the last value stored in mNumber, or null before any setNumber call.
     */
    public String getNumber() {
        return mNumber;
    }
}
