/*
 * Builds the auth flow's Compose navigation graph: NavComponent puts four destinations in a
 * NavHost, and each NavGraphBuilder extension registers one route. Each extension gets its view
 * model from the factory through daggerViewModel, loads it with route arguments or callbacks, then
 * composes its screen. EMAIL and ORIGIN are read back from the back stack entry, and
 * finishAuthFlow reaches only the sign-in and waiting view models.
 */
package auth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.auth.viewmodels.AuthViewModel
import app.auth.viewmodels.AuthWaitingViewModel
import app.auth.viewmodels.CreateAccountMoreFieldsViewModel
import app.auth.viewmodels.CreateAccountViewModel
import app.auth.viewmodels.SignInViewModel
import app.core.ui.utils.daggerViewModel
import auth.compose.AuthWaitVerification
import auth.compose.CreateAccount
import auth.compose.CreateAccountMoreFields
import auth.compose.ShowSignIn
import login.AccountAction

/**
 * "root" component for the Auth navigation. Hosts the auth destinations in the passed
 * [NavHostController], starting at [route].
 */
@Composable
fun NavComponent(
    navController: NavHostController,
    viewModelFactory: ViewModelProvider.Factory,
    authViewModel: AuthViewModel,
    finishAuthFlow: () -> Unit,
    route: String = AuthDestination.CreateAccount.route
) {
    // The start route must match one of the four routes registered below; UpdateUserName and
    // PrevDestination have no destination in this graph.
    NavHost(
        navController = navController,
        startDestination = route
    ) {

        createAccountDestination(viewModelFactory)

        createAccountMoreInfoDestination(viewModelFactory)

        signInDestination(viewModelFactory, finishAuthFlow)

        waitingDestination(authViewModel, viewModelFactory, finishAuthFlow)
    }
}

/**
 * Create an Account start page.
 *
 */
fun NavGraphBuilder.createAccountDestination(
    viewModelFactory: ViewModelProvider.Factory
) {
    composable(route = AuthDestination.CreateAccount.route) { backStackEntry ->
        val viewModel =
            daggerViewModel { viewModelFactory.create(CreateAccountViewModel::class.java) }
        CreateAccount(viewModel)
    }
}

/**
 * Create an Account page 2, add more information.
 *
 */
fun NavGraphBuilder.createAccountMoreInfoDestination(
    viewModelFactory: ViewModelProvider.Factory
) {
    // The argument name here must equal the placeholder in the CreateAccountMoreFields template,
    // or Navigation cannot extract the email from the route.
    composable(
        route = AuthDestination.CreateAccountMoreFields.route,
        arguments = listOf(navArgument(AuthDestination.NavArgument.EMAIL.name) {
            type = NavType.StringType
        })
    ) { backStackEntry ->
        val email =
            backStackEntry.arguments?.getString(AuthDestination.NavArgument.EMAIL.name) ?: ""
        val viewModel =
            daggerViewModel { viewModelFactory.create(CreateAccountMoreFieldsViewModel::class.java) }
        // This runs on every recomposition of the entry, passing "" when the EMAIL argument is
        // absent.
        viewModel.setEmail(email)
        CreateAccountMoreFields(viewModel)
    }
}

/**
 * Sign in screen.
 *
 */
fun NavGraphBuilder.signInDestination(
    viewModelFactory: ViewModelProvider.Factory,
    finishAuthFlow: () -> Unit
) {
    composable(
        route = AuthDestination.SignIn.route
    ) {
        val viewModel =
            daggerViewModel { viewModelFactory.create(SignInViewModel::class.java) }
        // The callback is set on each composition, before ShowSignIn, so the view model already
        // holds finishAuthFlow when the screen draws.
        viewModel.setDismissCallback(finishAuthFlow)
        ShowSignIn(viewModel)
    }
}

/**
 * Display waiting screen for account verification
 *
 */
fun NavGraphBuilder.waitingDestination(
    authViewModel: AuthViewModel,
    viewModelFactory: ViewModelProvider.Factory,
    finishAuthFlow: () -> Unit
) {
    composable(route = AuthDestination.VerifyAccountWaiting.route, arguments = listOf(
        navArgument(AuthDestination.NavArgument.EMAIL.name) {
            type = NavType.StringType
        },
        navArgument(AuthDestination.NavArgument.ORIGIN.name) {
            type = NavType.StringType
        })) { backStackEntry ->
        val email =
            backStackEntry.arguments?.getString(AuthDestination.NavArgument.EMAIL.name) ?: ""
        val origin =
            backStackEntry.arguments?.getString(AuthDestination.NavArgument.ORIGIN.name) ?: ""
        // ORIGIN holds the name of the AuthDestination passed to createArgs, and fromKey maps that
        // string to an AccountAction; an absent argument calls fromKey("").
        val type = AccountAction.fromKey(origin)
        val viewModel =
            daggerViewModel { viewModelFactory.create(AuthWaitingViewModel::class.java) }
        viewModel.setEmail(email)
        viewModel.setOnCloseCallback(finishAuthFlow)
        viewModel.authType = type
        // collectAsState subscribes this entry to the AuthViewModel state, so each new value
        // recomposes it and calls handleDeeplink again, rerunning the setters above as well.
        viewModel.handleDeeplink(authViewModel.getAuthState().collectAsState().value)
        AuthWaitVerification(viewModel)
    }
}
