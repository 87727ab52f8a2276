/*
 * Captures ArrayList<RollItem> as a runtime type so Gson can read roll item lists.
 */
package com.dorlevia.data.favourites

import com.google.gson.reflect.TypeToken
import rolls.RollItem
import java.util.ArrayList

class RollItemsTypeToken : TypeToken<ArrayList<RollItem>>()
