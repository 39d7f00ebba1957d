/*
 * Shows a process list screen driven by ProcessViewModel, whose four state flows choose between a
 * centred loading or error view and the process content. The content stacks a sortable table over
 * a scrolling panel holding any kill error, the selected process with its exit action, and the
 * search bar, whose edits go through ProcessScreenSearchScrollManager. Shell errors offer a
 * permission request; a granted result reaches the listener registered here, which reloads the
 * shell.
 */
package com.talvovia.operator.presentation.process.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.talvovia.operator.common.constant.ProcessScreenSearchScrollManager
import com.talvovia.operator.common.model.errorResource
import com.talvovia.operator.data.model.Process
import com.talvovia.operator.data.model.ProcessState
import com.talvovia.operator.data.model.ShellState
import com.talvovia.operator.data.repository.SettingsHandler
import com.talvovia.operator.data.system.ProcessManager
import com.talvovia.operator.data.system.SystemAccess
import com.talvovia.operator.data.system.SystemFetcher
import com.talvovia.operator.presentation.process.viewmodel.ProcessViewModel
import com.talvovia.operator.presentation.process.widget.ScrollableDataTable
import com.talvovia.operator.presentation.process.widget.SearchBarRow
import com.talvovia.operator.presentation.process.widget.SelectedProcessItem

@Composable
fun ProcessScreen(
    onNavigateToSettings: () -> Unit = {},
) {
    val context = LocalContext.current
    val fetcher = SystemFetcher()
    val manager = ProcessManager()
    // The handler receives the application context, so it is tied to the application rather than
    // to this screen's context.
    val handler = SettingsHandler(context.applicationContext)

    // The factory lambda runs only when the ViewModelStoreOwner holds no ProcessViewModel yet, so
    // later recompositions reuse the first view model and its first set of dependencies.
    val viewModel = viewModel<ProcessViewModel> {
        ProcessViewModel(fetcher, manager, handler)
    }

    val coroutineScope = rememberCoroutineScope()
    // ScrollState clamps its value to the measured maximum, so starting at Int.MAX_VALUE opens the
    // bottom panel scrolled to its end, where the search bar sits.
    val scrollState = rememberScrollState(Int.MAX_VALUE)
    val focusManager = LocalFocusManager.current
    // This is built on every recomposition and joins the scroll state, coroutine scope, view model
    // and focus manager that the search bar callbacks use.
    val searchScrollManager = ProcessScreenSearchScrollManager(
        scrollState,
        coroutineScope,
        viewModel,
        focusManager,
    )

    // Reload the shell once the permission request is granted
    DisposableEffect(Unit) {
        // The Unit key registers the listener once when the screen enters composition; removing it
        // on dispose stops it from calling loadShell after the screen leaves.
        val permissionListener = SystemAccess.addPermissionResultListener { granted ->
            if (granted) viewModel.loadShell()
        }
        onDispose { permissionListener.remove() }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        Column {
            // Each collectAsState recomposes this Column whenever its flow emits, so every state
            // change reselects the branch below.
            val processState by viewModel.processState.collectAsState()
            val shellState by viewModel.shellState.collectAsState()
            val searchQuery by viewModel.searchQuery.collectAsState()
            val selectedProcess by viewModel.selectedProcess.collectAsState()

            // Shell state is checked before process state, so a shell error hides any process
            // result; both loading states show a centred spinner.
            if (shellState.isLoading) {
                CenteredState(innerPadding, ComposableSingletonsProcessScreen.shellLoadingIndicator)
            } else if (shellState.error != null) {
                CenteredState(innerPadding) { shellState.ShellErrorContent(viewModel) }
            } else if (processState.isLoading) {
                CenteredState(innerPadding, ComposableSingletonsProcessScreen.processLoadingIndicator)
            } else if (processState.error != null) {
                CenteredState(innerPadding) { processState.ProcessErrorContent() }
            } else {
                BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                    // Inside BoxWithConstraints the receiver is BoxWithConstraintsScope, so the
                    // outer Column's scope is named explicitly to satisfy ProcessContent's
                    // ColumnScope receiver.
                    this@Column.ProcessContent(
                        scrollManager = searchScrollManager,
                        viewModel = viewModel,
                        onNavigateToSettings = onNavigateToSettings,
                        searchQuery = searchQuery,
                        processState = processState,
                        selectedProcess = selectedProcess,
                    )
                }
            }
        }
    }
}

/**
 * Centres content inside the scaffold padding plus a 32 dp margin, stacking its children in a
 * horizontally centred Column.
 */
@Composable
private fun CenteredState(
    paddingValues: PaddingValues,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            content()
        }
    }
}

/**
 * The table fills the screen above a panel of the selected process and the search bar; the panel
 * scrolls with scrollManager's state, kept at its end, where the search bar is.
 */
@Composable
fun ColumnScope.ProcessContent(
    scrollManager: ProcessScreenSearchScrollManager,
    viewModel: ProcessViewModel,
    onNavigateToSettings: () -> Unit,
    searchQuery: String,
    processState: ProcessState,
    selectedProcess: Process?,
) {
    // The kill error is collected here rather than in ProcessScreen, so only the content branch
    // reacts to it; a null value shows no text.
    val killError by viewModel.killError.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        // The weighted table is measured after the unweighted bottom Column, so it takes whatever
        // height the panel and search bar leave.
        ScrollableDataTable(
            processState = processState,
            selectedProcess = selectedProcess,
            onSort = viewModel::sort,
            onSelect = viewModel::selectProcess,
            modifier = Modifier.weight(1f),
        )
        // If the kill error, selected panel and search bar outgrow the space left, this Column
        // scrolls rather than pushing the search bar off screen.
        Column(modifier = Modifier.verticalScroll(scrollManager.scrollState)) {
            killError?.let {
                Text(
                    text = errorResource(it),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            // The panel appears only while a process is selected, and its exit action kills that
            // selected process through the view model.
            selectedProcess?.let { SelectedProcessItem(it, onExit = viewModel::killSelectedProcess) }
            SearchBarRow(
                searchQuery = searchQuery,
                onQueryChange = scrollManager::onQueryChange,
                onClear = scrollManager::onClear,
                onNavigateToSettings = onNavigateToSettings,
            )
        }
    }
}

/**
 * Emits the shell error text and two buttons into the caller's Column: the first requests
 * permission, whose granted result reloads the shell through the listener in ProcessScreen, and
 * the second calls loadShell directly.
 */
@Composable
fun ShellState.ShellErrorContent(viewModel: ProcessViewModel) {
    error?.let { Text(text = errorResource(it), textAlign = TextAlign.Center) }
    Button(
        onClick = SystemAccess::requestPermission,
        modifier = Modifier.padding(top = 16.dp),
        content = ComposableSingletonsProcessScreen.grantShizukuText,
    )
    Button(
        onClick = viewModel::loadShell,
        content = ComposableSingletonsProcessScreen.loadAgainText,
    )
}

/**
 * Shows only the process error text, with no retry button, and emits nothing when error is null.
 */
@Composable
fun ProcessState.ProcessErrorContent() {
    error?.let { Text(text = errorResource(it), textAlign = TextAlign.Center) }
}
