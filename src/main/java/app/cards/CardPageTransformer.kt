/*
 * Fades, shrinks and layers ViewPager2 pages by how far each page sits from the centered page.
 */
package app.cards

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.solvevia.toolbox.R

import kotlin.math.abs

class CardPageTransformer : ViewPager2.PageTransformer{


    override fun transformPage(page: View, position: Float) {
        val nextItemVisibleOffset:Int = page.resources.getDimensionPixelOffset(R.dimen.next_item_visible_offset)
        val currentItemHorizontalMarginOffset:Int = page.resources.getDimensionPixelOffset(R.dimen.current_item_horizontal_margin)

        page.scaleX = 1f
        page.scaleY = 1f

        // Pages more than one page away get the floor values and z 0, so they sit below the nearer
        // pages.
        if (position < -1){
            page.alpha = 0.3f
            page.scaleX = 0.8f
            page.scaleY = 0.8f
            page.z = 0f
        }else if(position <= 1){
            // Within one page of center, alpha and scale drop linearly to floors of 0.3 and 0.8;
            // position 0.1 gives 0.9 for both, while 0.5 gives alpha 0.5 and scale 0.8.
            page.alpha = maxOf(0.3f, 1 - abs(position))
            page.scaleX = maxOf(0.8f, 1 - abs(position))
            page.scaleY = maxOf(0.8f, 1 - abs(position))
            page.z = 1f
        }else{
            page.alpha = 0.3f
            page.scaleX = 0.8f
            page.scaleY = 0.8f
            page.z = 0f
        }

    }
}
