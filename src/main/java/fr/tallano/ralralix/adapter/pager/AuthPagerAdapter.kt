package fr.tallano.ralralix.adapter.pager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import fr.tallano.ralralix.ui.certification.AddPhoneNumberFragment
import fr.tallano.ralralix.ui.certification.CertificationValidationFragment
import fr.tallano.ralralix.ui.certification.VerificationFragment

class AuthPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * The three fragments are built once with the adapter, and getItem always returns these same
     * instances. After a restore the pager holds rebuilt tabs: instantiateItem points the fields
     * at them.
     */
    var firstTab = AddPhoneNumberFragment()
        private set
    var secondTab = VerificationFragment()
        private set
    private val thirdTab = CertificationValidationFragment()

    /**
     * Return the Fragment associated with a specified position.
     */
    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> firstTab
            1 -> secondTab
            // Any position outside 0..2 falls back to the first tab. getCount keeps the pager at
            // three pages.
            2 -> thirdTab
            else -> firstTab
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            if (it is AddPhoneNumberFragment) firstTab = it
            if (it is VerificationFragment) secondTab = it
        }

    /**
     * Return the number of views available.
     */
    override fun getCount(): Int = 3
}
