/*
 * Opens SupportToolsActivity when invoked, using the form's context both to start it and to build
 * the Intent.
 */
package net.rendadex.mobile.ui.cloud;

import android.content.Intent;

import net.rendadex.mobile.ui.SupportToolsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SupportToolsClickAction implements Function0<Unit> {
    public final CloudLoginForm form;

    public SupportToolsClickAction(CloudLoginForm cloudLoginForm) {
        this.form = cloudLoginForm;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        CloudLoginForm cloudLoginForm = this.form;
        // The Intent names the activity class directly, so no intent filter is involved.
        cloudLoginForm.getContext().startActivity(new Intent(cloudLoginForm.getContext(), SupportToolsActivity.class));
        // Returns Unit.INSTANCE, not a status of the launch.
        return Unit.INSTANCE;
    }
}
