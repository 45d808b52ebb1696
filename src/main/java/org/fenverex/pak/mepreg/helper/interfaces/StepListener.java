/*
 * Listener told when the step for a layoutName starts, completes or fails.
 */
package org.fenverex.pak.mepreg.helper.interfaces;

public interface StepListener {
    void onStepStarted(int layoutName);

    void onStepCompleted(int layoutName);

    void onStepFailed(int layoutName);
}
