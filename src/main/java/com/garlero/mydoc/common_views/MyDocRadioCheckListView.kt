/*
 * Wraps two radio buttons, a free-text field and an error label into one form control where the
 * second button means "other" and requires typed text. StyledFrameLayout inflates the layout and
 * hands the styled attributes to applyAttributes, which fills labels, hint, initial text and
 * length cap and then attaches the listeners. The group listener shows or clears and hides the
 * text field as the choice changes. validate and the text watcher together drive the error label's
 * visibility. Every child lookup goes through findCachedView and its shared id-to-view map.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.garlero.mydoc.R
import com.garlero.mydoc.StyleableIds
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.StyledFrameLayout
import java.util.HashMap

class MyDocRadioCheckListView(context: Context, attrs: AttributeSet?) :
    StyledFrameLayout(context, attrs) {

    /**
     * Map from view id to child view, created on first use by findCachedView so repeat lookups
     * skip findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutResId(): Int {
        return R.layout.my_doc_radio_check_list
    }

    override fun getStyleable(): IntArray {
        return StyleableIds.radioCheckListAttributes
    }

    /**
     * Attributes are read by index: 0 and 1 are the two radio labels, 2 the hint, 4 the initial
     * text and 3 the length cap, which defaults to 0 and is then ignored by setMaxLength.
     * Listeners are attached last, so the initial setText here runs before the text watcher
     * exists.
     */
    override fun applyAttributes(typedArray: TypedArray) {
        typedArray.getString(0)?.let { rb1TextRes ->
            (findCachedView(ViewIds.rb1) as RadioButton).text = typedArray.getString(0)
        }

        typedArray.getString(1)?.let { rb2TextRes ->
            (findCachedView(ViewIds.rb2) as RadioButton).text = typedArray.getString(1)
        }

        typedArray.getString(2)?.let { hintText ->
            (findCachedView(ViewIds.editText) as AppCompatEditText).hint = typedArray.getString(2)
        }

        typedArray.getString(4)?.let { initialValue ->
            (findCachedView(ViewIds.editText) as AppCompatEditText).setText(typedArray.getString(4))
        }
        setMaxLength(typedArray.getInt(3, 0))

        setupListeners()
    }

    /**
     * Returns false when the input is acceptable and true when it is not, showing the error label
     * only in the failing cases. Example: rb2 checked with text "   " gives "" from getText after
     * trimming, so the error appears and true is returned.
     */
    fun validate():Boolean{
        // first check if RB1 is checked
        if((findCachedView(ViewIds.rb1) as RadioButton).isChecked) return false //everything is ok
        else{
            //if RB2 is checked then check if written some text
            if((findCachedView(ViewIds.rb2) as RadioButton).isChecked){
                if(!TextUtils.isEmpty(getText())) return false //everything is ok
                else{
                    (findCachedView(ViewIds.txt_error) as AppCompatTextView).visibility = View.VISIBLE
                }
            }else{  //neither rb1 nor rb2 checked
                (findCachedView(ViewIds.txt_error) as AppCompatTextView).visibility = View.VISIBLE
            }
        }
        return true
    }

    fun setMaxLength(maxLength: Int) {
        // A zero or negative value leaves whatever filters the field already has.
        if(maxLength <= 0){
            return
        }
        // Assigning this array replaces all existing filters with one length cap; for example, 20
        // stops entry at 20 characters.
        val FilterArray: Array<InputFilter?> = arrayOfNulls(1)
        FilterArray[0] = InputFilter.LengthFilter(maxLength)
        (findCachedView(ViewIds.editText) as EditText).filters = FilterArray
    }

    private fun setupListeners() {
        (findCachedView(ViewIds.editText) as AppCompatEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Typing only hides the error; emptying the field again does not show it, which is
            // left to validate.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!TextUtils.isEmpty(s)){
                    (findCachedView(ViewIds.txt_error) as AppCompatTextView).visibility = View.GONE
                }
            }
        })

        (findCachedView(ViewIds.radioGroup) as RadioGroup).setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Picking rb1 empties and hides the text field and its error so an old "other"
                // value is not kept. Picking rb2 only reveals the field and keeps any text in it.
                // Other ids change nothing.
                if(checkedId == (findCachedView(ViewIds.rb1) as RadioButton).id){
                    (findCachedView(ViewIds.editText) as AppCompatEditText).setText("")
                    (findCachedView(ViewIds.editText) as AppCompatEditText).visibility = View.GONE
                    (findCachedView(ViewIds.txt_error) as AppCompatTextView).visibility = View.GONE
                }else{
                    if(checkedId == (findCachedView(ViewIds.rb2) as RadioButton).id){
                        (findCachedView(ViewIds.editText) as AppCompatEditText).visibility = View.VISIBLE
                    }
                }
            }

        })

    }

    fun getRB1Text():String{
        return if(!TextUtils.isEmpty((findCachedView(ViewIds.rb1) as RadioButton).text)){
            (findCachedView(ViewIds.rb1) as RadioButton).text.toString()
        } else ""
    }

    fun setRB1Text(text: String){
        (findCachedView(ViewIds.rb1) as RadioButton).text = text
    }

    fun getRB2Text():String{
        return if(!TextUtils.isEmpty((findCachedView(ViewIds.rb2) as RadioButton).text)){
            (findCachedView(ViewIds.rb2) as RadioButton).text.toString()
        } else ""
    }


    fun setRB2Text(text: String){
        (findCachedView(ViewIds.rb2) as RadioButton).text = text
    }

    fun getHint():String{
        return if(!TextUtils.isEmpty((findCachedView(ViewIds.editText) as EditText).hint)){
            (findCachedView(ViewIds.editText) as EditText).hint.toString()
        } else ""
    }

    fun setHint(text:String){
        (findCachedView(ViewIds.editText) as EditText).hint = text
    }

    fun getText():String{
        // Text that is only whitespace comes back as "" because of the trim.
        return if(!TextUtils.isEmpty((findCachedView(ViewIds.editText) as AppCompatEditText).text)){
            (findCachedView(ViewIds.editText) as AppCompatEditText).text.toString().trim()
        } else ""
    }

    fun setText( text:String){
        (findCachedView(ViewIds.editText) as AppCompatEditText).setText(text.trim())
    }

    // isOtherSelected() and getText() as the properties that forms read.
    val isOtherSelected: Boolean @JvmName("otherSelectedValue") get() = isOtherSelected()
    /**
     * Both properties carry a JvmName so their getters do not clash on the JVM with the
     * isOtherSelected() and getText() functions.
     */
    val text: String @JvmName("textValue") get() = getText()

    fun isOtherSelected():Boolean{
        return (findCachedView(ViewIds.rb2) as RadioButton).isChecked
    }

    fun getErrorText():String{
        return if(!TextUtils.isEmpty((findCachedView(ViewIds.txt_error) as AppCompatTextView).text)){
            (findCachedView(ViewIds.txt_error) as AppCompatTextView).text.toString()
        } else ""
    }

    fun setErrorText(text:String){
        (findCachedView(ViewIds.txt_error) as AppCompatTextView).text = text.trim()
    }

    /**
     * Null or empty selects rb1. Otherwise it selects rb2, shows the field and puts the text in
     * untrimmed, unlike setText. Once setupListeners has run, checking a button also fires the
     * group listener.
     */
    fun setInitialStatus(otherText:String?){
        if(TextUtils.isEmpty(otherText)) (findCachedView(ViewIds.rb1) as RadioButton).isChecked = true
        else {
            (findCachedView(ViewIds.rb2) as RadioButton).isChecked = true
            (findCachedView(ViewIds.editText) as EditText).visibility = View.VISIBLE
            (findCachedView(ViewIds.editText) as AppCompatEditText).setText(otherText)
        }
    }

    // looks up a child view once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missing view is stored as null, but the map then returns null again, so the next call
        // searches the tree anew.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
