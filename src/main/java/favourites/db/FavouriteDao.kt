package favourites.db

// Other names, as the history screen knows them: the favourites DAO and a favourite.
typealias FavouriteDao = favourites.FavouritesDataSource

typealias FavouriteEntry = FavouriteItem
