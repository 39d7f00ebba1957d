/*
 * Holds two icon lambdas, a settings gear and a clear cross, each drawn at 24 dp and tinted with
 * the theme's onSurface color.
 */
package com.talvovia.operator.presentation.process.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvovia.operator.R

object ComposableSingletonsSearchBarRow {
  /**
   * Takes no receiver, so it fits any slot that expects a plain composable; its content
   * description comes from the settings string.
   */
  internal val settingsIcon: @Composable () -> Unit = {
    Icon(
      modifier = Modifier.size(24.dp),
      imageVector = Icons.Outlined.Settings, contentDescription =
          stringResource(R.string.settings),
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  /**
   * The content description reuses the exit string, so accessibility services announce exit for
   * this icon.
   */
  internal val clearIcon: @Composable () -> Unit = {
    Icon(
      modifier = Modifier.size(24.dp),
      imageVector = Icons.Default.Clear, contentDescription =
          stringResource(R.string.exit),
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }
}
