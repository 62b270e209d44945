package fr.tallano.ralralix.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import fr.tallano.ralralix.ui.certification.AddPhoneNumberFragment
import fr.tallano.ralralix.ui.certification.CertificationValidationFragment
import fr.tallano.ralralix.ui.certification.VerificationFragment

class AuthPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * The three fragments are built once with the adapter, and getItem always returns these same
     * instances.
     */
    val firstTab = AddPhoneNumberFragment()
    val secondTab = VerificationFragment()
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

    /**
     * Return the number of views available.
     */
    override fun getCount(): Int = 3
}
