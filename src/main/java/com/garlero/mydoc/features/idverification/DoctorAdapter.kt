/*
 * Shows DoctorModel rows with a photo and a checkbox, and filters them by a search query. The
 * constructor's list is kept as the full set, and getFilter hands it to a new DoctorFilter.
 * DoctorFilter matches the query against several text fields on Filter's worker thread, then
 * publishResults submits the matches back to this adapter. Selection lives on the models' own
 * isChecked flag, so toggling a row changes shared objects that other code can read later.
 */
package com.garlero.mydoc.features.idverification

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseListAdapter
import com.garlero.mydoc.base.BindingViewHolder
import com.garlero.mydoc.databinding.IdCheckItemBinding
import com.google.common.collect.Lists
import com.google.gson.internal.LinkedTreeMap
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Flowable

class DoctorAdapter(
    originalDoctorList: List<DoctorModel>
) : BaseListAdapter<DoctorModel>(object : androidx.recyclerview.widget.DiffUtil.ItemCallback<DoctorModel>() {
    /**
     * Both checks use equals, so an item counts as the same only when it is also equal in content.
     */
    override fun areItemsTheSame(oldItem: DoctorModel, newItem: DoctorModel) = oldItem == newItem
    override fun areContentsTheSame(oldItem: DoctorModel, newItem: DoctorModel) = oldItem == newItem
}

),
    Filterable {
    private var onItemClickListener: ((DoctorModel) -> Unit)? = null
    // The unfiltered list: every filter, including an empty query, starts from this list and not
    // from the list on screen.
    private val doctors = originalDoctorList

    private fun toggleChecked(item: DoctorModel) {
        // isChecked must be non-null here; notifyDataSetChanged rebinds every row so each checkbox
        // shows its current flag.
        item.isChecked = !item.isChecked!!
        notifyDataSetChanged()
    }

    override fun bindItem(binding: ViewDataBinding, item: DoctorModel) {
        if (binding !is IdCheckItemBinding) return

        binding.setDoctor(item)

        // A null flag leaves the checkbox untouched.
        item.isChecked?.let {
            binding.checkBox.isChecked = it
        }

        // The checkbox and the whole row do the same thing: flip the flag, then tell the listener
        // if one is set.
        binding.checkBox.setOnClickListener {
            toggleChecked(item)
            onItemClickListener?.invoke(item)
        }

        // The image is scaled to fit the view, and the doctor icon shows while loading and on
        // failure.
        val picasso = MyDocApplication.instance().getPicasso().load(item.imageUrl)
        picasso.placeholder(R.drawable.ic_doctor_m)
        picasso.error(R.drawable.ic_doctor_m)
        picasso.fit()
        picasso.priority(Picasso.Priority.HIGH)
        picasso.into(binding.doctorImage)

        binding.getRoot().setOnClickListener {
            toggleChecked(item)
            onItemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = createBinding(parent, viewType)
        val viewHolder = BindingViewHolder(binding)
        binding.setLifecycleOwner(viewHolder)
        return viewHolder
    }

    // Every view type inflates the same row layout, so viewType has no effect.
    protected fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_add_doctor,
            parent,
            false
        )
    }

    // A new filter on each call, always built on the constructor's list.
    override fun getFilter(): DoctorFilter {
        return DoctorFilter(this, doctors)
    }

    class DoctorFilter(
        private val adapter: DoctorAdapter,
        private val originalDoctors: List<DoctorModel>
    ) : Filter() {
        private var filteredDoctors: List<DoctorModel>? = null

        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val results = FilterResults()
            // An empty query restores the full original list.
            if (charSequence.isEmpty()) {
                results.values = originalDoctors
                results.count = originalDoctors.size
            } else {
                val filtered = filterDoctors(charSequence)
                results.values = filtered
                results.count = filtered.size
            }
            return results
        }

        private fun filterDoctors(charSequence: CharSequence): List<DoctorModel> {
            // blockingGet returns the matches synchronously, and a doctor is kept if any one field
            // matches.
            return Flowable.fromIterable(originalDoctors)
                .filter { doctor ->
                    val matches = (
                            matchesField(doctor.data?.title, charSequence.toString()) ||
                                    matchesField(doctor.data?.first_name, charSequence.toString()) ||
                                    matchesField(doctor.data?.last_name, charSequence.toString()) ||
                                    matchesField(doctor.data?.email, charSequence.toString()) ||
                                    checkAddress(doctor, charSequence.toString()) ||
                                    checkSpecialty(doctor, charSequence.toString())
                            )
                    matches
                }
                .toList()
                .blockingGet()
        }

        /**
         * Both sides are uppercased, so "car" matches the last name "McCarthy" because "MCCARTHY"
         * contains "CAR"; a null field never matches.
         */
        private fun matchesField(field: String?, query: String): Boolean {
            return field?.uppercase()?.contains(query.uppercase()) ?: false
        }

        private fun checkAddress(doctor: DoctorModel, query: String): Boolean {
            // A null or empty address list never matches; otherwise any address whose country,
            // city or street contains the query is enough.
            return if (doctor.data?.addresses.isNullOrEmpty()) {
                false
            } else {
                doctor.data?.addresses!!.any {
                    matchesField(it.country, query) ||
                            matchesField(it.city, query) ||
                            matchesField(it.address, query)
                }
            }
        }

        private fun checkSpecialty(doctor: DoctorModel, query: String): Boolean {
            // Specialties can match only when they hold a Gson LinkedTreeMap; null or any other
            // type gives false.
            return if (doctor.data?.specialties == null) {
                false
            } else if (doctor.data?.specialties is LinkedTreeMap<*, *>) {
                // specialty names are the keys of the map
                val specialtyMap = doctor.data?.specialties as LinkedTreeMap<String, Any>
                Lists.newArrayList(specialtyMap.keys.iterator()).any { specialty ->
                    matchesField(specialty, query)
                }
            } else {
                false
            }
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // This runs on the UI thread; the matches replace the list the adapter shows.
            filteredDoctors = filterResults.values as List<DoctorModel>
            adapter.submitList(filteredDoctors)
            adapter.notifyDataSetChanged()
        }
    }
}
