package com.talvovia.operator

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the README's start command. Starts MainActivity in Robolectric, its host here, waits
 * for the process list or the shell error, prints the screen's contents and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitUntil(20_000) {
            rule.onAllNodes(hasText("%CPU", substring = true) or hasText("Load again"))
                .fetchSemanticsNodes().isNotEmpty()
        }
        println(rule.onRoot().printToString(maxDepth = 100))
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
