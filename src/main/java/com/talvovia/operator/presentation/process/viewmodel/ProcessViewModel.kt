package com.talvovia.operator.presentation.process.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvovia.operator.R
import com.talvovia.operator.common.model.Error
import com.talvovia.operator.common.model.Resource
import com.talvovia.operator.common.util.NotSudoException
import com.talvovia.operator.common.util.SuperPermissionNotAllowedException
import com.talvovia.operator.common.util.SystemNotRootedException
import com.talvovia.operator.data.model.Process
import com.talvovia.operator.data.model.ProcessLabel
import com.talvovia.operator.data.model.ProcessSortState
import com.talvovia.operator.data.model.ProcessState
import com.talvovia.operator.data.model.ShellState
import com.talvovia.operator.data.repository.SettingsHandler
import com.talvovia.operator.data.system.ProcessManager
import com.talvovia.operator.data.system.ShellManager
import com.talvovia.operator.data.system.SystemAccess
import com.talvovia.operator.data.system.SystemFetcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProcessViewModel(
    private val fetcher: SystemFetcher,
    private val manager: ProcessManager,
    private val handler: SettingsHandler,
) : ViewModel() {

    private val _shellState = MutableStateFlow(ShellState())
    val shellState: StateFlow<ShellState> = _shellState.asStateFlow()

    private val _processState = MutableStateFlow(ProcessState(isLoading = true))
    val processState: StateFlow<ProcessState> = _processState.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _selectedProcess = MutableStateFlow<Process?>(null)
    val selectedProcess: StateFlow<Process?> = _selectedProcess.asStateFlow()

    /**
     * Why the last Exit failed; cleared by the next selection.
     */
    private val _killError = MutableStateFlow<Error?>(null)
    val killError: StateFlow<Error?> = _killError.asStateFlow()

    private var refreshJob: Job? = null

    init {
        loadShell()
    }

    fun loadShell() {
        viewModelScope.launch {
            _shellState.value = ShellState()
            _shellState.value = try {
                SystemAccess.connect()
                ShellState(isLoading = false, success = true)
            } catch (e: Exception) {
                val message = when (e) {
                    is SystemNotRootedException -> R.string.error_not_rooted
                    is SuperPermissionNotAllowedException -> R.string.error_permission_not_allowed
                    is NotSudoException -> R.string.error_not_sudo
                    else -> R.string.error_unknown
                }
                ShellState(isLoading = false, error = Error(message, e))
            }
            if (_shellState.value.success) refresh()
        }
    }

    /**
     * Loads the list now, then again after each wait of the refresh rate, read anew each time.
     */
    private fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            while (true) {
                val refreshRate = handler.getSettings().refreshRate
                manager.getMainProcesses(_searchQuery.value).collect { resource ->
                    when (resource) {
                        is Resource.Loading -> Unit
                        is Resource.Error -> _processState.update {
                            it.copy(isLoading = false, error = resource.error)
                        }
                        is Resource.Success -> _processState.update {
                            it.copy(
                                isLoading = false,
                                error = null,
                                processes = sorted(resource.data.orEmpty(), it.sortBy, it.ascending),
                            )
                        }
                    }
                }
                delay(refreshRate)
            }
        }
    }

    fun onSearchQueryChange(query: String) {
        _searchQuery.value = query
        refresh()
    }

    fun sort(sortState: ProcessSortState) {
        _processState.update {
            it.copy(
                sortBy = sortState.label,
                ascending = sortState.isAscending,
                processes = sorted(it.processes, sortState.label, sortState.isAscending),
            )
        }
    }

    /**
     * Selects the process, or clears the selection when it is selected already.
     */
    fun selectProcess(process: Process) {
        _killError.value = null
        _selectedProcess.update { if (it?.pid == process.pid) null else process }
    }

    fun killSelectedProcess() {
        val process = _selectedProcess.value ?: return
        viewModelScope.launch {
            _killError.value = try {
                val result = fetcher.killProcess(process.pid)
                if (result.ok) null else Error(R.string.error_kill, null)
            } catch (e: Exception) {
                Error(R.string.error_kill, e)
            }
            _selectedProcess.value = null
            refresh()
        }
    }

    override fun onCleared() {
        ShellManager.closeShell()
    }

    private fun sorted(processes: List<Process>, label: ProcessLabel, ascending: Boolean): List<Process> {
        val comparator: Comparator<Process> = when (label) {
            ProcessLabel.PID -> compareBy { it.pid }
            ProcessLabel.CPU_PERCENTAGE -> compareBy { it.cpuPercentage }
            ProcessLabel.MEM_PERCENTAGE -> compareBy { it.memPercentage }
            else -> compareBy { it.packageName }
        }
        return processes.sortedWith(if (ascending) comparator else comparator.reversed())
    }
}
