/*
 * RecyclerView that serves as its own Paginate callbacks. setUpPaginate installs a vertical linear
 * layout, the adapter, a slide-in animator and a Paginate instance with a loading row. mPaginate
 * stays null until setUpPaginate runs.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemSpanLookup
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class MyDocPaginatedRecyclerView: RecyclerView, Paginate.Callbacks {
  var mPaginate: Paginate? = null
  /**
   * Gives the loading row a span size of 1.
   */
  private object StartPageProvider : LoadingListItemSpanLookup {
    override fun getSpanSize(): Int {
      return 1
    }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  fun setUpPaginate(adapter: Adapter<*>?) {
    layoutManager = LinearLayoutManager(context)
    setAdapter(adapter)
    itemAnimator = SlideInUpAnimator(OvershootInterpolator(1.0f))
    // The same view is passed both as the list and as the callbacks Paginate queries.
    val builder = Paginate.with(this, this)
    // Paginate asks for more items when the list is scrolled within one item of its end.
    builder.setLoadingTriggerThreshold(1)
    builder.addLoadingListItem(true)
    // The loading row's views come from LazyLoadingAdapter.
    builder.setLoadingListItemCreator(LazyLoadingAdapter())
    builder.setLoadingListItemSpanSizeLookup(StartPageProvider)
    mPaginate = builder.build()
  }

  override fun onLoadMore() {

  }

  override fun isLoading(): Boolean {
    return false
  }

  override fun hasLoadedAllItems(): Boolean {
    return false
  }

}
