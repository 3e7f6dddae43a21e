package com.dorvoFen.room;

import androidx.appcompat.app.WindowDecorActionBar$$ExternalSyntheticThrowCCEIfNotNull0;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m2.g_2;
import m2.h_2;

/**
 * Room database over the languages and language_contents tables. The create statements, the
 * expected schema in validation and the identity hash must all describe the same schema.
 */
public final class AppDatabase_Impl extends AppDatabase {
   public volatile LanguageDao languageDao;

   /**
    * Lazily creates the DAO once. The volatile field lets the unlocked first check see a fully
    * built instance. The second check, under the lock, stops two threads from each creating one.
    */
   @Override
   public LanguageDao languageDao() {
      if (this.languageDao != null) {
         return this.languageDao;
      } else {
         synchronized(this) {
            if (this.languageDao == null) {
               this.languageDao = new LanguageDaoImpl(this);
            }

            LanguageDao dao = this.languageDao;
            return dao;
         }
      }
   }

   @Override
   public InvalidationTracker g() {
      // Both maps are empty because there are no shadow or view tables, so change notifications
      // cover only the two real tables.
      Map shadowTablesMap = new HashMap(0);
      Map viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "languages", "language_contents");
   }

   @Override
   public h_2 h(DatabaseConfiguration config) {
      RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void a(g_2 db) {
            // Both indices are UNIQUE: a languageName appears once in languages, and a contentKey
            // appears once per language in language_contents.
            db.i("CREATE TABLE IF NOT EXISTS `languages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageName` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `versionCode` TEXT NOT NULL)");
            db.i("CREATE UNIQUE INDEX IF NOT EXISTS `index_languages_languageName` ON `languages` (`languageName`)");
            db.i("CREATE TABLE IF NOT EXISTS `language_contents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageId` INTEGER NOT NULL, `contentKey` TEXT NOT NULL, `contentValue` TEXT NOT NULL, FOREIGN KEY(`languageId`) REFERENCES `languages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            db.i("CREATE UNIQUE INDEX IF NOT EXISTS `index_language_contents_languageId_contentKey` ON `language_contents` (`languageId`, `contentKey`)");
            db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first hash passed to RoomOpenHelper below, because Room
            // compares the stored value when the database opens.
            db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7fb884f180986b4504123b5211f6ad72')");
         }

         @Override
         public void b(g_2 db) {
            db.i("DROP TABLE IF EXISTS `languages`");
            db.i("DROP TABLE IF EXISTS `language_contents`");
            List callbacks = AppDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();
               // registered callbacks cannot be dispatched, so any present one fails here
               if (iterator.hasNext()) {
                  WindowDecorActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
                  throw null;
               }
            }
         }

         @Override
         public void c(g_2 db) {
            List callbacks = AppDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();
               if (iterator.hasNext()) {
                  WindowDecorActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
                  throw null;
               }
            }
         }

         @Override
         public void d(g_2 db) {
            AppDatabase_Impl.this.a = db;
            db.i("PRAGMA foreign_keys = ON");
            AppDatabase_Impl.this.x(db);
            List callbacks = AppDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();
               if (iterator.hasNext()) {
                  WindowDecorActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
                  throw null;
               }
            }
         }

         @Override
         public void e(g_2 db) {
         }

         @Override
         public void f(g_2 db) {
            k2.b_2.b(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult g(g_2 db) {
            // Every column flag here must match the create statement exactly, or validation fails
            // with the Expected/Found message. Only id has primary-key position 1; the others have
            // 0.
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
            // The delete action comes before the update action, matching ON DELETE CASCADE ON
            // UPDATE NO ACTION in the create statement.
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
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "7fb884f180986b4504123b5211f6ad72", "0e7ef03ce8d397e4b303fa35684c7164");
      h_2.b_2 configuration = h_2.b_2.a(config.a).c(config.b).b(openCallback).a();
      return config.c.a(configuration);
   }

   @Override
   public List j(Map autoMigrationSpecs) {
      // No auto migrations are declared.
      return new ArrayList();
   }

   @Override
   public Set p() {
      return new HashSet();
   }

   @Override
   public Map q() {
      Map _types = new HashMap();
      // LanguageDao needs no type converters.
      _types.put(LanguageDao.class, LanguageDaoImpl.getEmptyTypeConverters());
      return _types;
   }
}
