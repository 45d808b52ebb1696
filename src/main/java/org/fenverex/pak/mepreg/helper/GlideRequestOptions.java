package org.fenverex.pak.mepreg.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.l_2;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends c.b.a.t.e_2 implements Cloneable {

    /**
     * Each override below only narrows the return type, so chained calls keep GlideRequestOptions.
     * The casts hold only while the base returns this object or another GlideRequestOptions.
     */
    @Override
    public final GlideRequestOptions C() {
        // Returns this instead of casting the base result, so the caller gets this same object
        // whatever the base returns.
        super.C();
        return this;
    }

    @Override
    public final GlideRequestOptions D() {
        return (GlideRequestOptions) super.D();
    }

    @Override
    public final GlideRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    public final GlideRequestOptions F() {
        return (GlideRequestOptions) super.F();
    }

    @Override
    public final GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }

    @Override
    public final GlideRequestOptions a(float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions a(int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    public final GlideRequestOptions a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    public final GlideRequestOptions a(Drawable placeholderDrawable) {
        return (GlideRequestOptions) super.a(placeholderDrawable);
    }

    @Override
    public final GlideRequestOptions a(c.b.a.j_2 priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    /**
     * GlideRequestBuilder and GlideRequests call this on a new instance to turn any options object
     * into a GlideRequestOptions.
     */
    @Override
    public final GlideRequestOptions a(c.b.a.t.e_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.b_2 decodeFormat) {
        return (GlideRequestOptions) super.a(decodeFormat);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.g_2 downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public final <T> GlideRequestOptions a(com.bumptech.glide.load.h_2<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    public final GlideRequestOptions a(l_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.n.i_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.p.c.j_2 strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public final GlideRequestOptions a(Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    public final GlideRequestOptions a(boolean isCacheable) {
        return (GlideRequestOptions) super.a(isCacheable);
    }

    @Override
    public final GlideRequestOptions b(boolean useAnimationPool) {
        return (GlideRequestOptions) super.b(useAnimationPool);
    }

    /**
     * Needs the Cloneable marker on this class. The cast holds as long as the base clone keeps the
     * runtime class.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
