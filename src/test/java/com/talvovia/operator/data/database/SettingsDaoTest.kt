/*
 * Checks that the settings DAO gives null for an unknown key, stores a value, replaces it when the
 * key is set again, and gives null after deletion.
 */
package com.talvovia.operator.data.database

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsDaoTest {

    @Test
    fun setReadReplaceAndDelete() = runBlocking {
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).settingsDao()
        assertNull(dao.getValue("test"))
        dao.setValue(SettingsEntity("test", "1"))
        assertEquals("1", dao.getValue("test"))
        // A second set on the same key must replace the row, not add one or fail.
        dao.setValue(SettingsEntity("test", "2"))
        assertEquals("2", dao.getValue("test"))
        dao.deleteValue("test")
        assertNull(dao.getValue("test"))
    }
}
