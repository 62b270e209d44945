/*
 * Runs phone certification in a three-page pager: page 0 takes the phone number, page 1 the
 * received code, and page 2 shows success. submitPhone and requestCode call
 * UserManager.certifyUser and hand the result to CertificationSuccessAction or
 * CertificationErrorAction; submitCode calls confirmCertification and hands the result to
 * PhoneSavedAction or SaveErrorAction. The action classes reach back into binding, adapter and
 * phoneNumber, so onCreate and onCreateView must have run before any request completes. The phone
 * number and countdown values go through the saved-state bundle, and onResume uses them to restart
 * both tabs' timers.
 */
package fr.tallano.ralralix.ui.certification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.AppState
import fr.tallano.ralralix.R
import fr.tallano.ralralix.adapter.pager.AuthPagerAdapter
import fr.tallano.ralralix.databinding.ViewPagerBinding
import fr.tallano.ralralix.fragment.BaseActivityFragment
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/*
    Fragment regroupant les etapes de la "certification" d'un utilisateur
 */

class CertificationFragment : BaseActivityFragment() {

    /**
     * Assigned in onCreateView; returnToPhoneStep and the result actions read it, so they must run
     * only once the view exists.
     */
    lateinit var binding: ViewPagerBinding

    /**
     * Built once in onCreate and kept with the retained instance; firstTab and secondTab are
     * reached through it everywhere.
     */
    lateinit var adapter: AuthPagerAdapter

    /**
     * Remaining countdown read from the first tab when state is saved; 0 means no countdown was
     * running.
     */
    private var savedTimer: Long = 0

    private var initialTimer: Int = 0

    private val currentTimerKey = "CURRENT_TIMER"
    private val initialTimerKey = "INITIAL_TIMER"
    var phoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance = true

        adapter = AuthPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.content_certification, container, false)

        val pager = binding.viewPager
        pager.adapter = adapter
        // Keeps pages up to two positions away created, so the tabs' views exist whichever page is
        // shown.
        pager.offscreenPageLimit = 2

        // en phase de crÃ©ation on vÃ©rifie si l'utilisateur n'est pas dÃ©jÃ  certifiÃ© et dans se cas on passe directement Ã  l'affichage de l'ecran "succÃ¨s"
        val user = AppState.getUser()
        user?.let {
            if (it.isCertified() == true) {
                pager.currentItem = 2
            }
        }

        return binding.root
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Any permission result re-sends a first-step code request, whatever the request code or
        // grants.
        requestCode(false)
    }

    override fun onResume() {
        super.onResume()

        // Example: restored savedTimer 40 and initialTimer 60 restart both tabs with (60, 40); if
        // savedTimer equals initialTimer, the countdown has not advanced and nothing restarts.
        if (savedTimer > 0) {
            // si on a un timer en cours d'execution
            // et qu'une tentative a dÃ©jÃ  eu lieu

            // on doit recalculer le temps Ã©coulÃ© depuis le dÃ©but du compte Ã  rebours
            if ((initialTimer > 0) && (savedTimer.toInt() != initialTimer)) {
                adapter.firstTab.stopTimer()
                adapter.secondTab.stopTimer()

                adapter.firstTab.startCountdown(initialTimer, savedTimer)
                adapter.secondTab.startTimer(initialTimer, savedTimer)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(phoneNumberKey, phoneNumber)
        // The timers are read from the first tab only; onResume passes the same values to both
        // tabs.
        outState.putLong(currentTimerKey, adapter.firstTab.getCurrentTimer())
        outState.putInt(initialTimerKey, adapter.firstTab.getInitialTimer())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no bundle, the number falls back to "" and both timers to 0.
        phoneNumber = savedInstanceState?.getString(phoneNumberKey, "") ?: ""
        savedTimer = savedInstanceState?.getLong(currentTimerKey, 0) ?: 0
        initialTimer = savedInstanceState?.getInt(initialTimerKey, 0) ?: 0
    }

    fun returnToPhoneStep() {
        val pager = binding.viewPager
        pager.currentItem = 0
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is forced open so the number can be edited right away.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun submitPhone() {
        requestCode(true)
    }

    /**
     * isStepTwo only picks the feedback in CertificationSuccessAction: a toast when resending, an
     * analytics event on the first send.
     */
    fun requestCode(isStepTwo: Boolean) {
        // Requests stop here with an alert when no number has been entered.
        if (phoneNumber == "") {
            // TODO put valid error message
            coreActivity.displayAlertDialog(getString(R.string.error_phone_invalid))
            return
        }

        // on commence par rÃ©cupÃ©rer la derniÃ¨re instance connue
        val civility = AppState.getUser()?.getCivility()?.getCivility()
        val firstname = AppState.getUser()?.getCivility()?.getFirstname()
        val lastname = AppState.getUser()?.getCivility()?.getLastname()

        // on s'assure d'avoir les informations utilisateur
        if (civility == null || firstname == null || lastname == null) {
            coreActivity.displayAlertDialog(getString(R.string.error_default))
            return
        }

        // on appelle le web service
        adapter.firstTab.stopTimer()
        adapter.secondTab.stopTimer()

        // Network work runs on the io scheduler, and results arrive on the main thread so the
        // actions can touch views.
        UserManager.certifyUser(civility, firstname, lastname, phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(CertificationSuccessAction(this, isStepTwo), CertificationErrorAction(this))
    }

    fun submitCode() {
        // Step 2
        val code = adapter.secondTab.getCode()

        // Any code under six characters is rejected, e.g. "12345".
        if ((code.isEmpty()) or (code.length < 6)) {
            coreActivity.displayAlertDialog(getString(R.string.error_server_error_certification_code))
            return
        }

        // Loading stays on until PhoneSavedAction or SaveErrorAction stops it.
        adapter.secondTab.startLoading()

        UserManager.confirmCertification(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(PhoneSavedAction(this), SaveErrorAction(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle key for phoneNumber, used in both onSaveInstanceState and onViewStateRestored.
         */
        var phoneNumberKey = "PHONE_NUMBER"
        var codeKey = "CODE"
    }
}
