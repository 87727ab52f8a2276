package favourites.db

/**
 * The module that provides favourites_database; the singleton component holds it and builds the
 * database itself.
 */
class FavouritesModule
