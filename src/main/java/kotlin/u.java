package kotlin;

/**
 * Unit under the shrunk name: a = the Unit value.
 */
public final class u {
    public static final Unit a = Unit.INSTANCE;

    private u() {
    }
}
