package com.talvovia.operator.data.repository

import android.content.Context
import com.talvovia.operator.data.database.AppDatabase
import com.talvovia.operator.data.database.SettingsEntity
import com.talvovia.operator.data.model.ProcessSettings

/**
 * Reads and writes ProcessSettings in the settings table; no row gives the defaults.
 */
class SettingsHandler(context: Context) {

    private val settingsDao = AppDatabase.getDatabase(context).settingsDao()

    suspend fun getSettings(): ProcessSettings =
        settingsDao.getValue(REFRESH_RATE)?.toLongOrNull()?.let { ProcessSettings(refreshRate = it) }
            ?: ProcessSettings.default()

    suspend fun setSettings(settings: ProcessSettings) {
        settingsDao.setValue(SettingsEntity(REFRESH_RATE, settings.refreshRate.toString()))
    }

    private companion object {
        const val REFRESH_RATE = "refresh_rate"
    }
}
