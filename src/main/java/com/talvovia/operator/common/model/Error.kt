package com.talvovia.operator.common.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.talvovia.operator.R
import com.talvovia.operator.common.util.logTest

/**
 * Custom Error Type
 *
 * @param messageResource the string resource message to display to the user
 * @param exception an optional root cause exception object
 *
 * @see errorResource
 * @see Resource
 *
 */
data class Error(
    val messageResource: Int,
    val exception: Exception?
) {
    /**
     * Every construction is logged here, including unknownError() and data class copy().
     */
    init {
        logTest("Resource Error", this)
    }

    override fun toString(): String {
        return "Error(messageResourceId=$messageResource, exception=$exception)"
    }

    companion object {
        fun unknownError(): Error {
            return Error(messageResource = R.string.error_unknown, exception = null)
        }
    }
}

/**
 * String Resource Builder
 *
 * @return the string value resource, appended with the exception's localized message if available
 */
@Composable
fun errorResource(error: Error): String {
    // Reading LocalContext limits this to composition.
    val context = LocalContext.current
    val resources = context.resources
    // Without an exception only the resource text is returned; otherwise "<resource text>:
    // <localizedMessage>", where a null localizedMessage appears as "null".
    return when (error.exception) {
        null -> {
            resources.getString(error.messageResource)
        }
        else -> {
            resources.getString(error.messageResource) + ": " + error.exception.localizedMessage
        }
    }
}
