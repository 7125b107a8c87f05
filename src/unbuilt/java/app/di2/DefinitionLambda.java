package app.di2;

import E5.b_2;
import E5.c_2;

import L2.g;
import L2.p_2;
import L2.q_2;

import adc.integration.AdIntegration;
import adc.integration.AppTitleProvider;
import adc.integration.TitleProvider;

import android.database.sqlite.SQLiteOpenHelper;

import app.camera2.ConnectionManager;
import app.camera2.EventSearchRepository;
import app.camera2.IndexedSupplier;
import app.camera2.MessagingInitializer;
import app.camera2.PushClient;
import app.camera2.PushRegistrar;
import app.camera2.Refreshable;
import app.camera2.SessionHeaderInterceptor;
import app.data.RepositoryDefinitions;
import app.database.DatabaseHelper;
import app.entity.AlertRule;
import app.event.NamedParcelable;
import app.event.VideoSourceSelector;
import app.location.LocationProvider;
import app.realtime.SignalRConnectionManager;
import app.refresh.DataRefresh;
import app.repository.DatabaseAlertRuleRepository;
import app.repository.DatabaseLocationRepository;
import app.repository.DatabaseTenantRepository;
import app.repository.DatabaseVideoSourceRepository;
import app.sync.AlertRecordEncryptor;
import app.sync.AlertRuleSyncer;
import app.sync.SessionRecorder;
import app.sync.TenantSyncer;
import app.sync2.ItemViewType;
import app.sync2.SyncManager;

import com.google.android.gms.internal.measurement.x1_2;

import d4.A_2;
import d4.w_2;

import e5.u_2;

import i0.B_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import net.rendadex.mobile.APXApplication;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.data.database.ApexMobileDatabase;

import r4.h_2;
import r4.o_2;

import w2.x_2;

import x2.j_2;

import y2.i;

/**
 * One class serves many callbacks: k picks its body by functionId, and any id outside 0 to 24 runs
 * the default branch.
 */
public final class DefinitionLambda implements K2.b_2 {
    // Selects which function body k runs.
    public final int functionId;

    public DefinitionLambda(int id) {
        functionId = id;
    }

    // Config callback, handled by case 13.
    public DefinitionLambda(B_2 database) {
        // The database argument is not stored. Only functionId is kept, so this instance always
        // runs case 13.
        functionId = 13;
    }

    @Override
    public final Object k(Object obj) {
        // Any Throwable from any branch, checked or not, reaches the caller unchanged through
        // sneakyThrow rather than wrapped.
        try {
            switch (this.functionId) {
                case 0:
                    Q2.c_2 it = (Q2.c_2) obj;
                    g.e(it, "it");
                    return P5.a_2.a(it);
                // Cases 1, 2, 4 and 11 set the same four fields to the same values. Keep them in
                // step if one changes.
                case 1:
                    h_2 Json = (h_2) obj;
                    g.e(Json, "$this$Json");
                    Json.b = true;
                    Json.c = true;
                    Json.e = true;
                    Json.a = false;
                    return x_2.a;
                case 2:
                    h_2 Json2 = (h_2) obj;
                    g.e(Json2, "$this$Json");
                    Json2.b = true;
                    Json2.c = true;
                    Json2.e = true;
                    Json2.a = false;
                    return x_2.a;
                // Cases 3 and 19 set only b and leave a, c and e as they were.
                case 3:
                    ((h_2) obj).b = true;
                    return x_2.a;
                case 4:
                    h_2 Json3 = (h_2) obj;
                    g.e(Json3, "$this$Json");
                    Json3.b = true;
                    Json3.c = true;
                    Json3.e = true;
                    Json3.a = false;
                    return x_2.a;
                case 5:
                    I5.a_2 module = (I5.a_2) obj;
                    g.e(module, "$this$module");
                    q_2 reflection = p_2.a;
                    // Each definition in this case gets its own A2.b_2 id, 2 to 18. Cases 18 and
                    // 20 use ids 27 to 29 and RepositoryDefinitions 0 to 3.
                    b_2 titleProviderDefinition = new b_2(L5.a_2.c, reflection.b(AppTitleProvider.class), new A2.b_2(14), c_2.Singleton);
                    G5.b_2 titleProviderFactory = new G5.d_2(titleProviderDefinition);
                    module.a(titleProviderFactory);
                    Q2.c_2 titleProviderType = reflection.b(TitleProvider.class);
                    b_2 titleProviderBean = titleProviderFactory.a;
                    // Binding an extra type takes two steps done together: append it to bean.e,
                    // then put the factory in module.c under "<name>::<bean.a>".
                    titleProviderBean.e = j_2.g0((Collection) titleProviderBean.e, titleProviderType);
                    Map definitions = module.c;
                    definitions.put(P5.a_2.a(titleProviderType) + "::" + titleProviderBean.a, titleProviderFactory);
                    b_2 cloudDefinition = new b_2(L5.a_2.c, reflection.b(CloudAccount.class), new A2.b_2(10), c_2.Singleton);
                    G5.d_2 cloudFactory = new G5.d_2(cloudDefinition);
                    module.a(cloudFactory);
                    // CloudAccount's factory goes to x1_2.b with four more types at once, instead
                    // of the two-step binding used for single extra types.
                    x1_2.b(new KoinDefinition(module, cloudFactory),
                            new Q2.c_2[]{reflection.b(C5.a_2.class), reflection.b(Refreshable.class), reflection.b(ConnectionManager.class), reflection.b(ItemViewType.class)});
                    b_2 syncDefinition = new b_2(L5.a_2.c, reflection.b(SyncManager.class), new A2.b_2(18), c_2.Singleton);
                    G5.d_2 syncFactory = new G5.d_2(syncDefinition);
                    module.a(syncFactory);
                    b_2 alertRuleSyncerDefinition = new b_2(L5.a_2.c, reflection.b(AlertRuleSyncer.class), new A2.b_2(16), c_2.Singleton);
                    G5.d_2 alertRuleSyncerFactory = new G5.d_2(alertRuleSyncerDefinition);
                    module.a(alertRuleSyncerFactory);
                    b_2 encryptorDefinition = new b_2(L5.a_2.c, reflection.b(AlertRecordEncryptor.class), new A2.b_2(6), c_2.Singleton);
                    G5.d_2 encryptorFactory = new G5.d_2(encryptorDefinition);
                    module.a(encryptorFactory);
                    b_2 sessionRecorderDefinition = new b_2(L5.a_2.c, reflection.b(SessionRecorder.class), new A2.b_2(8), c_2.Singleton);
                    G5.d_2 sessionRecorderFactory = new G5.d_2(sessionRecorderDefinition);
                    module.a(sessionRecorderFactory);
                    b_2 tenantSyncerDefinition = new b_2(L5.a_2.c, reflection.b(TenantSyncer.class), new A2.b_2(7), c_2.Singleton);
                    G5.d_2 tenantSyncerFactory = new G5.d_2(tenantSyncerDefinition);
                    module.a(tenantSyncerFactory);
                    b_2 helperDefinition = new b_2(L5.a_2.c, reflection.b(DatabaseHelper.class), new A2.b_2(2), c_2.Singleton);
                    G5.b_2 helperFactory = new G5.d_2(helperDefinition);
                    module.a(helperFactory);
                    Q2.c_2 helperType = reflection.b(SQLiteOpenHelper.class);
                    b_2 helperBean = helperFactory.a;
                    helperBean.e = j_2.g0((Collection) helperBean.e, helperType);
                    definitions.put(P5.a_2.a(helperType) + "::" + helperBean.a, helperFactory);
                    b_2 videoDefinition = new b_2(L5.a_2.c, reflection.b(VideoSourceSelector.class), new A2.b_2(13), c_2.Singleton);
                    G5.d_2 videoFactory = new G5.d_2(videoDefinition);
                    module.a(videoFactory);
                    b_2 pushClientDefinition = new b_2(L5.a_2.c, reflection.b(PushClient.class), new A2.b_2(9), c_2.Singleton);
                    G5.b_2 pushClientFactory = new G5.d_2(pushClientDefinition);
                    module.a(pushClientFactory);
                    // C5.a_2 is bound here and again for the search, messaging and refresh
                    // factories. If their bean.a values match, each put replaces the earlier map
                    // entry, and the last registration wins.
                    Q2.c_2 pushClientType = reflection.b(C5.a_2.class);
                    b_2 pushClientBean = pushClientFactory.a;
                    pushClientBean.e = j_2.g0((Collection) pushClientBean.e, pushClientType);
                    definitions.put(P5.a_2.a(pushClientType) + "::" + pushClientBean.a, pushClientFactory);
                    b_2 searchDefinition = new b_2(L5.a_2.c, reflection.b(EventSearchRepository.class), new A2.b_2(11), c_2.Singleton);
                    G5.b_2 searchFactory = new G5.d_2(searchDefinition);
                    module.a(searchFactory);
                    Q2.c_2 searchType = reflection.b(C5.a_2.class);
                    b_2 searchBean = searchFactory.a;
                    searchBean.e = j_2.g0((Collection) searchBean.e, searchType);
                    definitions.put(P5.a_2.a(searchType) + "::" + searchBean.a, searchFactory);
                    b_2 messagingDefinition = new b_2(L5.a_2.c, reflection.b(MessagingInitializer.class), new A2.b_2(12), c_2.Singleton);
                    G5.b_2 messagingFactory = new G5.d_2(messagingDefinition);
                    module.a(messagingFactory);
                    Q2.c_2 messagingType = reflection.b(C5.a_2.class);
                    b_2 messagingBean = messagingFactory.a;
                    messagingBean.e = j_2.g0((Collection) messagingBean.e, messagingType);
                    definitions.put(P5.a_2.a(messagingType) + "::" + messagingBean.a, messagingFactory);
                    b_2 interceptorDefinition = new b_2(L5.a_2.c, reflection.b(SessionHeaderInterceptor.class), new A2.b_2(4), c_2.Singleton);
                    G5.d_2 interceptorFactory = new G5.d_2(interceptorDefinition);
                    module.a(interceptorFactory);
                    // The interceptor's factory is passed to x1_2.b with u_2 and C5.a_2, the same
                    // way as CloudAccount above.
                    x1_2.b(new KoinDefinition(module, interceptorFactory), new Q2.c_2[]{reflection.b(u_2.class), reflection.b(C5.a_2.class)});
                    b_2 pushRegistrarDefinition = new b_2(L5.a_2.c, reflection.b(PushRegistrar.class), new A2.b_2(17), c_2.Singleton);
                    G5.d_2 pushRegistrarFactory = new G5.d_2(pushRegistrarDefinition);
                    module.a(pushRegistrarFactory);
                    b_2 locationDefinition = new b_2(L5.a_2.c, reflection.b(LocationProvider.class), new A2.b_2(3), c_2.Singleton);
                    G5.d_2 locationFactory = new G5.d_2(locationDefinition);
                    module.a(locationFactory);
                    b_2 refreshDefinition = new b_2(L5.a_2.c, reflection.b(DataRefresh.class), new A2.b_2(5), c_2.Singleton);
                    G5.b_2 refreshFactory = new G5.d_2(refreshDefinition);
                    module.a(refreshFactory);
                    Q2.c_2 refreshType = reflection.b(C5.a_2.class);
                    b_2 refreshBean = refreshFactory.a;
                    refreshBean.e = j_2.g0((Collection) refreshBean.e, refreshType);
                    definitions.put(P5.a_2.a(refreshType) + "::" + refreshBean.a, refreshFactory);
                    // This is the only definition in this module built with c_2.Factory and G5.a_2
                    // rather than Singleton and G5.d_2.
                    b_2 adIntegrationDefinition = new b_2(L5.a_2.c, reflection.b(AdIntegration.class), new A2.b_2(15), c_2.Factory);
                    G5.b_2 adIntegrationFactory = new G5.a_2(adIntegrationDefinition);
                    module.a(adIntegrationFactory);
                    Q2.c_2 adIntegrationType = reflection.b(A_2.class);
                    b_2 adIntegrationBean = adIntegrationFactory.a;
                    adIntegrationBean.e = j_2.g0((Collection) adIntegrationBean.e, adIntegrationType);
                    definitions.put(P5.a_2.a(adIntegrationType) + "::" + adIntegrationBean.a, adIntegrationFactory);
                    return x_2.a;
                case 6:
                    NamedParcelable it2 = (NamedParcelable) obj;
                    g.e(it2, "it");
                    return it2.getId();
                case 7:
                    Z3.k_2 it3 = (Z3.k_2) obj;
                    g.e(it3, "it");
                    return it3.iterator();
                case 8:
                    return obj;
                case 9:
                    // Returns TRUE exactly when the argument is null.
                    return Boolean.valueOf(obj == null);
                case 10:
                    String it4 = (String) obj;
                    g.e(it4, "it");
                    // Every string gives FALSE. The value is used only for the g.e call.
                    return Boolean.FALSE;
                case 11:
                    h_2 Json4 = (h_2) obj;
                    g.e(Json4, "$this$Json");
                    Json4.b = true;
                    Json4.c = true;
                    Json4.e = true;
                    Json4.a = false;
                    return x_2.a;
                case 12:
                    A2.g it5 = (A2.g) obj;
                    // Gives the argument back only when it is a w_2. Anything else, including
                    // null, gives null.
                    return it5 instanceof w_2 ? (w_2) it5 : null;
                case 13:
                    g.e((i0.a_2) obj, "config");
                    // This branch never returns: it always ends by throwing w2.h_2.
                    throw new w2.h_2();
                case 14:
                    r0.c_2 it6 = (r0.c_2) obj;
                    g.e(it6, "it");
                    return Boolean.valueOf(it6.L());
                case 15:
                    r0.c_2 statement = (r0.c_2) obj;
                    g.e(statement, "statement");
                    i ids = new i();
                    // Adds column 0, cast to int, each time L() returns true, so no rows give an
                    // empty collection.
                    while (statement.L()) {
                        ids.add((int) statement.m(0));
                    }
                    return m5.c_2.c(ids);
                case 16:
                    o4.a_2 buildSerialDescriptor = (o4.a_2) obj;
                    g.e(buildSerialDescriptor, "$this$buildSerialDescriptor");
                    // Each of the five element names is paired with its own IndexedSupplier id, 4
                    // to 8.
                    o4.a_2.a(buildSerialDescriptor, "JsonPrimitive", new o_2(new IndexedSupplier(4)));
                    o4.a_2.a(buildSerialDescriptor, "JsonNull", new o_2(new IndexedSupplier(5)));
                    o4.a_2.a(buildSerialDescriptor, "JsonLiteral", new o_2(new IndexedSupplier(6)));
                    o4.a_2.a(buildSerialDescriptor, "JsonObject", new o_2(new IndexedSupplier(7)));
                    o4.a_2.a(buildSerialDescriptor, "JsonArray", new o_2(new IndexedSupplier(8)));
                    return x_2.a;
                case 17:
                    Map.Entry entry = (Map.Entry) obj;
                    g.e(entry, "<destruct>");
                    String key = (String) entry.getKey();
                    r4.l_2 value = (r4.l_2) entry.getValue();
                    StringBuilder keyBuilder = new StringBuilder();
                    // The key is written through s4.p_2.a, then ':' and the value's string form
                    // follow it.
                    s4.p_2.a(key, keyBuilder);
                    return keyBuilder.append(':').append(value).toString();
                case 18:
                    I5.a_2 module2 = (I5.a_2) obj;
                    g.e(module2, "$this$module");
                    q_2 reflection2 = p_2.a;
                    // Both beans here are singletons, with A2.b_2 ids 27 and 28.
                    b_2 applicationDefinition = new b_2(L5.a_2.c, reflection2.b(APXApplication.class), new A2.b_2(27), c_2.Singleton);
                    G5.d_2 applicationFactory = new G5.d_2(applicationDefinition);
                    module2.a(applicationFactory);
                    b_2 connectionDefinition = new b_2(L5.a_2.c, reflection2.b(SignalRConnectionManager.class), new A2.b_2(28), c_2.Singleton);
                    G5.d_2 connectionFactory = new G5.d_2(connectionDefinition);
                    module2.a(connectionFactory);
                    return x_2.a;
                case 19:
                    ((h_2) obj).b = true;
                    return x_2.a;
                case 20:
                    I5.a_2 module3 = (I5.a_2) obj;
                    g.e(module3, "$this$module");
                    q_2 reflection3 = p_2.a;
                    b_2 databaseDefinition = new b_2(L5.a_2.c, reflection3.b(ApexMobileDatabase.class), new A2.b_2(29), c_2.Singleton);
                    G5.d_2 databaseFactory = new G5.d_2(databaseDefinition);
                    module3.a(databaseFactory);
                    // Each repository has its own RepositoryDefinitions id, 0 to 3. The database
                    // itself is registered first, with A2.b_2 id 29.
                    b_2 locationRepositoryDefinition = new b_2(L5.a_2.c, reflection3.b(DatabaseLocationRepository.class), new RepositoryDefinitions(0), c_2.Singleton);
                    G5.d_2 locationRepositoryFactory = new G5.d_2(locationRepositoryDefinition);
                    module3.a(locationRepositoryFactory);
                    b_2 videoSourceRepositoryDefinition = new b_2(L5.a_2.c, reflection3.b(DatabaseVideoSourceRepository.class), new RepositoryDefinitions(1), c_2.Singleton);
                    G5.d_2 videoSourceRepositoryFactory = new G5.d_2(videoSourceRepositoryDefinition);
                    module3.a(videoSourceRepositoryFactory);
                    b_2 tenantRepositoryDefinition = new b_2(L5.a_2.c, reflection3.b(DatabaseTenantRepository.class), new RepositoryDefinitions(2), c_2.Singleton);
                    G5.d_2 tenantRepositoryFactory = new G5.d_2(tenantRepositoryDefinition);
                    module3.a(tenantRepositoryFactory);
                    b_2 alertRuleRepositoryDefinition = new b_2(L5.a_2.c, reflection3.b(DatabaseAlertRuleRepository.class), new RepositoryDefinitions(3), c_2.Singleton);
                    G5.d_2 alertRuleRepositoryFactory = new G5.d_2(alertRuleRepositoryDefinition);
                    module3.a(alertRuleRepositoryFactory);
                    return x_2.a;
                case 21:
                    r0.a_2 rulesConnection = (r0.a_2) obj;
                    g.e(rulesConnection, "_connection");
                    // Removes every alert rule. The finally block closes the statement even when
                    // L() throws.
                    r0.c_2 deleteRules = rulesConnection.V("DELETE FROM alert_rules");
                    try {
                        deleteRules.L();
                    } finally {
                        deleteRules.close();
                    }
                    return x_2.a;
                case 22:
                    r0.a_2 connection = (r0.a_2) obj;
                    g.e(connection, "_connection");
                    r0.c_2 rulesStatement = connection.V("SELECT * FROM alert_rules ORDER BY name ASC");
                    ArrayList rules;
                    try {
                        // Columns are found by name once, before the loop, because SELECT * does
                        // not fix their positions.
                        int idIndex = P1.b_2.N(rulesStatement, "id");
                        int nameIndex = P1.b_2.N(rulesStatement, "name");
                        int enabledIndex = P1.b_2.N(rulesStatement, "enabled");
                        rules = new ArrayList<>();
                        while (rulesStatement.L()) {
                            String id = rulesStatement.k(idIndex);
                            String name = rulesStatement.k(nameIndex);
                            // Any nonzero stored value reads as enabled. Only 0 reads as disabled.
                            boolean enabled = (int) rulesStatement.m(enabledIndex) != 0;
                            rules.add(new AlertRule(id, name, enabled));
                        }
                    } finally {
                        rulesStatement.close();
                    }
                    // The list is in ascending name order and is empty when the table has no rows.
                    return rules;
                case 23:
                    r0.a_2 connection2 = (r0.a_2) obj;
                    g.e(connection2, "_connection");
                    // Returns only the id column as strings, in no stated order. No rows give an
                    // empty list.
                    r0.c_2 ruleIdsStatement = connection2.V("SELECT id FROM alert_rules");
                    ArrayList ruleIds;
                    try {
                        ruleIds = new ArrayList<>();
                        while (ruleIdsStatement.L()) {
                            ruleIds.add(ruleIdsStatement.k(0));
                        }
                    } finally {
                        ruleIdsStatement.close();
                    }
                    return ruleIds;
                case 24:
                    r0.a_2 connection3 = (r0.a_2) obj;
                    g.e(connection3, "_connection");
                    // Removes every tenant row, closing the statement in finally just as case 21
                    // does.
                    r0.c_2 deleteTenants = connection3.V("DELETE FROM tenants");
                    try {
                        deleteTenants.L();
                    } finally {
                        deleteTenants.close();
                    }
                    return x_2.a;
                default:
                    // This branch also catches any functionId outside 0 to 24, not only 25.
                    r0.a_2 connection4 = (r0.a_2) obj;
                    g.e(connection4, "_connection");
                    r0.c_2 tenantIdsStatement = connection4.V("SELECT tenantId FROM tenants");
                    ArrayList tenantIds;
                    try {
                        tenantIds = new ArrayList<>();
                        while (tenantIdsStatement.L()) {
                            tenantIds.add(tenantIdsStatement.k(0));
                        }
                    } finally {
                        tenantIdsStatement.close();
                    }
                    return tenantIds;
            }
        } catch (Throwable thrown) {
            // The declared return type lets this line be a throw, so every branch visibly ends in
            // a return or a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and is
        // never wrapped.
        throw (T) thrown;
    }
}
