/*
 * Shows AppCard items in a RecyclerView. Each bind fills a CardButtonBinding from the card's
 * optional resource ids. Clicks are routed back through the adapter to one optional listener.
 * ListAdapter diffs submitted lists with CardDiffCallback. Each holder keeps a reference to the
 * adapter, so the listener is looked up when a click happens rather than when the card is bound.
 */
package app.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.solvevia.toolbox.R
import app.databinding.CardButtonBinding

class CardAdapter() :
    ListAdapter<AppCard, RecyclerView.ViewHolder>(CardDiffCallback()) {

    /**
     * Settable only through setCardClickListener; while it is null, clicks are dropped.
     */
    var listener: CardClickListener? = null
        private set

    interface CardClickListener {
        fun onClick(card: AppCard)
    }

    fun setCardClickListener(listener: CardClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardButtonBinding.inflate(inflater, parent, false)
        return CardViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
        val card = getItem(position)
        (holder as CardViewHolder).bind(card)
    }

    class CardViewHolder(
        private val host: CardAdapter,
        private val binding: CardButtonBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        
        fun bind(card: AppCard) {
            // The layout reads the binding's click listener, so both this and the button handler
            // report the same card.
            binding.setClickListener(PurchaseClickListener(host, card))
            // Clips the card's content to its outline, so children follow the card's shape.
            binding.card.clipToOutline = true

            // Each optional part is set back to VISIBLE when present, since a recycled holder may
            // still be GONE from an earlier card.
            if(card.appNameResId != null){
                binding.titleText.text = binding.root.context.getString(card.appNameResId)
                binding.titleText.visibility = View.VISIBLE
            }else{
                binding.titleText.visibility = View.GONE
            }

            if(card.appDescResId != null){
                binding.subtitleText.text = binding.root.context.getString(card.appDescResId)
                binding.subtitleText.visibility = View.VISIBLE
            }else{
                binding.subtitleText.visibility = View.GONE
            }

            if(card.iconResId != null){
                binding.iconImage.setImageResource(card.iconResId)
                binding.iconImage.visibility = View.VISIBLE
            }else{
                binding.iconImage.visibility = View.GONE
            }

            // The image is set in both branches, falling back to ic_direction, so no earlier
            // card's image stays on a recycled view.
            if(card.bkgImageResId != null){
                binding.secondIconImage.setImageResource(card.bkgImageResId)
            }else{
                binding.secondIconImage.setImageResource(R.drawable.ic_direction)
            }

            // Without ctaResId the button shows the layout's "get" label, not a recycled card's.
            binding.actionButton.text = binding.root.context.getString(card.ctaResId ?: R.string.get)
            
            // Only a label other than "get" removes the button's drawables; a null ctaResId gives
            // "get" and keeps them.
            if (binding.actionButton.text != binding.root.context.getString((R.string.get))){
                binding.actionButton.setCompoundDrawables(null, null, null, null)
            }

            binding.actionButton.setOnClickListener(DismissClickListener(host, card))

            // Applies the click listener now instead of on the next frame, before the recycled view
            // is shown.
            binding.executePendingBindings()
        }

        /**
         * Both functions ignore view and forward card to the adapter's current listener, doing
         * nothing when none is set.
         */
        companion object {
            @JvmStatic
            fun onCardClick(host: CardAdapter, card: AppCard, view: View) {
                host.listener?.onClick(card)
            }

            @JvmStatic
            fun onDetailsClick(host: CardAdapter, card: AppCard, view: View) {
                host.listener?.onClick(card)
            }
        }
    }

}
