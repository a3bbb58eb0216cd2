package app.restore

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Sets the [owner] as the tag of the [View].
 */
public fun View.setOwnerTag(owner: SavedStateRegistryOwner?) {
    // view_tree_saved_state_registry_owner is the key that identifies this tag, so the owner must
    // be read back with the same key. Passing null clears the tag.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
