package net.rendadex.mobile.ui.cloud;

import logging.Logger;

import android.content.Intent;

import net.rendadex.mobile.ui.SupportToolsActivity;

import w2.x_2;

/**
 * Click action that starts SupportToolsActivity from the form's own context.
 */
public final class SupportToolsClickAction implements K2.a_2 {
    public final CloudLoginForm form;

    public SupportToolsClickAction(CloudLoginForm cloudLoginForm) {
        this.form = cloudLoginForm;
    }

    @Override // K2.a_2
    public final Object a() {
        Logger logger = CloudLoginForm.logger;
        CloudLoginForm cloudLoginForm = this.form;
        cloudLoginForm.getContext().startActivity(new Intent(cloudLoginForm.getContext(), (Class<?>) SupportToolsActivity.class));
        // Returns the constant x_2.a, not a status of the launch.
        return x_2.a;
    }
}
