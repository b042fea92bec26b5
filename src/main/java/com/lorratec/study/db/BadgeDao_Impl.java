/*
 * Stores and reads a badge count in the Room table badge. insertBadge and clearBadge are suspend
 * calls, and each runs in its own transaction. getNum reads the count once, while getBadgeNum
 * returns a Flow that re-runs the same query whenever the badge table changes. The constructor
 * builds the insertion adapter and the shared delete statement once, and every call on this
 * instance reuses them.
 */
package com.lorratec.study.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorratec.study.db.entity.Badge;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BadgeDao_Impl implements BadgeDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Badge> insertionAdapterOfBadge;

  private final SharedSQLiteStatement preparedStmtOfClearBadge;

  public BadgeDao_Impl(RoomDatabase db) {
    this.db = db;
    // INSERT OR REPLACE makes a Badge whose id already exists overwrite that row instead of
    // failing, so repeated inserts with one id leave a single row.
    this.insertionAdapterOfBadge = new EntityInsertionAdapter<Badge>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `badge` (`id`,`num`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Badge value) {
        stmt.bindLong(1, value.getId());
        // A null num is stored as SQL NULL, since passing it to bindLong would unbox null and
        // throw.
        if (value.getNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNum());
        }
      }
    };
    this.preparedStmtOfClearBadge = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM badge";
        return _query;
      }
    };
  }

  @Override
  public Object insertBadge(final Badge badge, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        db.beginTransaction();
        try {
          insertionAdapterOfBadge.insert(badge);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearBadge(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = preparedStmtOfClearBadge.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfClearBadge.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Integer> getBadgeNum() {
    // LIMIT 0,1 reads at most the first row. With no row, or a NULL num, the result is null; a row
    // with num 5 yields 5.
    final String _sql = "SELECT num FROM badge LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room what to watch: each change to badge re-runs call and emits the
    // new value.
    return CoroutinesRoom.createFlow(db, false, new String[]{"badge"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query object serves every emission, so it is released only when this Callable
        // is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public Object getNum(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT num FROM badge LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This one-shot read releases its statement right after use, unlike the Flow version.
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
