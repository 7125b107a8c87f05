/*
 * a() returns a value chosen by index. Cases 0 to 8 produce a client, a layout manager, or fixed
 * constants. Cases 9 and 10 look up SQLite methods by reflection and return null on any failure.
 * Every other index returns a fixed version string. The activity constructor is the same as index
 * 1.
 */
package app.camera2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.Method;

import net.rendadex.mobile.net.HttpClientFactory;
import net.rendadex.mobile.ui.notifications.NotificationSettingsActivity;
import net.rendadex.mobile.ui.util.TouchInterceptLinearLayout;
import logging.Logger;
import r4.C_2;
import r4.v_2;
import r4.s_2;
import r4.z_2;
import r4.g;
import t0.c_2;
import w2.f_2;
import w2.x_2;

// Shared supplier whose index selects the value it produces.
public final class IndexedSupplier implements K2.a_2 {
  /**
   * Fixed at construction. Any value outside 0 to 10, including negatives, reaches the default
   * case.
   */
  public final int index;

  public IndexedSupplier(int index) {
    this.index = index;
  }

  public IndexedSupplier(NotificationSettingsActivity activity) {
    // The activity is not stored; this behaves exactly like new IndexedSupplier(1).
    this.index = 1;
  }

  @Override
  public final Object a() {
    switch (index) {
      case 0:
        return HttpClientFactory.createLongPollClient();
      case 1: {
        Logger logger = NotificationSettingsActivity.logger;
        return new LinearLayoutManager(1);
      }
      case 2: {
        int touchSlop = TouchInterceptLinearLayout.touchSlop;
        return x_2.a;
      }
      case 3:
        return Boolean.TRUE;
      case 4:
        return C_2.b;
      case 5:
        return v_2.b;
      case 6:
        return s_2.b;
      case 7:
        return z_2.b;
      case 8:
        return g.b;
      case 9:
        try {
          // getDeclaredMethod also finds non-public methods, and setAccessible lets them be
          // invoked. A missing method or a refused access returns null.
          Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
          declaredMethod.setAccessible(true);
          return declaredMethod;
        } catch (Throwable th) {
          return null;
        }
      case 10:
        try {
          Method method = (Method) ((f_2) c_2.p).getValue();
          if (method == null) {
            return null;
          }
          // A null Method or return type returns null. Otherwise the lookup is
          // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on that
          // return type.
          Class<?> returnType = method.getReturnType();
          if (returnType == null) {
            return null;
          }
          Class<?>[] parameterTypes = new Class[4];
          Class<?> intType = int.class;
          parameterTypes[0] = intType;
          parameterTypes[1] = SQLiteTransactionListener.class;
          parameterTypes[2] = intType;
          parameterTypes[3] = CancellationSignal.class;
          return returnType.getDeclaredMethod("beginTransaction", parameterTypes);
        } catch (Throwable th) {
          return null;
        }
      default:
        // Every index other than 0 to 10 returns this same string.
        return "3.1.2.312001";
    }
  }

}
