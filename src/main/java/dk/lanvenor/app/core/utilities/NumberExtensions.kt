/*
 * Turns an amount in hundredths into a two-decimal price with the default locale's separators,
 * e.g. 12345 becomes "123.45 Kr.".
 */
package dk.lanvenor.app.core.utilities

import java.text.DecimalFormat

fun Int.toPriceString(): String = DecimalFormat.getNumberInstance().apply {
    maximumFractionDigits = 2
    minimumFractionDigits = 2
}.format(this.toDouble().div(100)).plus(" Kr.")
