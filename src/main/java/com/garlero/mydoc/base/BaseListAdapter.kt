/*
 * Base RecyclerView adapter that diffs submitted lists with the given item callback; subclasses
 * only bind one item into a data-binding row.
 */
package com.garlero.mydoc.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Base list adapter, simplifies creating adapters
 */
@Suppress("FINALITY")
abstract class BaseListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BindingViewHolder>(AsyncDifferConfig.Builder(diffCallback).build()) {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Skips binding when the position lies past the current list; executePendingBindings
        // applies the bound values at once instead of on the next frame.
        if (position < itemCount) {
            bindItem(holder.binding, getItem(position))
            holder.binding.executePendingBindings()
        }
    }

    /**
     * use this method to bind item to the view
     */
    protected abstract fun bindItem(binding: ViewDataBinding, item: T)
}
