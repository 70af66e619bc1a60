/*
 * A labelled text field that applyAttributes builds from styled attributes: it reads them into
 * fields, configureViews pushes them onto the input layout, edit text and error text, and
 * attachListeners then forwards focus and text changes to mMyDocsTextInputLayoutListener. After
 * setCallbacks the view is its own listener, so typing clears the error and losing focus runs the
 * app's input validator on it. A Boolean posted to mLiveData either clears the error or shows the
 * text held in txt_error. A non-empty prefix is put back whenever the text stops containing it.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.StyledFrameLayout
import kotlinx.android.synthetic.main.mydocs_text_input_layout.view.*

open class MyDocsTextInputLayout @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet) :
  StyledFrameLayout(context, attributeSet), TextInputListener {
  private var textInputLayoutId: Int = 0
  private var hintTextColor: Int = 0
  private var textColor: Int = 0
  private var errorTextColor: Int = 0
  private var editTextId: Int = 0
  private var maxLength: Int = 0
  // Set to empty at the start of applyAttributes, before any path reads it; an empty prefix turns
  // prefix restoring off.
  private lateinit var mPrefix: CharSequence
  private var errorViewId: Int = 0
  private var layoutHintColor: Int = 0

  private var hint: String = ""
  private var editHint: String = ""
  private var initialText: String = ""
  private var inputType = EditorInfo.TYPE_CLASS_TEXT
  private var maxLines: kotlin.Int = 1
  // False blocks typing but keeps the field clickable; see the end of configureViews.
  var mEditable: Boolean = false
  open var mFlagType: Int = 0

   var mTextSizeError: Float=0.toFloat()

  var mMyDocsTextInputLayoutListener : TextInputListener?=null
  // True clears the error and false shows txt_error's text, but only once setCallbacks has added
  // the observer.
  var mLiveData: MutableLiveData<Boolean> = MutableLiveData()




  // The whole text is replaced, not prepended. Example: with prefix "+34", deleting down to "+3"
  // resets the text to "+34" with the cursor at the end. The setText inside afterTextChanged fires
  // the watcher again, and that pass finds the prefix and stops.
  private fun setPrefixIfFound(value: String) {

    val prefix_value = mPrefix
    if (!TextUtils.isEmpty(prefix_value) && !value.contains(prefix_value)) {
      edt_txt.setText(prefix_value)
      Selection.setSelection(edt_txt.text, edt_txt.text!!.length)
    }
  }






  // Replaces every existing filter with one LengthFilter. Zero or below leaves the filters alone,
  // so the default of 0 means no limit; with 10, typing past ten characters is dropped.
  fun setMaxLength(maxLength: Int) {
    if(maxLength<=0) return
    val filterArray = arrayOfNulls<InputFilter>(1)
    filterArray[0] = InputFilter.LengthFilter(maxLength)
    edt_txt.filters = filterArray
  }

  private fun configureViews() {
    txt_input.id = textInputLayoutId
    txt_input.hint = hint
    txt_input.setHintTextColor(ColorStateList.valueOf(layoutHintColor))

    edt_txt.id = editTextId
    edt_txt.hint = editHint
    edt_txt.setText(initialText)
    // The initial text is set before attachListeners adds the watcher, so the prefix has to be
    // applied here explicitly.
    setPrefixIfFound(edt_txt.text.toString())
    edt_txt.setHintTextColor(hintTextColor)
    edt_txt.setTextColor(textColor)
    edt_txt.inputType=inputType
    edt_txt.maxLines =maxLines
    edt_txt.isEnabled = mEditable


    setMaxLength(maxLength)


    edt_txt.length()

    // The field cannot take focus for typing but stays enabled, so it still receives the clicks
    // wired by setContainerClickListener.
    if (!mEditable){
      edt_txt.isFocusable=false
      edt_txt.isEnabled = true
    }


    txt_error.id = errorViewId
    txt_error.setTextColor(errorTextColor)

  }

  private fun attachListeners() {
    edt_txt.setOnFocusChangeListener(object: View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
       mMyDocsTextInputLayoutListener?.onFocusChanged(hasFocus)?: return
      }
    })
    edt_txt.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(v: Editable?) {
        // The prefix is restored before notifying, and the listener reads the field's current
        // text, so it sees the prefixed value.
        setPrefixIfFound(v.toString())
        mMyDocsTextInputLayoutListener?.onTextChanged(edt_txt.text.toString())?: return
      }

      override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

      }
    })

  }

  // Numeric indices refer to R.styleable.my_docs_text_input_layout_attributes
  override fun applyAttributes(typedArray: TypedArray) {
    // Initialises the lateinit prefix even when the prefix attribute is absent.
    mPrefix=""
    textInputLayoutId = typedArray.getResourceId(10, 25)
    hint = typedArray.getString(9)?:hint
    layoutHintColor = typedArray.getColor(17, ContextCompat.getColor(context, R.color.color_gray))
    editTextId = typedArray.getResourceId(5, 23)
    mEditable = typedArray.getBoolean(3, true)
    inputType = typedArray.getInt(0, EditorInfo.TYPE_CLASS_TEXT)
    mPrefix=typedArray.getString(13)?:mPrefix
    maxLines = typedArray.getInt(12,1)
    maxLength = typedArray.getInt(11,0)
    editHint = typedArray.getString(4)?:editHint
    initialText=typedArray.getString(14)?:initialText
    hintTextColor=typedArray.getColor(16,ContextCompat.getColor(context, R.color.color_gray))
    textColor=typedArray.getColor(15,ContextCompat.getColor(context, R.color.color_black))
    typedArray.getColor(2,ContextCompat.getColor(context, R.color.color_gray))
    errorTextColor= typedArray.getColor(8,ContextCompat.getColor(context, R.color.color_red))
    mTextSizeError=typedArray.getFloat(18, context.resources.getDimension(R.dimen.SP_4))
    errorViewId=typedArray.getResourceId(7, 27)
    mFlagType =  typedArray.getInteger(19,0)
    // This runs before attachListeners, so setting the initial text fires no listener callbacks.
    configureViews()
    attachListeners()
  }

  override fun getStyleable(): IntArray = R.styleable.my_docs_text_input_layout_attributes

  override fun getLayoutResId(): Int = R.layout.mydocs_text_input_layout

  override fun onTextChanged(text: String) {
    clearError()
  }

  override fun onFocusChanged(hasFocus: Boolean) {
    // Validation runs only when focus leaves the field, not on each keystroke.
    if (!hasFocus)  MyDocApplication.appComponent.inputValidator().validate(this)
  }

  fun getEditText() = edt_txt

  fun getEditTextValue(): Editable? = edt_txt.text

  // getEditTextValue() and setEditTextValue() as the property that forms read and write.
  var editTextValue: CharSequence? @JvmName("editTextValueText") get() = getEditTextValue()
    // Writing null stores empty text. The JvmName keeps these accessors from clashing on the JVM
    // with the explicit getEditTextValue and setEditTextValue.
    @JvmName("editTextValueText") set(value) = setEditTextValue(value ?: "")

  fun getErrorValue(): CharSequence = txt_error.text

  fun getHint(): CharSequence? = txt_input.hint

  fun setTextInputListener(listener: TextInputListener) {
    this.mMyDocsTextInputLayoutListener = listener
  }
  fun setContainerClickListener(onClickListener: View.OnClickListener) {
    txt_input.setOnClickListener(onClickListener)
    edt_txt.setOnClickListener(onClickListener)
  }


  // A hidden field counts as error-free even if an error is still set on it.
  fun hasError() = visibility == View.VISIBLE && !TextUtils.isEmpty(txt_input.error)

  fun clearError() {
    txt_input.error = null
  }


  fun requestEditFocus() {
    edt_txt.requestFocus()
  }
  // Shows the message stored earlier through setErrorValue as the input layout's error.
  fun showErrorFromView(){
    txt_input.error = null
    txt_input.error = txt_error.text
  }
  fun showError(text:CharSequence) {
    txt_input.error = null
    txt_input.error = text
  }

  // Each call adds another observer tied to the owner's lifecycle. It also replaces any listener
  // set before with this view.
  fun setCallbacks(owner: LifecycleOwner) {
    mLiveData.observe(owner, object: Observer<Boolean> {
      override fun onChanged(isValid: Boolean) {
        if (isValid) clearError() else showErrorFromView()
      }
    })
    setTextInputListener(this@MyDocsTextInputLayout)
  }
  fun setEditTextValue(value: CharSequence) {
    edt_txt.setText(value)
  }
  fun setErrorValue(value: CharSequence) {
    txt_error.text = value
  }

  fun setHint( value: String) {
    txt_input.hint = value
  }


  // Replaces the whole current text, and the watcher reports the change to the listener.
  fun setPrefix(prefix: CharSequence) {
    mPrefix=prefix
    edt_txt.setText(mPrefix)
  }

}
