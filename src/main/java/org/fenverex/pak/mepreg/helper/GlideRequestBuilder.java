/*
 * Narrows Glide's request builder so every chained call defined here returns GlideRequestBuilder,
 * and a fluent chain keeps the subtype. The placeholder and disk-cache setters first make sure the
 * builder's options are a GlideRequestOptions and only then change them. The load and apply
 * overrides either return this or cast the superclass result.
 */
package org.fenverex.pak.mepreg.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>  implements Cloneable {
    /**
     * Package-private. In the shown code only GlideRequests.as() builds one, and it passes itself
     * as the request manager.
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Wraps the current options in GlideRequestOptions if needed, then applies the value.
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // When the mutable options are not yet GlideRequestOptions, a new instance first copies
        // every value from requestOptions, so earlier settings survive the swap.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? (GlideRequestOptions) getMutableOptions()
                : new GlideRequestOptions().apply(requestOptions)).placeholder(resourceId);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> placeholderDrawable(Drawable drawable) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? (GlideRequestOptions) getMutableOptions()
                : new GlideRequestOptions().apply(requestOptions)).placeholder(drawable);
        return this;
    }

    /**
     * Uses the same copy-then-set pattern as placeholder(), so a strategy set here keeps any
     * placeholder already chosen.
     */
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? (GlideRequestOptions) getMutableOptions()
                : new GlideRequestOptions().apply(requestOptions)).diskCacheStrategy(strategy);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestOptions requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    // start region: overridden to have GlideRequestBuilder as return type

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri resourceUri) {
        super.load(resourceUri);
        return this;
    }

    /**
     * Unlike the other loads, this one casts super's result, so a superclass return of any other
     * type would throw ClassCastException.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
