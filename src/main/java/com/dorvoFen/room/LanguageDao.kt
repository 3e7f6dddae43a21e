/*
 * Room access to the language tables. The two transactional methods combine the inserts with
 * setting the row id or updating the time, so each write commits or rolls back as a whole.
 */
package com.dorvoFen.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface LanguageDao {

    /**
     * With REPLACE, a Language whose versionCode already exists replaces that row. A new id is
     * returned when id is 0.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertLanguage(language: Language): Long

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertContents(contents: List<LanguageContent>)

    // 名字是删除，实际是查询：返回该语言的全部内容行（与 LanguageDaoImpl 的查询一致）
    @Query("SELECT * FROM language_contents WHERE languageId = :id")
    suspend fun deleteLanguage(id: Long): List<LanguageContent>

    @Query("UPDATE languages SET updateTime = :updateTime WHERE id = :id")
    suspend fun updateTime(id: Long, updateTime: Long)

    @Query(
        "SELECT * FROM languages WHERE versionCode = :versionCode LIMIT 1"
    )
    suspend fun findByVersion(versionCode: String): Language?

    @Transaction
    suspend fun saveLanguage(
        languages: Language,
        contents: List<LanguageContent>
    ) {
        // Uses the id returned by the insert, not languages.id, which is 0 for a new row. Every
        // content row is pointed at it.
        val id = insertLanguage(languages)
        insertContents(contents.map { it.copy(languageId = id) })
    }

    @Transaction
    suspend fun updateLanguage(languages: Language, contents: List<LanguageContent>) {
        // Needs languages.id to be the stored row id, for example one from findByVersion. Content
        // rows with id 0 are inserted as new rows.
        insertContents(contents.map { it.copy(languageId = languages.id) })
        updateTime(languages.id, languages.updateTime)
    }
}
