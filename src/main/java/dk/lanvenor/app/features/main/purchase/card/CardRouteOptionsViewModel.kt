/*
 * Finds route options for a card purchase. findCardRoutes turns the two locations into query
 * strings and type tags, runs FindCardRouteOptionsUseCase, and emits each successful result on
 * journeys. Loading and error state are reported through the LoadingAware and ViewErrorAware
 * bindings on the same flow.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.usecases.journey.FindCardRouteOptionsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class CardRouteOptionsViewModel @Inject constructor(
    private val findCardRouteOptionsUseCase: FindCardRouteOptionsUseCase
) : ViewModel(), LoadingAware, ViewErrorAware {
	/**
	 * Created with no replay, so a list emitted while nobody is collecting is dropped; the screen
	 * has to collect this flow before it calls findCardRoutes.
	 */
	val journeys = MutableSharedFlow<List<CardResult>>()
	fun findCardRoutes(from: TransitLocation, to: TransitLocation, productId: String) {
		val fromAddr = from.name
		val toAddr = to.name
		val fromId = from.id
		val toId = to.id
		// Each end is tagged "Station" when its id is non-blank, and "Address" otherwise.
		var addrType1 = "Address"
		if (!fromId.isNullOrBlank()) addrType1 = "Station"
		var addrType2 = "Address"
		if (!toId.isNullOrBlank()) addrType2 = "Station"
		val queryFrom: String
		val queryTo: String
		// Ids are used only when both ends have one. If the origin has an id and the destination
		// has none, both names are used instead, so the two queries are always of the same kind.
		if (!fromId.isNullOrBlank() && !toId.isNullOrBlank()) {
			Timber.i("Performing card id search $fromId to $toId")
			queryFrom = fromId
			queryTo = toId
		} else if (!fromAddr.isBlank() && !toAddr.isBlank()) {
			Timber.i("Performing card address search $fromAddr to $toAddr")
			queryFrom = fromAddr
			queryTo = toAddr
		} else {
			// The use case is still called with these empty queries when neither pair is complete.
			queryFrom = ""
			queryTo = ""
		}
		// Each call starts a new collection in viewModelScope, and earlier ones are not cancelled,
		// so repeated calls can each emit a list on journeys.
		findCardRouteOptionsUseCase.find(queryFrom, addrType1, queryTo, addrType2, productId)
			.bindLoading(this)
			.bindError(this)
			.onSuccess { journeys.emit(it) }
			.launchIn(viewModelScope)
	}
}
