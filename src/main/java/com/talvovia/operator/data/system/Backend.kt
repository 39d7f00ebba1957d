/*
 * Enumerates the backends a command runner reports: root, Shizuku, or none.
 */
package com.talvovia.operator.data.system

enum class Backend { ROOT, SHIZUKU, NONE }
