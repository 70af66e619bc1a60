/*
 * Supplies the loading row for a paginated RecyclerView by inflating a static loading layout into
 * a holder that needs no binding.
 */
package com.garlero.mydoc.common_views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.R
import com.paginate.recycler.LoadingListItemCreator

class LazyLoadingAdapter : LoadingListItemCreator {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val li = LayoutInflater.from(parent.context)
    // attachToRoot is false because RecyclerView adds the view itself; the parent is passed only
    // so the layout params resolve.
    val v = li.inflate(R.layout.lazy_loading_list_item_creator, parent, false)
    return LoadingViewHolder(v)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {}

  class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
      val tvText = itemView.findViewById<View>(R.id.tv_loading_text) as TextView
    }
  }

}
