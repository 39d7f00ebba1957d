package com.talvovia.operator.common.util

/**
 * Subtype of NotSudoException, so catching the base also catches it.
 */
open class SystemNotRootedException(message: String) : NotSudoException(message)
