package barometer

import androidx.lifecycle.ViewModel
import com.solvevia.toolbox.utilities.PressureUnit

/** The pressure unit the barometer screen shows, hPa until the stored setting arrives. */
class UnitViewModel : ViewModel() {
    var unit: PressureUnit = PressureUnit.hPa
}
