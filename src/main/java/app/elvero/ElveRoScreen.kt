/*
 * Shows dice as a tappable grid under a top bar with a back button. ElveRoScreen collects the view
 * model's state and passes each ElveRoState to ElveRoContent, which builds the Scaffold.
 * DiceListBody then collects that state's diceList flow and gives the list to DiceGrid, which
 * draws one DiceItemCard per entry. A tap on a card calls onDiceClicked with that item's id, and
 * the back arrow calls navigateUp.
 */
package app.elvero

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorlevia.feature.elvero.ElveRoViewModel

/**
 * Displays the manage dice screen.
 *
 * @param model          View model of a given feature.
 * @param navigateUp     Handler when the user wants to navigate up.
 * @param onDiceClicked Called when user taps on an item in the list
 */
@ExperimentalMaterial3Api
@Composable
fun ElveRoScreen(
    modifier: Modifier = Modifier,
    model: ElveRoViewModel = hiltViewModel(),
    navigateUp: () -> Unit,
    onDiceClicked: (diceIndex: Int) -> Unit
) {
    // Each new ElveRoState recomposes the whole scaffold; list changes arrive separately through the
    // state's own flow.
    ElveRoContent(modifier, model.state.collectAsState().value, navigateUp, onDiceClicked)
}

/**
 * Takes a plain ElveRoState instead of the view model, so all it draws comes from that state and
 * the two callbacks; the opt-in is needed because Material 3's TopAppBar is experimental.
 */
@ExperimentalMaterial3Api
@Composable
fun ElveRoContent(
    modifier: Modifier = Modifier,
    state: ElveRoState,
    navigateUp: () -> Unit,
    onDiceClicked: (diceIndex: Int) -> Unit
) {
    // The content lambda gets the space the Scaffold reserves for the top bar; applying it as
    // padding keeps the first grid row out from under the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = TitleContent,
                navigationIcon = {
                    IconButton(
                        onClick = navigateUp,
                        content = NavigateBackIcon
                    )
                }
            )
        },
        content = { paddingValues ->
            DiceListBody(
                modifier = Modifier.padding(paddingValues),
                state = state,
                onDiceClicked = onDiceClicked
            )
        }
    )
}

@Composable
fun DiceListBody(
    modifier: Modifier = Modifier,
    state: ElveRoState,
    onDiceClicked: (diceIndex: Int) -> Unit
) {
    // No initial value is given, so diceList must be a StateFlow; its current list is used at
    // once, and collection pauses while the lifecycle is below STARTED.
    val diceList by state.diceList.collectAsStateWithLifecycle()

    // Adds 8dp on every side on top of the Scaffold padding, so the grid gets the width minus
    // 16dp.
    Column(
        modifier = modifier
            .padding(8.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DiceGrid(
            modifier = Modifier.fillMaxWidth(),
            diceList = diceList,
            onDiceClicked
        )
    }
}

@Composable
fun DiceGrid(
    modifier: Modifier = Modifier,
    diceList: List<DiceItem>,
    onDiceClicked: (diceIndex: Int) -> Unit
) {
    // Adaptive cells fit as many columns as can each be at least 100dp wide and share leftover
    // width: a 360dp screen leaves 344dp after padding, giving 3 columns of about 114.7dp. With
    // fillMaxSize and Center, rows that don't fill the height sit in its middle.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(100.dp),
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // One cell per DiceItem in list order; an empty list gives an empty grid.
        items(
            items = diceList,
            itemContent = { dice ->
                DiceItemCard(
                    modifier = Modifier,
                    dice,
                    onDiceClicked
                )
            }
        )
    }
}

/**
 * Draws one tile: an icon above the display name on a primaryContainer background, tappable as a
 * whole.
 */
@Composable
fun DiceItemCard(
    modifier: Modifier = Modifier,
    dice: DiceItem,
    onDiceClicked: (diceIndex: Int) -> Unit
) {
    // Custom drawables are looked up by name among the app's drawable resources
    val diceIcon: @Composable (iconModifier: Modifier) -> Unit = { iconModifier ->
        if (dice.isCustomDrawable) {
            // The name is resolved at runtime among this app's drawables; when none has exactly
            // this name (id 0), the default icon stands in.
            val context = LocalContext.current
            val resources = context.resources
            val packageName = context.packageName
            val drawableId = resources.getIdentifier(dice.drawableIdString, "drawable", packageName)
            Icon(
                painter = if (drawableId == 0) rememberVectorPainter(Icons.Filled.Casino) else painterResource(
                    drawableId
                ),
                contentDescription = dice.displayName,
                modifier = iconModifier
            )
        } else {
            // Built-in dice always show the casino vector, whatever drawableIdString holds.
            Icon(
                imageVector = Icons.Filled.Casino,
                contentDescription = dice.displayName,
                modifier = iconModifier
            )
        }
    }

    // The 100dp minimum matches the grid's adaptive cell size; the tap covers the whole coloured
    // box and passes dice.id, not the item's position in the list.
    Box(
        modifier = modifier.widthIn(min = 100.dp)
            .background(color = MaterialTheme.colorScheme.primaryContainer)
            .clickable(onClick = {
                onDiceClicked(dice.id)
            }),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The size goes into the lambda so both icon branches render at 50dp.
            diceIcon(Modifier.size(50.dp))
            // The name sits under the icon, centred by the column.
            Text(
                text = dice.displayName
            )
        }
    }
}
