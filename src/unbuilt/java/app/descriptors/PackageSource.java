/*
 * Supplies package nodes only for qualified names under the built-in package, by loading
 * serialized package files from resources. collectPackages goes through the packages memo that the
 * storage builds. isEmpty first reads that memo's cache and loads the file directly when no
 * finished entry exists. Sub-packages are never reported, whatever the filter.
 */
package app.descriptors;

import builtins.BuiltInNames;
import collections.EmptyCollection;
import core.PackageNode;
import core.PackageNodeProvider;
import descriptors.ModuleImpl;
import deserialization.Components;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import lambdas.DescriptorLambda;
import loaders.ClassFinder;
import loading.PackageLoader;
import names.QualifiedName;
import serialization.BuiltInsFormat;
import serialization.ResourceLoader;
import serialization.SerializedPackage;
import storage.Memo;
import storage.MemoState;
import storage.Storage;
import utils.CollectionUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

public final class PackageSource implements PackageNodeProvider {
    public Components components;
    public final Storage storageManager;
    public final ModuleImpl module;
    public final Memo packages;

    public PackageSource(Storage storage, ClassFinder classFinder, ModuleImpl module) {
        this.storageManager = storage;
        this.module = module;
        this.packages = storage.memoize(new DescriptorLambda(3, this));
    }

    @Override // core.PackageNodeProvider
    public final void collectPackages(QualifiedName fqName, ArrayList list) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // addIfNotNull leaves the list unchanged when the memo yields no package for the name.
        CollectionUtils.addIfNotNull(list, this.packages.invoke(fqName));
    }

    @Override // core.PackageNodeProvider
    public final boolean isEmpty(QualifiedName fqName) {
        PackageNode packageNode;
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Memo memo = this.packages;
        Object cached = memo.cache.get(fqName);
        // A missing entry, or one still marked COMPUTING, is not resolved through the memo. The
        // file is loaded directly instead, and the result is not stored.
        if (cached == null || cached == MemoState.COMPUTING) {
            packageNode = loadPackageFile(fqName);
        } else {
            packageNode = (PackageNode) memo.invoke(fqName);
        }
        // The name counts as empty exactly when no package node could be produced for it.
        if (packageNode == null) {
            return true;
        }
        return false;
    }

    public final SerializedPackage loadPackageFile(QualifiedName fqName) {
        InputStream inputStream;
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Names outside the built-in package yield null without any resource access. Inside it,
        // the resource path comes from BuiltInsFormat.getFilePath, and a null stream also yields
        // null.
        if (!fqName.startsWith(BuiltInNames.PACKAGE_NAME)) {
            inputStream = null;
        } else {
            BuiltInsFormat format = BuiltInsFormat.INSTANCE;
            format.getClass();
            inputStream = ResourceLoader.open(BuiltInsFormat.getFilePath(fqName));
        }
        if (inputStream != null) {
            // The stream, storage manager and module are passed to PackageLoader.load to build the
            // package.
            return PackageLoader.load(fqName, this.storageManager, this.module, inputStream);
        }
        return null;
    }

    @Override // core.PackageNodeProvider
    public final Collection getSubPackages(QualifiedName fqName, Function1 nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // The name is checked for null, but the result is always the shared empty collection and
        // nameFilter is ignored.
        return EmptyCollection.INSTANCE;
    }
}
