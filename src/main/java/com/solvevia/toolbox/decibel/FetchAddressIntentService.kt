package com.solvevia.toolbox.decibel

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch

internal class FetchAddressIntentService : IntentService(
  /* name = */ "FetchAddress"
) {
  /**
   * The receiver where results are forwarded from this service.
   */
  private var resultReceiver: ResultReceiver? = null

  /**
   * Replies through the receiver extra with code 0 and the joined address lines on success, or
   * code 1 and a message on failure.
   */
  override fun onHandleIntent(intent: Intent?) {
    // Get the result receiver passed to this service through an extra.
    val receiver: ResultReceiver?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // From Android 13 the typed getParcelableExtra overload is used; older releases only have
      // the untyped, deprecated one.
      receiver = intent?.getParcelableExtra(
        /* name = */ "com.solvevia.measuresboxpro.LOCATION_ADDRESS_RECEIVER",
        ResultReceiver::class.java
      )
    } else {
      @Suppress("DEPRECATION")
      receiver = intent?.getParcelableExtra(
        /* name = */ "com.solvevia.measuresboxpro.LOCATION_ADDRESS_RECEIVER"
      )
          }
    // Stored in the field because sendResult reads it rather than taking a parameter.
    resultReceiver = receiver
    // Without a receiver nothing can be reported, so the service stops without sending anything.
    if (intent == null || receiver == null) {
      Timber.e("No receiver received. There is nowhere to send the results.")
      return
    }

    val location: Location?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      location = intent.getParcelableExtra(
        /* name = */ "com.solvevia.measuresboxpro.LOCATION_ADDRESS_DATA_EXTRA",
        Location::class.java
      )
    } else {
      @Suppress("DEPRECATION")
      location = intent.getParcelableExtra(
        /* name = */ "com.solvevia.measuresboxpro.LOCATION_ADDRESS_DATA_EXTRA"
      )
    }

    // A missing location is answered with failure code 1 and an empty message.
    if (location == null) {
      Timber.e("")
      sendResult(1, "")
      return
    }

    // Errors could still arise from using the Geocoder (for example, if there is no
    // connectivity, or if the Geocoder is given illegal location data). Or, the Geocoder may
    // simply not have an address for a location. In all these cases, we communicate with the
    // receiver using a resultCode indicating failure. If an address is found, we use a
    // resultCode indicating success.
    var errorMessage = ""
    var addresses = listOf<Address>()
    // Create a geocoder object.
    val geocoder = Geocoder(this, Locale.getDefault())

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On Android 13+ the listener form is used; this worker thread waits until the listener
        // has reported a result or an error before the emptiness check below runs.
        val done = CountDownLatch(1)
        geocoder.getFromLocation(
          location.latitude,
          location.longitude,
          1,
          object : Geocoder.GeocodeListener {
            override fun onGeocode(addr: MutableList<Address>) {
              addresses = addr
              done.countDown()
            }

            override fun onError(message: String?) {
              done.countDown()
            }
          }
        )
        done.await()
      } else {
        // The older blocking call returns a nullable list; the !! throws if it comes back null.
        @Suppress("DEPRECATION")
        addresses = geocoder.getFromLocation(
          /* latitude = */ location.latitude,
          /* longitude = */ location.longitude,
          /* maxResults = */ 1
        )!!
      }
    } catch (ioException: IOException) {
      errorMessage = "Service not available!"
      Timber.e("Service not available!")
    } catch (illegalArgumentException: IllegalArgumentException) {
      errorMessage = "Invalid lat long!"
      Timber.e("Invalid lat long!")
    }

    // Handle case where no address was found.
    if (addresses.isEmpty()) {
      // A caught exception's message takes priority; otherwise the empty result is reported as "No
      // address found".
      val errorMessage = if (errorMessage.isEmpty()) {
        Timber.e("No address found")
        "No address found"
      } else {
        errorMessage
      }
      sendResult(1, errorMessage)
    } else {
      val address = addresses[0]
      // Address line indices run from 0 to maxAddressLineIndex inclusive, so an index of 2 yields
      // three lines joined as "a, b, c".
      val addressFragments = IntRange(0, address.maxAddressLineIndex).map {
        address.getAddressLine(it)
      }

      Timber.i("Address found")
      sendResult(
        /* resultCode = */ 0,
        /* message = */ addressFragments.joinToString(
          separator = ", "
        )
      )
    }
  }

  private fun sendResult(
    resultCode: Int,
    message: String?
  ) {
    val bundle = Bundle().apply {
      putString("com.solvevia.measuresboxpro.LOCATION_ADDRESS_RESULT_DATA_KEY", message)
    }
    // Does nothing if no receiver was stored.
    resultReceiver?.send(resultCode, bundle)
  }
}
