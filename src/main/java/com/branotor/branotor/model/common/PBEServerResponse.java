/*
 * The generic server reply: a success flag, a message and a payload string.
 */
package com.branotor.branotor.model.common;

public class PBEServerResponse extends PBEModel {
    private Boolean isSuccess;
    private String Message;
    private String Payload;
    
    /**
     * This unboxes the Boolean, so it throws NullPointerException if success was never set.
     */
    public boolean IsSuccess() {
        return isSuccess;
    }
    
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
    
    public String getMessage() {
        return Message;
    }
    
    public void setMessage(String message) {
        Message = message;
    }
    
    public String getPayload() {
        return Payload;
    }
    
    public void setPayload(String payload) {
        Payload = payload;
    }
}
