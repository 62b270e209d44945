/*
 * Wires the permission dialog's three controls to the fragment: the constructor finds each
 * required view in the inflated layout, keeps it, and installs a debounced click listener that
 * forwards to the matching handler; unbind undoes this once.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class AskSMSPermissionDialogFragment_ViewBinding implements Unbinder {
    private AskSMSPermissionDialogFragment target;

    private View yesView;

    private View neverView;

    private View laterView;

    /**
     * Each lookup fails with an error naming the handler if the layout lacks that id; the views
     * are kept only so unbind can detach their listeners later.
     */
    public AskSMSPermissionDialogFragment_ViewBinding(final AskSMSPermissionDialogFragment target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.dialog_ask_permission_yes, "method 'askPermissionYesOnClick'");
        yesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.askPermissionYesOnClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.dialog_ask_permission_never, "method 'askPermissionNeverOnClick'");
        neverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.askPermissionNeverOnClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.dialog_ask_permission_later, "method 'askPermissionLaterOnClick'");
        laterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.askPermissionLaterOnClick(v);
            }
        });


    }

    @Override
    public void unbind() {
        // Clearing the target first makes a second unbind call fail instead of running twice.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;



        // Detaching the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        yesView.setOnClickListener(null);
        yesView = null;


        neverView.setOnClickListener(null);
        neverView = null;


        laterView.setOnClickListener(null);
        laterView = null;



    }
}
