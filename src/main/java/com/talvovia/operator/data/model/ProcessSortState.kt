/*
 * Pairs the column to sort by with the sort direction.
 */
package com.talvovia.operator.data.model

data class ProcessSortState(
    val label: ProcessLabel,
    val isAscending: Boolean
)
