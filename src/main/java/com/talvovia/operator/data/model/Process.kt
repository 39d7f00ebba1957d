/*
 * Immutable row of one process: id, package, CPU and memory percentages.
 */
package com.talvovia.operator.data.model

data class Process(
    val pid: Int,
    val packageName: String,
    val cpuPercentage: Float,
    val memPercentage: Float
)
