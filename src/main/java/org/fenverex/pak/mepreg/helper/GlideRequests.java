package org.fenverex.pak.mepreg.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.b.a.m_2;

/**
 * Request manager whose builders are GlideRequestBuilder instances.
 */
public class GlideRequests extends m_2 {
    public GlideRequests(c.b.a.e_2 glide, c.b.a.q.h_2 lifecycle, c.b.a.q.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> e() {
        return (GlideRequestBuilder<Bitmap>) super.e();
    }

    @Override
    public GlideRequestBuilder<Drawable> f() {
        return (GlideRequestBuilder<Drawable>) super.f();
    }

    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.a(uri);
    }

    /**
     * Every builder made here is a GlideRequestBuilder. The casts in e(), f() and the load helpers
     * depend on that.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(
            Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(b, this, resourceClass, c_4);
    }

    // load helpers returning GlideRequestBuilder<Drawable>
    public GlideRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }

    public GlideRequestBuilder<Drawable> loadString(String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    protected void a(c.b.a.t.e_2 defaultOptions) {
        // Default options are stored as GlideRequestOptions; any other options object is wrapped
        // in a new one.
        super.a(defaultOptions instanceof GlideRequestOptions
                ? (GlideRequestOptions) defaultOptions
                : new GlideRequestOptions().a(defaultOptions));
    }
}
