/*
 * Waits for the first screen to load, then dumps it in two ways. Each text in the unmerged
 * semantics tree goes to standard output. The window's decor view is drawn into a bitmap and saved
 * as a file.
 */
package com.dorlevia.app.rpgdiceroller

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not a test: surefire skips this name): starts MainActivity under
 * Robolectric as the app starts, prints the texts the screen shows and writes target/screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class Launch {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // d20 appearing marks the dice list as loaded.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("d20").fetchSemanticsNodes().isNotEmpty() }
        // The unmerged tree is used so texts inside merged buttons are listed too. A node with
        // several texts prints them comma-joined.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().forEach { println(it.config[SemanticsProperties.Text].joinToString()) }
        val view = rule.activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which the Config qualifiers fix.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote target/screen.png")
    }
}
