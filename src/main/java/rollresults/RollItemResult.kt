package rollresults

// Another name of the rolled item, as Converters' type tokens know it.
typealias RollItemResult = com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult
