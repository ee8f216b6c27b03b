/*
 * Stores one pollen type choice per widget in the widget_setting_pollen_type table through Room.
 * insert writes a row inside a transaction and replaces any clashing one. get is a one-shot
 * suspending lookup by widget id. getFlow returns a Flow for the same lookup that queries again
 * whenever the table changes. Both readers give null when no row matches and keep a NULL
 * pollen_type as null.
 */
package no.renrolor.yrcommon.datasource.widget;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetSettingPollenTypeDao_Impl implements WidgetSettingPollenTypeDao {
  private final RoomDatabase __db;

  // The only write path; this table has no delete adapter, so rows can be written or replaced here
  // but not removed.
  private final EntityInsertionAdapter<WidgetSettingPollenTypeDb> __insertionAdapterOfWidgetSettingPollenTypeDb;

  public WidgetSettingPollenTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetSettingPollenTypeDb = new EntityInsertionAdapter<WidgetSettingPollenTypeDb>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE turns a repeated insert that clashes with an existing row into an overwrite;
        // placeholder 1 is id and 2 is pollen_type.
        return "INSERT OR REPLACE INTO `widget_setting_pollen_type` (`id`,`pollen_type`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetSettingPollenTypeDb value) {
        stmt.bindLong(1, value.getWidgetId());
        // pollen_type is optional: a null value is stored as SQL NULL.
        if (value.getPollenType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPollenType());
        }
      }
    };
  }

  @Override
  public Object insert(final WidgetSettingPollenTypeDb pollenTypeType,
      Continuation<? super Unit> $completion) {
    // Runs as a write; if insert throws, setTransactionSuccessful is skipped and endTransaction
    // does not commit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWidgetSettingPollenTypeDb.insert(pollenTypeType);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final int widgetId, Continuation<? super WidgetSettingPollenTypeDb> $completion) {
    // Comparing with IS on a bound integer gives the same matches as = here, since the bound value
    // is never NULL.
    final String _sql = "SELECT * FROM widget_setting_pollen_type WHERE id is ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    // Lets cancelling the calling coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WidgetSettingPollenTypeDb>() {
      @Override
      public WidgetSettingPollenTypeDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPollenType = CursorUtil.getColumnIndexOrThrow(_cursor, "pollen_type");
          final WidgetSettingPollenTypeDb _result;
          // Only the first row is used; no matching row gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPollenType;
            if (_cursor.isNull(_cursorIndexOfPollenType)) {
              _tmpPollenType = null;
            } else {
              _tmpPollenType = _cursor.getString(_cursorIndexOfPollenType);
            }
            _result = new WidgetSettingPollenTypeDb(_tmpWidgetId,_tmpPollenType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this statement serves a single query.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<WidgetSettingPollenTypeDb> getFlow(final int widgetId) {
    final String _sql = "SELECT * FROM widget_setting_pollen_type WHERE id is ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    // Listing the table makes Room re-run call() after any write to widget_setting_pollen_type and
    // emit the fresh result, null included.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"widget_setting_pollen_type"}, new Callable<WidgetSettingPollenTypeDb>() {
      @Override
      protected void finalize() {
        // The bound statement lives as long as the Flow's callable and is released only when that
        // callable is finalized, since every re-run reuses it.
        _statement.release();
      }

      @Override
      public WidgetSettingPollenTypeDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPollenType = CursorUtil.getColumnIndexOrThrow(_cursor, "pollen_type");
          final WidgetSettingPollenTypeDb _result;
          if(_cursor.moveToFirst()) {
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPollenType;
            if (_cursor.isNull(_cursorIndexOfPollenType)) {
              _tmpPollenType = null;
            } else {
              _tmpPollenType = _cursor.getString(_cursorIndexOfPollenType);
            }
            _result = new WidgetSettingPollenTypeDb(_tmpWidgetId,_tmpPollenType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Empty because every column maps to an int or String without conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
