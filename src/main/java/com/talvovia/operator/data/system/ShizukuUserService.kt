/*
 * Runs each command through sh -c inside the Shizuku user service and returns the exit code
 * followed by the stdout lines, the layout ShizukuCommandRunner parses.
 */
package com.talvovia.operator.data.system

import com.talvovia.operator.IUserService
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.system.exitProcess

class ShizukuUserService: IUserService.Stub() {
    override fun destroy() {
        // Ends the whole service process.
        exitProcess(0)
    }

    override fun execute(command: String): Array<String> {
        val process: Process
        val reader: BufferedReader

        try {
            process = Runtime.getRuntime().exec(arrayOf("sh", "-c", command))
            reader = BufferedReader(InputStreamReader(process.inputStream))
        } catch (e: Throwable) {
            // A failure returns just "1", which the caller reads as exit code 1 with no output.
            return arrayOf("1")
        }

        try {
            // Stdout is read to its end before waitFor, so a full pipe cannot stall the process.
            val lines = reader.use { it.readLines() }
            return (listOf(process.waitFor().toString()) + lines).toTypedArray()
        } catch (e: Throwable) {
            return arrayOf("1")
        }
    }
}
