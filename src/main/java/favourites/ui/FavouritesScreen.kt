/*
 * Draws the favourites screen in Compose. FavouritesScreen collects the view model's state and
 * hands it, with the model's handlers, to FavouritesList. FavouritesList shows either a
 * placeholder or a swipeable LazyColumn of FavouriteItemRow entries, plus a roll-result dialog
 * when one is due. Each row keeps its own flag for an EditFavouriteDialog, whose text fields edit
 * a local copy. Save passes a copied FavouritesViewItem to onUpdateFavouriteItem, while Delete and
 * swiping both go to onDeleteItemSelected. No state is kept here beyond remembered UI state; every
 * change leaves through the callbacks.
 */
package favourites.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material3.DismissValue
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel

import app.roll.ui.LocalAppTheme
import app.roll.ui.RollWidgets
import app.text.Label

import com.dorlevia.feature.favourites.FavouritesViewModel
import com.dorlevia.rpgdiceroller.R

/**
 * Edits one favourite's name and description in a dialog. It stores nothing itself and only calls
 * the callbacks it is given.
 */
@Composable
fun EditFavouriteDialog(
    favouriteItem: FavouritesViewItem,
    onUpdateFavouriteItem: (FavouritesViewItem) -> Unit,
    onDeleteItemSelected: (FavouritesViewItem) -> Unit,
    onDismiss: () -> Unit
) {
    // The fields are seeded once from the item and keep their text across recompositions, so edits
    // stay local until Save and Cancel discards them.
    var name by remember { mutableStateOf(favouriteItem.name) }
    // remember takes no key, so a different favouriteItem passed in while the dialog stays open
    // does not reset either field.
    var description by remember { mutableStateOf(favouriteItem.description) }
    // onDismissRequest fires on back press or on a tap outside the dialog, and like Cancel it
    // drops the edits.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Favourite name") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )
                OutlinedTextField(
                    value = description,
                    onValueChange = { description = it },
                    label = { Text("Favourite description") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )
                Row {
                    // The dialog is dismissed before the delete callback runs, while Save below
                    // updates first and dismisses afterwards.
                    TextButton(
                        onClick = {
                            onDismiss()
                            onDeleteItemSelected(favouriteItem)
                        }
                    ) { Text("Delete") }
                    TextButton(onClick = onDismiss) { Text("Cancel") }
                    // copy keeps favourite and title from the original item, so only name and
                    // description carry the edited text.
                    TextButton(
                        onClick = {
                            onUpdateFavouriteItem(favouriteItem.copy(name = name, description = description))
                            onDismiss()
                        }
                    ) { Text("Save") }
                }
            }
        }
    }
}

/**
 * One list row shows the favourite's title. Tapping the row opens the edit dialog, and the play
 * button rolls the favourite.
 */
@Composable
fun FavouriteItemRow(
    favouriteItem: FavouritesViewItem,
    onUpdateFavouriteItem: (FavouritesViewItem) -> Unit,
    onDeleteItemSelected: (FavouritesViewItem) -> Unit,
    onRollClicked: (FavouritesViewItem) -> Unit
) {
    // Each row owns its own dialog flag, so at most one row's dialog opens per click.
    var showEditDialog by remember { mutableStateOf(false) }
    // clickable comes before padding, so the whole padded row takes taps. height follows padding,
    // so the row is 66 dp tall: 50 dp of content plus 8 dp above and 8 dp below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.colors.background)
            .clickable { showEditDialog = true }
            .padding(8.dp)
            .height(50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label.Name(
            text = favouriteItem.title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
                .height(50.dp),
            color = LocalAppTheme.current.colors.text,
            alignment = Alignment.CenterStart
        )
        // The button takes its own click, so rolling does not also open the edit dialog.
        IconButton(onClick = { onRollClicked(favouriteItem) }) {
            Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
        }
    }
    // The dialog belongs to this row's composition, so dismissing it clears only this row's flag.
    if (showEditDialog) {
        EditFavouriteDialog(
            favouriteItem = favouriteItem,
            onUpdateFavouriteItem = onUpdateFavouriteItem,
            onDeleteItemSelected = onDeleteItemSelected,
            onDismiss = { showEditDialog = false }
        )
    }
}

/**
 * The favourite icon and the empty-list text, shown when the list is empty.
 */
@Composable
fun EmptyPlaceholder(modifier: Modifier = Modifier) {
    RollWidgets.showIconLabel(
        modifier = modifier,
        icon = Icons.Outlined.Favorite,
        text = stringResource(id = R.string.empty_favourites_placeholder)
    )
}

/**
 * The model defaults to the one Hilt provides for the current owner, and a caller can pass its
 * own.
 */
@Composable
fun FavouritesScreen(
    model: FavouritesViewModel = hiltViewModel()
) {
    // Each new state from the view model recomposes the list below.
    val state: FavouritesUiState by model.state.collectAsState()
    // The view model's handlers are passed as method references, so this function holds no logic
    // of its own.
    FavouritesList(
        modifier = Modifier.fillMaxHeight(),
        state = state,
        onUpdateFavouriteItem = model::onUpdateFavouriteItem,
        onRollClicked = model::onRollClicked,
        onDeleteItemSelected = model::onItemDeleted,
        hideResultsDialog = model::hideResultsDialog
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavouritesList(
    modifier: Modifier = Modifier,
    state: FavouritesUiState,
    onUpdateFavouriteItem: (FavouritesViewItem) -> Unit,
    onRollClicked: (FavouritesViewItem) -> Unit,
    onDeleteItemSelected: (FavouritesViewItem) -> Unit,
    hideResultsDialog: () -> Unit
) {
    val favourites = state.favourites
    // With no favourites only the placeholder is drawn, so the results dialog further down is not
    // shown either.
    if (favourites.isEmpty()) {
        EmptyPlaceholder(modifier = modifier)
    } else {
        LazyColumn(
            modifier = modifier
        ) {
            items(
                items = favourites,
                key = { favouriteItem: FavouritesViewItem -> favouriteItem.hashCode() },
                itemContent = { item: FavouritesViewItem ->
                    // Swiping an item away in either direction deletes it
                    val dismissState = rememberDismissState(
                        confirmValueChange = { dismissValue: DismissValue ->
                            if (dismissValue == DismissValue.DismissedToEnd || dismissValue == DismissValue.DismissedToStart) {
                                // The lambda returns true for every value, so the swipe always
                                // settles. Deletion is requested at that moment, before the list
                                // drops the row.
                                onDeleteItemSelected(item)
                            }
                            true
                        },
                        positionalThreshold = { distance: Float -> distance * 0.25f }
                    )
                    RollWidgets.showSwipeToDismiss(dismissState) {
                        // The row sits inside the swipe wrapper, so its tap and play button still
                        // work until a swipe passes the threshold.
                        FavouriteItemRow(item, onUpdateFavouriteItem, onDeleteItemSelected, onRollClicked)
                    }
                    Divider()
                }
            )
        }
        // The dialog needs both the flag and a roll result; if the flag is set with no result,
        // nothing is shown.
        if(state.showResultsDialog) {
            state.rollResult?.let {
                // hideResultsDialog is handed to the dialog, so closing it is reported back to the
                // view model.
                RollWidgets.showRollResultDialog(
                    rollValue = it.total,
                    rollResultResultText = it.results,
                    rollResultExtraText = it.extraText,
                    advantageType = it.roll.advantage,
                    hideResultsDialog = hideResultsDialog,
                    showButton = false
                )
            }
        }
    }
}
