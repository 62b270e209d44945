/*
 * Screen that asks the user to update. Its message is a string resource whose os placeholder is
 * filled from the os_name_android resource. The forced flag comes from AppVersionChecker's OS
 * version check, and the button opens the app's own Play Store page.
 */
package fr.tallano.ralralix.fragment.forceupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralralix.framework.remoteconfig.AppVersionChecker
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.FragmentForceAppUpdateBinding
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.helper.StringUtils

class ForceAppUpdateFragment : BaseFragment() {
    private lateinit var binding: FragmentForceAppUpdateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentForceAppUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map key "os" names the placeholder that replacePlaceholders fills in the message
        // resource.
        binding.setMessage(StringUtils.replacePlaceholders(getString(R.string.force_os_update_message), hashMapOf("os" to getString(R.string.os_name_android))))
        binding.setForced(AppVersionChecker.isOsVersionTooLow())

        binding.button.setOnClickListener {
            Navigator.openOwnPlayStorePage(context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
