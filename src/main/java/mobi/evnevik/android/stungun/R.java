package mobi.evnevik.android.stungun;

public final class R {
}
