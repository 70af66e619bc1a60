/*
 * Shows a bottom sheet where the user edits a weight in pounds, kilograms or stones and pounds,
 * and sends it back to the target fragment. The "value" and "units" arguments fill in the matching
 * input group and spinner position. The spinner listener then keeps only the selected unit's group
 * visible. Saving checks the selected unit's field against its range, then either returns the
 * typed text in an Intent through onActivityResult or shows a localized error message.
 */
package com.garlero.mydoc.features.home.editprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseBottomSheetFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.WeightInputBinding
import java.text.DecimalFormat

class EditWeightDialogFragment : BaseBottomSheetFragment() {
    /**
     * Weight from the "value" argument: for stone/lbs, index 0 is stones and index 1 the leftover
     * pounds; other units read only index 0.
     */
    private var values: DoubleArray? = null
    private var units: String? = null

    /**
     * Prints at most two decimals and needs no integer digit, so 70.456 shows as "70.46" and 70.0
     * as "70".
     */
    private val decimalFormat = DecimalFormat(".##")

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_weight
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Every other method reaches the views through this binding, so any call made before this
        // point finds it null and does nothing.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(com.garlero.mydoc.MyDocApplication.getAppComponent().localizer)
        return binding?.root
    }

    /**
     * Each argument is a View visibility constant for the pounds, kilogram and stones groups, in
     * that order; every caller passes exactly one VISIBLE.
     */
    private fun setUnitVisibility(lbs: Int, kg: Int, st: Int) {
        binding?.groupPound?.visibility = lbs
        binding?.groupKg?.visibility = kg
        binding?.groupStones?.visibility = st
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pounds is shown until the arguments or the spinner pick another unit.
        setUnitVisibility(View.VISIBLE, View.GONE, View.GONE)
        // The listener is attached before populateFields sets the spinner selection, so it is in
        // place when that selection is reported.
        setupListeners()
        val arguments = arguments
        // Both keys must be present; otherwise the fields stay empty and pounds stays shown.
        if (arguments != null && arguments.containsKey("value") && arguments.containsKey(
                        "units"
                )
        ) {
            values = arguments.getDoubleArray("value")
            units = arguments.getString("units")
            populateFields()
        }
    }

    /**
     * Sends the result to the target fragment with request code 122 and RESULT_OK, then closes the
     * sheet; with no target fragment the sheet just closes.
     */
    private fun returnResult(intent: Intent) {
        targetFragment?.onActivityResult(
                122,
                Activity.RESULT_OK,
                intent
        )
        dismiss()
    }

    /**
     * "stone/lbs" fills both stones fields and selects position 2, "lbs" fills pounds at position
     * 0, and any other unit is treated as kilograms at position 1, matching the spinner listener.
     */
    private fun populateFields() {
        if (units?.equals("stone/lbs", ignoreCase = true)!!) {
            setUnitVisibility(View.GONE, View.GONE, View.VISIBLE)
            binding?.etSt?.setText(decimalFormat.format(values!![0]))
            // A zero pounds part is written as the literal "0" instead of going through
            // decimalFormat.
            binding?.etLbSt?.setText(if (values!![1] == 0.0) "0" else decimalFormat.format(values!![1]))
            binding?.unitSpinner?.setSelection(2)
        } else if (units?.equals("lbs", ignoreCase = true)!!) {
            setUnitVisibility(View.VISIBLE, View.GONE, View.GONE)
            binding?.etPounds?.setText(decimalFormat.format(values!![0]))
            binding?.unitSpinner?.setSelection(0)
        } else {
            setUnitVisibility(View.GONE, View.VISIBLE, View.GONE)
            binding?.etKg?.setText(decimalFormat.format(values!![0]))
            binding?.unitSpinner?.setSelection(1)
        }
    }

    private fun setupListeners() {
        binding?.saveButton?.setOnClickListener { saveWeight() }
        binding?.cancelButton?.setOnClickListener { dismiss() }

        // Spinner positions: 0 = pounds, 1 = kilograms, anything else = stones
        binding?.unitSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
            ) {
                when (i) {
                    0 -> setUnitVisibility(View.VISIBLE, View.GONE, View.GONE)
                    1 -> setUnitVisibility(View.GONE, View.VISIBLE, View.GONE)
                    else -> setUnitVisibility(View.GONE, View.GONE, View.VISIBLE)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

    }

    /**
     * Only the field for the selected spinner position is checked. Text that doesn't parse counts
     * as 0.0 and fails the lower bound. The bounds are inclusive: pounds 1 to 1000, kilograms 1 to
     * 450, stones 1 to 100, so "0.5" kg is rejected and "450" is accepted. Valid values are sent
     * as typed, not reformatted.
     */
    private fun saveWeight() {
        val intent = Intent()
        if (binding?.unitSpinner?.selectedItemPosition == 0) {
            if (!TextUtils.isEmpty(binding?.etPounds?.text?.toString()) && !((binding?.etPounds?.text?.toString()
                            ?.toDoubleOrNull() ?: 0.0) < 1) && !((binding?.etPounds?.text?.toString()?.toDoubleOrNull() ?: 0.0) > 1000)
            ) {
                intent.putExtra("weightUnits", "lbs")
                intent.putExtra("pounds", binding?.etPounds?.text.toString())
                returnResult(intent)
            } else {
                AlertDialogs.showMessageDialog(
                        requireContext(),
                        com.garlero.mydoc.MyDocApplication.getAppComponent().localizer.getStringById(
                                R.string.pounds_invalid
                        )
                )
            }
        } else if (binding?.unitSpinner?.selectedItemPosition == 1) {
            if (!TextUtils.isEmpty(binding?.etKg?.text?.toString()) && !((binding?.etKg?.text?.toString()
                            ?.toDoubleOrNull() ?: 0.0) < 1) && !((binding?.etKg?.text?.toString()?.toDoubleOrNull() ?: 0.0) > 450)
            ) {
                intent.putExtra("weightUnits", "kg")
                intent.putExtra("kilogram", binding?.etKg?.text.toString())
                returnResult(intent)
            } else {
                AlertDialogs.showMessageDialog(
                        requireContext(),
                        com.garlero.mydoc.MyDocApplication.getAppComponent().localizer.getStringById(
                                R.string.kg_invalid
                        )
                )
            }
        } else {
            if (!TextUtils.isEmpty(binding?.etSt?.text?.toString()) && !((binding?.etSt?.text?.toString()
                            ?.toDoubleOrNull() ?: 0.0) < 1) && !((binding?.etSt?.text?.toString()?.toDoubleOrNull() ?: 0.0) > 100)
            ) {
                // Only the stones field is checked; the leftover pounds are sent as typed, or "0"
                // when the field is empty.
                intent.putExtra("weightUnits", "stone/lbs")
                intent.putExtra("stones", binding?.etSt?.text.toString())
                intent.putExtra(
                        "lbs",
                        if (TextUtils.isEmpty(binding?.etLbSt?.text?.toString())) "0" else binding?.etLbSt?.text?.toString()
                )
                returnResult(intent)
            } else {
                AlertDialogs.showMessageDialog(
                        requireContext(),
                        com.garlero.mydoc.MyDocApplication.getAppComponent().localizer.getStringById(
                                R.string.st_invalid_msg
                        )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Assigned in onCreateView; every access uses safe calls.
     */
    private var binding: WeightInputBinding? = null
}
