/*
 * A Room database holding the languages and language_contents tables. It is shared as one
 * process-wide instance that is built on the first instance() call.
 */
package com.dorvoFen.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belrovio.base.BaseApplication
import kotlin.LazyThreadSafetyMode

@Database(
    entities = [Language::class, LanguageContent::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun languageDao(): LanguageDao

    companion object {
        /**
         * SYNCHRONIZED, so concurrent first calls build only one database. It uses
         * BaseApplication.getInstance() as the context.
         */
        private val lazyInstance: Lazy<AppDatabase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            create()
        }

        fun instance(): AppDatabase {
            return lazyInstance.value
        }

        private fun create() : AppDatabase {
            return Room.databaseBuilder(
                BaseApplication.getInstance(),
                AppDatabase::class.java,
                "TmgmApp.db"
            ).build()
        }
    }

}
