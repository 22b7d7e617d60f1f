// Stand-in for the maker's base library (not published).
package com.yc.basis.dialog;

public interface BaseDialogListener {
    default void ok(Object object) {
    }

    default void cancel(Object object) {
    }
}
