/*
 * Room database at version 1 with one settings table, built lazily as a process-wide singleton
 * that hands out the settings DAO.
 */
package com.talvovia.operator.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [SettingsEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile makes the stored instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "operator_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }


    }

    abstract fun settingsDao(): SettingsDao

}
