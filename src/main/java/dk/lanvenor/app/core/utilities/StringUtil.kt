/*
 * Parses location search names and joins values into comma-separated text.
 */
package dk.lanvenor.app.core.utilities

import kotlin.text.Regex

object StringUtil {

    fun splitLocationSearchName(name: String): Pair<String, String> {
        val regex = Regex("(.+)\\((.+)\\)")
        val numberRegex = Regex("^\\d+$")
        var address = name
        var city = ""
        // "Main St 5 (Springfield)" splits into ("Main St 5", "Springfield"), and the greedy first
        // group makes "A (B) (C)" split at the last parenthesis. Digits-only content, as in "Road
        // (12)", keeps the whole name as the address with an empty city.
        if(regex.matches(name)) {
            val result = regex.find(name)
            if(result != null && result.groups.size == 3) {
                val potentialNumber = result.groups[2]?.value ?: ""
                if (!numberRegex.matches(potentialNumber)) {
                    address = result.groups[1]?.value ?: ""
                    city = result.groups[2]?.value ?: ""
                }
            }
        }
        return Pair(address.trim(), city.trim())
    }

    fun makeCsv(list: List<Any>): String {
        // The list must not be empty, since first() throws on an empty one. Values are joined
        // without quoting, so [1, "x", 2] gives "1,x,2".
        var stringBuilder = StringBuilder("${list.first()}")
        list.drop(1).forEach { stringBuilder = stringBuilder.append(",$it") }
        return stringBuilder.toString()
    }
}
