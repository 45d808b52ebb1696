package org.fenverex.pak.mepreg.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.b.a.l_2;
import c.b.a.m_2;

/**
 * Overrides return GlideRequestBuilder so chained calls need no casts.
 */
public class GlideRequestBuilder<TranscodeType> extends l_2<TranscodeType>  implements Cloneable {
    GlideRequestBuilder(c.b.a.e_2 glide, m_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Wraps the current options in GlideRequestOptions if needed, then applies the value.
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // Either branch leaves g holding a GlideRequestOptions, so the next call of this kind
        // takes the first branch.
        g = (a() instanceof GlideRequestOptions
                ? (GlideRequestOptions) a()
                : new GlideRequestOptions().a(g)).a(resourceId);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> placeholderDrawable(Drawable drawable) {
        g = (a() instanceof GlideRequestOptions
                ? (GlideRequestOptions) a()
                : new GlideRequestOptions().a(g)).a(drawable);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.n.i_2 strategy) {
        g = (a() instanceof GlideRequestOptions
                ? (GlideRequestOptions) a()
                : new GlideRequestOptions().a(g)).a(strategy);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(c.b.a.t.e_2 requestOptions) {
        super.a(requestOptions);
        return this;
    }

    // start region: overridden to have GlideRequestBuilder as return type

    @Override
    public GlideRequestBuilder<TranscodeType> a(Uri resourceUri) {
        // Returns this instead of casting the base result, so the builder type is kept whatever
        // the base returns.
        super.a(resourceUri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Integer resourceId) {
        // Unlike its neighbours this casts the base result, which holds only if the base returns
        // this builder or another GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(String string) {
        super.a(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
