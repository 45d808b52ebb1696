package com.bumptech.glide;

import java.util.Collections;
import java.util.Set;

import com.bumptech.glide.manager.RequestManagerRetriever;

import org.fenverex.pak.mepreg.helper.GlideRequests;

/**
 * Glide looks this class up by name. Its factory makes every request manager a GlideRequests,
 * which GlideRequestFactory casts Glide.with to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return (glide, lifecycle, treeNode, context) -> new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
