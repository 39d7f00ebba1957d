package com.talvovia.operator.data.system

import com.talvovia.operator.R
import com.talvovia.operator.common.model.Error
import com.talvovia.operator.common.model.Resource
import com.talvovia.operator.data.model.ProcessLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Runs the device's commands through the runner that SystemAccess found.
 */
class SystemFetcher {

    private fun runner(): CommandRunner =
        SystemAccess.runner ?: throw IllegalStateException("No shell access yet")

    /**
     * Rows of `ps`, one map a process keyed by the given labels, whose NAME holds the query
     * (ignoring case); an empty query keeps every row.
     */
    fun getProcessList(
        labels: List<ProcessLabel>,
        searchQuery: String,
    ): Flow<Resource<List<Map<ProcessLabel, String>>>> = flow {
        emit(Resource.Loading())
        val result = runner().exec("ps -A -o " + labels.joinToString(",") { it.label })
        if (!result.ok) {
            emit(Resource.Error(Error(R.string.error_process_list, null)))
            return@flow
        }
        val rows = result.out.drop(1)
            .filter { it.isNotBlank() }
            .map { parseRow(it, labels) }
            .filter { it[ProcessLabel.NAME]?.contains(searchQuery, ignoreCase = true) ?: searchQuery.isEmpty() }
        emit(Resource.Success(rows))
    }.catch { e ->
        emit(Resource.Error(Error(R.string.error_process_list, e as? Exception)))
    }.flowOn(Dispatchers.IO)

    suspend fun killProcess(pid: Int): CmdResult = withContext(Dispatchers.IO) {
        runner().exec("kill $pid")
    }

    /**
     * Splits a row at its blanks; the fields a row has beyond the labels belong to its first text
     * column, which takes them with the blanks between them, as a NAME with spaces needs.
     */
    private fun parseRow(line: String, labels: List<ProcessLabel>): Map<ProcessLabel, String> {
        val fields = Regex("\\S+").findAll(line).map { it.range }.toList()
        val extra = (fields.size - labels.size).coerceAtLeast(0)
        val wide = labels.indexOfFirst { !it.isNumber }
        return labels.mapIndexedNotNull { index, label ->
            val first = if (wide in 0 until index) index + extra else index
            val last = if (index == wide) first + extra else first
            fields.getOrNull(last)?.let { label to line.substring(fields[first].first, it.last + 1) }
        }.toMap()
    }
}
