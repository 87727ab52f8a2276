package app.model

import g1.x_2

/**
 * The list is mutable and exposed directly, so everyone holding this instance shares its contents.
 */
class ItemList {
  val items = ArrayList<x_2>()
}
