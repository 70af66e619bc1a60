/*
 * Feeds a list view with one row per ScheduleTime, each row showing that time's display text with
 * its header hidden. Rows are recycled: a row is inflated only when no convertView is passed, and
 * its two TextViews are cached in a ViewHolder stored as the view's tag, so later binds skip the
 * lookups.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garlero.mydoc.R
import com.garlero.mydoc.response.ScheduleTime
import java.util.Calendar
import java.util.Date

class ScheduleAdapter(private val context: Context?, validSchedulesList: List<ScheduleTime>) : BaseAdapter() {
    private val scheduleTimes: List<ScheduleTime> = validSchedulesList
    private var inflater: LayoutInflater? = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return scheduleTimes.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Position indexes scheduleTimes directly, so it must lie in 0 until getCount(). Context must
     * be non-null when a row is bound, or the display-text call throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val viewHolder: ViewHolder
        if (view == null) {
            view = inflater?.inflate(R.layout.schedules_list_item, null)
            viewHolder = ViewHolder()
            viewHolder.header = view?.findViewById<View>(R.id.header) as TextView
            viewHolder.text = view.findViewById<View>(R.id.text) as TextView
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        // The header is hidden on every bind, including recycled rows, so no row in this list ever
        // shows a header.
        viewHolder.header?.visibility = View.GONE

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MINUTE, 30)
        viewHolder.text?.text = scheduleTimes[position].getScheduleDisplayText(context!!)
        return view!!
    }

    /**
     * Per-row cache of the inflated TextViews, kept in the row's tag.
     */
    class ViewHolder {
        var text: TextView? = null
        var header: TextView? = null
    }
}
