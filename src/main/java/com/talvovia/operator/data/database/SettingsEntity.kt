package com.talvovia.operator.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One setting a row, its value kept as text.
 */
@Entity(tableName = "settings")
data class SettingsEntity(
    @PrimaryKey val key: String,
    val value: String
)
