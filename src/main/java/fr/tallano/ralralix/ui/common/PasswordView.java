/*
 * Password field with a show/hide icon. It inflates an edit text and an icon, takes its hint from
 * the view's attributes and starts with the text masked. Each icon click switches between a masked
 * and a visible input type and swaps the icon; passwordVisible records which one is showing.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.Styleables;

public class PasswordView extends RelativeLayout {
    @BindView(R.id.password_text) public EditText mEtPassword;
    @BindView(R.id.visibility_icon) protected ImageView mIvVisibility;

    private boolean passwordVisible = false;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_password, this, true);

        // inflate returns this view when attaching to it, so bind(v) fills this view's fields and
        // wires the icon click.
        ButterKnife.bind(v);

        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs,
                Styleables.PasswordView, 0, 0);

        // Index 0 of Styleables.PasswordView holds the hint. If no hint is given it is null and
        // none shows. The array is recycled straight after reading.
        String hint = styledAttrs.getString(0);
        mEtPassword.setHint(hint);

        styledAttrs.recycle();

        mIvVisibility.setImageResource(R.drawable.ic_show);

        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        // Set after the input type because a password input type can change the field's font.
        // Every toggle repeats this step.
        mEtPassword.setTypeface(Typeface.DEFAULT);
    }

    public String getText() {
        // EditText returns an empty Editable rather than null, so the result is an empty string
        // when nothing is typed.
        return mEtPassword.getText().toString();
    }

    public void setText(String text) {
        mEtPassword.setText(text);
    }

    @OnClick(R.id.visibility_icon)
    public void visibilityOnClick() {
        // Branches on the old state. Visible text goes back to masked with ic_show, and masked
        // text becomes readable with ic_hide.
        if (passwordVisible) {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtPassword.setTypeface(Typeface.DEFAULT);
            mIvVisibility.setImageResource(R.drawable.ic_show);
        } else {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mIvVisibility.setImageResource(R.drawable.ic_hide);
            mEtPassword.setTypeface(Typeface.DEFAULT);
        }

        passwordVisible = !passwordVisible;
    }
}
