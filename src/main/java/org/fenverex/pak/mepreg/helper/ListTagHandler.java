package org.fenverex.pak.mepreg.helper;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags that CommonUtils.uppercaseListTags makes of ul, ol and li (MUL, MOL, MLI),
 * which Html.fromHtml hands on unhandled: a bullet or a number and an indent per item, on a line
 * of its own.
 */
public class ListTagHandler implements Html.TagHandler {

    /**
     * The lists open around the current item, innermost first: -1 for a bullet list, otherwise
     * the number of the last item in a numbered list.
     */
    private final Deque<Integer> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("MUL") || tag.equalsIgnoreCase("MOL")) {
            if (opening) {
                lists.push(tag.equalsIgnoreCase("MUL") ? -1 : 0);
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            newLine(output);
        } else if (tag.equalsIgnoreCase("MLI") && opening) {
            newLine(output);
            int number = lists.isEmpty() ? -1 : lists.pop();
            if (number >= 0)
                number++;
            lists.push(number);
            for (int i = 1; i < lists.size(); i++)
                output.append("    ");
            output.append(number < 0 ? "\u2022 " : number + ". ");
        }
    }

    private void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
            output.append("\n");
    }
}
