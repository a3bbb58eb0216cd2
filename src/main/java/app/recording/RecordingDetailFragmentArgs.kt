/*
 * Carries the single navigation argument recordingId for a fragment, rebuilt from a Bundle by the
 * companion factory and compared by value.
 */
package app.recording

import android.os.Bundle
import androidx.navigation.NavArgs

class RecordingDetailFragmentArgs(
    val recordingId: Long
) : NavArgs {

    companion object ArgsFactory{
        /**
         * Lets Java callers invoke fromBundle as a static method.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingDetailFragmentArgs {
            return createFromBundle(bundle)
        }

        fun createFromBundle(bundle: Bundle): RecordingDetailFragmentArgs {
            bundle.classLoader = RecordingDetailFragmentArgs::class.java.classLoader
            // Presence is checked first because getLong returns 0 for a missing key, which could
            // not be told apart from a real id of 0.
            if (!bundle.containsKey("recordingId")) {
                throw IllegalArgumentException("Required argument \"recordingId\" is missing and does not have an android:defaultValue")
            }
            return RecordingDetailFragmentArgs(bundle.getLong("recordingId"))
        }
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match rather than an instanceof check, so a subclass instance
        // never equals this one.
        if (other == null || this.javaClass != other.javaClass) return false
        val that = other as RecordingDetailFragmentArgs
        return this.recordingId == that.recordingId
    }

    override fun hashCode(): Int {
        // Hashes only recordingId, the same field equals compares.
        return recordingId.hashCode()
    }

    override fun toString(): String {
        return "LuxRecordingDetailFragmentArgs(recordingId=$recordingId)"
    }
}
