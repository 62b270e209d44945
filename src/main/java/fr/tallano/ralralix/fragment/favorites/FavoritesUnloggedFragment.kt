/*
 * Shows the favorites screen for a user without a realm. It inflates its layout and wires the
 * register button so that a tap opens the authentication webview.
 */
package fr.tallano.ralralix.fragment.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.FragmentFavoritesUnloggedBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

class FavoritesUnloggedFragment : BaseFragment() {

    private lateinit var binding: FragmentFavoritesUnloggedBinding

    override fun getTitleResId(): Int = R.string.favorites_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFavoritesUnloggedBinding.inflate(inflater, container, false)

        // The listener keeps this fragment and reaches singleActivity through it at click time.
        binding.registerButton.setOnClickListener(FavoritesRegisterClickListener(this))

        return binding.root
    }

}
