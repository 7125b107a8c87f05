package net.rendadex.mobile.ui.util

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import app.di2.DefinitionLambda
import listeners.ValidationFocusListener

class ValidatedEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    var validator: (String) -> Boolean = DefinitionLambda(10) as (String) -> Boolean

    /** Whether the validator accepts the current text; the validator shows its own error. */
    val isValid: Boolean
        get() = validator(text.toString())

    init {
        // Set at construction, so a focus listener assigned later replaces this one.
        onFocusChangeListener = ValidationFocusListener(this)
    }
}
