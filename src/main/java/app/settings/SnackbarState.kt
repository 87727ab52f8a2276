/*
 * Snackbar kinds keyed by a tag; the data-cleared kind uses a random UUID tag.
 */
package app.settings

import java.util.UUID

sealed class SnackbarState(val tag: String) {
    data class DataClearedSnackbar(val _id: String = UUID.randomUUID().toString()) : SnackbarState(_id)
}
