/*
 * Request manager whose builders are GlideRequestBuilder instances. as() constructs them, while
 * asBitmap(), asDrawable() and the load helpers cast what the superclass returns. Default options
 * are converted to GlideRequestOptions before they are stored.
 */
package org.fenverex.pak.mepreg.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;

public class GlideRequests extends RequestManager {
    public GlideRequests(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * Every builder made here is a GlideRequestBuilder. The casts in asBitmap(), asDrawable() and the load helpers
     * depend on that.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    // load helpers returning GlideRequestBuilder<Drawable>
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Because the defaults are stored as GlideRequestOptions, options a builder later takes from
     * them can already pass the instanceof check in GlideRequestBuilder's setters. Any other
     * RequestOptions is copied into a new GlideRequestOptions by apply.
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions defaultOptions) {
        super.setRequestOptions(defaultOptions instanceof GlideRequestOptions
                ? (GlideRequestOptions) defaultOptions
                : new GlideRequestOptions().apply(defaultOptions));
    }
}
