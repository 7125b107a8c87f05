/*
 * Supplies a title string by reading the app_title string resource from the application object
 * passed to the constructor.
 */
package adc.integration;

import net.rendadex.mobile.APXApplication;
import net.rendadex.mobile.R;

public final class AppTitleProvider implements TitleProvider {
    public final APXApplication app;

    public AppTitleProvider(APXApplication app) {
        this.app = app;
    }

    @Override
    public final String getTitle() {
        return this.app.getText(R.string.app_title).toString();
    }
}
