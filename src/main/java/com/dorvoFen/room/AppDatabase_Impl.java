/*
 * Room database implementation with two tables, languages and language_contents, where each
 * content row points at a language row and is removed with it through ON DELETE CASCADE.
 * createOpenHelper builds the SQLite open helper. Its delegate creates the schema, turns foreign
 * keys on at every open, and checks the live schema against the expected one. languageDao lazily
 * creates a single LanguageDaoImpl bound to this database. createInvalidationTracker names both
 * tables so observers hear about writes to them. clearAllTables empties both tables in one
 * transaction.
 */
package com.dorvoFen.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Cached DAO. It is volatile so that a thread skipping the lock in languageDao still sees a
    * fully constructed instance published by another thread.
    */
   public volatile LanguageDao languageDao;

   @Override
   public LanguageDao languageDao() {
      if (this.languageDao != null) {
         return this.languageDao;
      } else {
         // The second null check under the lock means two threads racing past the first check
         // still create only one LanguageDaoImpl.
         synchronized(this) {
            if (this.languageDao == null) {
               this.languageDao = new LanguageDaoImpl(this);
            }

            return this.languageDao;
         }
      }
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      Map shadowTablesMap = new HashMap(0);
      Map viewTables = new HashMap(0);
      // Only the tables listed here notify observers on writes, so a new table left out of this
      // list would not trigger invalidation. Both maps are empty because there are no shadow
      // tables or views.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "languages", "language_contents");
   }

   @Override
   public void clearAllTables() {
      // Not in the first commit (R8 dropped it as unused); room-compiler 2.6.1's body, API 21+ branch.
      super.assertNotMainThread();
      // The writable database is fetched before the transaction so the finally block can use it
      // for the checkpoint and VACUUM, even if a delete throws.
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // Defers foreign-key checks until commit, so the order of the two deletes cannot break
         // the languageId reference partway through.
         db.execSQL("PRAGMA defer_foreign_keys = TRUE");
         db.execSQL("DELETE FROM `languages`");
         db.execSQL("DELETE FROM `language_contents`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // This runs after endTransaction. A FULL checkpoint copies the write-ahead log back into
         // the main file. VACUUM is only attempted outside a transaction because SQLite refuses it
         // inside one.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 1 given to the delegate is the schema version. The first hash string after the
      // delegate must equal the one createAllTables writes into room_master_table.
      RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // The unique index on (languageId, contentKey) created below lets each language hold
            // one value per key; for example, language 3 can have only one row with key 'title'.
            db.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageName` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `versionCode` TEXT NOT NULL)");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_languages_languageName` ON `languages` (`languageName`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `language_contents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageId` INTEGER NOT NULL, `contentKey` TEXT NOT NULL, `contentValue` TEXT NOT NULL, FOREIGN KEY(`languageId`) REFERENCES `languages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_language_contents_languageId_contentKey` ON `language_contents` (`languageId`, `contentKey`)");
            // room_master_table keeps the identity hash that Room reads back on later opens to
            // notice a schema differing from this code's.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7fb884f180986b4504123b5211f6ad72')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `languages`");
            db.execSQL("DROP TABLE IF EXISTS `language_contents`");
            // mCallbacks holds the callbacks registered when the database was built, and it is
            // null when none were added.
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();
               // every registered callback hears of the destructive migration
               while (iterator.hasNext()) {
                  ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(db);
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();
               while (iterator.hasNext()) {
                  ((RoomDatabase.Callback) iterator.next()).onCreate(db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The database reference is stored first so the invalidation tracker and the callbacks
            // below can run queries through it.
            AppDatabase_Impl.this.mDatabase = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();
               while (iterator.hasNext()) {
                  ((RoomDatabase.Callback) iterator.next()).onOpen(db);
               }
            }
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Clears Room's FTS sync triggers before a migration alters tables.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each expected Column gives name, SQL type, not-null flag, primary-key position,
            // default value and origin. Only id has position 1, which marks it as the single
            // primary-key column.
            HashMap languageColumns = new HashMap(4);
            languageColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            languageColumns.put("languageName", new TableInfo.Column("languageName", "TEXT", true, 0, null, 1));
            languageColumns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
            languageColumns.put("versionCode", new TableInfo.Column("versionCode", "TEXT", true, 0, null, 1));
            HashSet languageForeignKeys = new HashSet(0);
            HashSet languageIndices = new HashSet(1);
            languageIndices.add(new TableInfo.Index("index_languages_languageName", true,
                  Arrays.asList(new String[]{"languageName"}), Arrays.asList(new String[]{"ASC"})));
            TableInfo languageExpected = new TableInfo("languages", languageColumns, languageForeignKeys, languageIndices);
            TableInfo languageFound = TableInfo.read(db, "languages");
            // TableInfo.equals compares columns, foreign keys and indices, so any drift, such as a
            // missing unique index, fails here with both descriptions in the message. When this
            // fails, language_contents is not checked.
            if (!languageExpected.equals(languageFound)) {
               return new RoomOpenHelper.ValidationResult(false,
                     "languages(com.dorvoFen.room.Language).\n Expected:\n" + languageExpected + "\n Found:\n" + languageFound);
            }
            HashMap contentColumns = new HashMap(4);
            contentColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            contentColumns.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, 1));
            contentColumns.put("contentKey", new TableInfo.Column("contentKey", "TEXT", true, 0, null, 1));
            contentColumns.put("contentValue", new TableInfo.Column("contentValue", "TEXT", true, 0, null, 1));
            HashSet contentForeignKeys = new HashSet(1);
            // The arguments are parent table, ON DELETE action, ON UPDATE action, child columns
            // and parent columns, matching the DDL in createAllTables.
            contentForeignKeys.add(new TableInfo.ForeignKey("languages", "CASCADE", "NO ACTION",
                  Arrays.asList(new String[]{"languageId"}), Arrays.asList(new String[]{"id"})));
            HashSet contentIndices = new HashSet(1);
            contentIndices.add(new TableInfo.Index("index_language_contents_languageId_contentKey", true,
                  Arrays.asList(new String[]{"languageId", "contentKey"}),
                  Arrays.asList(new String[]{"ASC", "ASC"})));
            TableInfo contentExpected = new TableInfo("language_contents", contentColumns, contentForeignKeys, contentIndices);
            TableInfo contentFound = TableInfo.read(db, "language_contents");
            if (!contentExpected.equals(contentFound)) {
               return new RoomOpenHelper.ValidationResult(false,
                     "language_contents(com.dorvoFen.room.LanguageContent).\n Expected:\n" + contentExpected
                     + "\n Found:\n" + contentFound);
            }
            // Reached only when both tables match their expected shape.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "7fb884f180986b4504123b5211f6ad72", "0e7ef03ce8d397e4b303fa35684c7164");
      // Name and factory come from the builder's configuration. openCallback is what routes
      // create, open and migrate events to the delegate above.
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   public List getAutoMigrations(Map autoMigrationSpecs) {
      // No automatic migrations are supplied for this schema, and getRequiredAutoMigrationSpecs
      // below asks for no specs.
      return new ArrayList();
   }

   @Override
   public Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public Map getRequiredTypeConverters() {
      Map _types = new HashMap();
      // LanguageDao needs no type converters, yet the map still lists it, paired with the empty
      // list from LanguageDaoImpl.
      _types.put(LanguageDao.class, LanguageDaoImpl.getEmptyTypeConverters());
      return _types;
   }
}
