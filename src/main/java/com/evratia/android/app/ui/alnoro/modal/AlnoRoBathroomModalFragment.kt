/*
 * A bottom sheet for logging a constipation or diarrhea entry with two numeric fields.
 * createArguments packs the entry type's key and any starting values into a bundle. onCreateView
 * reads that bundle back, maps the key to a LogEntryType and gets a view model from the
 * coordinator for ModalItem.BathroomModal of that type. It then opens the modal with those values
 * and attaches listeners that push every edit to the view model. Submitting hands the values to
 * the view model and closes the sheet.
 */
package com.evratia.android.app.ui.alnoro.modal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseBottomSheetDialogFragment
import app.alnoro.viewmodel.AlnoRoViewModel2
import com.evratia.android.app.R
import app.navigation3.AlnoRoFlow
import app.databinding2.AlnoRoBathroomModalBinding
import app.extensions.hideKeyboard
import app.alnoro.input.AlnoRoNumericInput
import javax.inject.Inject
import app.modal.ModalItem
import app.alnoro.model.LogEntryType

class AlnoRoBathroomModalFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val BUNDLE_KEY = "AlnoRoBathroomModal.KEY"

        /**
         * Throws when the arguments are null or hold no input under BUNDLE_KEY. onCreateView
         * catches this and dismisses.
         */
        fun fromArguments(arguments: Bundle?): AlnoRoNumericInput {
            val modalInput = arguments?.getParcelable<AlnoRoNumericInput>(BUNDLE_KEY)
            if (modalInput != null) {
                return modalInput
            } else {
                throw IllegalStateException("Missing required arguments")
            }
        }

        fun createArguments(
            type: LogEntryType,
            inputFieldOne: Int?,
            inputFieldTwo: Int?
        ): Bundle? {
            // For meals, form fields and UNKNOWN, the return inside the branch exits the whole
            // function with null, so no bundle is built. Because the when is exhaustive, a new
            // LogEntryType constant must be handled here.
            val key = when (type) {
                LogEntryType.BREAKFAST, LogEntryType.LUNCH, LogEntryType.DINNER, LogEntryType.FORMFIELD, LogEntryType.UNKNOWN -> return null
                LogEntryType.CONSTIPATION -> "CONSTIPATION"
                LogEntryType.DIARRHEA -> "DIARRHEA"
            }

            // Null values are kept as they are; for example, createArguments(DIARRHEA, 3, null)
            // stores the key "DIARRHEA" with 3 and null.
            val modalInput = AlnoRoNumericInput(key, inputFieldOne, inputFieldTwo)
            return Bundle().apply {
                putParcelable(BUNDLE_KEY, modalInput)
            }
        }
    }

    private lateinit var binding: AlnoRoBathroomModalBinding

    @Inject
    lateinit var alnoRoCoordinator: AlnoRoFlow

    lateinit var viewModel: AlnoRoViewModel2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activityInflater = LayoutInflater.from(context)
        // The theme is set on the inflater's context before inflation, so the inflated views
        // resolve their attributes from it.
        activityInflater.context.setTheme(R.style.SnorkelTheme_Ibs)
        binding = AlnoRoBathroomModalBinding.inflate(activityInflater)
        // Any failure in this block, such as missing arguments, a key that fromKey cannot map, or
        // a failed cast, dismisses the sheet. It still returns the inflated root, which then has
        // no view model bound.
        try {
            val modalInput = fromArguments(arguments)
            val type = LogEntryType.fromKey(modalInput.key)
                ?: throw UnsupportedOperationException("Modal Type enum not supported")
            viewModel = alnoRoCoordinator.createViewModel(
                this,
                viewModelFactory,
                viewLifecycleOwner,
                ModalItem.BathroomModal(type)
            ) as AlnoRoViewModel2
            binding.also {
                it.lifecycleOwner = viewLifecycleOwner
                it.viewModel = viewModel
            }
            viewModel.openModal(modalInput)
            // These lambdas are read later, when the sheet is shown and the root has a parent and
            // a measured height.
            setPeekHeightOnShow(
                { binding.root.parent },
                { binding.root.height }
            )
            // The listeners call viewModel, so they must be attached only after it is assigned
            // above.
            setupInputListeners()
            return binding.root
        } catch (exception: Exception) {
            dismiss()
            return binding.root
        }
    }

    fun setupInputListeners() {
        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(string: Editable?) {}
            override fun beforeTextChanged(
                string: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The whole current text, not just the change, goes to the view model on every edit.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setFirstInput(text.toString())
            }
        })

        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(string: Editable?) {}
            override fun beforeTextChanged(
                string: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setSecondInput(text.toString())
            }
        })

        // Tapping the background hides the soft keyboard.
        binding.backgroundView.setOnClickListener { view ->
            if (view != binding.firstInput || view != binding.secondInput) {
                view.hideKeyboard()
            }
        }

        // The sheet closes right after submitModal is called, without waiting for any result.
        binding.submitButton.setOnClickListener {
            viewModel.submitModal()
            dismiss()
        }
    }
}
