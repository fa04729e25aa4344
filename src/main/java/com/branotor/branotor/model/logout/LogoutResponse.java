/*
 * Logout result made of a message and a boxed success flag.
 */
package com.branotor.branotor.model.logout;

import com.branotor.branotor.model.common.PBEModel;

public class LogoutResponse extends PBEModel {

    private String Message;
    private Boolean Successful;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Returns the boxed value, which is null until set; unboxing it into a boolean then throws
     * NullPointerException.
     */
    public Boolean isSuccessful() {
        return Successful;
    }

    public void setSuccessful(Boolean successful) {
        Successful = successful;
    }

}
