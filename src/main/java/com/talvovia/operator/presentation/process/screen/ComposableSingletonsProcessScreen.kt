package com.talvovia.operator.presentation.process.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvovia.operator.R

/**
 * Holds content lambdas that capture nothing. Each is built once, so every recomposition passes
 * the same instance and callers can skip.
 */
object ComposableSingletonsProcessScreen {
  internal val shellLoadingIndicator: @Composable ColumnScope.() -> Unit = {
    CircularProgressIndicator()
  }

  internal val grantShizukuText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.grant_shizuku))
  }

  internal val loadAgainText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.load_again))
  }

  /**
   * Same spinner as shellLoadingIndicator, but a separate instance with its own key, so the two
   * uses keep separate groups.
   */
  internal val processLoadingIndicator: @Composable ColumnScope.() -> Unit = {
    CircularProgressIndicator()
  }
}
