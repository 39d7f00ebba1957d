/*
 * Renders one process as a tappable card: the app icon and label are looked up through the
 * PackageManager by package name, with a settings icon and the last dotted segment of the package
 * name as fallbacks. A header row shows the icon and name, and a detail row shows the package
 * name, CPU, memory and PID in weighted columns. The selected flag changes only the container
 * colour, and taps go straight to the caller's onClick.
 */
package com.talvovia.operator.presentation.process.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.talvovia.operator.R
import com.talvovia.operator.data.model.Process
import com.talvovia.operator.presentation.ui.theme.Colors

@Composable
fun ProcessItemCard(process: Process, selected: Boolean, onClick: () -> Unit) {

    val context = LocalContext.current

    // Any exception from the lookup, such as a package that is not installed, gives null, and the
    // header then draws the tinted settings icon instead.
    val icon = try { context.packageManager.getApplicationIcon(process.packageName) } catch (ex: Exception) { null }

    // If label lookup fails, the name falls back to the text after the last dot, so
    // "org.sample.viewer" shows as "viewer"; a name with no dot is shown whole.
    val appName = try {
        val info = context.packageManager.getApplicationInfo(process.packageName, 0)
        context.packageManager.getApplicationLabel(info).toString()
    } catch (ex: Exception) { process.packageName.substringAfterLast(".") }

    // Selection affects nothing but this colour; layout and content stay the same either way.
    val backgroundColor = if (selected) Colors.cardSelected else Colors.cardUnselected

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        onClick = onClick
    ) {

        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {

            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

                if (icon != null) {
                    // toBitmap renders the drawable at its intrinsic size, and the Image then
                    // scales it into the fixed 40dp box so every row's header lines up.
                    Image(
                        bitmap = icon.toBitmap().asImageBitmap(),
                        contentDescription = stringResource(R.string.app_icon),
                        modifier = Modifier.size(40.dp),
                    )
                } else {
                    Icon(
                        imageVector = Icons.Default.Settings,
                        contentDescription = stringResource(R.string.default_icon),
                        tint = Colors.iconTint,
                        modifier = Modifier.size(40.dp)
                    )
                }

                // Weight 1f gives the name all width left after the icon, so a long label is cut
                // to one ellipsized line instead of pushing the row wider.
                Text(
                    text = appName,
                    modifier = Modifier.weight(1f).padding(start = 12.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = Colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }

            // This empty Box acts only as a spacer: 10dp above and below gives a 20dp gap, plus
            // the next row's 8dp top padding.
            Box(Modifier.padding(vertical = 10.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 2:1:1:1 split the row so the package name gets two fifths and each
                // metric one fifth; its 30dp end padding keeps up to three wrapped lines clear of
                // the CPU column.
                Box(modifier = Modifier.weight(2f)) {
                    Text(
                        text = process.packageName,
                        color = Colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        modifier = Modifier.padding(end = 30.dp)
                    )
                }
                // The value is printed with toString and no formatting, so it shows with whatever
                // precision the model holds.
                Text(
                    text = process.cpuPercentage.toString(),
                    color = Colors.cpuColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = process.memPercentage.toString(),
                    color = Colors.memoryColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f)
                )
                // The PID uses 14sp rather than the 16sp of the two percentages.
                Text(
                    text = process.pid.toString(),
                    color = Colors.pidColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
