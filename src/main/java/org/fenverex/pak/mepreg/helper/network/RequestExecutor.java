/*
 * Keeps a shared map from each tag to its in-flight calls, guarded by locking the map itself.
 * execute registers a call before enqueuing it, each callback unregisters it, and cancel removes
 * the whole tag and cancels its calls.
 */
package org.fenverex.pak.mepreg.helper.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends calls under a tag (the endpoint name) so that a screen can cancel its pending calls. A
 * cancelled call reaches no callback.
 */
public class RequestExecutor {

    private static final Map<String, List<Call>> pending = new HashMap<>();

    /**
     * Registering before enqueue means a cancel issued right after execute already finds the call.
     */
    public static void execute(final String tag, Call call, final Callback callback) {
        synchronized (pending) {
            if (!pending.containsKey(tag)) pending.put(tag, new ArrayList<Call>());
            pending.get(tag).add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (done(tag, call)) callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (done(tag, call)) callback.onFailure(call, t);
            }
        });
    }

    public static void cancel(String tag) {
        List<Call> calls;
        synchronized (pending) {
            calls = pending.remove(tag);
        }
        if (calls != null) {
            for (Call call : calls) call.cancel();
        }
    }

    /**
     * Removal comes first so a finished call never stays in the list; the isCanceled check then
     * suppresses the caller's callback.
     */
    private static boolean done(String tag, Call call) {
        synchronized (pending) {
            List<Call> calls = pending.get(tag);
            if (calls != null) calls.remove(call);
        }
        return !call.isCanceled();
    }
}
