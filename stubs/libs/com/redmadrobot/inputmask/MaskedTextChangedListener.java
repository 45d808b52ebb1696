/*
 * Stand-in for MaskedTextChangedListener of input-mask-android (com.redmadrobot), written for this
 * project because no registry serves that library. It keeps an EditText in the shape of a mask
 * such as "+1 ([000]) [000]-[0000]": each character in square brackets is a digit slot, every
 * other character is a literal. On each change the text is laid onto the mask again: digits fill
 * the slots, literals are put in, a typed character equal to the literal in its place is taken as
 * that literal (so the "+1" prefix is never read as digits), anything else is dropped. With
 * autocomplete, the literals that follow the last character are added when typing at the end
 * (not when deleting). Left out: the affine formats and the strategy (the primary mask is always
 * used), optional and letter slots, "{}" blocks and the focus listener.
 */
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.redmadrobot.inputmask.model.AffinityCalculationStrategy;

import java.util.List;

public class MaskedTextChangedListener implements TextWatcher {

    private static final char SLOT = 0;

    private final char[] mask;
    private final int slots;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;

    // The last change laid onto the mask: the text, the cursor in it and the digits taken.
    private String formatted;
    private int caret;
    private String extracted = "";

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    public MaskedTextChangedListener(String primaryFormat, List<String> affineFormats, AffinityCalculationStrategy strategy, boolean autocomplete, EditText field, TextWatcher listener, ValueListener valueListener) {
        StringBuilder builder = new StringBuilder();
        boolean inSlot = false;
        int count = 0;
        for (char c : primaryFormat.toCharArray()) {
            if (c == '[' && !inSlot) {
                inSlot = true;
            } else if (c == ']' && inSlot) {
                inSlot = false;
            } else if (inSlot) {
                builder.append(SLOT);
                count++;
            } else {
                builder.append(c);
            }
        }
        this.mask = builder.toString().toCharArray();
        this.slots = count;
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) {
            listener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean deletion = before > 0 && count == 0;
        format(s, start + count, autocomplete && !deletion);
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatted != null && !formatted.contentEquals(s)) {
            // Detached while rewriting, so the rewrite does not come back into this watcher.
            if (field != null) {
                field.removeTextChangedListener(this);
            }
            s.replace(0, s.length(), formatted);
            Selection.setSelection(s, Math.min(caret, s.length()));
            if (field != null) {
                field.addTextChangedListener(this);
            }
        }
        formatted = null;
        if (listener != null) {
            listener.afterTextChanged(s);
        }
        if (valueListener != null) {
            valueListener.onTextChanged(extracted.length() == slots, extracted);
        }
    }

    private void format(CharSequence text, int cursor, boolean complete) {
        StringBuilder out = new StringBuilder();
        StringBuilder digits = new StringBuilder();
        int kept = 0;     // length of out up to the last character taken from the text
        int keptMask = 0; // place in the mask at that point
        int m = 0;
        int i = 0;
        caret = -1;
        while (i < text.length() && m < mask.length) {
            if (i == cursor && caret < 0) {
                caret = out.length();
            }
            char c = text.charAt(i);
            if (mask[m] == SLOT) {
                if (Character.isDigit(c)) {
                    out.append(c);
                    digits.append(c);
                    m++;
                    kept = out.length();
                    keptMask = m;
                }
                i++;
            } else if (mask[m] == c) {
                out.append(c);
                m++;
                kept = out.length();
                keptMask = m;
                i++;
            } else {
                // A literal the text lacks: put it in and try the same character on the next place.
                out.append(mask[m]);
                m++;
            }
        }
        // Literals put in after the last character taken are dropped, unless autocomplete adds them.
        out.setLength(kept);
        if (caret < 0 || caret >= kept) {
            if (complete && kept > 0) {
                while (keptMask < mask.length && mask[keptMask] != SLOT) {
                    out.append(mask[keptMask]);
                    keptMask++;
                }
            }
            caret = out.length();
        }
        formatted = out.toString();
        extracted = digits.toString();
    }
}
