/*
 * Key-value access to the settings table through suspend functions, which must be called from a
 * coroutine.
 */
package com.talvovia.operator.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SettingsDao {

    /**
     * On a constraint conflict the existing row is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setValue(setting: SettingsEntity)

    /**
     * Returns null when no row has the key.
     */
    @Query("SELECT value FROM settings WHERE `key` = :key LIMIT 1")
    suspend fun getValue(key: String): String?

    @Query("DELETE FROM settings WHERE `key` = :key")
    suspend fun deleteValue(key: String)

}
