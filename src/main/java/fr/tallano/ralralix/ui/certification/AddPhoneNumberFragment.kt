/*
 * Fragment for entering a phone number during certification, nested inside a CertificationFragment
 * that it calls directly. Submit copies the number into the parent and, when the input is valid,
 * asks the parent to request a code; otherwise an alert is shown. The public methods switch the
 * submit button on or off and drive the circle timer. Every one of them reads binding, so they can
 * only run after onCreateView.
 */
package fr.tallano.ralralix.ui.certification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.PhoneVerificationBinding
import fr.tallano.ralralix.fragment.BaseActivityFragment

class AddPhoneNumberFragment : BaseActivityFragment() {
    private lateinit var binding: PhoneVerificationBinding

    private fun submitPhone() {
        // The cast throws if this fragment is not hosted as a child of a CertificationFragment.
        val certificationFragment = parentFragment as CertificationFragment
        // The number is stored on the parent before validation, so invalid input also overwrites
        // it; a null number becomes an empty string.
        certificationFragment.phoneNumber = binding.phoneInput.internationalPhoneNumber ?: ""
        // binding is lateinit, so this throws if it runs before onCreateView.
        if (binding.phoneInput.isValid()) {
            certificationFragment.requestCode(false)
        } else {
            coreActivity.displayAlertDialog(
                resources.getString(R.string.error_phone_invalid)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The instance survives configuration changes, so its fields persist while onCreateView
        // runs again and builds a new binding.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.content_certification_add_number,
            container,
            false
        )
        binding.phoneInput.applyStyle(
            context, null, resources.getColor(R.color.white)
        )

        binding.submitButton.setOnClickListener { submitPhone() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun disableSubmitButton() {
        binding.submitButton.isEnabled = false
    }

    fun enableSubmitButton() {
        binding.submitButton.isEnabled = true
    }

    /**
     * The two getters return the same types that startCountdown takes, so a caller can read both
     * values and later pass them back to resume the countdown.
     */
    fun getCurrentTimer(): Long {
        return binding.circleTimer.currentTimer
    }

    fun getInitialTimer(): Int {
        return binding.circleTimer.initialTimer
    }

    fun startResendCountdown() {
        binding.circleTimer.startCountdown(
            30, this
        ) {
            enableSubmitButton()
        }
    }

    /**
     * Unlike startResendCountdown, the starting and remaining values come from the caller; on
     * completion submit is enabled the same way.
     */
    fun startCountdown(initialTimer: Int, currentTimer: Long) {
        binding.circleTimer.startDelayedCountdown(
            initialTimer, currentTimer, this
        ) {
            enableSubmitButton()
        }
    }

    fun stopTimer() {
        binding.circleTimer.stopCountdown()
    }

    /**
     * The code was sent: submit stays off until the resend countdown ends.
     */
    fun setSuccess() {
        disableSubmitButton()
        startResendCountdown()
    }

    /**
     * The request failed and the countdown stays stopped, so submit is enabled for another try.
     */
    fun setError() {
        enableSubmitButton()
    }

}
