/*
 * Holds a growable, mutable list of vector path nodes, initially empty.
 */
package app.model

import androidx.compose.ui.graphics.vector.PathNode

class ItemList {
  val items = ArrayList<PathNode>()
}
