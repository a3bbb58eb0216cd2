/*
 * Abstract view of a map-params row with an id and Q_2 value, plus the factory and blob parser
 * that MapParamsDaoImpl uses to build one.
 */
package app.mapcache;

import android.util.Log;

import androidx.core.location.altitude.impl.proto.InvalidProtocolBufferException;
import androidx.core.location.altitude.impl.proto.Q_2;

public abstract class MapParamsEntity {

    static MapParamsEntity create(int id, Q_2 value) {
        return new AutoMapParamsEntity(id, value);
    }

    abstract int getId();

    public abstract Q_2 getValue();

    public static Q_2 parseParams(byte[] value) {
        try {
            return Q_2.l(value);
        } catch (InvalidProtocolBufferException e) {
            Log.e("MapParamsEntity", "Unable to parse map params.");
            return null;
        }
    }
}
