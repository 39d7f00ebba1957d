/*
 * Runs the system layer against real processes under Robolectric. It checks the Shizuku runner's
 * output and exit code, checks that the process manager keeps a name with spaces whole, and checks
 * that a failing ps ends as an Error resource.
 */
package com.talvovia.operator.data.system

import com.talvovia.operator.common.model.Resource
import com.talvovia.operator.data.model.ProcessLabel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemTest {

    @Test
    fun shizukuRunnerGivesTheServicesOutputAndExitCode() {
        val runner = ShizukuCommandRunner(ShizukuUserService())
        // Each echo line becomes one output entry, and a nonzero exit still keeps the output.
        assertEquals(CmdResult(listOf("a", "b"), 0), runner.exec("echo a; echo b"))
        assertEquals(CmdResult(listOf("out"), 3), runner.exec("echo out; exit 3"))
    }

    @Test
    fun processManagerKeepsANameWithSpacesWhole() = runBlocking {
        // exec -a gives the process a name with a double space, which splitting ps columns on
        // whitespace would cut; sleep keeps it alive meanwhile.
        val process = ProcessBuilder("bash", "-c", "exec -a 'my  spaced name' sleep 300").start()
        try {
            assertEquals(Backend.ROOT, SystemAccess.connect().backend)
            // The filter is upper case and the name lower, so this expects the match to ignore
            // case.
            val resources = ProcessManager().getMainProcesses("SPACED").toList()
            assertTrue(resources.first() is Resource.Loading)
            val found = resources.last().data!!.single { it.pid.toLong() == process.pid() }
            assertEquals("my  spaced name", found.packageName)
        } finally {
            process.destroy()
        }
    }

    @Test
    fun aFailedPsIsAnError() = runBlocking {
        SystemAccess.connect()
        val result = SystemFetcher().getProcessList(emptyList(), "").last()
        assertTrue(result is Resource.Error && result.error != null)
    }
}
