/*
 * Implementers supply the title text through the single getTitle call.
 */
package adc.integration;

/**
 * Gives the app's title as shown to the user.
 */
public interface TitleProvider {
    String getTitle();
}
