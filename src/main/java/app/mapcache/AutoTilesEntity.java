/*
 * Immutable pair of a non-null String token and a non-null j0_2 tile, built via
 * TilesEntity.create; both fields drive equals, hashCode and toString, e.g.
 * "TilesEntity{token=abc, tile=...}".
 */
package app.mapcache;

import androidx.core.location.altitude.impl.proto.j0_2;

final class AutoTilesEntity extends TilesEntity {
    private final String token;
    private final j0_2 tile;

    AutoTilesEntity(String token, j0_2 tileProto) {
        // The token is checked before the tile, so a null token is reported first; either null
        // throws NullPointerException and no object is made.
        if (token == null) {
            throw new NullPointerException("Null token");
        } else {
            this.token = token;
            if (tileProto == null) {
                throw new NullPointerException("Null tile");
            } else {
                this.tile = tileProto;
            }
        }
    }

    @Override
    public j0_2 getTile() {
        return this.tile;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof TilesEntity) {
            TilesEntity tilesEntity = (TilesEntity) obj;
            return this.token.equals(tilesEntity.getToken()) && this.tile.equals(tilesEntity.getTile());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.token.hashCode() ^ 1000003) * 1000003 ^ this.tile.hashCode();
    }

    @Override
    public String toString() {
        String token = this.token;
        j0_2 tileProto = this.tile;
        return "TilesEntity{token=" + token + ", tile=" + tileProto + "}";
    }
}
