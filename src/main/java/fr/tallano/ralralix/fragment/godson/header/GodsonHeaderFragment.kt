/*
 * Inflates the godson header layout and binds a new GodsonHeaderState and a GodsonHeaderActions
 * tied to this fragment on each onCreateView, so the header shows the user values read at that
 * moment.
 */
package fr.tallano.ralralix.fragment.godson.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.tallano.ralralix.databinding.GodsonHeaderBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

class GodsonHeaderFragment : BaseFragment() {

    private lateinit var binding: GodsonHeaderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GodsonHeaderBinding.inflate(inflater, container, false)
        binding.setListener(GodsonHeaderState())
        binding.setModel(GodsonHeaderActions(this))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
