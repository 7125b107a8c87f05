/*
 * Packs many small callbacks into one Function1 whose invoke switches on functionId. The bodies
 * set up lenient JSON builders, fill Koin modules with singleton and factory definitions, adapt
 * single values (class name, id, iterator, identity, null test, dispatcher filter) and run SQL on
 * an SQLiteConnection against the alert_rules and tenants tables. Each instance keeps the one id
 * it was built with, so the body it runs never changes. The module bodies give each BeanDefinition
 * a ModuleDefinitions or RepositoryDefinitions object with its own id as the creation callback,
 * then index the factory by its primary type and sometimes by extra types. Any throwable from any
 * body leaves invoke through sneakyThrow as itself, not wrapped.
 */
package app.di2;

import adc.integration.AdIntegration;
import adc.integration.AppTitleProvider;
import adc.integration.TitleProvider;

import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.camera2.CameraCloudClient;
import app.camera2.EventSearchRepository;
import app.camera2.MessagingInitializer;
import app.camera2.PushRegistrar;
import app.camera2.Refreshable;
import app.camera2.SessionHeaderInterceptor;
import app.data.RepositoryDefinitions;
import app.database.DatabaseHelper;
import app.device.store.AlertRuleStore;
import app.device.store.LocalDeviceStore;
import app.device.store.LocationStore;
import app.device.store.LocationsByUserLoader;
import app.di.ModuleDefinitions;
import data.database.entity.LocationRow;
import app.event.NamedParcelable;
import app.event.VideoSourceSelector;
import app.services.ServiceRegistry;
import app.sync.AlertRecordEncryptor;
import app.sync.AlertRuleSyncer;
import app.sync.TenantSyncer;
import cloudapi.PushAccountProvider;

import cloudapi.StatusListener;

import data.CameraStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;

import net.rendadex.mobile.APXApplication;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.data.database.ApexMobileDatabase;

import okhttp3.Interceptor;

import org.koin.core.component.KoinComponent;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;
import org.koin.ext.KClassExtKt;

import prefs.SettingsStore;

import security.SecureStore;

import session.CloudEndpoint;

/**
 * One class serves many callbacks: invoke picks its body by functionId, and any id outside 0 to 24 runs
 * the default branch.
 */
public final class DefinitionLambda implements Function1<Object, Object> {
    // Selects which function body invoke runs.
    public final int functionId;

    /**
     * The id is the only state, so two instances with the same id behave the same.
     */
    public DefinitionLambda(int id) {
        functionId = id;
    }

    // Config callback, handled by case 13.
    public DefinitionLambda(ApexMobileDatabase database) {
        // The database argument is not stored; the result behaves exactly like new
        // DefinitionLambda(13), and invoke later receives a DatabaseConfiguration instead.
        functionId = 13;
    }

    @Override
    public final Object invoke(Object obj) {
        // The try covers every branch, so SQLite failures, failed null checks and the
        // NotImplementedError of case 13 all go through the catch below and are rethrown with
        // their own type.
        try {
            switch (this.functionId) {
                case 0:
                    KClass kClass = (KClass) obj;
                    Intrinsics.checkNotNullParameter(kClass, "it");
                    // A null argument fails at the check above before getFullName is reached.
                    return KClassExtKt.getFullName(kClass);
                case 1:
                    JsonBuilder Json = (JsonBuilder) obj;
                    Intrinsics.checkNotNullParameter(Json, "$this$Json");
                    // Together these let decoding skip fields the target class lacks, accept
                    // relaxed JSON syntax, replace nulls or unknown enum values with property
                    // defaults where those exist, and leave null properties out when encoding.
                    Json.setIgnoreUnknownKeys(true);
                    Json.setLenient(true);
                    Json.setCoerceInputValues(true);
                    Json.setExplicitNulls(false);
                    return Unit.INSTANCE;
                case 2:
                    // Same four settings as case 1; cases 4 and 11 repeat them too, so a change to
                    // one of these configurations does not reach the others.
                    JsonBuilder Json2 = (JsonBuilder) obj;
                    Intrinsics.checkNotNullParameter(Json2, "$this$Json");
                    Json2.setIgnoreUnknownKeys(true);
                    Json2.setLenient(true);
                    Json2.setCoerceInputValues(true);
                    Json2.setExplicitNulls(false);
                    return Unit.INSTANCE;
                // Cases 3 and 19 set only ignoreUnknownKeys and leave the other three as they were.
                case 3:
                    ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                    // With no null check, a null argument fails at the setter call instead.
                    return Unit.INSTANCE;
                case 4:
                    JsonBuilder Json3 = (JsonBuilder) obj;
                    Intrinsics.checkNotNullParameter(Json3, "$this$Json");
                    Json3.setIgnoreUnknownKeys(true);
                    Json3.setLenient(true);
                    Json3.setCoerceInputValues(true);
                    Json3.setExplicitNulls(false);
                    return Unit.INSTANCE;
                case 5:
                    Module module = (Module) obj;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    // One ReflectionFactory serves every KClass lookup in this module body.
                    ReflectionFactory reflection = new ReflectionFactory();
                    // Each definition in this case gets its own ModuleDefinitions kind, 2 to 18. Cases 18 and
                    // 20 use ids 27 to 29 and RepositoryDefinitions 0 to 3.
                    BeanDefinition titleProviderDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(AppTitleProvider.class), null, new ModuleDefinitions(14), Kind.Singleton, CollectionsKt.emptyList());
                    // A SingleInstanceFactory creates its instance on the first request and hands
                    // the same object to every later one.
                    InstanceFactory titleProviderFactory = new SingleInstanceFactory(titleProviderDefinition);
                    // indexPrimaryType stores the factory under its primary type's key, which is
                    // what lets it be found by its own class.
                    module.indexPrimaryType(titleProviderFactory);
                    KClass titleProviderType = reflection.getOrCreateKotlinClass(TitleProvider.class);
                    BeanDefinition titleProviderBean = titleProviderFactory.getBeanDefinition();
                    // Binding an extra type takes two steps done together: append it to the secondary types,
                    // then put the factory in the module's mappings under "<name>::<scope qualifier>".
                    titleProviderBean.setSecondaryTypes(CollectionsKt.plus((Collection) titleProviderBean.getSecondaryTypes(), titleProviderType));
                    // The same mappings map is reused by each later two-step binding in this case,
                    // so all of them write into this module.
                    Map definitions = module.getMappings();
                    // For example, the key is TitleProvider's full name, then "::", then the
                    // string form of the root scope qualifier.
                    definitions.put(KClassExtKt.getFullName(titleProviderType) + "::" + titleProviderBean.getScopeQualifier(), titleProviderFactory);
                    BeanDefinition cloudDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(CloudAccount.class), null, new ModuleDefinitions(10), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory cloudFactory = new SingleInstanceFactory(cloudDefinition);
                    module.indexPrimaryType(cloudFactory);
                    // CloudAccount's factory goes to binds with four more types at once, instead
                    // of the two-step binding used for single extra types.
                    DefinitionBindingKt.binds(new KoinDefinition(module, cloudFactory),
                            new KClass[]{reflection.getOrCreateKotlinClass(KoinComponent.class), reflection.getOrCreateKotlinClass(Refreshable.class), reflection.getOrCreateKotlinClass(StatusListener.class), reflection.getOrCreateKotlinClass(PushAccountProvider.class)});
                    // The five definitions from here through TenantSyncer are indexed only under
                    // their own class and get no extra types in this case.
                    BeanDefinition endpointDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(CloudEndpoint.class), null, new ModuleDefinitions(18), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory endpointFactory = new SingleInstanceFactory(endpointDefinition);
                    module.indexPrimaryType(endpointFactory);
                    BeanDefinition alertRuleSyncerDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(AlertRuleSyncer.class), null, new ModuleDefinitions(16), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory alertRuleSyncerFactory = new SingleInstanceFactory(alertRuleSyncerDefinition);
                    module.indexPrimaryType(alertRuleSyncerFactory);
                    BeanDefinition encryptorDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(AlertRecordEncryptor.class), null, new ModuleDefinitions(6), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory encryptorFactory = new SingleInstanceFactory(encryptorDefinition);
                    module.indexPrimaryType(encryptorFactory);
                    BeanDefinition cameraStoreDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(CameraStore.class), null, new ModuleDefinitions(8), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory cameraStoreFactory = new SingleInstanceFactory(cameraStoreDefinition);
                    module.indexPrimaryType(cameraStoreFactory);
                    BeanDefinition tenantSyncerDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(TenantSyncer.class), null, new ModuleDefinitions(7), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory tenantSyncerFactory = new SingleInstanceFactory(tenantSyncerDefinition);
                    module.indexPrimaryType(tenantSyncerFactory);
                    // DatabaseHelper is also bound as SQLiteOpenHelper below, so a request for the
                    // framework helper type from this module gets this same singleton.
                    BeanDefinition helperDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(DatabaseHelper.class), null, new ModuleDefinitions(2), Kind.Singleton, CollectionsKt.emptyList());
                    InstanceFactory helperFactory = new SingleInstanceFactory(helperDefinition);
                    module.indexPrimaryType(helperFactory);
                    KClass helperType = reflection.getOrCreateKotlinClass(SQLiteOpenHelper.class);
                    BeanDefinition helperBean = helperFactory.getBeanDefinition();
                    helperBean.setSecondaryTypes(CollectionsKt.plus((Collection) helperBean.getSecondaryTypes(), helperType));
                    definitions.put(KClassExtKt.getFullName(helperType) + "::" + helperBean.getScopeQualifier(), helperFactory);
                    // VideoSourceSelector is indexed under its own class only.
                    BeanDefinition videoSourceSelectorDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(VideoSourceSelector.class), null, new ModuleDefinitions(13), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory videoSourceSelectorFactory = new SingleInstanceFactory(videoSourceSelectorDefinition);
                    module.indexPrimaryType(videoSourceSelectorFactory);
                    BeanDefinition cameraClientDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(CameraCloudClient.class), null, new ModuleDefinitions(9), Kind.Singleton, CollectionsKt.emptyList());
                    InstanceFactory cameraClientFactory = new SingleInstanceFactory(cameraClientDefinition);
                    module.indexPrimaryType(cameraClientFactory);
                    // KoinComponent is bound here and again for the search, messaging and secure store
                    // factories. If their scope qualifiers match, each put replaces the earlier map
                    // entry, and the last registration wins.
                    KClass cameraClientType = reflection.getOrCreateKotlinClass(KoinComponent.class);
                    BeanDefinition cameraClientBean = cameraClientFactory.getBeanDefinition();
                    cameraClientBean.setSecondaryTypes(CollectionsKt.plus((Collection) cameraClientBean.getSecondaryTypes(), cameraClientType));
                    definitions.put(KClassExtKt.getFullName(cameraClientType) + "::" + cameraClientBean.getScopeQualifier(), cameraClientFactory);
                    // The search repository gets the same KoinComponent binding as the camera
                    // client, under a key built the same way.
                    BeanDefinition searchDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(EventSearchRepository.class), null, new ModuleDefinitions(11), Kind.Singleton, CollectionsKt.emptyList());
                    InstanceFactory searchFactory = new SingleInstanceFactory(searchDefinition);
                    module.indexPrimaryType(searchFactory);
                    KClass searchType = reflection.getOrCreateKotlinClass(KoinComponent.class);
                    BeanDefinition searchBean = searchFactory.getBeanDefinition();
                    searchBean.setSecondaryTypes(CollectionsKt.plus((Collection) searchBean.getSecondaryTypes(), searchType));
                    definitions.put(KClassExtKt.getFullName(searchType) + "::" + searchBean.getScopeQualifier(), searchFactory);
                    // The messaging initializer follows the same pattern; under the rule above,
                    // the last KoinComponent entry is the one a lookup finds.
                    BeanDefinition messagingDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(MessagingInitializer.class), null, new ModuleDefinitions(12), Kind.Singleton, CollectionsKt.emptyList());
                    InstanceFactory messagingFactory = new SingleInstanceFactory(messagingDefinition);
                    module.indexPrimaryType(messagingFactory);
                    KClass messagingType = reflection.getOrCreateKotlinClass(KoinComponent.class);
                    BeanDefinition messagingBean = messagingFactory.getBeanDefinition();
                    messagingBean.setSecondaryTypes(CollectionsKt.plus((Collection) messagingBean.getSecondaryTypes(), messagingType));
                    definitions.put(KClassExtKt.getFullName(messagingType) + "::" + messagingBean.getScopeQualifier(), messagingFactory);
                    BeanDefinition interceptorDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(SessionHeaderInterceptor.class), null, new ModuleDefinitions(4), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory interceptorFactory = new SingleInstanceFactory(interceptorDefinition);
                    module.indexPrimaryType(interceptorFactory);
                    // The interceptor's factory is passed to binds with Interceptor and KoinComponent, the same
                    // way as CloudAccount above.
                    DefinitionBindingKt.binds(new KoinDefinition(module, interceptorFactory), new KClass[]{reflection.getOrCreateKotlinClass(Interceptor.class), reflection.getOrCreateKotlinClass(KoinComponent.class)});
                    // PushRegistrar and, below, SettingsStore are indexed under their own class
                    // only.
                    BeanDefinition pushRegistrarDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(PushRegistrar.class), null, new ModuleDefinitions(17), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory pushRegistrarFactory = new SingleInstanceFactory(pushRegistrarDefinition);
                    module.indexPrimaryType(pushRegistrarFactory);
                    BeanDefinition settingsStoreDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(SettingsStore.class), null, new ModuleDefinitions(3), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory settingsStoreFactory = new SingleInstanceFactory(settingsStoreDefinition);
                    module.indexPrimaryType(settingsStoreFactory);
                    // SecureStore's KoinComponent entry is the last of the four two-step
                    // KoinComponent bindings in this case.
                    BeanDefinition secureStoreDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(SecureStore.class), null, new ModuleDefinitions(5), Kind.Singleton, CollectionsKt.emptyList());
                    InstanceFactory secureStoreFactory = new SingleInstanceFactory(secureStoreDefinition);
                    module.indexPrimaryType(secureStoreFactory);
                    KClass secureStoreType = reflection.getOrCreateKotlinClass(KoinComponent.class);
                    BeanDefinition secureStoreBean = secureStoreFactory.getBeanDefinition();
                    secureStoreBean.setSecondaryTypes(CollectionsKt.plus((Collection) secureStoreBean.getSecondaryTypes(), secureStoreType));
                    definitions.put(KClassExtKt.getFullName(secureStoreType) + "::" + secureStoreBean.getScopeQualifier(), secureStoreFactory);
                    // This is the only definition in this module built with Kind.Factory and a FactoryInstanceFactory
                    // rather than Singleton and a SingleInstanceFactory.
                    BeanDefinition adIntegrationDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), reflection.getOrCreateKotlinClass(AdIntegration.class), null, new ModuleDefinitions(15), Kind.Factory, CollectionsKt.emptyList());
                    // A FactoryInstanceFactory builds a new AdIntegration on every request instead
                    // of caching one.
                    InstanceFactory adIntegrationFactory = new FactoryInstanceFactory(adIntegrationDefinition);
                    module.indexPrimaryType(adIntegrationFactory);
                    // Bound as CoroutineScope as well, so each request for CoroutineScope through
                    // this entry also gets a fresh AdIntegration.
                    KClass adIntegrationType = reflection.getOrCreateKotlinClass(CoroutineScope.class);
                    BeanDefinition adIntegrationBean = adIntegrationFactory.getBeanDefinition();
                    adIntegrationBean.setSecondaryTypes(CollectionsKt.plus((Collection) adIntegrationBean.getSecondaryTypes(), adIntegrationType));
                    definitions.put(KClassExtKt.getFullName(adIntegrationType) + "::" + adIntegrationBean.getScopeQualifier(), adIntegrationFactory);
                    // All the work in this case is done on the module; Unit is only the value this
                    // lambda type returns.
                    return Unit.INSTANCE;
                case 6:
                    NamedParcelable parcelable = (NamedParcelable) obj;
                    Intrinsics.checkNotNullParameter(parcelable, "it");
                    // Returns the parcelable's getId value as it is.
                    return parcelable.getId();
                case 7:
                    Sequence sequence = (Sequence) obj;
                    Intrinsics.checkNotNullParameter(sequence, "it");
                    // Each call asks the sequence for a new iterator over its elements.
                    return sequence.iterator();
                case 8:
                    // Identity: the argument comes back unchanged, null included, with no check.
                    return obj;
                case 9:
                    // TRUE exactly when the argument is null; non-null values of any type give
                    // FALSE.
                    return Boolean.valueOf(obj == null);
                case 10:
                    String text = (String) obj;
                    // A null string fails this check, so only non-null strings reach the FALSE
                    // below.
                    Intrinsics.checkNotNullParameter(text, "it");
                    // Every string gives FALSE. The value is used only for the null check.
                    return Boolean.FALSE;
                case 11:
                    JsonBuilder Json4 = (JsonBuilder) obj;
                    Intrinsics.checkNotNullParameter(Json4, "$this$Json");
                    Json4.setIgnoreUnknownKeys(true);
                    Json4.setLenient(true);
                    Json4.setCoerceInputValues(true);
                    Json4.setExplicitNulls(false);
                    return Unit.INSTANCE;
                case 12:
                    // Casting null to Element succeeds in Java, so null reaches the test below;
                    // only a non-Element object fails with ClassCastException here.
                    CoroutineContext.Element element = (CoroutineContext.Element) obj;
                    // Gives the argument back only when it is a CoroutineDispatcher. Anything else, including
                    // null, gives null.
                    return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
                case 13:
                    // A null config fails at this check, so it ends with that failure instead of
                    // NotImplementedError.
                    Intrinsics.checkNotNullParameter((DatabaseConfiguration) obj, "config");
                    // This branch never returns: it always ends by throwing NotImplementedError.
                    throw new NotImplementedError();
                case 14:
                    SQLiteStatement stepStatement = (SQLiteStatement) obj;
                    Intrinsics.checkNotNullParameter(stepStatement, "it");
                    // Advances the statement one row; TRUE means a row is ready to read, FALSE
                    // means there are no more.
                    return Boolean.valueOf(stepStatement.step());
                case 15:
                    SQLiteStatement statement = (SQLiteStatement) obj;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    // The set builder drops repeats, so two rows holding the same value add one
                    // element.
                    SetBuilder ids = new SetBuilder();
                    // Adds column 0, cast to int, each time step() returns true, so no rows give an
                    // empty collection.
                    while (statement.step()) {
                        // Narrowing the long to int keeps only its low 32 bits; for example
                        // 4294967297 becomes 1.
                        ids.add((int) statement.getLong(0));
                    }
                    // build turns the builder into a read-only set, so nothing can be added to the
                    // result afterwards.
                    return SetsKt.build(ids);
                case 17:
                    Map.Entry entry = (Map.Entry) obj;
                    // Each map entry is one key and JSON value, taken out of the entry under the
                    // "<destruct>" name.
                    Intrinsics.checkNotNullParameter(entry, "<destruct>");
                    String key = (String) entry.getKey();
                    JsonElement value = (JsonElement) entry.getValue();
                    StringBuilder keyBuilder = new StringBuilder();
                    // The key is written through printQuoted, then ':' and the value's string form
                    // follow it.
                    StringOpsKt.printQuoted(keyBuilder, key);
                    // For key id and a JSON number 5 the result is "id":5; printQuoted also
                    // escapes quote characters inside the key.
                    return keyBuilder.append(':').append(value).toString();
                case 18:
                    Module servicesModule = (Module) obj;
                    Intrinsics.checkNotNullParameter(servicesModule, "$this$module");
                    ReflectionFactory servicesReflection = new ReflectionFactory();
                    // Both beans here are singletons, with ModuleDefinitions kinds 27 and 28.
                    BeanDefinition applicationDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), servicesReflection.getOrCreateKotlinClass(APXApplication.class), null, new ModuleDefinitions(27), Kind.Singleton, CollectionsKt.emptyList());
                    // The application object is indexed under its own class, so other definitions
                    // can get it from the root scope.
                    SingleInstanceFactory applicationFactory = new SingleInstanceFactory(applicationDefinition);
                    servicesModule.indexPrimaryType(applicationFactory);
                    BeanDefinition serviceRegistryDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), servicesReflection.getOrCreateKotlinClass(ServiceRegistry.class), null, new ModuleDefinitions(28), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory serviceRegistryFactory = new SingleInstanceFactory(serviceRegistryDefinition);
                    servicesModule.indexPrimaryType(serviceRegistryFactory);
                    // As in case 5, registration is done on the module and Unit is just the return
                    // value.
                    return Unit.INSTANCE;
                case 19:
                    ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                    return Unit.INSTANCE;
                case 20:
                    Module repositoryModule = (Module) obj;
                    Intrinsics.checkNotNullParameter(repositoryModule, "$this$module");
                    ReflectionFactory repositoryReflection = new ReflectionFactory();
                    // The database is indexed under its own class only; no extra types are bound
                    // for it here.
                    BeanDefinition databaseDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), repositoryReflection.getOrCreateKotlinClass(ApexMobileDatabase.class), null, new ModuleDefinitions(29), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory databaseFactory = new SingleInstanceFactory(databaseDefinition);
                    repositoryModule.indexPrimaryType(databaseFactory);
                    // Each repository has its own RepositoryDefinitions id, 0 to 3. The database
                    // itself is registered first, with ModuleDefinitions kind 29.
                    BeanDefinition locationRepositoryDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), repositoryReflection.getOrCreateKotlinClass(LocationStore.class), null, new RepositoryDefinitions(0), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory locationRepositoryFactory = new SingleInstanceFactory(locationRepositoryDefinition);
                    repositoryModule.indexPrimaryType(locationRepositoryFactory);
                    BeanDefinition localDeviceStoreDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), repositoryReflection.getOrCreateKotlinClass(LocalDeviceStore.class), null, new RepositoryDefinitions(1), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory localDeviceStoreFactory = new SingleInstanceFactory(localDeviceStoreDefinition);
                    repositoryModule.indexPrimaryType(localDeviceStoreFactory);
                    BeanDefinition tenantRepositoryDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), repositoryReflection.getOrCreateKotlinClass(LocationsByUserLoader.class), null, new RepositoryDefinitions(2), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory tenantRepositoryFactory = new SingleInstanceFactory(tenantRepositoryDefinition);
                    repositoryModule.indexPrimaryType(tenantRepositoryFactory);
                    BeanDefinition alertRuleRepositoryDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), repositoryReflection.getOrCreateKotlinClass(AlertRuleStore.class), null, new RepositoryDefinitions(3), Kind.Singleton, CollectionsKt.emptyList());
                    SingleInstanceFactory alertRuleRepositoryFactory = new SingleInstanceFactory(alertRuleRepositoryDefinition);
                    repositoryModule.indexPrimaryType(alertRuleRepositoryFactory);
                    // None of the four stores gets extra types, so each is found only by its own
                    // class.
                    return Unit.INSTANCE;
                case 21:
                    SQLiteConnection rulesConnection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(rulesConnection, "_connection");
                    // Removes every alert rule. The finally block closes the statement even when
                    // step() throws.
                    SQLiteStatement deleteRules = rulesConnection.prepare("DELETE FROM alert_rules");
                    try {
                        // One step runs the DELETE to completion; it yields no rows to read.
                        deleteRules.step();
                    } finally {
                        deleteRules.close();
                    }
                    return Unit.INSTANCE;
                case 22:
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Rows come back sorted by name ascending, so the list keeps that order.
                    SQLiteStatement rulesStatement = connection.prepare("SELECT * FROM alert_rules ORDER BY name ASC");
                    ArrayList rules;
                    try {
                        // Column positions are found by name once, before the loop; a missing
                        // column throws before any row is read, and the finally still closes the
                        // statement.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rulesStatement, "id");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rulesStatement, "name");
                        int enabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rulesStatement, "enabled");
                        rules = new ArrayList<>();
                        while (rulesStatement.step()) {
                            String id = rulesStatement.getText(idIndex);
                            String name = rulesStatement.getText(nameIndex);
                            // enabled is read as an integer, so any non-zero value, for example 2,
                            // gives true and only 0 gives false.
                            boolean enabled = (int) rulesStatement.getLong(enabledIndex) != 0;
                            // Each row becomes one LocationRow of id, name and enabled, added in
                            // query order.
                            rules.add(new LocationRow(id, name, enabled));
                        }
                    } finally {
                        rulesStatement.close();
                    }
                    // An empty table gives an empty list, not null.
                    return rules;
                case 23:
                    SQLiteConnection ruleIdsConnection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(ruleIdsConnection, "_connection");
                    // Only one column is selected, so each row's id is read from column 0 as text.
                    SQLiteStatement ruleIdsStatement = ruleIdsConnection.prepare("SELECT id FROM alert_rules");
                    ArrayList ruleIds;
                    try {
                        ruleIds = new ArrayList<>();
                        while (ruleIdsStatement.step()) {
                            ruleIds.add(ruleIdsStatement.getText(0));
                        }
                    } finally {
                        ruleIdsStatement.close();
                    }
                    // Ids come in the order SQLite returns rows, since the query has no ORDER BY;
                    // an empty table gives an empty list.
                    return ruleIds;
                case 24:
                    SQLiteConnection tenantsConnection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(tenantsConnection, "_connection");
                    // Clears tenants the same way case 21 clears alert_rules, closing the
                    // statement even when step fails.
                    SQLiteStatement deleteTenants = tenantsConnection.prepare("DELETE FROM tenants");
                    try {
                        deleteTenants.step();
                    } finally {
                        deleteTenants.close();
                    }
                    return Unit.INSTANCE;
                // Reached by id 16, which has no case, and by every id outside 0 to 24; the
                // argument must be an SQLiteConnection or the cast fails.
                default:
                    SQLiteConnection tenantIdsConnection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(tenantIdsConnection, "_connection");
                    // Reads each tenantId as text from column 0, in the order SQLite returns rows,
                    // since there is no ORDER BY.
                    SQLiteStatement tenantIdsStatement = tenantIdsConnection.prepare("SELECT tenantId FROM tenants");
                    ArrayList tenantIds;
                    try {
                        tenantIds = new ArrayList<>();
                        while (tenantIdsStatement.step()) {
                            tenantIds.add(tenantIdsStatement.getText(0));
                        }
                    } finally {
                        tenantIdsStatement.close();
                    }
                    return tenantIds;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws before it can return; the throw keyword only lets invoke end here
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and checks nothing, so the throwable, checked or not,
        // leaves with its own type and stack trace.
        throw (T) thrown;
    }
}
