package common;

/**
 * A named marker object, compared by identity (NO_THREAD_ELEMENTS, CONDITION_FALSE). kind is the
 * number the callers pass with the name.
 */
public final class Symbol {
    public final int kind;
    public final String symbol;

    public Symbol(int kind, String symbol) {
        this.kind = kind;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
