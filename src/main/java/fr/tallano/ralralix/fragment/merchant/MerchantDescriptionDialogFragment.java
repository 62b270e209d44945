/*
 * Shows a merchant description, given as HTML, in a dialog with one dismiss button. The caller
 * passes the text through setDescription before the dialog starts. onSaveInstanceState stores it
 * under "description", and onViewStateRestored reads it back before onStart renders it. Views are
 * bound in onViewCreated, which both onStart and onResume depend on.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.dialog.BaseDialogFragment;

public class MerchantDescriptionDialogFragment extends BaseDialogFragment
{
    /**
     * Root layout of the dialog; onResume attaches the layout listener to its view tree observer.
     */
    @BindView(R.id.merchant_dialog_layout)
    LinearLayout mMerchantDialogLayout;

    @BindView(R.id.merchant_description)
    TextView mMerchantDescriptionTextView;

    @BindView(R.id.dismiss_button)
    Button mOkButton;

    /**
     * HTML source for the text view. It comes from setDescription or from the saved bundle, and
     * only onStart reads it.
     */
    private String description;

    /**
     * Mutateur description
     *
     * @param description description
     */
    public void setDescription(String description)
    {
        // Only stores the value. The text view is filled in onStart, so calling this after the
        // dialog has started changes nothing on screen until the next start.
        this.description = description;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.dialog_merchant_description, container);

        return view;
    }

    /**
     * Configuration de la taille du dialog
     */
    @Override
    public void onResume()
    {
        super.onResume();

        Window window = getDialog().getWindow();
        Point size = new Point();
        // Store dimensions of the screen in `size`
        Display display = window.getWindowManager().getDefaultDisplay();
        // Fills size with the display width and height in pixels, which the listener then receives
        // together with the window.
        display.getSize(size);

        // A new listener is registered on every resume.
        mMerchantDialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MerchantDescriptionLayoutListener(this, size, window));
    }

    /**
     * Método chamado antes do processo de morte do fragment
     *
     * @param outState Bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Uses the same key that onViewStateRestored reads, so the text survives the fragment
        // being recreated.
        outState.putString("description", description);
    }

    /**
     * Start
     */
    @Override
    public void onStart()
    {
        super.onStart();

        mOkButton.setOnClickListener(new IGClickListener(this));

        // Html.fromHtml turns the markup into styled text.
        mMerchantDescriptionTextView.setText(Html.fromHtml(description));
    }

    /**
     * View finalment créée
     *
     * @param view view
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // A tap outside the dialog closes it, in addition to the button.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Restauration des données de l'instance
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        // On a first start there is no bundle, so the value given to setDescription is kept.
        if (savedInstanceState != null)
        {
            description = savedInstanceState.getString("description");
        }
    }

    private class IGClickListener implements View.OnClickListener
    {
        private MerchantDescriptionDialogFragment fragment;

        public IGClickListener(MerchantDescriptionDialogFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v)
        {
            fragment.dismiss();
        }
    }
}
