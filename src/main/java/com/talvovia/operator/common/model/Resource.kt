package com.talvovia.operator.common.model

/**
 * Sealed Class Model
 *
 * @param data the used to hold the view presentation data
 * @param error the error to display
 *
 */
sealed class Resource<T>(
    val data: T? = null,
    val error: com.talvovia.operator.common.model.Error? = null
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T>(data: T? = null) : Resource<T>(data)
    /**
     * Error never carries data, Success always sets it, and Loading may hold data or null.
     */
    class Error<T>(error: com.talvovia.operator.common.model.Error) : Resource<T>(error = error)
}
