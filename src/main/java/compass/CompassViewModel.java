package compass;

import android.location.Location;

import androidx.lifecycle.ViewModel;

import com.solvevia.toolbox.utilities.CompassHeadingType;

/**
 * The compass screen's last readings: the accelerometer (gravity) and magnetometer vectors, the
 * last known location, the north reference and the face's last rotation in degrees. The vectors
 * stay null until their sensor reports once.
 */
public final class CompassViewModel extends ViewModel {
    private float[] gravity;
    private float[] geomagnetic;
    private Location location;
    private CompassHeadingType headingType = CompassHeadingType.TrueNorth;
    private float lastRotation;

    public final float[] getGravity() {
        return gravity;
    }

    public final float[] getGeomagnetic() {
        return geomagnetic;
    }

    public final Location getLocation() {
        return location;
    }

    public final CompassHeadingType getHeadingType() {
        return headingType;
    }

    public final float getLastRotation() {
        return lastRotation;
    }

    /** The sensor reuses its event arrays, so the values are copied. */
    public final void setAccelerometer(float[] values) {
        gravity = values.clone();
    }

    public final void setMagnetometer(float[] values) {
        geomagnetic = values.clone();
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final void setHeadingType(CompassHeadingType headingType) {
        this.headingType = headingType;
    }

    public final void setLastRotation(float lastRotation) {
        this.lastRotation = lastRotation;
    }
}
