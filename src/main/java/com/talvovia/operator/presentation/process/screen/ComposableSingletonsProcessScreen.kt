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

/**
 * Holds content lambdas that capture nothing. Each is built once, so every recomposition passes
 * the same instance and callers can skip.
 */
object `ComposableSingletons$ProcessScreenKt` {
  /**
   * The integer is the lambda's group key. False turns off tracking, since the body reads no
   * outside state.
   */
  internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
    1792969840, false,
    @Composable { _: ColumnScope ->
      CircularProgressIndicator()
    }
  ) as Function3<ColumnScope, Composer, Int, Unit>

  internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    1406493810, false,
    @Composable { _: RowScope ->
      Text(stringResource(R.string.grant_shizuku))
    }
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    2141194071, false,
    @Composable { _: RowScope ->
      Text(text = stringResource(R.string.load_again))
    }
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * Same spinner as lambda_1, but a separate instance with its own key, so the two uses keep
   * separate groups.
   */
  internal val lambda_4: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
    1420279503, false,
    @Composable { _: ColumnScope ->
      CircularProgressIndicator()
    }
  ) as Function3<ColumnScope, Composer, Int, Unit>
}
