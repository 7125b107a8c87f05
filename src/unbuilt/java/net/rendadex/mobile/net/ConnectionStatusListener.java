package net.rendadex.mobile.net;

import app.camera2.Callback;
import connection.ConnectionManager;

/**
 * Interface that joins Callback and ConnectionManager into one type.
 */
public interface ConnectionStatusListener extends Callback, ConnectionManager { }
