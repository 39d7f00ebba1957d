/*
 * Holds one composable lambda for a lazy list item that draws an empty Box fixed at 70 dp high.
 */
package com.talvovia.operator.presentation.process.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Object vals initialize once, so every read returns the same lambda instance.
 */
object ComposableSingletonsScrollableDataTable {
  // Spacer item at the end of the table
  internal val tableEndSpacer: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.height(70.dp),
    )
  }
}
