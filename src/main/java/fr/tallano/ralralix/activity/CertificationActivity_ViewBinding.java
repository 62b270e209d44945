/*
 * ButterKnife binding for CertificationActivity. The constructor assigns the required toolbar view
 * and fails if the layout lacks it, and unbind clears that view once.
 */
package fr.tallano.ralralix.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class CertificationActivity_ViewBinding implements Unbinder
{
    private CertificationActivity target;

    public CertificationActivity_ViewBinding(CertificationActivity target, View source)
    {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind()
    {
        CertificationActivity target = this.target;
        if(target == null)
        {
            // A second unbind fails because the target has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
    }
}
