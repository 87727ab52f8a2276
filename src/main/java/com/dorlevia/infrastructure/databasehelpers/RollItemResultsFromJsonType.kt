/*
 * Carries ArrayList<RollItemResult> as a runtime Type, which Converters passes when reading JSON.
 */
package com.dorlevia.infrastructure.databasehelpers

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import rollresults.RollItemResult

class RollItemResultsFromJsonType : TypeToken<ArrayList<RollItemResult>>() {}
