/*
 * Shows a panel for naming a favourite roll and choosing whether roll info is appended to that
 * name, starting from an existing FavouriteItem or from nothing. Typed text and the checkbox live
 * in two saveable states that only the Save button reads. Save builds an item from those states
 * and passes it to onSelect. Edit passes the untouched original to onEdit. Every button path that
 * acts ends by calling onSave, so the caller treats onSave as the signal to close the panel.
 */
package favourites.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.dorlevia.rpgdiceroller.R
import favourites.db.FavouriteItem

/**
 * roll is null when a new favourite is being created; onSelect receives the saved item, onEdit the
 * original item, and onSave fires after any button action.
 */
@Composable
fun FavouriteRollContent(
    roll: FavouriteItem?,
    onSelect: (FavouriteItem) -> Unit,
    onEdit: (FavouriteItem) -> Unit,
    onSave: () -> Unit,
) {
    // rememberSaveable has no keys here, so the field is seeded from roll only on first
    // composition and survives configuration changes; a later different roll does not reset it.
    val rollText = rememberSaveable {
        mutableStateOf(roll?.name ?: "")
    }
    // With no roll, the checkbox starts ticked.
    val appendInfo = rememberSaveable {
        mutableStateOf(roll?.appendRollInfoToName ?: true)
    }

    Column(
        modifier = Modifier
            .padding(16.dp)
    ) {
        // Header
        Text(
            text = stringResource(R.string.view_favourite),
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Roll Text Edit
            TextField(
                value = rollText.value,
                onValueChange = { rollText.value = it },
                placeholder = {
                    //Align placeholder with text box
                    Box(Modifier.padding(top = 1.dp)) {
                        Text(
                            stringResource(R.string.roll_name),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                },
            )

            // Append Damage Text
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .selectable(
                        selected = appendInfo.value,
                        role = Role.Checkbox,
                        onClick = {
                            appendInfo.value = !appendInfo.value
                        }
                    )
                ,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The listener is null because the surrounding Row's selectable handles the
                // toggle, making the whole 56dp row the click target.
                Checkbox(
                    checked = appendInfo.value,
                    onCheckedChange = null
                )
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    text = stringResource(R.string.append_roll_info),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
            ) {
                TextButton(
                    modifier = Modifier,
                    onClick = { onEdit(roll ?: return@TextButton); onSave() },
                ) {
                    Text(
                        text = stringResource(R.string.edit),
                    )
                }
                // This weighted spacer takes the free width, pushing Cancel and Save to the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                // Cancel only closes the panel; the edited text and checkbox are discarded.
                TextButton(
                    modifier = Modifier,
                    onClick = onSave
                ) {
                    Text(
                        text = stringResource(R.string.cancel),
                    )
                }
                TextButton(
                    modifier = Modifier,
                    onClick = {
                        val result = if( roll == null ) {
                            // For example, with no roll, typing "Fireball" and leaving the box
                            // ticked gives an item with an empty items list, name "Fireball" and
                            // appendRollInfoToName true.
                            FavouriteItem(
                                items = ArrayList(), name = rollText.value,
                                appendRollInfoToName = appendInfo.value
                            )
                        } else {
                            // copy keeps the existing items and any other fields, replacing only
                            // the name and the append flag.
                            roll.copy(
                                name = rollText.value,
                                appendRollInfoToName = appendInfo.value
                            )
                        }
                        onSelect(result)
                        onSave()
                    }
                ) {
                    Text(
                        text = stringResource(R.string.save),
                    )
                }
            }
        }
    }
}
