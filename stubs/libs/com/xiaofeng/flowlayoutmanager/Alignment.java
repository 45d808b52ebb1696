/*
 * Stand-in for Alignment of FlowLayoutManager (com.xiaofeng.android:flowlayoutmanager), written
 * for this project because no registry serves that library. Each value names the flexbox
 * JustifyContent it stands for; only LEFT, the one the app uses, is offered.
 */
package com.xiaofeng.flowlayoutmanager;

import com.google.android.flexbox.JustifyContent;

public enum Alignment {
    LEFT(JustifyContent.FLEX_START);

    final int justifyContent;

    Alignment(int justifyContent) {
        this.justifyContent = justifyContent;
    }
}
