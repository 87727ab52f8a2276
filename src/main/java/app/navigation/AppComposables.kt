/*
 * Exposes a stored composable lambda whose only job is to draw AppNavigation.
 */
package app.navigation

import androidx.compose.runtime.Composable

object AppComposables {
  val defaultContent: @Composable () -> Unit = { AppContent() }

  @Composable
  private fun AppContent() {
    AppNavigation()
  }
}
