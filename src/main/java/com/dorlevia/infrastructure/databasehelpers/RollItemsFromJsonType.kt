/*
 * Carries ArrayList<RollItem> as a runtime Type, which Converters passes when reading JSON.
 */
package com.dorlevia.infrastructure.databasehelpers

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import rollitems.RollItem

class RollItemsFromJsonType : TypeToken<ArrayList<RollItem>>() {}
