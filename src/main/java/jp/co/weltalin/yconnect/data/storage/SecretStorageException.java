/*
 * Checked exception that carries a short error code and a longer description alongside the usual
 * message and cause. Where a description is given, it also becomes the exception message, and
 * toString prints both fields with the class's simple name.
 */
package jp.co.weltalin.yconnect.data.storage;

public class SecretStorageException extends Exception {

    private String error = "";
    private String errorDescription = "";

    private static final long serialVersionUID = 1L;

    public SecretStorageException(){
        this.error = "";
        this.errorDescription = "";
    }

    public SecretStorageException(String error, String errorDescription) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public SecretStorageException(String error, String errorDescription, Throwable cause) {
        super(errorDescription, cause);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /**
     * Here the message comes from the cause and errorDescription keeps its empty-string default.
     */
    public SecretStorageException(String error, Throwable cause) {
        super(cause);
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "error: " + this.error + " error_description: " + this.errorDescription + " (" + SecretStorageException.class.getSimpleName() + ")";
    }
}
