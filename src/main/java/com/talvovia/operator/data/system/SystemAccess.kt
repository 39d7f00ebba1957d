package com.talvovia.operator.data.system

import android.content.ComponentName
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import com.talvovia.operator.IUserService
import com.talvovia.operator.R
import com.talvovia.operator.common.util.NotSudoException
import com.talvovia.operator.common.util.SuperPermissionNotAllowedException
import com.talvovia.operator.common.util.SystemNotRootedException
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import rikka.shizuku.Shizuku
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Finds the way to run shell commands: a root shell first, else Shizuku's user service.
 */
object SystemAccess {
    private const val PERMISSION_REQUEST_CODE = 1

    /**
     * The runner that SystemFetcher sends commands through; null until connect() succeeds.
     */
    @Volatile
    var runner: CommandRunner? = null
        private set

    fun interface ListenerHandle {
        fun remove()
    }

    @Throws(NotSudoException::class)
    suspend fun connect(): CommandRunner {
        val isRoot = withContext(Dispatchers.IO) {
            ShellManager.initializeShell()
            Shell.getShell().isRoot
        }
        val connected = when {
            isRoot -> RootCommandRunner
            !Shizuku.pingBinder() -> throw SystemNotRootedException("Shizuku is not running")
            Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED ->
                throw SuperPermissionNotAllowedException("Shizuku has not granted its permission")
            else -> ShizukuCommandRunner(bindUserService())
        }
        runner = connected
        return connected
    }

    /**
     * Asks Shizuku for its permission; without a running Shizuku there is no one to ask.
     */
    fun requestPermission() {
        if (Shizuku.pingBinder()) Shizuku.requestPermission(PERMISSION_REQUEST_CODE)
    }

    fun addPermissionResultListener(onResult: (granted: Boolean) -> Unit): ListenerHandle {
        val listener = Shizuku.OnRequestPermissionResultListener { _, grantResult ->
            onResult(grantResult == PackageManager.PERMISSION_GRANTED)
        }
        Shizuku.addRequestPermissionResultListener(listener)
        return ListenerHandle { Shizuku.removeRequestPermissionResultListener(listener) }
    }

    private suspend fun bindUserService(): IUserService = suspendCancellableCoroutine { continuation ->
        val component = ComponentName(R::class.java.`package`!!.name, ShizukuUserService::class.java.name)
        val args = Shizuku.UserServiceArgs(component).daemon(false).processNameSuffix("service").version(1)
        Shizuku.bindUserService(args, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                if (binder != null && binder.pingBinder()) {
                    continuation.resume(IUserService.Stub.asInterface(binder))
                } else {
                    continuation.resumeWithException(NotSudoException("Shizuku's user service did not start"))
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                runner = null
            }
        })
    }
}
