package com.talvovia.operator.data.system

import android.os.RemoteException
import com.talvovia.operator.IUserService

class ShizukuCommandRunner(private val service: IUserService) : CommandRunner {
    override val backend = Backend.SHIZUKU

    // The first element of the reply is the exit code, the rest is the output
    @Throws(RemoteException::class)
    override fun exec(command: String): CmdResult {
        // A null or empty reply means failure with no output.
        val reply = service.execute(command) ?: return CmdResult(emptyList(),1)
        if (reply.isEmpty()) return CmdResult(emptyList(),1)
        val code = reply.first().toIntOrNull() ?: 1
        // For example, ["0","a","b"] gives code 0 and output ["a","b"]; an unparsable first line
        // gives code 1.
        return CmdResult(reply.drop(1), code)
    }
}
