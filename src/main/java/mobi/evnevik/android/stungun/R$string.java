package mobi.evnevik.android.stungun;

/**
 * String resource ids; values must match the compiled resources.
 */
public final class R$string {
        public static final int EVNEVIK_AD_SDK_ID=0x7f09001e;
        public static final int EVNEVIK_APP_LANG_DEF=0x7f09001f;
        public static final int EVNEVIK_CHANNEL=0x7f09001d;
        public static final int app_name=0x7f090000;
    }
