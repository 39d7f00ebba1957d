package com.talvovia.operator.presentation.process.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.talvovia.operator.R
import com.talvovia.operator.common.util.uncheckedCast

/**
 * Single shared label lambda, so recompositions of the item reuse it instead of allocating a new
 * one.
 */
object `ComposableSingletons$SelectedProcessItemKt` {
  internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = uncheckedCast(
    @Composable { _: RowScope ->
      Text(stringResource(R.string.exit))
    }
  )
}
