/*
 * Declares a lookup of one stored tile by its token string.
 */
package app.mapcache;

public interface TilesDao {

    TilesEntity loadTile(String token);
}
