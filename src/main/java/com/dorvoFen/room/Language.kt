package com.dorvoFen.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows at most one row per versionCode.
 */
@Entity(
    tableName = "languages",
    indices = [Index(value = ["versionCode"], unique = true)]
)
data class Language(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val languageName: String,
    val updateTime: Long,
    val versionCode: String,

)
