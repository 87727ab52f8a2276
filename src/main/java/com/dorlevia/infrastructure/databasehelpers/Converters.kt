/*
 * Turns roll items and roll item results into JSON strings and back, and reads lists of integers
 * from JSON, using one Gson built at construction. That Gson has adapters for RollItem and
 * RollItemResult that wrap each element with its concrete class name, so the subtype comes back on
 * reading. The list methods take their generic list types from the separate TypeToken classes,
 * because type erasure would otherwise hide the element type from Gson.
 */
package com.dorlevia.infrastructure.databasehelpers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitem.RollItem
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult

/**
 * The wrapper format for both adapters is {"CLASSNAME": simple class name, "DATA": fields}. For
 * example, a DiceItem is stored with CLASSNAME "DiceItem".
 */
class Converters {

    /**
     * Built once in init and shared by the four roll list methods; intListFromJson does not use
     * it.
     */
    val gson: Gson

    init {
        val gsonBuilder: GsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(RollItem::class.java, RollItemAdapter())
        gsonBuilder.registerTypeAdapter(RollItemResult::class.java, RollItemResultAdapter())
        // registerTypeAdapter binds each adapter to that exact type only, not to its subclasses,
        // which is what lets the adapters hand concrete classes to the context without coming back
        // to themselves.
        gson = gsonBuilder.create()
    }

    /**
     * Uses a fresh plain Gson, which is enough because neither registered adapter takes part in a
     * list of Int. On an empty string Gson yields null, and the non-null cast then throws.
     */
    fun intListFromJson(value: String): ArrayList<Int> {
        val listType: Type = object : TypeToken<ArrayList<Int>>() {}.type
        return Gson().fromJson<Any>(value, listType) as ArrayList<Int>
    }

    fun rollItemsFromJson(value: String): ArrayList<RollItem> = gson.fromJson(value, RollItemsFromJsonType().type)

    fun rollItemsToJson(list: List<RollItem>): String = gson.toJson(list, RollItemsToJsonType().type)

    fun rollItemResultsFromJson(value: String): ArrayList<RollItemResult> =
        gson.fromJson(value, RollItemResultsFromJsonType().type)

    fun rollItemResultsToJson(list: List<RollItemResult>): String = gson.toJson(list, RollItemResultsToJsonType().type)

    /**
     * Stores a RollItem as its concrete class name plus its data, so the subtype can be restored.
     */
    class RollItemAdapter : JsonSerializer<RollItem>, JsonDeserializer<RollItem> {

        // Picks the concrete class by an exact match of CLASSNAME against a simple class name:
        // {"CLASSNAME":"NumberItem","DATA":{…}} goes to NumberItem, while "numberItem" or a full
        // package name fails. Renaming either class changes the name it must match, so JSON
        // written before the rename would no longer read.
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RollItem {
            // asJsonObject throws IllegalStateException when the element is not a JSON object,
            // such as an array or a bare string.
            val jsonObject: JsonObject = json.asJsonObject
            val type: JsonElement = getMember(jsonObject, "CLASSNAME")
            val data: JsonElement = getMember(jsonObject, "DATA")

            val itemType: Class<out RollItem> = try {
                when {
                    type.asString == NumberItem::class.java.simpleName -> NumberItem::class.java
                    type.asString == DiceItem::class.java.simpleName -> DiceItem::class.java
                    else -> {
                        throw ClassNotFoundException("Type name ${type.asString} not found")
                    }
                }
            } catch (e: ClassNotFoundException) {
                throw JsonParseException(e)
            }

            // Deserializing as the concrete class skips this adapter, which is bound to RollItem
            // alone.
            return context.deserialize(data, itemType)
        }

        // context.serialize on the item uses its runtime class, so DATA holds the subclass's
        // fields and this adapter is not called again; the CLASSNAME string comes from that same
        // runtime class, and only NumberItem and DiceItem read back.
        override fun serialize(jsonElement: RollItem, type: Type, context: JsonSerializationContext): JsonObject {
            return JsonObject().apply {
                add("CLASSNAME", JsonPrimitive(jsonElement.javaClass.simpleName))
                add("DATA", context.serialize(jsonElement))
            }
        }

        /**
         * Get the JsonElement from the given member name.
         */
        private fun getMember(jsonObject: JsonObject, memberName: String): JsonElement {
            // get returns null only when the member is absent; a member whose value is JSON null
            // comes back as JsonNull and passes.
            return jsonObject.get(memberName)
                ?: throw JsonParseException("no '$memberName' member found in what was expected to be an interface wrapper")
        }
    }

    /**
     * Stores a RollItemResult as its concrete class name plus its data, so the subtype can be restored.
     */
    class RollItemResultAdapter : JsonSerializer<RollItemResult>, JsonDeserializer<RollItemResult> {

        /**
         * This follows the same rules as RollItemAdapter, applied to ModifierRollItemResult and
         * DiceRollItemResult.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RollItemResult {
            val jsonObject: JsonObject = json.asJsonObject
            val type: JsonElement = getMember(jsonObject, "CLASSNAME")
            val data: JsonElement = getMember(jsonObject, "DATA")

            val itemType: Class<out RollItemResult> = try {
                when {
                    type.asString == ModifierRollItemResult::class.java.simpleName -> ModifierRollItemResult::class.java
                    type.asString == DiceRollItemResult::class.java.simpleName -> DiceRollItemResult::class.java
                    else -> {
                        throw ClassNotFoundException("Type name ${type.asString} not found")
                    }
                }
            } catch (e: ClassNotFoundException) {
                throw JsonParseException(e)
            }

            // DATA is read as the chosen subclass, which the RollItemResult-only adapter does not
            // handle, so there is no recursion.
            return context.deserialize(data, itemType)
        }

        /**
         * Mirrors RollItemAdapter.serialize: the runtime class gives both the CLASSNAME string and
         * the fields written to DATA.
         */
        override fun serialize(jsonElement: RollItemResult, type: Type, context: JsonSerializationContext): JsonObject {
            return JsonObject().apply {
                add("CLASSNAME", JsonPrimitive(jsonElement.javaClass.simpleName))
                add("DATA", context.serialize(jsonElement))
            }
        }

        /**
         * Get the JsonElement from the given member name.
         */
        private fun getMember(jsonObject: JsonObject, memberName: String): JsonElement {
            // A missing CLASSNAME or DATA member fails the whole read with JsonParseException.
            return jsonObject.get(memberName)
                ?: throw JsonParseException("no '$memberName' member found in what was expected to be an interface wrapper")
        }
    }
}
