package mobi.evnevik.android.stungun;

/**
 * View ids that AdDialog resolves by name; values must match the compiled layouts.
 */
public final class R$id {
        public static final int dialog_ex_btn_area=0x7f0b0006;
        public static final int dialog_ex_btn_cancel=0x7f0b0008;
        public static final int dialog_ex_btn_ok=0x7f0b0007;
        public static final int dialog_ex_grid=0x7f0b000a;
        public static final int dialog_ex_grid_item_image=0x7f0b000b;
        public static final int dialog_ex_grid_item_text=0x7f0b000c;
        public static final int dialog_ex_more_title=0x7f0b0009;
        public static final int dialog_ex_title=0x7f0b0005;
    }
