package com.talvovia.operator.presentation.process.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talvovia.operator.data.model.Process
import com.talvovia.operator.data.model.ProcessLabel
import com.talvovia.operator.data.model.ProcessSortState
import com.talvovia.operator.data.model.ProcessState

/**
 * The header of sortable labels over the process cards. A tap on a label sorts by it, descending
 * first; a tap on the label sorted by already reverses the order.
 */
@Composable
fun ScrollableDataTable(
    processState: ProcessState,
    selectedProcess: Process?,
    onSort: (ProcessSortState) -> Unit,
    onSelect: (Process) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            // The cards show PID last, so the header does too
            ProcessLabel.default().sortedBy { it == ProcessLabel.PID }.forEach { label ->
                val sorted = label == processState.sortBy
                Text(
                    text = label.label + if (!sorted) "" else if (processState.ascending) " ▲" else " ▼",
                    modifier = Modifier
                        .weight(if (label.isNumber) 1f else 2f)
                        .clickable { onSort(ProcessSortState(label, sorted && !processState.ascending)) },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
        LazyColumn {
            items(processState.processes, key = { it.pid }) { process ->
                ProcessItemCard(process, selected = process.pid == selectedProcess?.pid) {
                    onSelect(process)
                }
            }
            item(content = ComposableSingletonsScrollableDataTable.tableEndSpacer)
        }
    }
}
