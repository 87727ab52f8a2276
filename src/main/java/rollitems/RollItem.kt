package rollitems

// Another name of the roll item, as Converters' type tokens know it.
typealias RollItem = com.dorlevia.infrastructure.dataclasses.rollitem.RollItem
