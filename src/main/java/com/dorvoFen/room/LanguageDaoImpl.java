/*
 * Room DAO implementation for the languages and language_contents tables. Writes go through
 * CoroutinesRoom.execute with a transaction. Two insertion adapters turn Language and
 * LanguageContent objects into INSERT OR REPLACE statements, and one shared UPDATE statement sets
 * a language's updateTime. saveLanguage and updateLanguage wrap the interface's default bodies in
 * RoomDatabaseKt.withTransaction so that their writes commit together. The read methods bind
 * arguments on the caller's thread, then read the cursor inside the callable and release
 * everything in finally. Every instance method takes a Continuation and returns Object, the Kotlin
 * suspend calling shape.
 */
package com.dorvoFen.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LanguageDaoImpl implements LanguageDao {
   /**
    * Database that every statement and transaction runs against; it is also handed to each adapter
    * and to the shared statement.
    */
   public final RoomDatabase __db;
   /**
    * Statement holders; each adapter reuses one compiled INSERT across calls instead of preparing
    * it again.
    */
   public final EntityInsertionAdapter __insertAdapterOfLanguage;
   public final EntityInsertionAdapter __insertAdapterOfLanguageContent;
   /**
    * Shared UPDATE statement. Every acquire must be paired with a release, as updateTime does in
    * its outer finally.
    */
   public final SharedSQLiteStatement __preparedStmtOfUpdateTime;

   public LanguageDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfLanguage = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns a fresh id. A
            // Language with id 0 is added as a new row, while one with id 7 replaces row 7. OR
            // REPLACE also settles a clash on the unique languageName by replacing the existing
            // row.
            return "INSERT OR REPLACE INTO `languages` (`id`,`languageName`,`updateTime`,`versionCode`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            // Untyped entry point the adapter calls; the cast throws ClassCastException for
            // anything that is not a Language.
            bind(statement, (Language) entity);
         }

         public void bind(SupportSQLiteStatement statement, Language entity) {
            // Placeholders are 1-based and follow the column order of createQuery.
            statement.bindLong(1, entity.getId());
            if (entity.getLanguageName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getLanguageName());
            }

            statement.bindLong(3, entity.getUpdateTime());
            if (entity.getVersionCode() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getVersionCode());
            }

         }
      };
      this.__insertAdapterOfLanguageContent = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // The id rule is the same as for languages. Because (languageId, contentKey) is
            // unique, writing an existing key for a language replaces its value instead of
            // failing.
            return "INSERT OR REPLACE INTO `language_contents` (`id`,`languageId`,`contentKey`,`contentValue`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            bind(statement, (LanguageContent) entity);
         }

         public void bind(SupportSQLiteStatement statement, LanguageContent entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getLanguageId());
            if (entity.getContentKey() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getContentKey());
            }

            if (entity.getContentValue() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getContentValue());
            }

         }
      };
      this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
         @Override
         protected String createQuery() {
            // Compiled once and shared. Placeholder 1 takes the new time and placeholder 2 the row
            // id.
            return "UPDATE languages SET updateTime = ? WHERE id = ?";
         }
      };
   }

   // Runs the interface's default saveLanguage body; called inside a transaction
   public final Object insertLanguageWithContents(Language language, List contents, Continuation continuation) {
      return LanguageDao.DefaultImpls.saveLanguage(this, language, contents, continuation);
   }

   @Override
   public Object insertContents(List contents, Continuation continuation) {
      // The true flag makes Room run the callable on its transaction executor. The begin/end pair
      // below makes the whole list one transaction, so a failing row rolls back every row.
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() {
            LanguageDaoImpl.this.__db.beginTransaction();

            List<Long> insertedIds;
            try {
               // Returns the new row ids in the same order as contents; an empty list inserts
               // nothing and returns an empty list.
               insertedIds = LanguageDaoImpl.this.__insertAdapterOfLanguageContent.insertAndReturnIdsList(contents);
               // The transaction commits only when it is marked successful before endTransaction.
               // If the insert throws, this line is skipped and endTransaction rolls back.
               LanguageDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               LanguageDaoImpl.this.__db.endTransaction();
            }

            return insertedIds;
         }
      }, continuation);
   }

   @Override
   public Object insertLanguage(Language language, Continuation continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() {
            LanguageDaoImpl.this.__db.beginTransaction();

            Long insertedId;
            try {
               // Row id of the inserted or replacing row; for an id of 0 this is the id SQLite
               // just assigned.
               insertedId = LanguageDaoImpl.this.__insertAdapterOfLanguage.insertAndReturnId(language);
               LanguageDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               LanguageDaoImpl.this.__db.endTransaction();
            }

            return insertedId;
         }
      }, continuation);
   }

   @Override
   public Object saveLanguage(Language language, List contents, Continuation continuation) {
      // withTransaction runs the default saveLanguage body in a single transaction, so the
      // language row and its contents commit or roll back together.
      return RoomDatabaseKt.withTransaction(this.__db,
            transactionContinuation -> insertLanguageWithContents(language, contents, transactionContinuation),
            continuation);
   }

   @Override
   public Object updateLanguage(Language language, List contents, Continuation continuation) {
      // Same wrapping for the default updateLanguage body, so a failure partway through leaves
      // none of its writes committed.
      return RoomDatabaseKt.withTransaction(this.__db,
            transactionContinuation -> updateContentsInTransaction(language, contents, transactionContinuation),
            continuation);
   }

   // Runs the interface's default updateLanguageContents body; called inside a transaction
   public final Object updateContentsInTransaction(Language language, List contents, Continuation continuation) {
      return LanguageDao.DefaultImpls.updateLanguage(this, language, contents, continuation);
   }

   @Override
   public Object updateTime(final long id, final long updateTime, Continuation continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Arguments are bound right after acquire because the shared statement may still hold
            // values from an earlier call.
            SupportSQLiteStatement _stmt = LanguageDaoImpl.this.__preparedStmtOfUpdateTime.acquire();
            _stmt.bindLong(1, updateTime);
            _stmt.bindLong(2, id);

            Unit result;
            try {
               LanguageDaoImpl.this.__db.beginTransaction();

               try {
                  // The affected-row count is discarded, so an id with no matching row completes
                  // without error.
                  _stmt.executeUpdateDelete();
                  LanguageDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  LanguageDaoImpl.this.__db.endTransaction();
               }
            } finally {
               // The outer finally returns the statement to its holder even when beginTransaction
               // or the update throws.
               LanguageDaoImpl.this.__preparedStmtOfUpdateTime.release(_stmt);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteLanguage(long languageId, Continuation continuation) {
      // Reads every content row with the given languageId and returns them as a list; nothing is
      // deleted here.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM language_contents WHERE languageId = ?", 1);
      _statement.bindLong(1, languageId);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // false runs the callable as a plain read without a transaction.
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<LanguageContent>>() {
         @Override
         public List<LanguageContent> call() {
            // The cursor is opened inside call, so the query runs on Room's executor rather than
            // on the caller's thread.
            Cursor _cursor = DBUtil.query(LanguageDaoImpl.this.__db, _statement, false, null);

            List<LanguageContent> contents;
            try {
               // Column indices are looked up by name once, before the loop. A missing column
               // throws IllegalArgumentException instead of reading the wrong data.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
               int _cursorIndexOfContentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "contentKey");
               int _cursorIndexOfContentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contentValue");
               // Sized from the row count. With no matching rows the loop never runs and an empty
               // list, not null, is returned.
               List<LanguageContent> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long contentId = _cursor.getLong(_cursorIndexOfId);
                  long contentLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
                  String contentKey;
                  // The schema makes these columns NOT NULL, but SQL NULL is still mapped to a
                  // null field rather than read as a string.
                  if (_cursor.isNull(_cursorIndexOfContentKey)) {
                     contentKey = null;
                  } else {
                     contentKey = _cursor.getString(_cursorIndexOfContentKey);
                  }

                  String contentValue;
                  if (_cursor.isNull(_cursorIndexOfContentValue)) {
                     contentValue = null;
                  } else {
                     contentValue = _cursor.getString(_cursorIndexOfContentValue);
                  }

                  _result.add(new LanguageContent(contentId, contentLanguageId, contentKey, contentValue));
               }

               contents = _result;
            } finally {
               _cursor.close();
               // The cursor is closed before the pooled query is released, so the bound argument
               // stays intact while rows are read. After release the query must not be used again.
               _statement.release();
            }

            return contents;
         }
      }, continuation);
   }

   @Override
   public Object findByVersion(final String languageName, Continuation continuation) {
      // With LIMIT 1 and the unique index on languageName, at most one row can come back. The
      // lookup matches on languageName, not on versionCode.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM languages WHERE languageName = ? LIMIT 1", 1);
      // A null name binds SQL NULL, and since a comparison with NULL is never true, the lookup
      // then returns null.
      if (languageName == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, languageName);
      }

      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Language>() {
         @Override
         public Language call() {
            Cursor _cursor = DBUtil.query(LanguageDaoImpl.this.__db, _statement, false, null);

            Language result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
               int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
               int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
               Language language;
               // moveToFirst is false when no row matches, which yields null rather than an
               // exception.
               if (_cursor.moveToFirst()) {
                  long id = _cursor.getLong(_cursorIndexOfId);
                  String storedLanguageName;
                  if (_cursor.isNull(_cursorIndexOfLanguageName)) {
                     storedLanguageName = null;
                  } else {
                     storedLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
                  }

                  long updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  String versionCode;
                  if (_cursor.isNull(_cursorIndexOfVersionCode)) {
                     versionCode = null;
                  } else {
                     versionCode = _cursor.getString(_cursorIndexOfVersionCode);
                  }

                  language = new Language(id, storedLanguageName, updateTime, versionCode);
               } else {
                  language = null;
               }

               result = language;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Returned for LanguageDao by AppDatabase_Impl.getRequiredTypeConverters; the list is empty and
    * cannot be modified.
    */
   public static List<Class<?>> getEmptyTypeConverters() {
      return Collections.emptyList();
   }
}
