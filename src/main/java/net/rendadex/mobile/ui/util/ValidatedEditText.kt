package net.rendadex.mobile.ui.util

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import app.di2.DefinitionLambda
import listeners.ValidationFocusListener

class ValidatedEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    var validator: (String) -> Boolean = DefinitionLambda(10) as (String) -> Boolean

    init {
        // Set at construction, so a focus listener assigned later replaces this one.
        onFocusChangeListener = ValidationFocusListener(this)
    }
}
