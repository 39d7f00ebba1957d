/*
 * Holds one lambda with a RowScope receiver that shows the localized exit string.
 */
package com.talvovia.operator.presentation.process.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvovia.operator.R

object ComposableSingletonsSelectedProcessItem {
  /**
   * The RowScope receiver matches Row-based slots such as material3 button content.
   */
  internal val exitText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.exit))
  }
}
