package net.rendadex.mobile.ui.cloud;

import logging.Logger;

import android.content.Context;
import android.util.Patterns;

import java.util.regex.Pattern;

import net.rendadex.mobile.ui.util.ValidatedEditText;

/**
 * Validator for one field. Kind 0 checks email format and any other kind checks the text against
 * a4.j_2.H0.
 */
public final class FieldValidator implements K2.b_2 {
    public final int kind;
    public final ValidatedEditText field;
    public final Context context;

    public FieldValidator(ValidatedEditText validatedEditText, Context context, int i) {
        this.kind = i;
        this.field = validatedEditText;
        this.context = context;
    }

    @Override // K2.b_2
    public final Object k(Object obj) {
        boolean z;
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                Logger logger = CloudLoginForm.logger;
                L2.g.e(str, "text");
                // The email pattern is compiled again on every call.
                Pattern compile = Pattern.compile(Patterns.EMAIL_ADDRESS.pattern());
                L2.g.d(compile, "compile(...)");
                z = compile.matcher(str).matches();
                // On failure the message is set on the field. The boolean result is returned
                // either way.
                if (!z) {
                    this.field.setError(this.context.getString(2131624001));
                    break;
                }
                break;
            default:
                Logger logger2 = CloudLoginForm.logger;
                L2.g.e(str, "text");
                // The text is valid only when a4.j_2.H0 reports false for it.
                z = !a4.j_2.H0(str);
                if (!z) {
                    this.field.setError(this.context.getString(2131624188));
                    break;
                }
                break;
        }
        return Boolean.valueOf(z);
    }
}
