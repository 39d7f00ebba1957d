/*
 * Shell status whose defaults start loading, with no error and no success.
 */
package com.talvovia.operator.data.model

import com.talvovia.operator.common.model.Error

data class ShellState(
    val isLoading: Boolean = true,
    val error: Error? = null,
    val success: Boolean = false
)
