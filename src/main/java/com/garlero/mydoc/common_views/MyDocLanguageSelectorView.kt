/*
 * Compound view that shows a flag, a language name and a preferred-language label inside a
 * coloured container. It supplies its layout and attribute ids through the base class hooks. The
 * three texts come from XML attributes, from bind() or from the single setters. refresh() hands
 * the view to the app's language utilities to fill it instead. The flag is shown as text, not as
 * an image.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.StyledFrameLayout
import kotlinx.android.synthetic.main.layout_my_docs_language_selector.*

class MyDocLanguageSelectorView : StyledFrameLayout {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

  }

  override fun getLayoutResId(): Int {
    return R.layout.layout_my_docs_language_selector
  }

  override fun getStyleable(): IntArray {
    return R.styleable.my_docs_language_selector
  }

  // An attribute left unset in XML is skipped, so the layout's own text stays in place.
  override fun applyAttributes(typedArray: TypedArray) {
    super.applyAttributes(typedArray)

    // attribute indices within R.styleable.my_docs_language_selector
    if (typedArray.getString(2) != null) {
      setPreferredLanguageText(typedArray.getString(2)!!)
    }

    if (typedArray.getString(1) != null) {
      setLanguageText(typedArray.getString(1)!!)
    }

    if (typedArray.getString(0) != null) {
      setFlagIcon(typedArray.getString(0)!!)
    }
  }

  // Takes a resolved colour value; setSelectorBackground accepts a colour resource id instead.
  fun setContainerColor(@ColorInt color: Int) {
    container.setBackgroundColor(color)
  }

  // Any null argument clears that text view rather than keeping its old text.
  fun bind(prefText: String?, language: String?, flagIcon: String?) {
    setPreferredLanguageText(prefText)

    setLanguageText(language)

    setFlagIcon(flagIcon)
  }

  // The background as a colour resource, and the texts of the chosen language again.
  fun setSelectorBackground(@ColorRes color: Int) = setContainerColor(ContextCompat.getColor(context, color))
  fun refresh() = MyDocApplication.appComponent.languageUtils().bindSelector(this)

  // The view has no matching method to hide the divider again.
  fun showDivider() {
    divider.visibility = View.VISIBLE
  }

  fun getPreferredLanguageText(): String {
    return txt_preferred.text.toString()
  }

  fun setPreferredLanguageText(text: String?) {
    txt_preferred.text = text
  }

  fun getLanguageText(): String {
    return txt_lang.text.toString()
  }

  fun setLanguageText(text: String?) {
    txt_lang.text = text
  }

  fun setFlagIcon(text: String?) {
    txt_flag.text = text
  }
}
