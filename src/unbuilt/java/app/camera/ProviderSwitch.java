/*
 * A single Provider whose create() builds or runs something different for target depending on
 * which. It covers PTZ controllers, HTTP clients, view bindings, video-pane retries, adapters,
 * date formats, databases, serial descriptors, sign-in and iterators. Each branch casts target to
 * the type it expects. Branches that act only through side effects return UnitValue.INSTANCE.
 * which and target are fixed at construction, so one instance always produces the same kind of
 * result.
 */
package app.camera;

import functions.Provider;

import app.auth.AuthRequest;
import app.base.BaseActivity;
import app.camera2.PtzController;
import app.device.DeviceEndpoint;
import app.device.Dispatch;
import app.event.Site;
import app.events.ui.OptionsAdapter;
import app.events.ui.SearchOptionsFragment;
import logging.Logger;
import app.lists.ListWrapper;
import app.player.PaneTimerTask;
import app.player.PlaybackError;
import app.player.PlaybackState;
import app.support.CameraPlayerBinding;
import app.time.DateFormatConfig;

import builders.DescriptorBuilders;
import collections.ArrayHelpers;
import collections.EmptyItems;
import core.LazyRef;
import core.UnitValue;
import db.OpenHelper;
import db.OpenHelperConfig;
import descriptors.BuiltDescriptor;
import descriptors.ObjectKind;
import descriptors.TypeDescriptor;
import errors.UnmatchedBranchError;
import framework.HelperCallback;
import jvm.ArrayIterators;
import reflection.PropertyReference;
import serializers.DescriptorSupport;
import serializers.EnumCoder;
import serializers.EnumTypeDescriptor;
import serializers.GeneratedDescriptor;
import serializers.ObjectCoder;
import sqlite.DatabaseFactory;
import state.StateObserver;
import state.StateOwner;
import views.ViewLookup;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateFormat;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.O_2;
import androidx.lifecycle.Y_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.rendadex.mobile.APXApplication;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.net.HttpClientFactory;
import net.rendadex.mobile.ui.MainActivity;
import net.rendadex.mobile.ui.cloud.ValueRef;
import net.rendadex.mobile.ui.player.CameraPlayerView;
import net.rendadex.mobile.ui.player.VideoPane;
import net.rendadex.mobile.ui.search.SearchOptionsActivity;

/** Shared provider whose {@code which} selects the value computed for {@code target}. */
public final class ProviderSwitch implements Provider {

    public final int which;

    public final Object target;

    public ProviderSwitch(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object create() {
        // Set only in case 5, and only when the host activity is a SearchOptionsActivity.
        SearchOptionsActivity activity = null;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;
        switch (which) {
            // Used by CameraItem's lazy PTZ controller, so the target is both a CameraItem and a
            // NetworkCamera.
            case 0:
                return new PtzController(((NetworkCamera) (CameraItem) target).device);
            case 1:
                {
                    HttpClientFactory factory = HttpClientFactory.INSTANCE;
                    // Builds an HTTP client bound to the endpoint's address.
                    return HttpClientFactory.create(((DeviceEndpoint) target).address);
                }
            case 2:
                {
                    Logger tag = MainActivity.TAG;
                    // Wraps the activity in a one-element list.
                    ArrayList list = ArrayHelpers.toArrayList(new Object[]{(MainActivity) target});
                    return new ListWrapper(list, 2);
                }
            case 3:
                {
                    PropertyReference[] properties = CameraPlayerView.delegatedProperties;
                    View view = (CameraPlayerView) target;
                    // id always holds the resource currently being looked up. When a lookup
                    // returns null, the exception below can therefore name the exact missing view.
                    // For example, if the LinearLayout lookup fails, the message names the fourth
                    // resource.
                    int id = 2131230844;
                    TextView textView = (TextView) ViewLookup.findChild(view, 2131230844);
                    if (textView != null) {
                        id = 2131230845;
                        View childView = ViewLookup.findChild(view, 2131230845);
                        if (childView != null) {
                            id = 2131230846;
                            ImageView firstImage = (ImageView) ViewLookup.findChild(view, 2131230846);
                            if (firstImage != null) {
                                id = 2131230847;
                                LinearLayout linearLayout = (LinearLayout) ViewLookup.findChild(view, 2131230847);
                                if (linearLayout != null) {
                                    id = 2131230848;
                                    ImageView secondImage = (ImageView) ViewLookup.findChild(view, 2131230848);
                                    if (secondImage != null) {
                                        id = 2131230849;
                                        ProgressBar progressBar = (ProgressBar) ViewLookup.findChild(view, 2131230849);
                                        if (progressBar != null) {
                                            id = 2131230850;
                                            TextureView textureView = (TextureView) ViewLookup.findChild(view, 2131230850);
                                            if (textureView != null) {
                                                id = 2131230851;
                                                FrameLayout frameLayout = (FrameLayout) ViewLookup.findChild(view, 2131230851);
                                                if (frameLayout != null) {
                                                    // A binding is returned only when all eight child
                                                    // views exist. Otherwise control falls through to
                                                    // the exception.
                                                    return new CameraPlayerBinding(textView, childView, firstImage,
                                                            linearLayout, secondImage, progressBar, textureView,
                                                            frameLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                    throw new NullPointerException(message);
                }
            case 4:
                {
                    VideoPane pane = (VideoPane) target;
                    PlaybackState state = pane.state;
                    PlaybackState error = PlaybackState.Error;
                    // Only runs when the pane is in Error or any state other than MediaPresent and
                    // NoMediaPresent. A pane that is showing media, or is known to have none, is
                    // left alone.
                    if (state == error || state != PlaybackState.MediaPresent && state != PlaybackState.NoMediaPresent) {
                        state.name();
                        pane.toString();
                        VideoPane.TAG.getClass();
                        PlaybackState starting = PlaybackState.Starting;
                        // Only a pane that is still Starting has the error shown on its player
                        // view.
                        if (pane.state == starting) {
                            CameraPlayerView playerView = pane.playerView;
                            if (playerView != null) {
                                playerView.showState(error, PlaybackError.UnknownError);
                            }
                        }
                        String deviceId = ((NetworkCamera) pane.camera).device.getId();
                        // Removes the stored login for the camera's device before any retry is
                        // arranged.
                        pane.loginStore.removeDeviceLogin(deviceId);
                        Future pending = pane.pendingRetry;
                        // A new retry is arranged only when none is pending or the previous one
                        // has finished, so a retry is never scheduled twice.
                        if (pending == null || pending.isDone()) {
                            // From the tenth retry on, the delay is raised to 60000 ms.
                            if (pane.retryCount >= 10) {
                                pane.retryDelay = 60000L;
                            }
                            long elapsed = System.currentTimeMillis() - pane.lastAttempt;
                            // If the last attempt is older than the delay, the retry task runs at
                            // once on this thread. Otherwise it is scheduled for the time still
                            // remaining. For example, with a delay of 5000 ms and a last attempt
                            // 2000 ms ago, the task is scheduled in 3000 ms. When elapsed equals
                            // the delay exactly, the task is scheduled with a zero delay.
                            if (elapsed > pane.retryDelay) {
                                pane.toString();
                                new PaneTimerTask(0, pane).run();
                            } else {
                                pane.toString();
                                PaneTimerTask task = new PaneTimerTask(0, pane);
                                long delay = pane.retryDelay - elapsed;
                                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                pane.pendingRetry = pane.scheduler.schedule(task, delay, timeUnit);
                            }
                        }
                    }
                    return unit;
                }
            case 5:
                {
                    Logger tag = SearchOptionsFragment.TAG;
                    SearchOptionsFragment fragment = (SearchOptionsFragment) target;
                    Context context = fragment.requireHostContext();
                    Site site = fragment.getSite();
                    BaseActivity host = fragment.getHostActivity();
                    if (host instanceof SearchOptionsActivity) {
                        activity = (SearchOptionsActivity) host;
                    }
                    List value;
                    // Falls back to the shared empty list when the host is not a
                    // SearchOptionsActivity or has no selection yet.
                    if (activity == null || (value = (List) activity.selectedItems.getValue()) == null) {
                        value = EmptyItems.INSTANCE;
                    }
                    return new OptionsAdapter(context, site, value);
                }
            case 6:
                // Returns the target itself.
                return target;
            case 7:
                return O_2.f((Y_2) target);
            case 8:
                {
                    DateFormatConfig config = (DateFormatConfig) target;
                    // Chooses the hour field from the device's 24-hour setting, "HH" when it is on
                    // and "hh" when it is off. The application is taken from the lazy reference.
                    String hours = DateFormat.is24HourFormat((APXApplication) ((LazyRef) config.application).getValue()) ? "HH" : "hh";
                    Locale locale = ((APXApplication) ((LazyRef) config.application).getValue()).getResources().getConfiguration()
                            .getLocales().get(0);
                    // The skeleton is localized with the first configured locale, so the order of
                    // fields and separators follows that locale.
                    String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, "MMddyyy " + hours + ":mm:ss a");
                    java.text.DateFormat format = new SimpleDateFormat(bestDateTimePattern, locale);
                    // The format shows times in the configured zone, not the device's default
                    // zone.
                    format.setTimeZone(config.timeZone);
                    return format;
                }
            case 9:
                // Asks the factory for a database under SQLite's in-memory name.
                return ((DatabaseFactory) target).open(":memory:");
            case 10:
                {
                    androidx.lifecycle.u_2 owner = (StateOwner) target;
                    // Registers a new StateObserver tied to the owner through owner.i().a and
                    // returns unit.
                    owner.i().a(new StateObserver(0, owner));
                    return unit;
                }
            case 11:
                {
                    BuiltDescriptor descriptor = (BuiltDescriptor) target;
                    // Returns the element names of the built descriptor, taken from its element
                    // descriptors.
                    return DescriptorSupport.namesOf(descriptor, descriptor.elementDescriptors);
                }
            case 12:
                {
                    EnumCoder coder = (EnumCoder) target;
                    coder.getClass();
                    Enum[] values = coder.values;
                    int length = values.length;
                    // Gives the descriptor one element per enum constant, named by name() in
                    // declaration order, none of them optional. For example, an enum {A, B} gives
                    // two elements, "A" and "B".
                    GeneratedDescriptor descriptor = new EnumTypeDescriptor(length);
                    for (Enum value : values) {
                        descriptor.addElement(value.name(), false);
                    }
                    return descriptor;
                }
            case 13:
                {
                    ObjectKind kind = ObjectKind.INSTANCE;
                    TypeDescriptor[] typeParameters = new TypeDescriptor[0];
                    ObjectCoder coder = (ObjectCoder) target;
                    // Builds a descriptor named "kotlin.Unit" of object kind with no type
                    // parameters. Its elements are filled by Dispatch case 9 around the coder.
                    return DescriptorBuilders.build("kotlin.Unit", kind, typeParameters, new Dispatch(9, coder));
                }
            case 14:
                {
                    OpenHelperConfig config = (OpenHelperConfig) target;
                    String name = config.name;
                    ValueRef ref = new ValueRef(12);
                    ref.value = null;
                    Context context = config.context;
                    HelperCallback callback = config.callback;
                    String databaseName = config.name;
                    // The helper gets the context, name and callback from the config, together
                    // with a ValueRef whose value starts as null.
                    SQLiteOpenHelper helper = new OpenHelper(context, databaseName, ref, callback);
                    // The write-ahead logging flag from the config is applied before the helper is
                    // returned.
                    helper.setWriteAheadLoggingEnabled(config.walEnabled);
                    return helper;
                }
            case 15:
                {
                    AuthRequest request = (AuthRequest) target;
                    int ordinal = request.mode.ordinal();
                    String password = request.password;
                    String username = request.username;
                    CloudAccount account = request.account;
                    // Ordinal 0 signs in and ordinal 1 signs up. Any other ordinal throws
                    // UnmatchedBranchError. The request object itself is passed to the account
                    // call as its third argument.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new UnmatchedBranchError(0);
                        }
                        account.signUp(username, password, request);
                    } else {
                        account.signIn(username, password, request);
                    }
                    return unit;
                }
            case 16:
                // Gives an iterator over the array's elements.
                return ArrayIterators.iterate((Object[]) target);
            default:
                // Every unlisted which value treats the target as a List.
                return ((List) target).iterator();
        }
    }
}
