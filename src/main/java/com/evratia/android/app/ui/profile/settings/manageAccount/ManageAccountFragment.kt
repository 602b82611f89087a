/*
 * Shows an account-deactivation screen, built with Compose inside a fragment, and turns view-model
 * events into dialogs and navigation. The body shows legal text with a tappable privacy-policy
 * span, and a button that asks for confirmation before calling checkAuth. When authState emits, a
 * completion dialog appears, and closing it calls logout. A loggedIn emission pops back to
 * appInitFragment, and a message emission is passed to the coordinator's onLink. Both view models
 * are assigned in onViewCreated, which runs before onResume reads activityViewModel.
 */
package com.evratia.android.app.ui.profile.settings.manageAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.ui.base2.BaseFragment
import auth.AuthViewModel
import app.ui.RoundedButton
import app.ui.RoundedButtonParams
import com.evratia.android.app.R
import app.navigation3.SettingsFlow
import app.resources.SpacingDp
import app.ui.main.MainActivityViewModel
import app.modal.ExternalScreen
import app.ui.utils.getThemeParams
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.typography.typography
import app.typography.primary
import app.util.getLifecycleViewModel
import java.util.Locale
import javax.inject.Inject

class ManageAccountFragment : BaseFragment() {
	@Inject
	lateinit var settingsCoordinator: SettingsFlow

	/**
	 * Assigned in onViewCreated. The Compose click handlers and dialog callbacks read it only
	 * after the view exists, so it is initialized by then.
	 */
	private lateinit var viewModel: AuthViewModel

	private lateinit var activityViewModel: MainActivityViewModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return ComposeView(requireContext()).apply {
			setContent { ManageAccount() }
		}
	}

	override fun onResume() {
		super.onResume()
		activityViewModel.setMainFragment(FragmentDestination.ManageAccount, ToolbarConfig())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The unchecked cast throws ClassCastException if the coordinator returns any other
		// view-model type.
		viewModel = settingsCoordinator.createViewModel(
			this,
			viewModelFactory,
			viewLifecycleOwner,
			ExternalScreen.SingletonExternalScreenC
		) as AuthViewModel

		// Scoped to the activity and its lifecycle, so this fragment shares the instance with the
		// activity and other fragments.
		activityViewModel = viewModelFactory.getLifecycleViewModel(
			requireActivity(), requireActivity().lifecycle,
			MainActivityViewModel::class.java
		)

		// The emitted value is ignored, so every authState emission opens the completion dialog.
		viewModel.authState.observe(
			viewLifecycleOwner
		) {
			showCompleteDialog()
		}

		// Pops back to appInitFragment without removing that destination itself, because inclusive
		// is false.
		viewModel.loggedIn.observe(
			viewLifecycleOwner
		) {
			findNavController().popBackStack(R.id.appInitFragment, false)
		}

		viewModel.message.observe(viewLifecycleOwner) { message ->
			settingsCoordinator.onLink(getString(R.string.disable_account_privacy_policy), message)
		}
	}

	private fun showCompleteDialog() {
		AlertDialog.Builder(requireContext())
			.setTitle(R.string.disable_account_complete_title)
			.setMessage(R.string.disable_account_complete_message)
			.setPositiveButton(R.string.okay) { dialog, _ ->
				dialog.dismiss()
				viewModel.logout()
			}
			.setOnDismissListener {
				// Runs on any dismissal, including a back press or a tap outside the dialog, so
				// every way of closing the dialog ends in logout.
				viewModel.logout()
			}
			.show()
	}

	/**
	 * A null onConfirm makes the "yes" button only close the dialog.
	 */
	private fun showConfirmDialog(onConfirm: (() -> Unit)?) {
		val ctx = requireContext()

		AlertDialog.Builder(ctx)
			.setTitle(R.string.disable_account_are_you_sure)
			.setMessage(R.string.disable_account_dialog_message)
			.setCancelable(true)
			.setPositiveButton(R.string.yes_im_sure) { dialog, _ ->
				onConfirm?.invoke()
				dialog.dismiss()
			}
			.setNegativeButton(R.string.disable_account_cancel) { dialog, _ ->
				dialog.dismiss()
			}
			.show()
	}

	private fun loadPrivacyUrl() {
		viewModel.loadPrivacyUrl()
	}

	@Composable
	fun ManageAccount() {
		val context = LocalContext.current
		// getThemeParams yields a colors and shapes pair, or null. On null the composable returns
		// early and renders nothing.
		val (colorsProv, shapeProv) = context.getThemeParams() ?: return
		val colors: Colors = colorsProv
		// Missing shapes fall back to the enclosing MaterialTheme shapes.
		val shape: Shapes = shapeProv ?: MaterialTheme.shapes

		MaterialTheme(
			colors = colors,
			typography = typography,
			shapes = shape,
			content = { ManageAccountBody(colors) },
		)
	}

	@Composable
	fun AnnotatedClickableText(colors: Colors): AnnotatedString {
		// Three segments are built, and only the middle one carries the "privacy-policy"
		// annotation. The outer segments use onBackground, and the middle one uses primary.
		return buildAnnotatedString {
			withStyle(
				MaterialTheme.typography.body1.copy(color = colors.onBackground).toSpanStyle()
			) { append(stringResource(R.string.deactivate_body_1)) }
			// Tagged span; tapping it opens the privacy policy
			pushStringAnnotation("privacy-policy", "privacy-policy")
			withStyle(
				MaterialTheme.typography.body1.copy(color = colors.primary).primary().toSpanStyle()
			) { append(stringResource(R.string.deactivate_body_2)) }
			// Closes the annotation, so the third segment does not report the tag when tapped.
			pop()
			withStyle(
				MaterialTheme.typography.body1.copy(color = colors.onBackground).primary().toSpanStyle()
			) { append(stringResource(R.string.deactivate_body_3)) }
		}
	}

	@Composable
	private fun ManageAccountBody(colors: Colors) {
		// Tapping the button only opens the confirmation dialog. checkAuth runs only after the
		// user picks "yes".
		val roundedParams = RoundedButtonParams(
			text = stringResource(R.string.disable_send_request),
			textStyle = MaterialTheme.typography.body1.primary().copy(color = colors.error),
			onClick = { showConfirmDialog { viewModel.checkAuth() } },
			backgroundColor = colors.background,
			contentColor = colors.error,
			modifier = Modifier
				.fillMaxWidth()
				.height(dimensionResource(R.dimen.disable_account_button_height)),
			border = BorderStroke(SpacingDp.ButtonBorder.dp, colors.error)
		)

		val annotated = AnnotatedClickableText(colors)

		val container = Modifier.fillMaxWidth().fillMaxHeight().padding(SpacingDp.MediumTwo.dp)

		// The title sits at the top start, the legal text sits below it with a MediumTwo gap, and
		// the button is pinned full-width to the bottom.
		ConstraintLayout(container) {
			val (titleRef, legalRef, button) = createRefs()

			// Locale.ROOT keeps the uppercasing independent of the device locale.
			Text(
				text = stringResource(R.string.deactivate_title).uppercase(Locale.ROOT),
				style = MaterialTheme.typography.h6.primary().copy(color = colors.onSurface),
				modifier = Modifier.constrainAs(titleRef) {
					top.linkTo(parent.top)
					start.linkTo(parent.start)
				}
			)

			// onClick receives the tapped character offset. Querying annotations in the range
			// [off, off] finds the tag only inside the middle segment. For example, a tap on the
			// first segment returns an empty list and does nothing.
			ClickableText(
				text = annotated,
				modifier = Modifier.constrainAs(legalRef) {
					top.linkTo(titleRef.bottom, SpacingDp.MediumTwo.dp)
					start.linkTo(parent.start)
				},
				onClick = { off ->
					annotated.getStringAnnotations("privacy-policy", off, off)
						.firstOrNull()
						?.run { loadPrivacyUrl() }
				}
			)

			RoundedButton(
				modifier = roundedParams.modifier.constrainAs(button) {
					start.linkTo(parent.start)
					end.linkTo(parent.end)
					bottom.linkTo(parent.bottom)
				},
				buttonParams = roundedParams
			)
		}
	}

	companion object
}
