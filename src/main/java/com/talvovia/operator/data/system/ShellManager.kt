/*
 * Configures and closes the shared libsu root shell.
 */
package com.talvovia.operator.data.system

import com.topjohnwu.superuser.Shell
import java.io.IOException

object ShellManager {

    fun initializeShell() {
        // Skips setup when a cached shell is alive, because the default builder only affects
        // shells created later.
        if (Shell.getCachedShell()?.isAlive == true) return
        Shell.setDefaultBuilder(
            Shell.Builder.create()
                .setFlags(Shell.FLAG_MOUNT_MASTER)
                .setTimeout(100)
        )
    }

    @Throws(IOException::class)
    fun closeShell() {
        Shell.getShell().close()
    }
}
