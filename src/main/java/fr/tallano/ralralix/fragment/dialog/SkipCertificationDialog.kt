/*
 * Shows a two-button dialog about skipping certification. The yes button dismisses it and tells
 * the parent PostInscriptionFirstStepFragment to proceed; the no button only dismisses it.
 */
package fr.tallano.ralralix.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.TextViewsDataBinding
import fr.tallano.ralralix.fragment.inscription.PostInscriptionFirstStepFragment

/**
 * Dialog that allows to reconsider skipping certification
 */
class SkipCertificationDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TextViewsDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_skip_certification, container, false)
        // Back press or an outside tap can also close the dialog, which does not proceed.
        isCancelable = true

        // This is null when the dialog has no parent fragment, and then yes only dismisses; a
        // parent of any other type makes this cast throw.
        val fragment = parentFragment as PostInscriptionFirstStepFragment?

        binding.skipCertificationYes.setOnClickListener(SkipCertificationNextListener(this, fragment))
        binding.skipCertificationNo.setOnClickListener(SkipCertificationDismissListener(this))

        return binding.root
    }

}
