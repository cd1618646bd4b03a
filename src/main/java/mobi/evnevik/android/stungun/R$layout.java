package mobi.evnevik.android.stungun;

/**
 * Dialog layout ids that AdDialog resolves by name at runtime.
 */
public final class R$layout {
        public static final int dialog_ex=0x7f030001;
        public static final int dialog_ex_grid_item=0x7f030002;
        public static final int dialog_ex_simple=0x7f030003;
    }
