/*
 * Toolbar whose first styleable attribute, defaulting to true, decides whether a single-item menu
 * is inflated. A tap on that item with id action_click goes to a stored click listener with a null
 * view. Other methods forward navigation clicks and read or change the item's title.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.garlero.mydoc.R

class MyDocToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {
    private var showMenu: Boolean = false

    private var menuClickListener: OnClickListener? = null

    /**
     * The attributes are read during construction, so showMenu and the menu exist before any
     * caller can set a listener.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, getStyleableAttrs())
        readAttributes(typedArray)
        typedArray.recycle()
    }

    private fun setupMenu() {
        inflateMenu(R.menu.menu_mydoc_toolbar_single_text)
        setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.action_click -> {
                    // No view is passed to the listener, so handlers must not rely on their
                    // argument.
                    menuClickListener?.onClick(null)
                    return@setOnMenuItemClickListener true
                }
            }
            // Returning false for any other item leaves it unhandled.
            return@setOnMenuItemClickListener false
        }
    }

    fun setMenuClickListener(listener: OnClickListener) {
        // When the menu is hidden the listener is dropped and nothing is stored.
        if (showMenu)
            this.menuClickListener = listener
    }

    fun setNavigationClickListener(listener: OnClickListener) {
        setNavigationOnClickListener(listener)
    }

    // The same listeners under the names the OTP screens call.
    fun setOnActionClickListener(listener: OnClickListener) = setMenuClickListener(listener)
    fun setOnBackClickListener(listener: OnClickListener) = setNavigationClickListener(listener)

    fun readAttributes(typedArray: TypedArray) {
        showMenu =
            typedArray.getBoolean(0, true)
        if (showMenu) {
            setupMenu()
        }
    }

    fun getStyleableAttrs() = R.styleable.MyDocsToolbar

    /**
     * Returns null when the menu or the item is absent, for example when showMenu is false.
     */
    fun getMenuText(): CharSequence? {
        val menu = menu
        val item = menu?.findItem(R.id.action_click)
        return item?.title
    }

    fun setMenuText(title: CharSequence?) {
        val menu = menu
        val item = menu?.findItem(R.id.action_click)
        item?.setTitle(title)
    }
}
