/*
 * Drives the code-entry step of a certification flow nested in a CertificationFragment: its
 * buttons get listeners built from the parent, and the parent calls back the public methods here
 * to toggle the resend and validate buttons and run the progress-bar countdown. The code is
 * mirrored into the binding and saved under CertificationFragment.codeKey, and every binding
 * access needs onCreateView to have run first.
 */
package fr.tallano.ralralix.ui.certification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.FragmentCertificationCodeBinding
import fr.tallano.ralralix.fragment.BaseActivityFragment

/**
 * The verification fragment where users enter the validation code they received.
 */
class VerificationFragment : BaseActivityFragment() {

    private lateinit var binding: FragmentCertificationCodeBinding
    private var phoneNumber: String = ""

    /**
     * Setting this pushes the value to the layout at once, so it throws if binding has not been
     * inflated yet.
     */
    private var code: String = ""
        set(value) {
            field = value
            binding.setNumber(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.content_certification_verification, container, false)
        // The cast throws unless this fragment is a child of a CertificationFragment.
        val parent = parentFragment as CertificationFragment
        binding.validate.setOnClickListener(CodeSubmitClickListener(parent))
        binding.resendCode.setOnClickListener(PhoneSubmitClickListener(parent))
        binding.editNumberIcon.setOnClickListener(EditPhoneClickListener(parent))

        // Shows the current code on the new binding, because after a configuration change the
        // retained code was last written to the old view.
        binding.setNumber(code)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CertificationFragment.codeKey, code)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle resets the code to empty, and this runs after onCreateView, so it
        // overrides the value shown there.
        code = savedInstanceState?.getString(CertificationFragment.codeKey) ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun updateCode(value: String) {
        this.code = value
    }

    fun disableResendCode() {
        binding.resendCode.isEnabled = false
    }

    fun disableResendButton() {
        binding.resendCode.isEnabled = false
    }

    fun enableResendCode() {
        binding.resendCode.isEnabled = true
    }

    /**
     * Reads what the user typed from the edit field, not the code property.
     */
    fun getCode(): String = binding.editText.code

    fun startResendTimer() {
        // Fixed 30-second countdown; the resend button is enabled only when it completes, and
        // stopTimer prevents that.
        binding.progressBar.startCountdown(30, this) {
            enableResendButton()
        }
    }

    fun startTimer(seconds: Int, initialDelay: Long) {
        binding.progressBar.startDelayedCountdown(seconds, initialDelay, this) {
            enableResendButton()
        }
    }

    fun enableResendButton() {
        binding.resendCode.isEnabled = true
    }

    fun stopTimer() {
        binding.progressBar.stopCountdown()
    }

    /**
     * The request failed and the countdown stays stopped, so the code can be asked for again.
     */
    fun setError() {
        enableResendButton()
    }

    /**
     * Validation is off while the code is checked, so it cannot be sent twice.
     */
    fun startLoading() {
        binding.validate.isEnabled = false
    }

    fun stopLoading() {
        binding.validate.isEnabled = true
    }
}
