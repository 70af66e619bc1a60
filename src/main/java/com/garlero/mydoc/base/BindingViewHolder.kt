/*
 * View holder that keeps its row's data binding and acts as its own lifecycle owner, backed by a
 * registry that starts in the INITIALIZED state.
 */
package com.garlero.mydoc.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(viewDataBinding: ViewDataBinding) :
    RecyclerView.ViewHolder(viewDataBinding.root), LifecycleOwner {
    val binding: ViewDataBinding = viewDataBinding
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
