/*
 * ButterKnife binding for PostInstallationThirdStepFragment. The constructor finds tvNumber and
 * tvDesc in the given view and fails if either id is absent or is not a TextView; unbind sets both
 * fields back to null.
 */
package fr.tallano.ralralix.fragment.installation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class PostInstallationThirdStepFragment_ViewBinding implements Unbinder {

    private PostInstallationThirdStepFragment fragment;

    public PostInstallationThirdStepFragment_ViewBinding(PostInstallationThirdStepFragment fragment, View view) {
        this.fragment = fragment;

        this.fragment.tvNumber = Utils.findRequiredViewAsType(view, R.id.post_installation_third_step_number, "field 'tvNumber'", TextView.class);
        this.fragment.tvDesc = Utils.findRequiredViewAsType(view, R.id.post_installation_third_step_description, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        PostInstallationThirdStepFragment fragment = this.fragment;
        // A second unbind finds the fragment already cleared and throws, so each binding can be
        // released only once.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;

        fragment.tvNumber = null;
        fragment.tvDesc = null;
    }
}
