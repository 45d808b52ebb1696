/*
 * Subclass of Glide's RequestOptions whose setters each call the superclass and cast the result
 * back, so a chain begun on this type keeps the narrowed return. GlideRequestBuilder and
 * GlideRequests turn plain options into it with new GlideRequestOptions().apply(...), which copies
 * the values already set. Each cast holds only while the superclass returns this instance or a
 * clone of it.
 */
package org.fenverex.pak.mepreg.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    /**
     * Returns this directly instead of casting super's result, so the caller gets back the same
     * locked instance.
     */
    @Override
    public final GlideRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    /**
     * Width and height are the target size in pixels and go to the superclass unchanged.
     */
    @Override
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions placeholder(Drawable placeholderDrawable) {
        return (GlideRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public final GlideRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Only the fields that other has explicitly set overwrite the values held here.
     */
    @Override
    public final GlideRequestOptions apply(com.bumptech.glide.request.RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public final GlideRequestOptions format(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    /**
     * The Key argument becomes part of the cache key, so loads with different signatures are
     * cached apart.
     */
    @Override
    public final GlideRequestOptions signature(com.bumptech.glide.load.Key downsampleStrategy) {
        return (GlideRequestOptions) super.signature(downsampleStrategy);
    }

    /**
     * The type parameter ties the value to its option, and both are stored as given.
     */
    @Override
    public final <T> GlideRequestOptions set(com.bumptech.glide.load.Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * Passing true makes the load bypass the memory cache; the flag goes to super unchanged.
     */
    @Override
    public final GlideRequestOptions skipMemoryCache(boolean isCacheable) {
        return (GlideRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public final GlideRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (GlideRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    /**
     * Relies on super.clone() keeping the runtime class of this instance, as Object.clone does.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
