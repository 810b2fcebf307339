/*
 * Turns integer prices into kroner and display strings. The Int formatter divides by 100, then
 * both formatters print two decimals and the translated currency word, or a fixed text on null.
 */
@file:JvmName("PricingKt")

package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation

// Converts a price in øre to kroner.
public fun Int.getDOTPrice(): Double {
    return this.toDouble() / 100.0;
}

public fun Int.getDOTPriceMetro(): Double {
    // Divides by 3000 rather than 100, so 6000 gives 2.0.
    return this.toDouble() / 3000.0;
}

public fun Double?.getDOTPriceString(): String {
    return if (this == null) {
        "Unknown Price"
    } else {
        "%.2f".format(this)+ " " + Translation.defaultSection.danishCrowns
    }
}

public fun Int?.getDOTPriceString(): String {
    val p = this?.getDOTPrice()
    return if (p == null) {
        "Unknown Price"
    } else {
        "%.2f".format(p)+ " " + Translation.defaultSection.danishCrowns
    }
}
