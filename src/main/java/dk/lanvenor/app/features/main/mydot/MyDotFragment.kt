/*
 * Hosts the My DOT tab. A Compose tree for tickets and departure boards sits inside a View layout,
 * together with an unread-messages badge and two buttons that navigate on the activity's main
 * graph. Two nav controllers are involved: the tab's own controller drives the orders coordinator,
 * and the main one drives messages, profile and boards. Orders and the unread count refresh on
 * every resume. EventBus events, received only between onStart and onStop, force a reload.
 */
package dk.lanvenor.app.features.main.mydot

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.databinding.FragmentMyDotBinding
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsViewModel
import dk.lanvenor.app.features.departureboards.list.rememberDepartureBoardsCoordinator
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.main.LandingFragmentDirections
import dk.lanvenor.app.features.nstack.Translation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The My DOT tab: the customer's tickets and departure boards (Compose), the unread messages
 * badge, and buttons to the message center and the profile.
 */
@AndroidEntryPoint(BaseFragment::class)
class MyDotFragment : Hilt_MyDotFragment(R.layout.fragment_my_dot) {

    private val binding: FragmentMyDotBinding by viewBinding(FragmentMyDotBinding::bind)
    private val viewModel: MyDotViewModel by viewModels()
    /** Shared with the departure details screen, which shows the departure selected here. */
    private val boardsViewModel: DepartureBoardsViewModel by activityViewModels()

    /** The main graph's controller: profile, messages and the boards' screens hang off the landing. */
    private val mainNavController: NavController
        get() = requireActivity().findNavController(R.id.main_nav_container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.myDotTitleTv.text = Translation.myDot.title
        binding.mydotMsgFab.contentDescription = Translation.messagecenter.title
        binding.mydotSettingsFab.contentDescription = Translation.defaultSection.settings
        binding.mydotMsgFab.setOnClickListener {
            mainNavController.safeNavigate(LandingFragmentDirections.actionLandingFragmentToMsgCenterFragment())
        }
        binding.mydotSettingsFab.setOnClickListener {
            mainNavController.safeNavigate(LandingFragmentDirections.actionLandingFragmentToProfileFragment())
        }
        // Both controllers are looked up here, while the view is being created, so composition
        // never calls requireActivity through the mainNavController getter.
        val tabsNavController = findNavController()
        val mainNav = mainNavController
        // The composition is disposed when the view's lifecycle is destroyed, so it lives and dies
        // with the fragment's view rather than with the window.
        binding.myDotContent.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.myDotContent.setContent {
            AppTheme {
                MyDotRoute(
                    departureBoardsCoordinator = rememberDepartureBoardsCoordinator(boardsViewModel, mainNav),
                    myOrdersCoordinator = rememberMyDotCoordinator(viewModel, tabsNavController),
                )
            }
        }
        // The badge shows the raw count and is hidden at zero or below. For example, 3 shows "3"
        // and 0 hides the badge.
        viewLifecycleOwner.collectFlow(viewModel.newMessagesFlow) { count ->
            binding.myDotUnreadTv.text = count.toString()
            binding.myDotUnreadTv.isVisible = count > 0
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so events reach this fragment only
        // while it is started. A sticky event posted while it was stopped is delivered on the next
        // register.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Every resume refreshes without force; the event handlers below pass true.
        viewModel.getActiveOrders()
        viewModel.getUnreadCount()
    }

    /** Posted sticky (after a refund or a push), so it also reaches this screen when it starts again. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReloadOrders(event: ReloadOrdersEvent) {
        // Removed before reloading; otherwise the same sticky event would be delivered again at
        // the next onStart and reload again.
        EventBus.getDefault().removeStickyEvent(event)
        viewModel.getActiveOrders(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMessages(event: ReloadMessagesEvent) {
        // Not sticky, so an event posted while the screen is stopped is not received here; the
        // refresh in onResume runs without force in that case.
        viewModel.getUnreadCount(true)
    }
}
