/*
 * Abstract view of a tile row, a token plus j0_2 tile, with the factory and blob parser
 * TilesDaoImpl uses to build instances from query results.
 */
package app.mapcache;

import android.util.Log;

import androidx.core.location.altitude.impl.proto.InvalidProtocolBufferException;
import androidx.core.location.altitude.impl.proto.j0_2;

public abstract class TilesEntity {

    static TilesEntity create(String token, j0_2 tileProto) {
        return new AutoTilesEntity(token, tileProto);
    }

    public abstract j0_2 getTile();

    public abstract String getToken();

    public static j0_2 parseTile(byte[] value) {
        try {
            return j0_2.k(value);
        } catch (InvalidProtocolBufferException e) {
            Log.e("MapParamsEntity", "Unable to parse tile.");
            return null;
        }
    }
}
