package mobi.evnevik.android.stungun;

/**
 * Style resource ids; values must match the compiled resources.
 */
public final class R$style {
        public static final int OpenDialog=0x7f0a0000;
        public static final int open_dlg_anim=0x7f0a0001;
    }
