package net.rendadex.mobile.net;

import app.camera2.Callback;
import cloudapi.StatusListener;

/**
 * Interface that joins Callback and StatusListener into one type.
 */
public interface ConnectionStatusListener extends Callback, StatusListener { }
