package state;

/**
 * Ordinal of a BtButtonController.connectionState value (1 idle, 2 connecting, 3 connected,
 * 4 disconnected): idle is 0, connecting 1, connected 2, disconnected 3.
 */
public final class ConnectionStates {
    private ConnectionStates() {
    }

    public static int ordinal(int state) {
        return state - 1;
    }
}
