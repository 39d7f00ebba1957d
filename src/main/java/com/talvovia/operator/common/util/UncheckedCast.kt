package com.talvovia.operator.common.util

/**
 * Casts without Kotlin's function-arity check, which takes a composable lambda for a Function2.
 */
@Suppress("UNCHECKED_CAST")
fun <T> uncheckedCast(value: Any): T = value as T
