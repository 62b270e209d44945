/*
 * Binds the graphic dialog's icon, title, description and button into its fields and forwards
 * debounced clicks on the button to closeOnClick; unbind nulls the four fields and removes that
 * listener.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.StateButton;

public class RalraLixGraphicDialogFragment_ViewBinding implements Unbinder {
    private RalraLixGraphicDialogFragment target;

    private View buttonView;

    public RalraLixGraphicDialogFragment_ViewBinding(final RalraLixGraphicDialogFragment target, View source) {
        this.target = target;


        View view;
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.dialog_graphic_icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_graphic_title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.dialog_graphic_description, "field 'mDescription'", TextView.class);
        // The button's single lookup provides both the StateButton field, checked by castView, and
        // the view that receives the click listener.
        view = Utils.findRequiredView(source, R.id.dialog_graphic_button, "field 'mButton' and method 'closeOnClick'");
        target.mButton = Utils.castView(view, R.id.dialog_graphic_button, "field 'mButton'", StateButton.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeOnClick();
            }
        });


    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a repeated unbind call throw instead of nulling the
        // fields twice; the listener is removed so the button no longer refers to the fragment.
        RalraLixGraphicDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.mIcon = null;
        target.mTitle = null;
        target.mDescription = null;
        target.mButton = null;



        buttonView.setOnClickListener(null);
        buttonView = null;


    }
}
