package com.talvovia.operator

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.talvovia.operator.common.constant.ExternalLinks
import com.talvovia.operator.data.model.ProcessLabel
import com.talvovia.operator.data.model.ProcessSettings
import com.talvovia.operator.data.model.Process as OperatorProcess
import com.talvovia.operator.data.repository.SettingsHandler
import com.talvovia.operator.presentation.process.viewmodel.ProcessViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // Started before the rule starts MainActivity
    private val sleeps = mutableListOf<Process>()
    private val pid = startSleep().pid().toInt()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stopSleeps() = sleeps.forEach { it.destroy() }

    private fun startSleep(): Process = ProcessBuilder("sleep", "300").start().also { sleeps += it }

    private fun viewModel() = ViewModelProvider(rule.activity)[ProcessViewModel::class.java]

    private fun processes() = viewModel().processState.value.processes

    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(20_000, condition)

    private fun advanceMillis(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        rule.waitForIdle()
    }

    // Lets work of other threads (Room, ps) land on the main thread while the clock stands still
    private fun settle() = repeat(10) {
        Thread.sleep(100)
        rule.waitForIdle()
    }

    private fun showCard(pid: Int) {
        waitUntil { processes().any { it.pid == pid } }
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(pid.toString()))
    }

    @Test
    fun listsThisMachinesProcessesAndRefreshesAtTheRate() {
        showCard(pid)
        rule.onNodeWithText(pid.toString()).assertExists()

        val later = startSleep().pid().toInt()
        settle()
        advanceMillis(2900)
        settle()
        assertFalse(processes().any { it.pid == later })
        advanceMillis(100)
        waitUntil { processes().any { it.pid == later } }
    }

    @Test
    fun headerTapsSortByTheColumnAndReverse() {
        waitUntil { processes().isNotEmpty() }
        for ((label, key) in listOf<Pair<ProcessLabel, (OperatorProcess) -> Comparable<*>>>(
            ProcessLabel.CPU_PERCENTAGE to { it.cpuPercentage },
            ProcessLabel.NAME to { it.packageName },
            ProcessLabel.PID to { it.pid },
        )) {
            val comparator = compareBy(key)
            rule.onNodeWithText(label.label, substring = true).performClick()
            assertEquals(processes().sortedWith(comparator.reversed()), processes())
            rule.onNodeWithText(label.label, substring = true).performClick()
            assertEquals(processes().sortedWith(comparator), processes())
        }
    }

    @Test
    fun searchNarrowsTheListAndClearBringsItBack() {
        waitUntil { processes().size > 1 }
        val all = processes().size
        rule.onNode(hasSetTextAction()).performTextInput("SLEEP")
        waitUntil { processes().size < all }
        assertTrue(processes().any { it.pid == pid })
        assertTrue(processes().all { it.packageName.contains("sleep", ignoreCase = true) })

        rule.onNode(hasSetTextAction()).performTextReplacement("no such process")
        waitUntil { processes().isEmpty() }
        assertEquals(null, viewModel().processState.value.error)

        rule.onNodeWithContentDescription(rule.activity.getString(R.string.exit)).performClick()
        waitUntil { processes().any { it.pid == pid } && processes().any { !it.packageName.contains("sleep") } }
        assertEquals("", viewModel().searchQuery.value)
    }

    @Test
    fun exitEndsTheSelectedProcessAndShowsWhenItFails() {
        val gone = startSleep()
        showCard(pid)
        rule.onNodeWithText(pid.toString()).performClick()
        assertEquals(pid, viewModel().selectedProcess.value?.pid)
        rule.onNodeWithText("Exit").performClick()
        waitUntil { !sleeps[0].isAlive && processes().none { it.pid == pid } }

        // Listed by the reload after Exit, then ended behind the app's back
        showCard(gone.pid().toInt())
        rule.onNodeWithText(gone.pid().toString()).performClick()
        gone.destroy()
        gone.waitFor()
        rule.onNodeWithText("Exit").performClick()
        waitUntil { viewModel().killError.value != null }
        rule.onNodeWithText(rule.activity.getString(R.string.error_kill)).assertExists()
    }

    @Test
    fun settingsKeepTheRefreshRateAndOpenTheLinks() {
        waitUntil { processes().isNotEmpty() }
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.settings)).performClick()
        waitUntil { rule.onAllNodes(hasSetTextAction() and hasText("3")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextReplacement("5")
        rule.onNodeWithText(ExternalLinks.GITHUB_ISSUES).performClick()
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(ExternalLinks.GITHUB_ISSUES, started.dataString)

        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitUntil { runBlocking { SettingsHandler(rule.activity).getSettings() }.refreshRate == 5000L }
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.settings)).performClick()
        waitUntil { rule.onAllNodes(hasSetTextAction() and hasText("5")).fetchSemanticsNodes().isNotEmpty() }

        // The database outlives the test: give the other tests the default back
        runBlocking { SettingsHandler(rule.activity).setSettings(ProcessSettings.default()) }
    }
}
