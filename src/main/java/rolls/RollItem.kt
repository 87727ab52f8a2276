package rolls

// Another name of the roll item, as the favourites type token knows it.
typealias RollItem = com.dorlevia.infrastructure.dataclasses.rollitem.RollItem
