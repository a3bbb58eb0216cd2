/*
 * Shows a fixed glossary list and highlights or dims each entry as the light reading changes. The
 * LuxmeterViewModel is taken from the activity, so the reading comes from that shared instance.
 * Each new value rebuilds the list with fresh alpha values and resubmits it to the adapter.
 */
package com.solvevia.toolbox.zenderia.glossary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.core.view.ViewCompat
import com.solvevia.toolbox.utilities.LightIlluminanceUnit
import app.databinding.RecyclerListBinding
import glossary.GlossaryAdapter
import glossary.GlossaryData
import glossary.GlossaryItem
import lux.LuxmeterViewModel

class ZenderiaGlossaryFragment : Fragment() {
    /**
     * Resolved from the activity's ViewModelStore, so this screen observes the existing instance
     * instead of creating its own.
     */
    private val viewModelLazy: Lazy<LuxmeterViewModel> = createViewModelLazy(LuxmeterViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelCreationExtras }, { requireActivity().defaultViewModelProviderFactory })
    private val adapter = GlossaryAdapter()
    /**
     * Taken once as a separate list. updateItemAlpha always starts from these entries, so alphas
     * are recomputed from the originals rather than from an earlier highlighted list.
     */
    private val glossaryItems = GlossaryData.items.toList()
    private lateinit var binding: RecyclerListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        initUI()
        observeViewModel()
        return binding.root
    }

    private fun initUI() {
        adapter.submitList(glossaryItems)
        binding.apply {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener { navigateBack() }
            recyclerView.apply {
                adapter = this@ZenderiaGlossaryFragment.adapter
                ViewCompat.setNestedScrollingEnabled(this, false)
            }
        }
    }

    private val viewModel: LuxmeterViewModel get() = viewModelLazy.value
    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
        viewModel.illuminance.observe(viewLifecycleOwner) { value -> updateItemAlpha(value) }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    // Highlights the glossary items whose level is reached by the current reading
    private fun updateItemAlpha(value: Float) {
        var lx = value
        // Item thresholds are compared in lux, so a reading in foot-candles is converted first.
        if (viewModel.unit == LightIlluminanceUnit.FC) {
            lx = viewModel.footCandleToLux(value)
        }
        val newList = glossaryItems.toMutableList()
        for (index in 0 until newList.size) {
            val item = glossaryItems[index]
            // With a reading of 500 lx, an item at 300 gets alpha 255 and one at 1000 gets 30. A
            // threshold equal to the reading counts as reached.
            val isHighlighted = item.illuminance <= lx
            val targetAlpha = if (isHighlighted) 255 else 30
            newList[index] = GlossaryItem(item.illuminance, item.title, targetAlpha,
                item.description
            )
        }
        adapter.submitList(newList)
    }
}
