/*
 * Abstracts running a shell command and reporting which backend executed it.
 */
package com.talvovia.operator.data.system

import android.os.RemoteException

interface CommandRunner {
    val backend: Backend

    @Throws(RemoteException::class)
    fun exec(command: String): CmdResult
}
