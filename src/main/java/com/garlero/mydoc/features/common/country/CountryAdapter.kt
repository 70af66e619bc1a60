/*
 * Shows CountryCode rows in a RecyclerView and narrows them with a text filter. bindItem puts each
 * item on its row binding and sends row clicks to itemClickListener. getFilter returns a
 * CountryFilter, which searches mainList on each query and submits the matches back to the same
 * adapter. mainList itself is never changed, so clearing the query brings back every row.
 */
package com.garlero.mydoc.features.common.country

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseListAdapter
import com.garlero.mydoc.base.BindingViewHolder
import com.garlero.mydoc.databinding.AbstractCountryItemBinding
import com.garlero.mydoc.features.common.country.CountryUtils.CountryCode
import java.util.Locale

class CountryAdapter(val mainList: ArrayList<CountryCode>)
    :BaseListAdapter<CountryCode>(object: DiffUtil.ItemCallback<CountryCode>() {
        override fun areItemsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean {
            // CountryCode is a data class, so this compares all four fields; a row with any
            // changed field counts as a different item, not an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean {
            return oldItem == newItem
        }
    }), Filterable {

    // Set by the owner after construction; while null, row taps do nothing.
    var itemClickListener: ((CountryCode) -> Unit)? = null

    override fun bindItem(binding: ViewDataBinding, item: CountryCode) {
        //Set the model on the row binding
        if (binding is AbstractCountryItemBinding) {
            binding.countryModel = item

            // The listener is read when the tap happens, so one assigned after binding still
            // receives clicks.
            binding.root.setOnClickListener { itemClickListener?.invoke(item) }
        }
    }

    override fun getFilter(): CountryFilter {
        // A new filter is built on every call, so filteredList does not carry over between calls.
        return CountryFilter(this)
    }

    class CountryFilter(private val adapter: CountryAdapter): Filter() {

        private var filteredList: List<CountryCode>? = null

        /**
         * Matching is a case-insensitive substring test on localizedName using Locale.ROOT, so
         * results do not depend on the device locale; e.g. "sing" matches "Singapore".
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val filterResults = FilterResults()
            // An empty query hands back mainList itself, so every country shows again.
            if (charString.isEmpty()) {
                filterResults.values = adapter.mainList
                filterResults.count = adapter.mainList.size
            } else {
                val newList = arrayListOf<CountryCode>()
                // Only the index is used, and each match is read back from mainList by that index;
                // the query is upper-cased again for every item.
                for ((index) in adapter.mainList.withIndex()) {
                    if (adapter.mainList[index].localizedName.toUpperCase(Locale.ROOT).contains(charString.toUpperCase(Locale.ROOT))) {
                        newList.add(adapter.mainList[index])
                    }
                }
                filterResults.values = newList
                filterResults.count = newList.size

            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The cast holds because performFiltering stores a List in values on both branches.
            this.filteredList = filterResults.values as List<CountryCode>
            // Only the displayed list is replaced; later queries still search the full mainList.
            adapter.submitList(filteredList)
            adapter.notifyDataSetChanged()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = inflateBinding(parent, viewType)

        val viewHolder = BindingViewHolder(binding)
        // The holder is given as the lifecycle owner, so bindings on a row follow that holder's
        // lifecycle.
        binding.lifecycleOwner = viewHolder

        return viewHolder
    }

    @Suppress("unchecked_cast")
    protected fun inflateBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is not used; every row inflates list_item_country_code.
        return DataBindingUtil.inflate(layoutInflater, R.layout.list_item_country_code, parent, false)
    }
}
