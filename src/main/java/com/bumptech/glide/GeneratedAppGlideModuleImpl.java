package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.calnelia.dcpro.DcGlide;
import com.calnelia.dcpro.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The app's generated Glide module: what Glide's annotation processor writes for the app's
 * AppGlideModule ({@link DcGlide}). This build runs no annotation processor, so it is written by
 * hand. Glide 4.2.0 looks this class up by name and builds every RequestManager through
 * {@link #getRequestManagerFactory()}, so Glide.with(...) hands out {@link ImageRequestManager}s,
 * which GlideHelper.with(...) casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final DcGlide appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new DcGlide();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle,
                                        RequestManagerTreeNode treeNode) {
                return new ImageRequestManager(glide, lifecycle, treeNode);
            }
        };
    }
}
