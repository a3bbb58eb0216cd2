/*
 * A dialog fragment whose content is an inflated action row; its right button dismisses the
 * dialog, and nothing else on the row is wired.
 */
package purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.AbstractActionRowBinding

/** Thanks the user after a purchase; its button closes it. */
class ThankYouPurchasingFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AbstractActionRowBinding.inflate(inflater, container, false)
        binding.rightButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
