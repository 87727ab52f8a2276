/*
 * Builds the dice-rolling screen in Compose. DiceScreen collects the view model's state and hands
 * it down to RollContent together with the model's handlers. RollContent stacks the roll text row,
 * the modifier and advantage row and a grid of dice tiles, and it opens a result dialog when the
 * state asks for one. User actions go back up only through these callbacks, and none of these
 * composables keep state of their own. Dice tiles and the trailing "Create dice" tile both use
 * IconTextButton.
 */
package app.rolldice

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Adjust
import androidx.compose.material.icons.rounded.Casino
import androidx.compose.material.icons.rounded.ControlPoint
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.roll.ui.ExtendedTheme
import app.roll.ui.RollWidgets
import app.roll.ui.contentColorFor
import com.dorlevia.feature.rolldice.DiceViewModel
import com.dorlevia.infrastructure.dataclasses.AdvantageType
import com.dorlevia.infrastructure.dataclasses.Dice
import com.dorlevia.infrastructure.dataclasses.RollResult

@Composable
fun DiceScreen(
  model: DiceViewModel = hiltViewModel(),
  navigateToCreateDice: () -> Unit
) {
  // The delegated value recomposes DiceScreen whenever the model's state flow emits, so every
  // child gets the latest snapshot.
  val state by model.state.collectAsState()

  // Zero content insets mean the Scaffold adds no system-bar space to innerPadding. Only the
  // padding the Scaffold itself computes reaches RollContent.
  Scaffold(
    floatingActionButton = {
      RollButton(onRollClicked = model::onRollClicked)
    },
    contentWindowInsets = WindowInsets(0, 0, 0, 0),
  ) { innerPadding ->
    RollContent(
      modifier = Modifier.padding(innerPadding).fillMaxSize(),
      state = state,
      onDiceClicked = model::onDiceClicked,
      rollText = state.roll.rollText,
      onClearClicked = model::onClearClicked,
      addRollToFavouritesClicked = model::onAddRollToFavouritesClicked,
      hideResultsDialog = model::hideResultsDialog,
      onPlusMinusButtonClicked = model::onPlusMinusButtonClicked,
      onAdvantageClicked = model::onAdvantageClicked,
      onDisadvantageClicked = model::onDisadvantageClicked,
      onCreateDiceClicked = navigateToCreateDice,
    )
  }
}

@Composable
fun RollContent(
  modifier: Modifier = Modifier,
  state: DiceViewState,
  onDiceClicked: (Dice) -> Unit,
  rollText: String,
  onClearClicked: () -> Unit,
  addRollToFavouritesClicked: (RollResult) -> Unit,
  hideResultsDialog: () -> Unit,
  onPlusMinusButtonClicked: (Int) -> Unit,
  onAdvantageClicked: () -> Unit,
  onDisadvantageClicked: () -> Unit,
  onCreateDiceClicked: () -> Unit,
) {
  // diceList is collected as its own flow inside the state. New dice reach the grid through this
  // collection, not through the outer state value.
  val dice by state.diceList.collectAsState()
  Column(
    modifier = modifier.padding(horizontal = 8.dp).fillMaxSize(),
  ) {
    RollTextRow(modifier = Modifier.fillMaxWidth(), rollText = rollText, onClearClicked = onClearClicked)
    AdvantageRow(
      modifier = Modifier.fillMaxWidth(),
      advantageType = state.roll.advantage,
      onPlusMinusButtonClicked = onPlusMinusButtonClicked,
      onAdvantageClicked = onAdvantageClicked,
      onDisadvantageClicked = onDisadvantageClicked,
    )
    DiceGrid(
      modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
      dice = dice,
      onClick = onDiceClicked,
      onCreateDiceClicked = onCreateDiceClicked
    )
  }

  // Copying rollResult into a local lets the null check below narrow its type. It also means the
  // onConfirm lambda captures the same roll that the dialog shows.
  val currentRoll = state.rollResult
  // Both conditions must hold. If showResultsDialog is true but no result exists yet, no dialog is
  // drawn.
  if (state.showResultsDialog && currentRoll != null) {
    RollWidgets.showRollResultDialog(
      rollValue = currentRoll.total,
      rollResultResultText = currentRoll.results,
      rollResultExtraText = currentRoll.extraText,
      advantageType = currentRoll.roll.advantage,
      hideResultsDialog = hideResultsDialog,
      onConfirm = { addRollToFavouritesClicked(currentRoll) },
    )
  }
}

@Composable
private fun DiceGrid(
  modifier: Modifier = Modifier,
  dice: List<Dice>,
  onClick: (Dice) -> Unit,
  onCreateDiceClicked: () -> Unit
) {
  // Adaptive(100.dp) fits as many columns of at least 100dp as the width allows and shares out the
  // spare width. For example, 344dp gives 3 columns of about 114.7dp. The fixed 100dp height shows
  // about one row, and any further rows scroll inside the grid.
  LazyVerticalGrid(
    columns = GridCells.Adaptive(100.dp),
    modifier = modifier.height(100.dp),
    verticalArrangement = Arrangement.Center
  ) {
    items(dice) { item ->
      DiceItem(dice = item, onClick = onClick)
    }
    // The create tile is always appended after every die, so it still shows when the dice list is
    // empty.
    item {
      IconTextButton(
        icon = { iconModifier ->
          Icon(imageVector = Icons.Rounded.ControlPoint, modifier = iconModifier, contentDescription = null)
        },
        text = "Create dice",
        onClick = onCreateDiceClicked
      )
    }
  }
}

@Composable
fun DiceItem(
  modifier: Modifier = Modifier,
  dice: Dice,
  onClick: (Dice) -> Unit
) {
  IconTextButton(
    modifier = modifier,
    icon = { iconModifier ->
      if (dice.hasCustomIcon) {
        val context = LocalContext.current
        // Custom dice icons are looked up by drawable name at runtime
        val drawableId = context
          .resources
          .getIdentifier(dice.iconName, "drawable", context.packageName)
        // An id of 0 means no drawable matched dice.iconName; the default icon stands in.
        Icon(
          painter = if (drawableId == 0) rememberVectorPainter(Icons.Rounded.Casino) else painterResource(
            id = drawableId,
          ),
          contentDescription = dice.name,
          modifier = iconModifier
        )
      } else {
        // Dice without a custom icon get the same Casino icon that a failed drawable lookup falls
        // back to.
        Icon(
          imageVector = Icons.Rounded.Casino,
          modifier = iconModifier,
          contentDescription = dice.name
        )
      }
    },
    text = dice.name,
    onClick = { onClick(dice) }
  )
}

@Composable
fun RollTextRow(modifier: Modifier = Modifier, rollText: String, onClearClicked: () -> Unit) {
  // The weighted Text takes all the width the clear button leaves. This keeps the button pinned to
  // the end, and long roll text wraps instead of pushing the button out.
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    Text(
      modifier = Modifier.weight(1f),
      text = rollText,
      style = MaterialTheme.typography.headlineMedium
    )
    // Both icons sit in the IconButton's content box, so they are drawn on top of each other. The
    // Adjust outline in onPrimary goes underneath and ControlPoint in onSecondary goes above.
    IconButton(
      onClick = onClearClicked
    ) {
      val clearColor = MaterialTheme.colorScheme.onSecondary
      val outlineColor = MaterialTheme.colorScheme.onPrimary
      Icon(
        modifier = Modifier.drawWithContent {
          // rotate with no pivot turns around the centre of the draw area, and it only changes
          // drawing. Layout size and touch area stay as if the icon were not rotated.
          withTransform({
            rotate(45f)
          }) {
            this@drawWithContent.drawContent()
          }
        },
        imageVector = Icons.Rounded.Adjust,
        contentDescription = "Icon",
        tint = outlineColor
      )
      Icon(
        modifier = Modifier.drawWithContent {
          withTransform({
            rotate(45f)
          }) {
            this@drawWithContent.drawContent()
          }
        },
        imageVector = Icons.Rounded.ControlPoint,
        contentDescription = "Icon",
        tint = clearColor
      )
    }
  }

}

@Composable
fun AdvantageRow(
  modifier: Modifier = Modifier,
  advantageType: AdvantageType,
  onPlusMinusButtonClicked: (Int) -> Unit,
  onAdvantageClicked: () -> Unit,
  onDisadvantageClicked: () -> Unit,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Center,
  ) {
    // The +1 and -1 buttons share one handler and differ only in the signed step they pass.
    ElevatedButton(onClick = { onPlusMinusButtonClicked(1) }) {
      RollDiceComposables.plusOneButton(this)
    }
    Spacer(modifier = Modifier.width(8.dp))
    ElevatedButton(onClick = { onPlusMinusButtonClicked(-1) }) {
      RollDiceComposables.minusOneButton(this)
    }
    Spacer(modifier = Modifier.width(8.dp))
    // isSelected only picks the selected colours. The button stays clickable in both states.
    AdvantageButton(
      isSelected = advantageType == AdvantageType.ADVANTAGE,
      onAdvantageClicked = onAdvantageClicked
    )
    Spacer(modifier = Modifier.width(8.dp))
    DisadvantageButton(
      isSelected = advantageType == AdvantageType.DISADVANTAGE,
      onDisadvantageClicked = onDisadvantageClicked
    )
  }
}

@Composable
fun AdvantageButton(isSelected: Boolean, onAdvantageClicked: () -> Unit) {
  // Unselected buttons keep the default container and tint only their content with the advantage
  // colour. Selected buttons fill the container with that colour and take a matching content
  // colour from contentColorFor. The 3dp border uses the advantage colour in both states.
  val advantageColor = ExtendedTheme.colors.advantage
  val unselectedColors = ButtonDefaults.buttonColors(contentColor = advantageColor)
  val selectedColors = ButtonDefaults.buttonColors(
    containerColor = advantageColor,
    contentColor = ExtendedTheme.colors.contentColorFor(advantageColor),
  )
  Button(
    onClick = onAdvantageClicked,
    colors = if (isSelected) selectedColors else unselectedColors,
    border = BorderStroke(3.dp, advantageColor),
    content = { RollDiceComposables.advantageButton(this) }
  )
}

@Composable
fun DisadvantageButton(isSelected: Boolean, onDisadvantageClicked: () -> Unit) {
  // This mirrors AdvantageButton with the disadvantage colour. Because both buttons read the same
  // advantageType, at most one of them can show as selected.
  val disadvantageColor = ExtendedTheme.colors.disadvantage
  val unselectedColors = ButtonDefaults.buttonColors(contentColor = disadvantageColor)
  val selectedColors = ButtonDefaults.buttonColors(
    containerColor = disadvantageColor,
    contentColor = ExtendedTheme.colors.contentColorFor(disadvantageColor),
  )
  Button(
    onClick = onDisadvantageClicked,
    colors = if (isSelected) selectedColors else unselectedColors,
    border = BorderStroke(3.dp, disadvantageColor),
    content = { RollDiceComposables.disadvantageButton(this) }
  )
}

@Composable
fun RollButton(onRollClicked: () -> Unit) {
  // Placed in the Scaffold's floatingActionButton slot, this button floats over RollContent and
  // only triggers the model's roll handler.
  ExtendedFloatingActionButton(
    text = { RollDiceComposables.rollButtonContent() },
    icon = { RollDiceComposables.rollIcon() },
    onClick = onRollClicked,
  )
}

/**
 * The icon slot receives a prepared Modifier, so callers must apply it to their Icon to get the
 * shared 50dp size. DiceGrid and DiceItem both pass it through.
 */
@Composable
fun IconTextButton(
  modifier: Modifier = Modifier,
  icon: @Composable (Modifier) -> Unit,
  text: String,
  onClick: () -> Unit,
) {
  // widthIn(100.dp) sets only a minimum width, so long names can widen the tile. Clipping comes
  // before clickable so the press ripple stays inside the medium shape.
  Box(
    modifier = modifier
      .widthIn(100.dp)
      .clip(MaterialTheme.shapes.medium)
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Column(
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The 50dp size comes from here, which keeps built-in vector icons and custom drawable icons
      // the same size.
      icon(Modifier.size(50.dp))
      Text(
        text = text
      )
    }
  }
}
