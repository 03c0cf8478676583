/*
 * Stands in for the class that Glide's annotation processor would generate, so that every
 * RequestManager Glide builds is the app's GlideRequests. Glide instantiates it reflectively by
 * this package and name. It turns off manifest module parsing, excludes no modules, and supplies a
 * factory that wraps each lifecycle and tree node in GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.talveza.artifact.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * 代替 Glide 注解处理器生成的模块: 让 Glide.with 返回应用的 GlideRequests
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * The Context parameter is unused, but this constructor signature is what Glide looks up when
     * it creates the module.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from scanning the manifest for legacy modules, so only this module
        // configures it.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Called once per new RequestManager, so every Glide.with result can be cast to
        // GlideRequests.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
