package com.talvovia.operator.presentation.ui.theme

import androidx.compose.ui.graphics.Color

object Colors {
    val cardSelected = Color(0xFFFFE0B2)
    val cardUnselected = Color(0xFFF1F3F4)
    val iconTint = Color(0xFF5F6368)
    val textPrimary = Color(0xFF202124)
    val textSecondary = Color(0xFF4A4F55)
    val cpuColor = Color(0xFFB3261E)
    val memoryColor = Color(0xFF0B57D0)
    val pidColor = Color(0xFF146C2E)
}
