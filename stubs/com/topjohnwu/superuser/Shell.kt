/*
 * Stand-in for libsu (com.topjohnwu.superuser), which no registry here serves: only the members
 * that Operator calls. Each job runs in a real `sh`, with toybox's `ps` (the one Android has) first
 * on its PATH; the shell counts as root when its user id is 0.
 */
package com.topjohnwu.superuser

import java.io.File
import java.util.concurrent.TimeUnit

class Shell private constructor(private val timeoutSeconds: Long) {
    var isAlive = true
        private set

    val isRoot: Boolean
        get() = run(arrayOf("id -u")).out == listOf("0")

    fun close() {
        isAlive = false
    }

    private fun run(commands: Array<out String>): Result {
        val output = File.createTempFile("libsu", ".out")
        try {
            // Every job starts a new sh, so working folder and variables don't carry to the next
            // job, unlike libsu, whose main shell is one lasting process.
            val process = ProcessBuilder("sh", "-c", PATH_SETUP + commands.joinToString("\n"))
                .redirectOutput(output)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
            // Kills a job that runs too long, whereas libsu's timeout only bounds waiting for a
            // new shell.
            val finished = process.waitFor(timeoutSeconds, TimeUnit.SECONDS)
            if (!finished) process.destroyForcibly()
            return Result(output.readLines(), finished && process.exitValue() == 0)
        } finally {
            output.delete()
        }
    }

    class Job internal constructor(private val commands: Array<out String>) {
        fun exec(): Result = getShell().run(commands)
    }

    class Result internal constructor(val out: List<String>, val isSuccess: Boolean)

    class Builder private constructor() {
        internal var timeoutSeconds = 20L

        // A plain sh has no mount namespace to choose, so the flags change nothing here
        fun setFlags(@Suppress("UNUSED_PARAMETER") flags: Int): Builder = this

        fun setTimeout(seconds: Long): Builder = apply { timeoutSeconds = seconds }

        companion object {
            @JvmStatic
            fun create(): Builder = Builder()
        }
    }

    companion object {
        const val FLAG_MOUNT_MASTER = 2

        // A folder whose `ps` is toybox's, put before the rest of PATH
        private const val PATH_SETUP = "d=\${TMPDIR:-/tmp}/libsu-toybox; [ -e \$d/ps ] || " +
            "{ mkdir -p \$d && ln -sf \"\$(command -v toybox)\" \$d/ps; }; PATH=\$d:\$PATH\n"

        private var builder = Builder.create()
        private var mainShell: Shell? = null

        @JvmStatic
        @Synchronized
        fun getShell(): Shell =
            getCachedShell() ?: Shell(builder.timeoutSeconds).also { mainShell = it }

        @JvmStatic
        @Synchronized
        fun getCachedShell(): Shell? = mainShell?.takeIf { it.isAlive }

        @JvmStatic
        fun setDefaultBuilder(builder: Builder) {
            this.builder = builder
        }

        @JvmStatic
        fun cmd(vararg commands: String): Job = Job(commands)
    }
}
