/*
 * Function object that builds the dice-creation route with the id in its query, so 7 becomes
 * create_dice_route?diceId=7, and then navigates there.
 */
package app.navigation

import androidx.navigation.NavHostController

class CreateDiceRouteNavigator(
    private val navController: NavHostController
) : Function1<Int, Unit> {
  override fun invoke(diceId: Int) {
    val route = "create_dice_route?diceId=${diceId}"
    navController.navigate(route)
  }
}
