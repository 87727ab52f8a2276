/*
 * Carries ArrayList<RollItem> as a runtime Type, which Converters passes to Gson when writing.
 */
package com.dorlevia.infrastructure.databasehelpers

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import rollitems.RollItem

class RollItemsToJsonType : TypeToken<ArrayList<RollItem>>() {}
