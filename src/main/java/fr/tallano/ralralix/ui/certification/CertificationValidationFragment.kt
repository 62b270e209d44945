/*
 * Shows the success page of the certification pager. It is a retained fragment that only inflates
 * content_certification_validation through data binding and returns its root. No data is bound and
 * no listeners are set.
 */
package fr.tallano.ralralix.ui.certification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.IconTextBinding
import fr.tallano.ralralix.fragment.BaseActivityFragment

class CertificationValidationFragment : BaseActivityFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<IconTextBinding>(inflater, R.layout.content_certification_validation, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
