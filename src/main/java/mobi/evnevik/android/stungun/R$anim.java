package mobi.evnevik.android.stungun;

/**
 * Generated animation resource ids; values must match the compiled resources.
 */
public final class R$anim {
        public static final int opendlg_in=0x7f040001;
        public static final int opendlg_out=0x7f040002;
    }
