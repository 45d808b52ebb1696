/*
 * Stand-in for AffinityCalculationStrategy of input-mask-android (com.redmadrobot), written for
 * this project because no registry serves that library. MaskedTextChangedListener accepts it and
 * ignores it: the stand-in formats with the primary mask only.
 */
package com.redmadrobot.inputmask.model;

public enum AffinityCalculationStrategy {
    PREFIX
}
