/*
 * Checks one field's text when invoked and returns whether it passes, setting an error message on
 * the field when it fails. The kind picks the check, the field receives the error, and the context
 * resolves the message string.
 */
package net.rendadex.mobile.ui.cloud;

import android.content.Context;
import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.rendadex.mobile.ui.util.ValidatedEditText;
import net.rendadex.mobile.R;

/**
 * Validator for one field. Kind 0 checks email format and any other kind checks that the text is
 * not blank.
 */
public final class FieldValidator implements Function1<String, Boolean> {
    public final int kind;
    public final ValidatedEditText field;
    public final Context context;

    public FieldValidator(ValidatedEditText validatedEditText, Context context, int kind) {
        this.kind = kind;
        this.field = validatedEditText;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(String text) {
        boolean valid;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(text, "text");
                Pattern emailPattern = Pattern.compile(Patterns.EMAIL_ADDRESS.pattern());
                Intrinsics.checkNotNullExpressionValue(emailPattern, "compile(...)");
                // matches() needs the whole text to fit the email pattern, so extra characters
                // around an address make it invalid.
                valid = emailPattern.matcher(text).matches();
                if (!valid) {
                    // The error is set only on failure; a passing check leaves any earlier error
                    // on the field.
                    this.field.setError(this.context.getString(R.string.invalid_email));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(text, "text");
                // The text is valid only when it is not blank.
                valid = !StringsKt.isBlank(text);
                if (!valid) {
                    // For example, "   " is blank, so valid is false and the field_required
                    // message is shown.
                    this.field.setError(this.context.getString(R.string.field_required));
                    break;
                }
                break;
        }
        return Boolean.valueOf(valid);
    }
}
