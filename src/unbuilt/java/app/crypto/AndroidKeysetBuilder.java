/*
 * Builds a keyset helper from KeysetOptions. The constructor requires a keyset name, uses the
 * application context and not the passed context, and picks the default shared preferences or a
 * named private preferences file. The keyset holder itself comes unchanged from the options.
 */
package app.crypto;

import app.support.KeysetOptions;

import keysets.KeysetHolder;

import android.content.Context;
import android.preference.PreferenceManager;

/** Takes the {@link KeysetHolder} configured by {@link KeysetOptions}. */
public final class AndroidKeysetBuilder {

  public final KeysetHolder keysetManager;
  public static final Object LOCK = new Object();

  @SuppressWarnings("deprecation")
  public AndroidKeysetBuilder(KeysetOptions options) {
      Context appContext;
      Context context = (Context) options.context;
      String keysetName = (String) options.keysetName;
      String preferenceFile = (String) options.preferenceFile;

      // A null keyset name stops construction here, before any preferences are touched.
      if (keysetName == null) {
        throw new IllegalArgumentException("keysetName cannot be null");
      }
      appContext = context.getApplicationContext();

      // A null preferenceFile selects the app's default shared preferences. Otherwise the named
      // file is opened in private mode.
      if (preferenceFile == null) {
          PreferenceManager.getDefaultSharedPreferences(appContext).edit();
      } else {
          appContext.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).edit();
      }
      keysetManager = (KeysetHolder) options.keysetHolder;
  }

}
