package com.dorlevia.infrastructure.databasehelpers

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult

/**
 * The subclass keeps the RollItemResult list element type readable despite erasure.
 */
class RollItemResultsFromJsonType : TypeToken<ArrayList<RollItemResult>>() {}
