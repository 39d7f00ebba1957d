package com.talvovia.operator.presentation.process.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.talvovia.operator.R
import com.talvovia.operator.common.util.uncheckedCast

/**
 * Holds content lambdas that capture nothing. Each is built once, so every recomposition passes
 * the same instance and callers can skip.
 */
object `ComposableSingletons$ProcessScreenKt` {
  /**
   * The compose compiler gives each lambda its group key; the bodies read no outside state.
   */
  internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> = uncheckedCast(
    @Composable { _: ColumnScope ->
      CircularProgressIndicator()
    }
  )

  internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = uncheckedCast(
    @Composable { _: RowScope ->
      Text(stringResource(R.string.grant_shizuku))
    }
  )

  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = uncheckedCast(
    @Composable { _: RowScope ->
      Text(text = stringResource(R.string.load_again))
    }
  )

  /**
   * Same spinner as lambda_1, but a separate instance with its own key, so the two uses keep
   * separate groups.
   */
  internal val lambda_4: Function3<ColumnScope, Composer, Int, Unit> = uncheckedCast(
    @Composable { _: ColumnScope ->
      CircularProgressIndicator()
    }
  )
}
