/*
 * Runs commands in the libsu root shell, collapsing its success flag into exit code 0 or 1.
 */
package com.talvovia.operator.data.system

import com.topjohnwu.superuser.Shell

object RootCommandRunner : CommandRunner {
    override val backend = Backend.ROOT
    override fun exec(command: String): CmdResult {
        val result = Shell.cmd(command).exec()
        return CmdResult(result.out, if (result.isSuccess) 0 else 1)
    }
}
