/*
 * Feeds a ListView with one row per LabResult and reuses recycled rows through a ViewHolder kept
 * in each row's tag. Each row shows a localized or raw name and the value with its unit. The value
 * is coloured by the abnormal flag.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.labresults

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.databinding.ConstraintTextBinding
import com.garlero.mydoc.response.LabResult

class ScreeningResultAdapter(private val mContext: Context, private val mLabResults: List<LabResult>) : BaseAdapter() {

    override fun getCount(): Int {
        return mLabResults.size
    }

    override fun getItem(i: Int): Any {
        return mLabResults[i]
    }

    override fun getItemId(i: Int): Long {
        // The position doubles as the id, since a LabResult is given no id of its own here.
        return i.toLong()
    }

    /**
     * A recycled convertView keeps its ViewHolder in the tag; a new row is an item_screen_result
     * pair, the name on the left and the value on the right.
     */
    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
        val labResult = mLabResults[i]

        // Pending bindings run once on inflation, so the layout's own bound texts are set before
        // the holder's views are overwritten below.
        val row = convertView ?: DataBindingUtil.inflate<ConstraintTextBinding>(LayoutInflater.from(mContext), R.layout.item_screen_result, parent, false).let {
            it.executePendingBindings()
            it.root.apply { tag = ViewHolder().apply { nameView = it.firstText; valueView = it.secondText } }
        }
        // The cast holds because every row this adapter inflates is tagged with a ViewHolder
        // before it is returned.
        var holder = row.tag as ViewHolder

        // A localize_key such as "ldl" shows the localized "ldl_name"; without a key the raw name
        // is shown.
        if (TextUtils.isEmpty(labResult.localize_key)) {
            holder.nameView?.text = labResult.name
        }
        else {
            holder.nameView?.text = MyDocApplication.getAppComponent().localization.getStringByKey("${labResult.localize_key}_name")
        }

        holder.valueView?.text = if (!TextUtils.isEmpty(labResult.unit)) labResult.value.toString() + " " + labResult.unit else labResult.value.toString()

        // Three-way colour, case ignored: "N" is green, "Y" or "A" orange, anything else including
        // null black. Every branch sets a colour, so a recycled row never keeps the previous row's
        // colour.
        holder.valueView?.setTextColor(
                if (labResult.abnormal.equals("N", true))
                    ContextCompat.getColor(mContext, R.color.green)
                else if (labResult.abnormal.equals("Y", true) || labResult.abnormal.equals("A", true))
                    ContextCompat.getColor(mContext, R.color.orange)
                else
                    ContextCompat.getColor(mContext, R.color.color_black)
        )

        return row
    }

    class ViewHolder {
        var nameView: TextView? = null
        var valueView: TextView? = null
    }
}
