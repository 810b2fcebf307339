/*
 * Adds derived properties to TransportType: category tests, a translated display name, a stop type
 * and a short label. The category tests feed hasLines and stopType, so changing what counts as bus
 * or S-train shifts both. transportName reads localized text from Translation, while label is
 * built only from the code.
 */
@file:JvmName("TransportTypeKt")

package dk.lanvenor.app.core.domain.model.transportation

import dk.lanvenor.app.core.domain.model.transportation.TransportType.*
import dk.lanvenor.app.features.nstack.Translation
import java.util.Locale

val TransportType.isSTrain get() = (this == TransportType.STrain)
val TransportType.isMetro get() = (this == TransportType.Metro)
val TransportType.isBus
    get() = (
            this == BusRegular ||
                    this == BusExtra ||
                    this == BusNight ||
                    this == BusTrain
            )
/**
 * TrainEC, TOG and LET are not counted here, though stopType still maps them to Train.
 */
val TransportType.isDSBTrain
    get() = (
            this == TrainInterCity ||
                    this == TrainRegional ||
                    this == TrainInterCityLyn
            )
val TransportType.hasLines
    get() = (
            this.isSTrain ||
                    this.isMetro ||
                    this.isBus
            )
val TransportType.transportName: String
    get() {
        // Only Unknown lacks a translation branch, so it shows its raw code "Unknown".
        return when (this) {
            BusRegular, BusExtra -> Translation.createDepartureBoards.vehicleTypeBus
            BusNight -> Translation.createDepartureBoards.vehicleTypeNatbus
            BusTrain -> Translation.createDepartureBoards.vehicleTypeTogbus
            TrainInterCityLyn -> Translation.createDepartureBoards.vehicleTypeIntercityLyn
            TrainInterCity -> Translation.createDepartureBoards.vehicleTypeIntercity
            TrainRegional -> Translation.createDepartureBoards.vehicleTypeRegionalTrain
            Metro -> Translation.createDepartureBoards.vehicleTypeMetro
            TrainEC -> Translation.createDepartureBoards.vehicleTypeEuroCityTrain
            TOG -> Translation.createDepartureBoards.vehicleTypeLocalTrain
            STrain -> Translation.createDepartureBoards.vehicleTypeSTrain
            LET -> Translation.createDepartureBoards.vehicleTypeLightRail
            else -> str
        }
    }

val TransportType.stopType
    get(): StopType {
        // Every value outside the S-train, metro and bus checks, Unknown included, becomes Train,
        // never Localtrain or Unknown.
        return when {
            this.isSTrain -> StopType.STrain
            this.isMetro -> StopType.Metro
            this.isBus -> StopType.Bus
            else -> StopType.Train
        }
    }
val TransportType.label: String
    get(): String {
        // Other codes are lowercased, then the first letter is capitalised: "EXB" gives "Exb" and
        // "S" stays "S". InterCity keeps "IC", and regional gives "Re" instead of "Reg".
        return when (this) {
            TransportType.TrainInterCity -> this.str
            TransportType.TrainRegional -> "Re"
            else -> str.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        }
    }
