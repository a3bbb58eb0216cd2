/*
 * Declares one read of the stored map parameters as a MapParamsEntity.
 */
package app.mapcache;

public interface MapParamsDao {

    MapParamsEntity loadParams();
}
