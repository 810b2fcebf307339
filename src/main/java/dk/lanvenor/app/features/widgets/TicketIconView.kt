/*
 * Shows one ticket icon by switching which child of an inflated layout is visible. Setting type or
 * zones, and attaching to a window, all call updateDisplay, which returns early until the first
 * attach, so values set before then are only stored. Each update hides every child of rootFl, then
 * makes visible the one child chosen by type, writing the zone count into it where that icon shows
 * a number.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.databinding.ViewTicketIconBinding
import dk.taltaren.nstack.kotlin.util.extensions.getChildren

class TicketIconView : FrameLayout {
    /**
     * Set in onAttachedToWindow and never cleared, so after a later detach the setters still
     * update the children.
     */
    private var hasInitialized: Boolean = false

    var binding: ViewTicketIconBinding

    /**
     * Runs in every constructor after the super call; the binding is inflated without a parent and
     * then added as a child of this frame.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewTicketIconBinding.inflate(inflater)
        addView(binding.root)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    var type: TicketType = TicketType.Zone
        set(value) {
            field = value
            updateDisplay()
        }
    /**
     * Shown as 2 until a caller sets it.
     */
    var zones: Int = 2
        set(value) {
            field = value
            updateDisplay()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hasInitialized = true
        updateDisplay()
    }

    private fun updateDisplay() {
        if(!hasInitialized) {
            return
        }
        val allChildren = binding.rootFl.getChildren()
        allChildren.forEach {
            it.visibility = View.GONE
        }
        // Types not listed reach the empty else branch and leave every child hidden.
        when(type) {
            TicketType.Zone -> {
                binding.iconZoneTicket.visibility = View.VISIBLE
                binding.iconZoneTicket.text = zones.toString()
            }
            TicketType.CityPass,
            TicketType.CityPassPlus,
            TicketType.CityPassExtra,
            TicketType.CityPassWest,
            TicketType.CityPassSouth -> {
                binding.iconCitypass.visibility = View.VISIBLE
            }
            TicketType.Relation -> {
                binding.iconRelationTicket.visibility = View.VISIBLE
                binding.iconRelationTicket.text = zones.toString()
            }
            TicketType.Commuter,
            TicketType.YouthCard,
            TicketType.CompanyCard,
            TicketType.BusinessCard -> {
                // Above 8 zones a plain commuter icon replaces the number: zones 9 shows
                // iconCommuter, zones 8 shows the text 8.
                if(zones > 8) {
                    binding.iconCommuter.visibility = View.VISIBLE
                } else {
                    binding.zonesCommuter.visibility = View.VISIBLE
                    binding.zonesCommuter.text = zones.toString()
                }
            }
            TicketType.Commuter20 -> {
                binding.iconCommuter20.visibility = View.VISIBLE
            }
            TicketType.WeekendEast,
            TicketType.WeekendWest,
            TicketType.WeekendSouth,
            TicketType.Event -> {
                binding.iconEvent.visibility = View.VISIBLE
            }
            TicketType.Bicycle -> {
                binding.iconBicycleAddon.visibility = View.VISIBLE
            }
            TicketType.AddonZone -> {
                binding.iconZoneAddon.visibility = View.VISIBLE
            }
            TicketType.AddonFirst -> {
                binding.iconDSB1Addon.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // Hidden separately after the when, whichever type was chosen.
        binding.ticketDemoIv.visibility = View.GONE
    }
}
