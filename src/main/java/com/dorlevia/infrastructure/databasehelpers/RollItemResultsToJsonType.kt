package com.dorlevia.infrastructure.databasehelpers

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult

/**
 * This captures the same list type as RollItemResultsFromJsonType.
 */
class RollItemResultsToJsonType : TypeToken<ArrayList<RollItemResult>>() {}
