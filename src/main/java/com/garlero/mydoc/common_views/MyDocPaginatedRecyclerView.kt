package com.garlero.mydoc.common_views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyDocPaginatedRecyclerView: RecyclerView, f.d.a.a_2 {
  /**
   * Null until setUpPaginate runs; each call replaces it with a new instance.
   */
  var mPaginate: f.d.a? = null
  private object StartPageProvider : f.d.c.c {
    override fun a(): Int {
      return 1
    }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  fun setUpPaginate(adapter: Adapter<*>?) {
    // Any earlier layout manager is replaced with a vertical LinearLayoutManager.
    layoutManager = LinearLayoutManager(context)
    setAdapter(adapter)
    itemAnimator = m.a.a.a.b(OvershootInterpolator(1.0f))
    val builder = f.d.a.b(this, this)
    builder.e(1)
    builder.a(true)
    builder.c(LazyLoadingAdapter())
    builder.d(StartPageProvider)
    mPaginate = builder.b()
  }

  override fun onLoadMore() {

  }

  override fun isLoading(): Boolean {
    return false
  }

  override fun a(): Boolean {
    return false
  }

}
