package results

// Another name of the rolled item, as the history type token knows it.
typealias RollItemResult = com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult
