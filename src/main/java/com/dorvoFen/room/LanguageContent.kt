/*
 * One key/value text row, tied by languageId to a languages id.
 */
package com.dorvoFen.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "language_contents")
data class LanguageContent(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val languageId: Long,
    val contentKey: String,
    val contentValue: String
)
