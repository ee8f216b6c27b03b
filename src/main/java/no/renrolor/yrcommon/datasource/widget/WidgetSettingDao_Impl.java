/*
 * Maps widget settings between WidgetSettingDb objects and rows of the widget_setting table
 * through Room. Writes run as suspending calls, each inside its own transaction: an insert that
 * replaces any clashing row, and a delete by widget id. Reads come in two forms: a one-shot
 * suspending lookup by id, and Flows that re-run their query whenever Room reports a change to
 * widget_setting. Every read rebuilds the object column by column, keeping a NULL location_id as
 * null and turning the stored color_theme text back into the enum through the private converter
 * pair at the end.
 */
package no.renrolor.yrcommon.datasource.widget;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetSettingDao_Impl implements WidgetSettingDao {
  // Single database shared by both adapters and every query; all transactions and invalidation
  // tracking go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WidgetSettingDb> __insertionAdapterOfWidgetSettingDb;

  private final EntityDeletionOrUpdateAdapter<WidgetSettingDb> __deletionAdapterOfWidgetSettingDb;

  public WidgetSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetSettingDb = new EntityInsertionAdapter<WidgetSettingDb>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a second insert that clashes with an existing row overwrite it,
        // so insert also serves as update; the placeholder order here fixes the bind indexes
        // below: 1 id, 2 location_id, 3 transparency, 4 color_theme.
        return "INSERT OR REPLACE INTO `widget_setting` (`id`,`location_id`,`transparency`,`color_theme`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetSettingDb value) {
        stmt.bindLong(1, value.getWidgetId());
        // location_id is the only nullable column written; a null is bound as SQL NULL, and the
        // readers turn it back into null.
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        stmt.bindLong(3, value.getTransparency());
        // The theme is stored as text; a null theme makes the converter's switch throw
        // NullPointerException before anything is written.
        stmt.bindString(4, __WidgetThemeDb_enumToString(value.getColorTheme()));
      }
    };
    this.__deletionAdapterOfWidgetSettingDb = new EntityDeletionOrUpdateAdapter<WidgetSettingDb>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed object are ignored, and
        // an id with no row deletes nothing without error.
        return "DELETE FROM `widget_setting` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetSettingDb value) {
        stmt.bindLong(1, value.getWidgetId());
      }
    };
  }

  @Override
  public Object insert(final WidgetSettingDb widget, Continuation<? super Unit> $completion) {
    // The second argument asks Room to treat this as a write; the explicit begin/end pair commits
    // only if setTransactionSuccessful is reached, so an exception from insert ends the
    // transaction without committing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWidgetSettingDb.insert(widget);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final WidgetSettingDb setting, Continuation<? super Unit> $completion) {
    // Same transaction pattern as insert: if handle throws, setTransactionSuccessful is skipped
    // and the delete is not committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfWidgetSettingDb.handle(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The statement is acquired and bound once, then reused by every re-run of call(); it is
  // released only in finalize, not after each query, because the Flow may query again after any
  // table change.
  @Override
  public Flow<WidgetSettingDb> getFlow(final int widgetId) {
    final String _sql = "SELECT * FROM widget_setting WHERE id IS ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    // Listing widget_setting makes Room re-run call() and emit again after any write to that
    // table, including writes that touch other widget ids.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"widget_setting"}, new Callable<WidgetSettingDb>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public WidgetSettingDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the table's column order does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
          final int _cursorIndexOfColorTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "color_theme");
          final WidgetSettingDb _result;
          // Only the first row is read; with no match the Flow emits null rather than skipping the
          // emission.
          if(_cursor.moveToFirst()) {
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final int _tmpTransparency;
            _tmpTransparency = _cursor.getInt(_cursorIndexOfTransparency);
            final WidgetThemeDb _tmpColorTheme;
            // Stored text other than the three constant names makes the converter throw
            // IllegalArgumentException, which fails this query run.
            _tmpColorTheme = __WidgetThemeDb_stringToEnum(_cursor.getString(_cursorIndexOfColorTheme));
            _result = new WidgetSettingDb(_tmpWidgetId,_tmpLocationId,_tmpTransparency,_tmpColorTheme);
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

  @Override
  public Flow<List<WidgetSettingDb>> getAllFlow() {
    final String _sql = "SELECT * FROM widget_setting";
    // No arguments are bound, so the placeholder count is zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"widget_setting"}, new Callable<List<WidgetSettingDb>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<WidgetSettingDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
          final int _cursorIndexOfColorTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "color_theme");
          // The list is presized from the cursor's row count; an empty table yields an empty list,
          // never null.
          final List<WidgetSettingDb> _result = new ArrayList<WidgetSettingDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WidgetSettingDb _item;
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final int _tmpTransparency;
            _tmpTransparency = _cursor.getInt(_cursorIndexOfTransparency);
            final WidgetThemeDb _tmpColorTheme;
            _tmpColorTheme = __WidgetThemeDb_stringToEnum(_cursor.getString(_cursorIndexOfColorTheme));
            _item = new WidgetSettingDb(_tmpWidgetId,_tmpLocationId,_tmpTransparency,_tmpColorTheme);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // One-shot read: the cancellation signal lets cancelling the calling coroutine abort the running
  // query.
  @Override
  public Object get(final int widgetId, Continuation<? super WidgetSettingDb> $completion) {
    final String _sql = "SELECT * FROM widget_setting WHERE id IS ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WidgetSettingDb>() {
      @Override
      public WidgetSettingDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
          final int _cursorIndexOfColorTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "color_theme");
          final WidgetSettingDb _result;
          if(_cursor.moveToFirst()) {
            final int _tmpWidgetId;
            _tmpWidgetId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final int _tmpTransparency;
            _tmpTransparency = _cursor.getInt(_cursorIndexOfTransparency);
            final WidgetThemeDb _tmpColorTheme;
            _tmpColorTheme = __WidgetThemeDb_stringToEnum(_cursor.getString(_cursorIndexOfColorTheme));
            _result = new WidgetSettingDb(_tmpWidgetId,_tmpLocationId,_tmpTransparency,_tmpColorTheme);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow readers, this statement runs exactly once, so it is released right
          // after its cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because the theme enum is converted by the two private methods below rather than by a
  // registered converter class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stores the theme by its enum constant name.
  private String __WidgetThemeDb_enumToString(final WidgetThemeDb _value) {
    // Each string returned here must match a case in __WidgetThemeDb_stringToEnum exactly, or rows
    // written with it cannot be read back.
    switch (_value) {
      case FollowSystem:
        return "FollowSystem";
      case Light:
        return "Light";
      case Dark:
        return "Dark";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive: "Dark" maps to WidgetThemeDb.Dark, while "dark" throws
  // IllegalArgumentException.
  private WidgetThemeDb __WidgetThemeDb_stringToEnum(final String _value) {
    switch (_value) {
      case "Dark":
        return WidgetThemeDb.Dark;
      case "Light":
        return WidgetThemeDb.Light;
      case "FollowSystem":
        return WidgetThemeDb.FollowSystem;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
