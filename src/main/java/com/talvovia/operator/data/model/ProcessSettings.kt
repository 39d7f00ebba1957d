/*
 * Holds the refresh interval in milliseconds, with 3000 as the default.
 */
package com.talvovia.operator.data.model

data class ProcessSettings(
    val refreshRate: Long //Mili Second
) {
    val refreshRateAsSeconds
        get() = (refreshRate / 1000).toInt()

    companion object {
        fun default() = ProcessSettings(
            refreshRate = 3000
        )
    }
}
