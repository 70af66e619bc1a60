/*
 * Bottom-sheet form for editing a height either in centimetres or in feet plus inches, switched by
 * a two-position unit spinner. onCreateView inflates the binding, then onViewCreated shows the cm
 * group and wires the listeners. When the arguments carry both "value" and "units", it also
 * prefills the fields. On save, submitHeight checks the field for the selected unit and shows an
 * alert on bad input; otherwise it puts the entered text, as strings, into an Intent that
 * finishWithResult hands to the target fragment before dismissing.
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
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseBottomSheetFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.HeightInputBinding

class EditHeightDialogFragment : BaseBottomSheetFragment() {


    /**
     * Null until onCreateView inflates it; every access goes through ?. so calls made before
     * inflation do nothing.
     */
    private var binding: HeightInputBinding? = null
    /**
     * Height taken from the "value" argument: index 0 holds centimetres or feet, index 1 inches;
     * the feet path reads both indices, so that array needs two elements there.
     */
    private var heightValues: DoubleArray? = null
    private var units: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_height
    }

    /**
     * Callers always pass VISIBLE and GONE in opposite pairs so only one input group shows at a
     * time.
     */
    private fun setGroupVisibility(cmVisibility: Int, feetVisibility: Int) {
        binding?.cmGroup?.visibility = cmVisibility
        binding?.feetGroup?.visibility = feetVisibility
    }

    private fun finishWithResult(intent: Intent) {
        // The result is delivered by calling the target's onActivityResult directly with request
        // code 123 and RESULT_OK; with no target the dialog still dismisses and the entry goes
        // nowhere.
        if (targetFragment != null) {
            targetFragment?.onActivityResult(123, Activity.RESULT_OK, intent)
        }
        dismiss()
    }

    private fun populateFields() {
        // Any units other than "cm" (ignoring case) are treated as feet/inches. "%.0f" rounds to
        // whole numbers, so 175.6 shows as "176".
        val isCm = units!!.equals("cm", ignoreCase = true)
        if (isCm) {
            setGroupVisibility(View.VISIBLE, View.GONE)
            binding?.cmEditText?.setText(
                "%.0f".format(
                    heightValues!![0]
                )
            )
            // Spinner index 0 means cm and 1 means feet/inches, the same mapping the listener and
            // submitHeight use.
            binding?.unitSpinner?.setSelection(0)

        } else {
            setGroupVisibility(View.GONE, View.VISIBLE)
            binding?.feetEditText?.setText(
                "%.0f".format(
                    heightValues!![0]
                )
            )
            val inches =
                if (heightValues!![1] == 0.0) "0" else "%.0f".format(heightValues!![1])
            binding?.inchesEditText?.setText(inches)
            binding?.unitSpinner?.setSelection(1)
        }
    }

    private fun setupListeners() {
        binding?.saveButton?.setOnClickListener {
            submitHeight()
        }
        binding?.cancelButton?.setOnClickListener {
            dismiss()
        }
        // Keeps the visible group in step with the chosen unit: position 0 shows the cm fields,
        // any other position the feet and inches fields.
        binding?.unitSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position == 0) {
                    setGroupVisibility(View.VISIBLE, View.GONE)
                } else {
                    setGroupVisibility(View.GONE, View.VISIBLE)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {


            }
        }
    }

    private fun submitHeight() {
        val intent = Intent()

        // The branch follows the spinner, not the units argument, so switching units before saving
        // changes which fields are read and sent.
        if (binding?.unitSpinner?.selectedItemPosition == 0) {
            val cmText = binding?.cmEditText?.text?.toString()
            if (!TextUtils.isEmpty(cmText)) {
                val cm = cmText!!.toDoubleOrNull()
                // Bounds are inclusive: 30 and 272 pass, while 29.9 or text such as "abc" shows
                // the cm_invalid alert and the dialog stays open.
                if (cm == null || cm < 30 || cm > 272) {
                    AlertDialogs.showMessageDialog(
                        requireContext(),
                        MyDocApplication.appComponent.getLocalizer().getStringById(R.string.cm_invalid)
                    )
                } else {
                    intent.putExtra("heightUnits", "cm")
                    // The raw text is sent, not the parsed number, so "170.5" arrives as "170.5"
                    // and "0170" as "0170".
                    intent.putExtra("heightCM", binding?.cmEditText?.text.toString())
                    finishWithResult(intent)
                }
            } else {
                AlertDialogs.showMessageDialog(
                    requireContext(),
                    MyDocApplication.appComponent.getLocalizer().getStringById(R.string.cm_invalid)
                )
            }
        } else {
            val feetText = binding?.feetEditText?.text?.toString()

            if (!TextUtils.isEmpty(feetText)) {

                val feet = feetText!!.toDoubleOrNull()
                // Accepts 1 to 8 feet inclusive; decimals such as 5.5 pass this check and are sent
                // exactly as typed.
                if (feet == null || feet < 1 || feet > 8) {
                    AlertDialogs.showMessageDialog(
                        requireContext(),
                        MyDocApplication.appComponent.getLocalizer().getStringById(R.string.ft_invalid)
                    )
                } else {
                    intent.putExtra("heightUnits", "feet/inches")
                    intent.putExtra("heightFeet", binding?.feetEditText?.text.toString())

                    // An empty inches field becomes "0", so a feet result always carries a
                    // heightInches extra alongside heightFeet.
                    val inches: String
                    val inchesText = binding?.inchesEditText?.text?.toString()
                    if (TextUtils.isEmpty(inchesText)) {
                        inches = "0"
                    } else {
                        inches = inchesText!!
                    }

                    intent.putExtra("heightInches", inches)
                    finishWithResult(intent)
                }
            } else {
                AlertDialogs.showMessageDialog(
                    requireContext(),
                    MyDocApplication.appComponent.getLocalizer().getStringById(R.string.ft_invalid)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the binding then gets the view lifecycle
        // owner and the app localizer for resolving its strings.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setStringResolver(MyDocApplication.appComponent.getLocalizer())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cm is the default layout when arguments are missing or incomplete; populateFields
        // overrides it only after the listeners are attached.
        setGroupVisibility(View.VISIBLE, View.GONE)
        setupListeners()
        val args = arguments
        // Both keys are required; with only one of them the form opens empty in cm mode.
        if (args != null && args.containsKey("value") && args.containsKey("units")) {
            heightValues = args.getDoubleArray("value")
            units = args.getString("units")
            populateFields()
        }
    }
}
