/*
 * Base for reader failures that never record a stack trace, plus shared test-run detection.
 */
package barcode.writer;

public abstract class ReaderException extends Exception {

    /**
     * True when the surefire test class path system property is set; read once when the class
     * loads.
     */
    protected static final boolean IS_TEST_ENVIRONMENT = System.getProperty("surefire.test.class.path") != null;
    protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    ReaderException() {
    }

    // Stack traces are never captured.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

}
