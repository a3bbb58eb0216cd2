package app.restore

import android.view.View

/**
 * Sets the [owner] as the tag of the [View].
 */
public fun View.setOwnerTag(owner: RestoreOwner?) {
    // Accent.ownerTagKey is the key that identifies this tag, so the owner must be read back with
    // the same key. Passing null clears the tag.
    setTag(Accent.ownerTagKey, owner)
}
