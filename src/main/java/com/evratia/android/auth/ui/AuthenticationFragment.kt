/*
 * Hosts the Compose auth flow inside a fragment and bridges it to the activity's navigation.
 * onCreateView reads optional start, deep-link and redirect arguments. It then builds a
 * NavController and subscribes it to the injected DestinationNavigator before handing it to
 * NavComponent. Destinations the navigator posts are replayed on the Compose controller. The
 * callback given to NavComponent can send the parent NavHost to a requested destination once per
 * view, then detach the navigator.
 */
package com.evratia.android.auth.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.compose.rememberNavController
import app.auth.viewmodels.AuthViewModel
import app.config.AppConfig
import app.alnoro.model.FragmentDestination
import app.alnoro.model.Navigator
import app.alnoro.model.ToolbarConfig
import app.theme.MallardAppTheme
import app.util.getViewModel
import auth.navigation.AuthDestination
import auth.navigation.DestinationNavigator
import auth.navigation.NavBundle
import auth.navigation.NavComponent
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AuthenticationFragment : Fragment() {

	companion object

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var navigator: DestinationNavigator

	@Inject
	lateinit var mainNavigator: AppConfig

	/**
	 * Guards the parent redirect so it runs at most once per created view; reset in onCreateView.
	 */
	private var navigated = false

	lateinit var authViewModel : AuthViewModel

	override fun onAttach(context: Context) {
		// Injection runs before super so the injected fields are set before onCreateView reads
		// them.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		navigated = false
		authViewModel = viewModelFactory.getViewModel(this, AuthViewModel::class.java)
		val mview = ComposeView(requireContext())
		mview.setContent {
			MallardAppTheme {
				val navController = rememberNavController()
				// With no arguments every lookup below takes its default: no redirect (-1) and the
				// CreateAccount start route.
				val arguments = arguments ?: Bundle()
				// if the fragment was started with extras to navigate to another destination,
				// that is stored here, it will be -1 if this fragment was reached normally
				val nextDestination: Int = arguments.getInt("nextDestination", -1)
				val parentNavHost: Int = arguments.getInt("parentNavHost", -1)
				// if we started at a screen other than the default, we need to retrieve that
				// here
				val startRoute: String = arguments.getString(
					"startScreen",
					AuthDestination.CreateAccount.route
				)
				val username: String? = arguments.getString("username", null)
				val email: String? = arguments.getString("email", null)
				val emailVerificationCode: String? = arguments.getString(
					"emailVerificationCode",
					null
				)
				// The deep link is handled only when all three values are present. Note that
				// handleDeepLink takes the code before the email.
				if (username != null && email != null && emailVerificationCode != null) {
					authViewModel.handleDeepLink(username, emailVerificationCode, email)
				} else {
					Log.d(
						"AuthenticationFragment",
						"Not handling deep link: $username $email $emailVerificationCode"
					)
				}
				observeNavigation(navController)
				NavComponent(navController, viewModelFactory, authViewModel = authViewModel, {
					// Only a fragment started with a nextDestination extra (not -1) redirects.
					// parentNavHost must then name a NavHost view id in the activity.
					if (nextDestination != -1 && !navigated) {
						navigateToCreateAccount(navController)
						Navigation.findNavController(requireActivity(), parentNavHost)
							.navigate(nextDestination)
						navigated = true
					}
				}, startRoute)
			}
		}
		return mview
	}

	override fun onStart() {
		super.onStart()
		(requireActivity() as? Navigator)?.navigateTo(
			FragmentDestination.Auth,
			ToolbarConfig()
		)
	}

	private fun observeNavigation(navController: NavController) {
		// Bound to the view lifecycle, so observation stops when the view is destroyed and
		// restarts with the next view.
		navigator.destination.observe(this.viewLifecycleOwner) {
			handleDestination(navController, it)
		}
	}

	private fun handleDestination(navController: NavController, it: NavBundle?) {
		it ?: return
		if (it.destination == AuthDestination.PrevDestination)
			navController.popBackStack()
		else {
			// The route is filled from args when present. Otherwise the destination's plain route
			// is used.
			val route =
				if (it.args != null) it.destination.formatRoute(it.args)
				else it.destination.route
			navController.navigate(route) {
				// Reaching UpdateUserName pops CreateAccount and everything above it, so Back does
				// not return to account creation.
				if (route == AuthDestination.UpdateUserName.route)
					popUpTo(AuthDestination.CreateAccount.route) {
						inclusive = true
					}
			}
		}
	}

	private fun navigateToCreateAccount(navController: NavController) {
		// Keeps CreateAccount itself on the stack (inclusive false) and removes only screens above
		// it.
		navController.popBackStack(AuthDestination.CreateAccount.route, false)
		// Stops this view from replaying further navigator destinations before the navigator is
		// cleared.
		navigator.destination.removeObservers(viewLifecycleOwner)
		navigator.clear()
	}
}
