/*
 * Function object that asks its controller to navigate up each time it is invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

class CreateDiceNavigateUp(private val navController: NavHostController) :
    Function0<Unit> {
  override fun invoke() {
    navController.navigateUp()
  }
}
