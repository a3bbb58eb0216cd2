/*
 * Immutable holder pairing an int id with a non-null Q_2 value, built through
 * MapParamsEntity.create; equals, hashCode and toString all use both fields.
 */
package app.mapcache;

import androidx.core.location.altitude.impl.proto.Q_2;

final class AutoMapParamsEntity extends MapParamsEntity {
    private final int id;
    private final Q_2 value;

    AutoMapParamsEntity(int id, Q_2 mapParamsProto) {
        this.id = id;

        // The null check keeps value non-null, so equals, hashCode and toString can call into it
        // without further checks.
        if (mapParamsProto == null) {
            throw new NullPointerException("Null value");
        } else {
            this.value = mapParamsProto;
        }
    }

    @Override
    int getId() {
        return this.id;
    }

    @Override
    public Q_2 getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof MapParamsEntity) {
            MapParamsEntity mapParams = (MapParamsEntity) obj;
            return this.id == mapParams.getId() && this.value.equals(mapParams.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.id ^ 1000003) * 1000003 ^ this.value.hashCode();
    }

    @Override
    public String toString() {
        int id = this.id;
        Q_2 mapParamsProto = this.value;
        return "MapParamsEntity{id=" + id + ", value=" + mapParamsProto + "}";
    }
}
