/*
 * Shows a yes/no/cancel question dialog whose texts and listeners are set through the nested
 * Builder before it is shown. The builder calls the private setters on one fragment instance,
 * onCreateView inflates the layout and tints the two buttons, and onViewCreated copies the stored
 * texts and listeners onto the bound views. Texts survive recreation through the saved-state
 * bundle, while listeners survive only because the instance is retained. A null cancel text hides
 * the cancel link and a null no listener hides the no button; the yes button is never hidden.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.tallano.ralralix.R;

public class ChoiceDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_choice_btn_yes)
    protected Button mBtnYes;
    @BindView(R.id.dialog_choice_btn_no)
    protected Button mBtnNo;
    @BindView(R.id.dialog_choice_description)
    protected TextView mTvDescription;
    @BindView(R.id.dialog_choice_cancel)
    protected TextView mTvCancel;

    private View.OnClickListener yesListener;
    private View.OnClickListener noListener;
    private String yesText, noText, description, cancelText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the listeners across configuration changes, since they
        // are not saved in the bundle.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.dialog_choice, container);
        ButterKnife.bind(this, view);
        GradientDrawable drawable;
        // mutate gives this button its own drawable state, so recoloring it does not change other
        // views that share the same background resource.
        drawable = (GradientDrawable) mBtnNo.getBackground().mutate();
        drawable.setColor(getResources().getColor(R.color.darkGrey));
        mBtnNo.setBackground(drawable);
        drawable = (GradientDrawable) mBtnYes.getBackground().mutate();
        drawable.setColor(getResources().getColor(R.color.green));
        mBtnYes.setBackground(drawable);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys are the ones read back in onViewCreated and onViewStateRestored; the
        // listeners cannot go into the bundle and are not saved.
        savedInstanceState.putString("cancel", cancelText);
        savedInstanceState.putString("no", noText);
        savedInstanceState.putString("yes", yesText);
        savedInstanceState.putString("description", description);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // On recreation the bundle values replace the fields, so a null saved text hides its
        // control again in the checks below.
        if (savedInstanceState != null) {
            cancelText = savedInstanceState.getString("cancel");
            noText = savedInstanceState.getString("no");
            yesText = savedInstanceState.getString("yes");
            description = savedInstanceState.getString("description");
        }
        if (cancelText == null) {
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvCancel.setText(cancelText);
        }
        // The no button's visibility depends on its listener, not its text, so a listener given
        // with null text shows a blank button.
        if (noListener == null) {
            mBtnNo.setVisibility(View.GONE);
        } else {
            mBtnNo.setText(noText);
            mBtnNo.setOnClickListener(noListener);
        }
        mBtnYes.setText(yesText);
        mBtnYes.setOnClickListener(yesListener);
        mTvDescription.setText(description);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // This runs after onViewCreated, so re-reading the texts only updates the fields for a
        // later save; the views were already filled.
        if (bundle != null) {
            cancelText = bundle.getString("cancel");
            noText = bundle.getString("no");
            yesText = bundle.getString("yes");
        }
    }

    @OnClick(R.id.dialog_choice_cancel)
    protected void cancelClick() {
        dismiss();
    }

    private void setNoButton(String text, View.OnClickListener listener) {
        noListener = listener;
        noText = text;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setCancelText(String text) {
        cancelText = text;
    }

    private void setYesButton(String text, View.OnClickListener listener) {
        yesListener = listener;
        yesText = text;
    }

    /**
     * Each with call writes straight into the single fragment created in the constructor, so build
     * returns that same instance and a with call made after build still changes it.
     */
    public static class Builder {
        private final ChoiceDialogFragment fragment;

        public Builder() {
            fragment = new ChoiceDialogFragment();
        }

        public ChoiceDialogFragment.Builder withNoButton(String text, View.OnClickListener listener) {
            fragment.setNoButton(text, listener);
            return this;
        }

        public ChoiceDialogFragment.Builder withDescription(String text) {
            fragment.setDescription(text);
            return this;
        }

        public ChoiceDialogFragment.Builder withCancelText(String text) {
            fragment.setCancelText(text);
            return this;
        }

        public ChoiceDialogFragment.Builder withYesButton(String text, View.OnClickListener listener) {
            fragment.setYesButton(text, listener);
            return this;
        }

        public ChoiceDialogFragment build() {
            return fragment;
        }
    }
}
