/*
 * Stores Specialization rows in the Specializations table through Room. insertAll writes a whole
 * list with insert-or-replace inside one transaction. deleteAll empties the table with a shared
 * prepared statement. getActiveSpecializations reads the rows whose status is 1 and maps each
 * cursor row to a new Specialization. The adapter and statement kept in fields are built once in
 * the constructor against the RoomDatabase it receives, and every call reuses them; each public
 * method first calls assertNotSuspendingTransaction.
 */
package org.fenverex.pak.mepreg.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.model.database.entity.Specialization;

@SuppressWarnings("unchecked")
public final class SpecializationDao_Impl implements ReferenceDao {
    /**
     * The database handed in by the caller; every transaction, statement and query below runs on
     * it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Specialization> __insertionAdapterOfSpecialization;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSpecialization;

    public SpecializationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSpecialization = new EntityInsertionAdapter<Specialization>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns a new key: an entity
                // with uid 0 gets the next rowid, while one with uid 7 replaces the existing row 7
                // because of OR REPLACE.
                return "INSERT OR REPLACE INTO `Specializations` (`uid`,`value`,`id`,`status`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Specialization value) {
                stmt.bindLong(1, value.getUid());
                // value is nullable and bindString does not accept null, so a null value is bound
                // as SQL NULL explicitly.
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
                stmt.bindLong(3, value.getId());
                stmt.bindLong(4, value.getStatus());
            }
        };
        new EntityDeletionOrUpdateAdapter<Specialization>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Specializations` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Specialization value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        new EntityDeletionOrUpdateAdapter<Specialization>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Specializations` SET `uid` = ?,`value` = ?,`id` = ?,`status` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Specialization value) {
                stmt.bindLong(1, value.getUid());
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
                stmt.bindLong(3, value.getId());
                stmt.bindLong(4, value.getStatus());
                // The fifth placeholder is the WHERE clause's uid, so the row is matched by the
                // same uid that is written back into it.
                stmt.bindLong(5, value.getUid());
            }
        };
        // The DELETE is compiled once and lent out through acquire() and release(), so repeated
        // deleteAll calls reuse one statement.
        this.__preparedStmtOfDeleteAllSpecialization = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM Specializations";
                return query;
            }
        };
    }

    @Override
    public void insertAll(List<Specialization> items) {
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any item throws, endTransaction runs without
        // setTransactionSuccessful and no row of the batch is kept. An empty list commits an empty
        // transaction.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSpecialization.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the try so that finally can always hand it back, even
        // when executeUpdateDelete() throws.
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAllSpecialization.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned here is discarded; the caller learns nothing about
            // how many rows were removed.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllSpecialization.release(stmt);
        }
    }

    @Override
    public List<Specialization> getActiveSpecializations() {
        // SQLite table names are case-insensitive, so lowercase "specializations" reaches the
        // Specializations table. Rows with any status other than 1 are left out.
        final String _sql = "SELECT * FROM specializations WHERE status=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once before the loop, and getColumnIndexOrThrow fails
            // at once if the table lacks a column.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // The list is pre-sized to the cursor's row count, so filling it does not regrow the
            // array.
            final List<Specialization> _result = new ArrayList<Specialization>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Specialization _item;
                _item = new Specialization();
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpValue;
                // getString yields null for a NULL column, which matches the null that bind()
                // writes for a missing value.
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item.setValue(_tmpValue);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called on every exit, including when a getter
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
