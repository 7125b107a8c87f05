/*
 * Runs one of many small deferred actions, chosen by an integer kind, on a single target object.
 * The actions include emoji font loading, fragment state restore, capping a view's height,
 * dialogs, lifecycle events, a one-shot runnable, saving strings to preferences and an intent
 * timeout. Each branch casts target to the type its kind expects, so a mismatched pair throws
 * ClassCastException when run. The font branch does the most work: it fetches a font, builds a
 * typeface and its metadata, and reports success or failure to the loader's callback under the
 * loader's lock. It then calls finish after either outcome.
 */
package app.dispatch;

import app.events.ui.ActivityRef;

import emoji.EmojiFontLoader;

import fragments.ActivityRefHolder;
import fragments.FragmentManagerHolder;
import fragments.FragmentState;

import logging.Logger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.widget.RelativeLayout;

import com.bugsnag.android.AnrPlugin;
import com.bugsnag.android.ndk.NativeBridge;
import com.bugsnag.android.w0;
import com.google.android.gms.internal.measurement.Y1_2;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import widget.SnapshotSourceCoroutine;

import models.BuilderContext;
import models.IntentHandler;

import eventing.RunnableHolder;
import eventing.Flusher;

import dispatching.DispatchTarget;
import dispatchers.Dispatcher;
import notifying.Notifier;

import config.EmojiConfig;
import typefaces.TypefaceBuilder;
import fontfiles.FontFileUtils;
import metadata.MetadataParser;
import fonts.FontResult;
import fonts.JoinedStringStore;

import binding.ExportBinding;

import net.rendadex.mobile.R;
import net.rendadex.mobile.ui.player.ExportOptionsActivity;
import net.rendadex.mobile.ui.player.VideoPane;
import net.rendadex.mobile.ui.search.SearchOptionsActivity;
import net.rendadex.mobile.ui.util.TouchInterceptLinearLayout;

import adc.integration.Dialogs;

public final class MiscTaskRunnable implements Runnable {

    /**
     * Object to act on. Its required type is set by kind and checked only by the cast in run.
     */
    public final Object target;
    public final int kind;
    public MiscTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Appends every queued string followed by the separator, so a trailing separator is kept. For
     * example, items a and b with separator ; are stored as a;b; under the store's key. The
     * queue's monitor is held for the whole loop and the write, so other code that locks it cannot
     * change the queue partway through.
     */
    private final void saveJoinedStrings() {
        JoinedStringStore store = (JoinedStringStore) this.target;
        synchronized ((ArrayDeque)store.items) {
            SharedPreferences.Editor editor = ((SharedPreferences) store.prefs).edit();
            String key = (String) store.key;
            StringBuilder builder = new StringBuilder();
            for (String item : (ArrayDeque<String>)store.items) {
                builder.append(item);
                builder.append((String) store.separator);
            }
            // commit writes synchronously on the calling thread, unlike apply.
            editor.putString(key, builder.toString()).commit();
        }
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                ((SnapshotSourceCoroutine)this.target).getClass();
                break;
            }
            case 1: {
                NativeBridge bridge = (NativeBridge) this.target;
                bridge.refreshSymbolTable();
                break;
            }
            case 2: {
                EmojiFontLoader loader = (EmojiFontLoader) this.target;
                // If no callback is registered, the loader returns here without fetching fonts and
                // without calling finish.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }

                try {
                    FontResult fontResult = loader.fetchFonts();
                    int status = fontResult.statusCode;
                    if (status == 2) {
                        synchronized (loader.lock) {
                        }
                    }

                    // Any non-zero status, including 2, throws here. The catch block below passes
                    // that exception to the callback's failure path.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }

                    BuilderContext ctx;
                    try {
                        // The two nested trace sections close in reverse order. The finally blocks
                        // end the metadata section first and then the typeface section, even when
                        // building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        EmojiConfig emojiConfig = loader.config;
                        Context context = loader.context;
                        emojiConfig.getClass();
                        Typeface font = TypefaceBuilder.build(context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer emojiBuffer = FontFileUtils.mapFile(loader.context, fontResult.uri);
                        // A missing mapped buffer or a missing typeface aborts the load through
                        // the catch block.
                        if (emojiBuffer == null || font == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            MetadataParser metadata = MetadataParser.parse(emojiBuffer);
                            ctx = new BuilderContext(font, metadata);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock rather than reused from the first
                    // check. If it is null by now, the built result is dropped, but finish still
                    // runs.
                    synchronized (loader.lock) {
                        Y1_2 repo = loader.callback;
                        if (repo != null) {
                            repo.m0(ctx);
                        }
                    }
                    loader.finish();
                } catch (Throwable ex) {
                    synchronized (loader.lock) {
                        Y1_2 repo = loader.callback;
                        if (repo != null) {
                            repo.j0(ex);
                        }
                    }
                    loader.finish();
                }
                break;
            }
            case 3: {
                DispatchTarget dispatchTarget = (DispatchTarget) this.target;
                // Wraps the target in a kind-5 Notifier and hands it to the target's own executor,
                // so the notification runs there and not on this thread.
                Notifier notifier = new Notifier(5,dispatchTarget);
                Dispatcher dispatcher = (Dispatcher) dispatchTarget.taskExecutor;
                dispatcher.execute(notifier);
                break;
            }
            case 4: {
                FragmentState fragState = (FragmentState) this.target;
                FragmentManagerHolder managerHolder = fragState.managerHolder;
                Bundle savedState = fragState.savedState;
                // Restores the manager from the saved bundle, then clears savedState so the bundle
                // is not held after use.
                managerHolder.manager.restoreState(savedState);
                fragState.savedState = null;
                break;
            }
            case 5: {
                ArrayList<ActivityRef> refs = (ArrayList<ActivityRef>) ((ActivityRefHolder)this.target).items;
                Iterator iterator = refs.iterator();

                while(iterator.hasNext()) {
                    ActivityRef ref = (ActivityRef)iterator.next();
                    ref.getClass();
                }
                break;
            }
            case 6: {
                ExportOptionsActivity activity = (ExportOptionsActivity) this.target;
                ExportBinding binding = activity.binding;
                if (binding != null) {
                    // Roots taller than 475 pixels are capped at 475 high and full width (-1 is
                    // MATCH_PARENT). Shorter roots keep their current size.
                    if (binding.root.getHeight() > 475) {
                        ExportBinding currentBinding = activity.binding;
                        if (currentBinding != null) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, 475);
                            currentBinding.root.setLayoutParams(params);
                        } else {
                            L2.g.j("binding");
                            throw null;
                        }
                    }
                } else {
                    L2.g.j("binding");
                    throw null;
                }
                break;
            } case 7: {
                VideoPane.runRender((VideoPane) this.target);
                break;
            } case 8: {
                Logger activityLog = SearchOptionsActivity.log;
                SearchOptionsActivity target = (SearchOptionsActivity) this.target;
                Logger dialogsLog = Dialogs.LOG;
                AlertDialog dialog = Dialogs.createDialogFromResource(target, R.string.main_service_not_available);
                dialog.show();
                break;
            } case 9: {
                TouchInterceptLinearLayout layout = (TouchInterceptLinearLayout) this.target;
                // The flag is set before the callback, so anything reached from onIntercept
                // already sees the layout as intercepting.
                layout.intercepting = true;
                layout.callback.onIntercept();
                break;
            } case 10: {
                //lifecycle dispatch
                androidx.lifecycle.C_2 lifecycle = (androidx.lifecycle.C_2) this.target;
                int prevState = lifecycle.o;
                androidx.lifecycle.w_2 registry = lifecycle.s;
                // ON_PAUSE goes to registry.d only when o is zero, and p is set at the same
                // moment. ON_STOP needs both n at zero and p set, and q is set only after ON_STOP
                // is sent.
                if (prevState == 0) {
                    lifecycle.p = true;
                    registry.d(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (lifecycle.n == 0 && lifecycle.p) {
                    registry.d(androidx.lifecycle.m_2.ON_STOP);
                    lifecycle.q = true;
                }
                break;
            } case 11: {
                AnrPlugin.a((AnrPlugin) this.target);
                break;
            } case 12: {
                ((w0)this.target).a();
                break;
            } case 13: {
                RunnableHolder holder = (RunnableHolder) this.target;
                // The runnable is cleared only after it returns normally. If it throws, the holder
                // keeps it and a later run will try it again.
                Runnable r = holder.runnable;
                if (r != null) {
                    r.run();
                    holder.runnable = null;
                }
                break;
            } case 14: {
                Flusher.flush((Flusher) this.target);
                break;
            } case 15: {
                saveJoinedStrings();
                break;
            } default: {
                // Every kind not matched above, including negative values and values above 15,
                // reaches this branch and needs an IntentHandler target.
                IntentHandler handler = (IntentHandler) this.target;
                Intent intent = handler.intent;
                Log.w("FirebaseMessaging", "Service took too long to process intent: "
                        + intent.getAction () + " finishing.");
                handler.completion.complete(null);
            }
        }
    }
}
