/*
 * Shows countries as rows with a name and a radio button, and keeps the checked state in the items
 * themselves. Tapping a row or its radio button clears isChecked on every item in the list, sets
 * it on the tapped item, redraws all rows and then tells the registered listener. The adapter
 * changes the same list object it was given, so whoever holds that list also sees the new flags.
 */
package com.garlero.mydoc.features.common.country.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.R
import com.garlero.mydoc.response.countries.CountryItem
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.core.Flowable

class CountryAdapter(private val countries : List<CountryItem>) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    //Callback to the screen which uses this adapter
    var listener: CountryClickListener? = null
        /**
         * A listener can only be set through setOnCountryClickListener, and it holds one listener
         * at a time, so a later call replaces the earlier one.
         */
        private set

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        // The row and the radio button both carry the bound item as their tag, so the click
        // handlers read the current item from the view and not from a captured position; a
        // recycled view gets a fresh tag on every bind.
        holder.itemLayout.tag = country
        holder.radioButton.tag = country

        // When isChecked is null, the button is shown unchecked.
        holder.radioButton.isChecked = country.isChecked == true

        holder.nameText.text = country.name
        holder.itemLayout.setOnClickListener { view ->
            markCountrySelected(view.tag as CountryItem)

            listener?.onCountrySelected(view.tag as CountryItem)
        }

        holder.radioButton.setOnClickListener { view ->
            markCountrySelected(view.tag as CountryItem)

            listener?.onCountrySelected(view.tag as CountryItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_care_network_country, parent, false)
        return CountryViewHolder(view)
    }

    private fun markCountrySelected(item : CountryItem) {
        // Runs synchronously on the calling thread because no scheduler is set, so every flag is
        // cleared before the tapped item is marked.
        Flowable.fromIterable(countries).forEach { country -> country.isChecked = false}
        item.isChecked = true

        // Redraws every row so the radio button that was checked before is redrawn as unchecked;
        // for example, tapping the second of three rows leaves the flags false, true, false.
        notifyDataSetChanged()
    }

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view)  {
        val itemLayout: ConstraintLayout = view.findViewById(R.id.list_item)
        val nameText : MaterialTextView = view.findViewById(R.id.txt_country)
        val radioButton : RadioButton = view.findViewById(R.id.radio)
    }

    interface CountryClickListener {
        fun onCountrySelected(country: CountryItem)
    }

    fun setOnCountryClickListener(listener : CountryClickListener) {
        this.listener = listener
    }
}
