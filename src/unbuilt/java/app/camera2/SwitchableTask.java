/*
 * A single object carries several unrelated callbacks, selected by kind, that work on two untyped
 * slots whose meaning depends on kind. P handles a finished task: for kind 0 it deregisters a
 * username's push token and then starts a new FCM token fetch. Q removes a key while holding a
 * lock. a() deletes event rows or records per-source counts. apply() loads a batch of events with
 * their metadata from SQLite. n() yields a named device attribute or runs a component factory
 * inside a trace section. Slots are cast without checks, so each kind must reach only the methods
 * that expect it.
 */
package app.camera2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import net.rendadex.mobile.cloud.CloudAccount;

import app.util.SqlUtil;

public final class SwitchableTask implements w1.c_2, T0.b_2, S0.f_2, w1.a_2, U1.e {
    /**
     * kind 0 pairs a username in primary with a PushRegistrar in secondary, kind 1 an R0.k_2 with
     * event IDs, kind 5 a key with an m2.i lock, and kind 6 a name with a B1.l_2. The default
     * branches read other pairings.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public SwitchableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Always kind 5; only Q reads this layout, treating primary as the key to remove.
     */
    public SwitchableTask(m2.i lock, String replacement) {
        this.kind = 5;
        this.secondary = lock;
        this.primary = replacement;
    }

	@Override
    public final void P(w1.n_2 task) {
        Object second = this.secondary;
        Object first = this.primary;
	    switch (this.kind) {
	        case 0:
		        String username = (String) first;
		        PushRegistrar registrar = (PushRegistrar) second;
		        try {
			        String pushToken = (String) task.h();
			        // Both a token and a non-empty username are required; otherwise nothing is
			        // sent, but the token fetch below still starts.
			        if (pushToken != null && username.length() > 0) {
				        ArrayList<String> names = new ArrayList<>();
				        ArrayList<String> values = new ArrayList<>();
				        // Every field name and value goes through the same e5.b_2.d call, which
				        // keeps names and values index-aligned in the two lists.
				        names.add(e5.b_2.d(0, 0, 91, "deviceToken", " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
				        values.add(e5.b_2.d(0, 0, 91, pushToken, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
				        names.add(e5.b_2.d(0, 0, 91, "username", " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
				        values.add(e5.b_2.d(0, 0, 91, username, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
				        e5.o_2 body = new e5.o_2(names, values);
				        e5.s_2 urlBuilder = registrar.api.newUrlBuilder();
				        urlBuilder.b("api/push/deviceDeregistration");
				        e5.t_2 url = urlBuilder.d();
				        F.c_2 requestBuilder = new F.c_2();
				        requestBuilder.p = url;
				        requestBuilder.k("POST", body);
				        CloudAccount cloudAccount = registrar.account;
				        SqlUtil.setAuthorization(requestBuilder, cloudAccount != null ? cloudAccount.getAuthToken(null) : null);
				        H1.p_2 request = requestBuilder.g();
				        e5.x_2 httpClient = registrar.client;
				        httpClient.getClass();
				        new i5.i(httpClient, request).f(new d2.e(5));
			        }
		        } catch (Exception exc) {
			        exc.toString();
			        PushRegistrar.LOG.getClass();
		        }
		        k4.e defaultDispatcher = d4.M_2.a;
		        // Runs after every kind-0 callback, whether or not a deregistration was sent.
		        d4.C_2.r(d4.C_2.a(k4.d_2.p), null, new FcmTokenFetchTask(null), 3);
		        return;
	        default:
	            ((m2.g) first).a((Intent) second);
	    }
    }

	@Override
    public final Object Q(w1.n_2 task) {
	    m2.i lock = (m2.i) this.secondary;
	    String key = (String) this.primary;
	    // The removal holds lock's monitor; the incoming task is returned unchanged.
	    synchronized (lock) {
		    ((o.e) lock.b).remove(key);
	    }
	    return task;
    }

	@Override
    public final Object a() {
	    switch (this.kind) {
	        case 1:
		        S0.h_2 eventStore = (S0.h_2) ((R0.k_2) this.primary).c;
		        eventStore.getClass();
		        Iterable eventIds = (Iterable) this.secondary;
		        // An empty ID collection issues no DELETE.
		        if (eventIds.iterator().hasNext()) {
			        eventStore.b().compileStatement("DELETE FROM events WHERE _id in " + S0.h_2.u(eventIds)).execute();
		        }
		        return null;
	        default:
		        R0.k_2 uploader = (R0.k_2) this.primary;
		        uploader.getClass();
		        // Each entry maps a log source to a count, which is recorded under reason
		        // INVALID_PAYLOD.
		        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.secondary).entrySet()) {
			        long count = ((Integer) entry.getValue()).intValue();
			        O0.c_2 reason = O0.c_2.INVALID_PAYLOD;
			        String logSource = (String) entry.getKey();
			        ((S0.h_2) uploader.i).n(count, reason, logSource);
		        }
		        return null;
	    }
    }

	@Override // S0.f_2
    public final Object apply(Object obj) {
	    SQLiteDatabase database = (SQLiteDatabase) obj;
	    S0.h_2 eventStore = (S0.h_2) this.primary;
	    S0.a_2 config = eventStore.q;
	    int limit = config.b;
	    L0.i transportContext = (L0.i) this.secondary;
	    ArrayList events = eventStore.j(database, transportContext, limit);
	    for (I0.d_2 priority : I0.d_2.values()) {
		    // The context's own priority was loaded first, so it is skipped, and other priorities
		    // fill the room left under config.b. For example, a cap of 100 with 60 loaded leaves
		    // 40; once the remainder reaches 0 the loop stops.
		    if (priority != transportContext.c) {
			    limit = config.b - events.size();
			    if (limit <= 0) {
				    break;
			    }
			    A1.i requestBuilder = L0.i.a();
			    requestBuilder.s(transportContext.a);
			    if (priority == null) {
				    throw new NullPointerException("Null priority");
			    }
			    requestBuilder.o = priority;
			    requestBuilder.q = transportContext.b;
			    events.addAll(eventStore.j(database, requestBuilder.j(), limit));
		    }
	    }
	    HashMap metadataByEvent = new HashMap();
	    // With no events this becomes event_id IN (), which SQLite accepts and which matches
	    // nothing.
	    StringBuilder builder = new StringBuilder("event_id IN (");
	    for (int i = 0; i < events.size(); i++) {
		    builder.append(((S0.b_2) events.get(i)).a);
		    if (i < events.size() - 1) {
			    builder.append(',');
		    }
	    }
	    builder.append(')');
	    Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null);
	    try {
		    while (query.moveToNext()) {
			    long eventId = query.getLong(0);
			    Set metadata = (Set) metadataByEvent.get(eventId);
			    if (metadata == null) {
				    metadata = new HashSet();
				    metadataByEvent.put(eventId, metadata);
			    }
			    metadata.add(new S0.g(query.getString(1), query.getString(2)));
		    }
	    } finally {
		    query.close();
	    }
	    ListIterator listIterator = events.listIterator();
	    while (listIterator.hasNext()) {
		    S0.b_2 event = (S0.b_2) listIterator.next();
		    if (metadataByEvent.containsKey(event.a)) {
			    H1.p_2 eventBuilder = event.c.c();
			    for (S0.g metadataEntry : (Set<S0.g>) metadataByEvent.get(event.a)) {
				    eventBuilder.b(metadataEntry.a, metadataEntry.b);
			    }
			    // Events that have metadata are replaced in place by a rebuilt copy, so list order
			    // and events without metadata stay as loaded.
			    listIterator.set(new S0.b_2(event.a, event.b, eventBuilder.d()));
		    }
	    }
        return events;
    }

	@Override // U1.e
    public final Object n(F.c_2 container) {
	    String value;
	    switch (this.kind) {
		    case 6:
			    Context context = (Context) container.a(Context.class);
			    int valueKind = ((B1.l_2) this.secondary).n;
			    // 12 yields targetSdkVersion, 13 minSdkVersion, 14 a form factor, and any other
			    // value the installer package; a missing ApplicationInfo or installer gives an
			    // empty string.
			    if (valueKind == 12) {
				    ApplicationInfo applicationInfo = context.getApplicationInfo();
				    value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
			    } else if (valueKind != 13) {
				    if (valueKind == 14) {
					    // Checks run in order, so a device reporting both television and watch
					    // features yields tv.
					    if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
						    value = "tv";
					    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
						    value = "watch";
					    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
						    value = "auto";
					    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
						    value = "embedded";
					    } else {
						    value = "";
					    }
				    } else {
					    String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
					    if (installer != null) {
						    value = FirebaseCommonRegistrar.a(installer);
					    } else {
						    value = "";
					    }
				    }
			    } else {
				    ApplicationInfo applicationInfo = context.getApplicationInfo();
				    value = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
			    }
			    return new o2.a_2((String) this.primary, value);
		    default:
			    String sectionName = (String) this.primary;
			    U1.b_2 component = (U1.b_2) this.secondary;
			    try {
				    // endSection runs in finally, so the section named by primary closes even when
				    // the factory throws.
				    Trace.beginSection(sectionName);
				    return component.f.n(container);
			    } finally {
				    Trace.endSection();
			    }
	    }
    }
}
