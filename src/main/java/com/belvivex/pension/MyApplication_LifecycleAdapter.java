/*
 * Routes process lifecycle events to the matching logging method on a MyApplication. callMethods
 * returns at once for onAny calls. Otherwise it compares the event against six events in turn and
 * calls created, started, resumed, paused, stopped or destroyed. When a MethodCallsLogger is
 * passed, each call goes ahead only if approveCall agrees for that method name with call type 1;
 * without a logger, every matching call runs.
 */
package com.belvivex.pension;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.LifecycleOwner;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The MyApplication instance that receives every dispatched call; it is fixed at construction.
     */
    final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("created", 1)) {
                mReceiver.created();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("started", 1)) {
                mReceiver.started();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("resumed", 1)) {
                mReceiver.resumed();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("paused", 1)) {
                mReceiver.paused();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stopped", 1)) {
                mReceiver.stopped();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("destroyed", 1)) {
                mReceiver.destroyed();
            }
            return;
        }
    }
}
