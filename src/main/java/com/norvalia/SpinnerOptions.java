package com.norvalia;

import java.util.ArrayList;

/**
 * The options of a master-list spinner on OSerDynamicDetail. entries holds TextPair rows (first is
 * the text shown, second the id sent); row 0 is the "Select" prompt, which the checks treat as
 * nothing chosen.
 */
public final class SpinnerOptions {
    public final int type;
    public final ArrayList entries = new ArrayList();

    public SpinnerOptions(int type) {
        this.type = type;
        TextPair prompt = new TextPair();
        prompt.first = "Select";
        prompt.second = "";
        entries.add(prompt);
    }
}
