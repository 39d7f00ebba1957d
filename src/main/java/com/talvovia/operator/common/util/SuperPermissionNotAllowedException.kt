/*
 * Subtype of NotSudoException, so catching the base also catches it.
 */
package com.talvovia.operator.common.util

open class SuperPermissionNotAllowedException(message: String) : NotSudoException(message)
