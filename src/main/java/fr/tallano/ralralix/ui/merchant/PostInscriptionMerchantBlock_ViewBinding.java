/*
 * ButterKnife binding for PostInscriptionMerchantBlock: the constructor looks up the required
 * RecyclerView by id and assigns it to mRecyclerView, and unbind clears that field again.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class PostInscriptionMerchantBlock_ViewBinding implements Unbinder {

    private PostInscriptionMerchantBlock target;

    public PostInscriptionMerchantBlock_ViewBinding(PostInscriptionMerchantBlock target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_inscription_second_step_block_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PostInscriptionMerchantBlock target = this.target;
        // target is set to null by the first unbind, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
    }
}
