/*
 * Holds state that outlives single fragments, seeded from the default SharedPreferences when the
 * ViewModel is created. The premium flag is read from preferences once, and updatePremiumStatus
 * sets only the LiveData. elapsedTime counts up while MainActivity waits on the splash, and
 * setLaunchFlag or markSplashDismissed ends its loop.
 */
package viewmodel

import android.app.Application
import android.content.SharedPreferences
import android.os.SystemClock
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.solvevia.toolbox.subscription.paywall.UserReview
import kotlinx.coroutines.delay

/**
 * State shared by MainActivity and its fragments: the app's preferences, the premium status
 * (kept in the preference "settingKeyIsPremium"), the permission results, the splash watchdog's
 * clock and the times of the last prompts.
 */
class ActivityViewModel(application: Application) : AndroidViewModel(application) {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * An absent preference counts as not premium; isPremium also treats a null value as false.
     */
    private val premium = MutableLiveData(preferences.getBoolean("settingKeyIsPremium", false))
    val premiumStatus: LiveData<Boolean> = premium

    val cameraPermissionGranted = MutableLiveData<Boolean>()
    val microphonePermissionGranted = MutableLiveData<Boolean>()
    val locationPermissionGranted = MutableLiveData<Boolean>()

    // The splash screen is the start destination.
    val hasSplashScreen = true
    private var splashDismissed = false
    private var launched = false
    private val createdAt = SystemClock.elapsedRealtime()

    // Milliseconds since the view model was created, every second until the splash hands on.
    val elapsedTime: LiveData<Long> = liveData {
        // The flags are checked once per pass, so the loop stops within a second after either is
        // set; the LiveData then keeps its last value, and the finished block does not run again.
        while (!launched && !splashDismissed) {
            // Emits about 0, 1000, 2000 ms and so on, measured from createdAt on the
            // elapsedRealtime clock, which keeps counting through deep sleep.
            emit(SystemClock.elapsedRealtime() - createdAt)
            delay(1000)
        }
    }

    var lastRatingPromptTime = 0L
        private set
    var lastInterstitialTime = 0L

    // Reviews loaded for the paywall, kept while the activity lives.
    val userReviews = mutableListOf<UserReview>()

    fun isPremium(): Boolean = premium.value == true

    fun updatePremiumStatus(isPremium: Boolean) {
        premium.value = isPremium
    }

    fun markSplashDismissed(dismissed: Boolean) {
        splashDismissed = dismissed
    }

    fun setLaunchFlag(launched: Boolean) {
        this.launched = launched
    }

    fun updateLastRatingPromptTime(time: Long) {
        lastRatingPromptTime = time
    }

    /** The packages of the current offering; an empty list when the store has none. */
    fun getOfferingPackages(): LiveData<List<Package>> {
        // Each call makes a new LiveData and a new store query, and the LiveData holds no value
        // until the query answers.
        val packages = MutableLiveData<List<Package>>()
        Purchases.sharedInstance.getOfferingsWith(
            onError = { packages.value = emptyList() },
            onSuccess = { offerings -> packages.value = offerings.current?.availablePackages.orEmpty() }
        )
        return packages
    }

    fun getInstallTime(): Long {
        val application = getApplication<Application>()
        // firstInstallTime is in milliseconds since the epoch, for this app's own package.
        return application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime
    }
}
