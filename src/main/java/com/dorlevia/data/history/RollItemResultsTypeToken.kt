/*
 * Captures ArrayList<RollItemResult> as a runtime type so Gson can read result lists.
 */
package com.dorlevia.data.history

import com.google.gson.reflect.TypeToken
import results.RollItemResult
import java.util.ArrayList

class RollItemResultsTypeToken : TypeToken<ArrayList<RollItemResult>>()
