/*
 * Turns the raw label-to-string maps emitted by SystemFetcher into Process objects, one emission
 * at a time. Loading and error states pass through, and an error without a cause is filled with an
 * unknown error.
 */
package com.talvovia.operator.data.system

import com.talvovia.operator.common.model.Error
import com.talvovia.operator.common.model.Resource
import com.talvovia.operator.data.model.Process
import com.talvovia.operator.data.model.ProcessLabel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProcessManager {

    private val systemFetcher = SystemFetcher()

    /**
     * Missing or unparsable fields fall back to defaults, so a row with PID "abc" becomes pid 0
     * instead of being dropped. A null data list yields an empty list.
     */
    fun getMainProcesses(searchQuery: String): Flow<Resource<List<Process>>> =
        systemFetcher.getProcessList(ProcessLabel.default(), searchQuery).map { resource ->
            when (resource) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(resource.error ?: Error.unknownError())
                is Resource.Success -> Resource.Success(
                    data = resource.data?.mapNotNull { processMap ->
                        try {
                            Process(
                                pid = processMap[ProcessLabel.PID]?.toIntOrNull() ?: 0,
                                packageName = processMap[ProcessLabel.NAME] ?: "",
                                cpuPercentage = processMap[ProcessLabel.CPU_PERCENTAGE]?.toFloatOrNull()
                                    ?: 0f,
                                memPercentage = processMap[ProcessLabel.MEM_PERCENTAGE]?.toFloatOrNull()
                                    ?: 0f
                            )
                        } catch (e: Exception) {
                            // Any row whose construction throws is skipped by mapNotNull instead
                            // of failing the whole list.
                            null
                        }
                    } ?: emptyList()
                )
            }
        }

}
