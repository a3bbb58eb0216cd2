/*
 * Holds mutable altimeter readings and settings in a ViewModel so they outlive configuration
 * changes; until set, they default to no location, zeros, pressure-sensor retrieval and feet.
 */
package app.altimeter

import android.location.Location
import androidx.lifecycle.ViewModel
import com.solvevia.toolbox.utilities.AltimeterRetrievalMethod
import com.solvevia.toolbox.utilities.ElevationUnit

class AltimeterViewModel: ViewModel() {
    var location : Location? = null
    var altitude: Float = 0.0f
    var pressure: Float = 0.0f
    var retrievalMethod: AltimeterRetrievalMethod = AltimeterRetrievalMethod.PressureSensor
    var elevationUnit: ElevationUnit = ElevationUnit.Feet
}
