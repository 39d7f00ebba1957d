package com.talvovia.operator.common.constant

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusManager
import com.talvovia.operator.presentation.process.viewmodel.ProcessViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Carries the search bar's actions between ProcessScreen and its row, and keeps the screen's
 * scroll at its end, where the search bar is, when the query changes.
 */
class ProcessScreenSearchScrollManager(
    val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: ProcessViewModel,
    private val focusManager: FocusManager,
) {
    fun onQueryChange(query: String) {
        viewModel.onSearchQueryChange(query)
        coroutineScope.launch { scrollState.scrollTo(scrollState.maxValue) }
    }

    fun onClear() {
        onQueryChange("")
        focusManager.clearFocus()
    }
}
