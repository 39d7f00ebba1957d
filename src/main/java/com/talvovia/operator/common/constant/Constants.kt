package com.talvovia.operator.common.constant

/**
 * App Wide Constants
 *
 */

class Constants
