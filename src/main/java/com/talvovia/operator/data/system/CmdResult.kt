/*
 * Holds a command's output lines and exit code; only code zero counts as success.
 */
package com.talvovia.operator.data.system

data class CmdResult(val out: List<String>, val code: Int) {
    val ok: Boolean
        get() = code == 0
}
