/*
 * Reads the newest MapParams row from the given Database and turns its id and parsed value blob
 * into a MapParamsEntity.
 */
package app.mapcache;

import db.Database;
import db.SqlStatement;

import dbutil.CursorUtil;
import dbutil.DbUtil;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

public final class MapParamsDaoImpl implements MapParamsDao {
    private final Database database;

    public MapParamsDaoImpl(Database database) {
        this.database = database;
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public MapParamsEntity loadParams() {
        // ORDER BY id DESC LIMIT 1 picks the largest id, so with rows 3, 7 and 5 stored, row 7 is
        // read.
        final SqlStatement statement = SqlStatement.create("SELECT * FROM MapParams ORDER BY id DESC LIMIT 1", 0);
        this.database.checkReadable();
        Cursor cursor = DbUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.columnIndex(cursor, "id");
            int valueIndex = CursorUtil.columnIndex(cursor, "value");
            // An empty table leaves moveToFirst false and returns null; a blob that fails to parse
            // gives a null value, which the entity constructor rejects with NullPointerException.
            return cursor.moveToFirst() ? MapParamsEntity.create(cursor.getInt(idIndex),
                    MapParamsEntity.parseParams(cursor.isNull(valueIndex) ? null :
                            cursor.getBlob(valueIndex))) : null;
        } finally {
            // Runs on success and on exception, so the cursor and statement are released even when
            // parsing or construction throws.
            cursor.close();
            statement.release();
        }
    }
}
