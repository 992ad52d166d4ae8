/*
 * Carries the outcome of an operation as separate error, warning and rollback flags with their
 * messages.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

public class BooleanResponse implements Serializable {

    /**
     * Defaults describe success: no flag set and empty messages, so callers only need setters for
     * what went wrong. Flags and messages are independent; setting an error flag leaves the
     * message empty unless it is set too.
     */
    private boolean HasError = false;
    private boolean HasWarning = false;
    private boolean Rollback = false;
    private String ErrorMessage = "";
    private String WarningMessage = "";

    public boolean isHasError() {
        return HasError;
    }

    public void setHasError(boolean hasError) {
        HasError = hasError;
    }

    public boolean isHasWarning() {
        return HasWarning;
    }

    public void setHasWarning(boolean hasWarning) {
        HasWarning = hasWarning;
    }

    public boolean isRollback() {
        return Rollback;
    }

    public void setRollback(boolean rollback) {
        Rollback = rollback;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getWarningMessage() {
        return WarningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        WarningMessage = warningMessage;
    }
}
