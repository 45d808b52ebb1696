package org.fenverex.pak.mepreg.helper;

import android.content.Context;

public final class GlideRequestFactory {

    /**
     * The cast holds only if the returned manager was built as GlideRequests.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) c.b.a.e_2.e(context);
    }

    public static GlideRequests with(androidx.fragment.app.d_2 fragment) {
        return (GlideRequests) c.b.a.e_2.a(fragment);
    }
}
