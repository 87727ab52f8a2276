/*
 * Lists three framework attributes followed by nine numeric attribute ids; a TypedArray read with
 * this array is indexed in the same order.
 */
package ui.styles;

public final class ButtonStyleAttrs {
    public static final int[] styleAttrs = new int[] {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            2130969024,
            2130969025,
            2130969026,
            2130969027,
            2130969028,
            2130969173,
            2130969460,
            2130969514,
            2130969520,
    };
}
