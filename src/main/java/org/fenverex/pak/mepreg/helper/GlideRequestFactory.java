/*
 * Static entry points that return Glide's request manager for a context or activity, cast to
 * GlideRequests.
 */
package org.fenverex.pak.mepreg.helper;

import android.content.Context;

public final class GlideRequestFactory {

    public static GlideRequests with(Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    public static GlideRequests with(androidx.fragment.app.FragmentActivity fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }
}
