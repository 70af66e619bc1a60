/*
 * Binds an editable list of emergency contacts, where each row shows a title, an editable
 * description and a delete icon. The adapter works on the caller's own list and delete set.
 * Description edits are written into the model objects. A deletion removes the item from the list
 * and records its profileId in the set. areAllDescriptionsFilled lets the caller check the edited
 * list before using it.
 */
package com.garlero.mydoc.features.home.editprofile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocEditText
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.core.Flowable

class EmergencyContactsAdapter(
        list: ArrayList<ProfileItemModel>,
        deleteSet: HashSet<Int>
) : RecyclerView.Adapter<EmergencyContactsAdapter.ContactViewHolder>() {
    private var deleteButtonVisibility = View.VISIBLE
    private var listener: EmptyStateListener? = null
    /**
     * This is the same ArrayList the caller passed, not a copy, so edits and removals show up
     * there too.
     */
    val items: ArrayList<ProfileItemModel> = list
    private val deletedContactIds: HashSet<Int> = deleteSet

    /**
     * Returns true for an empty list. Otherwise it gathers the items whose description is null or
     * empty, synchronously via blockingGet. For example, three items with one blank description
     * give a one-item result, so false. Whitespace-only text counts as filled.
     */
    fun areAllDescriptionsFilled(): Boolean {
        if (items.isEmpty()) return true

        // If this list is empty, it means, each and every value is set correctly
        val result =
                Flowable.fromIterable(items).filter { emptyItem: ProfileItemModel ->
                    this@EmergencyContactsAdapter.isDescriptionEmpty(
                            emptyItem
                    )
                }.toList()
                        .blockingGet()
        return result == null || result.isEmpty()
    }

    private fun isDescriptionEmpty(emptyItem: ProfileItemModel): Boolean {
        return TextUtils.isEmpty(emptyItem.description)
    }

    /**
     * A profileId of 0 is not recorded; any other id goes into the delete set, where repeats
     * collapse. The listener hears whether the list is now empty, and notifyDataSetChanged rebinds
     * every row.
     */
    private fun removeItem(itemToRemove: ProfileItemModel) {
        val id = itemToRemove.profileId
        if (id != 0) {
            deletedContactIds.add(id!!)
        }
        items.remove(itemToRemove)
        if (listener != null) {
            listener!!.onEmptyStateChanged(items.isEmpty())
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val contactView =
                inflater.inflate(R.layout.item_emergency_contacts_editable, parent, false)
        return ContactViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // Get the data model based on position
        val item = items[position]
        val titleView = holder.titleView
        val descView = holder.descView
        val deleteView = holder.deleteView
        titleView.text = item.title
        // The item is read back from the tag when clicked or edited, so a recycled view always
        // acts on the item it currently shows: the tag is set before the text, whose change
        // reaches the listener.
        descView.tag = item
        descView.setText(item.description)

        // Keep the item as tag on the delete icon and the description field
        deleteView.tag = item
        // The listener holds no item of its own; it reads the tag, so it writes into whichever
        // item the row shows now.
        descView.setTextChangeListener(DescriptionChangeListener())
        deleteView.visibility = deleteButtonVisibility
        deleteView.setOnClickListener { view ->
            val itemToRemove = view.tag as ProfileItemModel
            removeItem(itemToRemove)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface EmptyStateListener {
        fun onEmptyStateChanged(isEmpty: Boolean)
    }

    inner class ContactViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val titleView: MaterialTextView = itemView.findViewById<MaterialTextView>(R.id.txt_title)
        val descView: MyDocEditText = itemView.findViewById<MyDocEditText>(R.id.edt_desc)
        val deleteView: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.ivDelete)
    }

    /**
     * Writes the new text straight into the tagged model, so the caller's list holds the edits
     * without a separate save step.
     */
    class DescriptionChangeListener : MyDocEditText.TextChangeListener {
        @Override
        override fun onTextChanged(view: MyDocEditText, text: CharSequence?) {
            val item = view.tag as ProfileItemModel
            item.description = text.toString()
        }
    }
}
