package com.dorlevia.data

/**
 * A table's repository as the view-model component builds it: the DAO and what its getAll() gave.
 * Dice and favourites share this class and differ only in their DAO.
 */
class Repository {
    @JvmField
    var dao: Any? = null

    @JvmField
    var value: Any? = null
}
