package com.talvovia.operator.presentation.settings

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.talvovia.operator.R
import com.talvovia.operator.common.constant.ExternalLinks
import com.talvovia.operator.data.model.ProcessSettings
import com.talvovia.operator.data.repository.SettingsHandler
import kotlinx.coroutines.launch

/**
 * The refresh rate in whole seconds, saved as soon as it reads as one of at least 1, and the
 * project's links.
 */
@Composable
fun SettingsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val handler = remember { SettingsHandler(context.applicationContext) }
    val coroutineScope = rememberCoroutineScope()
    var seconds by remember { mutableStateOf("") }
    LaunchedEffect(handler) { seconds = handler.getSettings().refreshRateAsSeconds.toString() }
    BackHandler(onBack = onBack)

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
            }
            Text(stringResource(R.string.settings), style = MaterialTheme.typography.titleLarge)
        }
        OutlinedTextField(
            value = seconds,
            onValueChange = { text ->
                seconds = text
                text.toIntOrNull()?.takeIf { it >= 1 }?.let {
                    coroutineScope.launch { handler.setSettings(ProcessSettings(refreshRate = it * 1000L)) }
                }
            },
            label = { Text(stringResource(R.string.refresh_rate)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        )
        val links = listOf(ExternalLinks.GITHUB_PROJECT, ExternalLinks.GITHUB_ISSUES, ExternalLinks.GITHUB_LICENSE)
            .map { it to Intent(Intent.ACTION_VIEW, Uri.parse(it)) } +
            (ExternalLinks.CONTACT_EMAIL to Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ExternalLinks.CONTACT_EMAIL)))
        links.forEach { (text, intent) ->
            TextButton(onClick = { context.startActivity(intent) }) { Text(text) }
        }
    }
}
