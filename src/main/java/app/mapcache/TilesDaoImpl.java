/*
 * Looks up one Tiles row by token in the given Database and builds a TilesEntity from its token
 * column and parsed tile blob.
 */
package app.mapcache;

import db.Database;
import db.SqlStatement;

import dbutil.CursorUtil;
import dbutil.DbUtil;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

public final class TilesDaoImpl implements TilesDao {
    private final Database database;

    public TilesDaoImpl(Database database) {
        this.database = database;
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public TilesEntity loadTile(String token) {
        final SqlStatement statement = SqlStatement.create("SELECT * FROM Tiles WHERE token = ? LIMIT 1", 1);

        // A null token is bound as SQL NULL; otherwise the string fills the single placeholder.
        if (token == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, token);
        }

        this.database.checkReadable();
        Cursor cursor = DbUtil.query(this.database, statement, false, null);
        try {
            int tokenIndex = CursorUtil.columnIndex(cursor, "token");
            int tileIndex = CursorUtil.columnIndex(cursor, "tile");
            // No matching row returns null; a NULL token column or a tile blob that fails to parse
            // ends in NullPointerException from the AutoTilesEntity constructor.
            return cursor.moveToFirst() ? TilesEntity.create(cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex),
                    TilesEntity.parseTile(cursor.isNull(tileIndex) ? null :
                            cursor.getBlob(tileIndex))) : null;
        } finally {
            // The finally block releases the cursor and statement whether the read succeeds or
            // throws.
            cursor.close();
            statement.release();
        }
    }
}
