package barcode.writer;

public final class NotFoundException extends ReaderException {

    private static final NotFoundException INSTANCE = new NotFoundException();
    static {
        // Cleared once, so the shared instance never carries a stale stack trace.
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    private NotFoundException() {
    }

    // Shared instance, except under tests where a fresh one is returned.
    public static NotFoundException getInstance() {
        return IS_TEST_ENVIRONMENT ? new NotFoundException() : INSTANCE;
    }

}
