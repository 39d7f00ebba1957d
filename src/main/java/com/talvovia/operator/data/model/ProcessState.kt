/*
 * Process-list state whose defaults start not loading, empty, and sorted by PID descending.
 */
package com.talvovia.operator.data.model

import com.talvovia.operator.common.model.Error

data class ProcessState(
    val isLoading: Boolean = false,
    val processes: List<Process> = emptyList(),
    val sortBy: ProcessLabel = ProcessLabel.PID,
    val ascending: Boolean = false,
    val error: Error? = null
)
