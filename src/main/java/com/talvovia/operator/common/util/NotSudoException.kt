/*
 * Open base exception carrying a message, which the root-related exceptions extend.
 */
package com.talvovia.operator.common.util

open class NotSudoException(message: String) : Exception(message)
