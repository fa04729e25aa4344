/*
 * The request envelope: a payload string, a token and two int flags. Unlike the other models, it
 * does not extend PBEModel.
 */
package com.branotor.branotor.model.common;

public class PBEServerRequest {
    private String Payload;
    private String Token;
    private int SuppressResponseCompression;
    private int SuppressResponseEncryption;
    
    public String getPayload() {
        return Payload;
    }
    
    public void setPayload(String payload) {
        Payload = payload;
    }
    
    public String getToken() {
        return Token;
    }
    
    public void setToken(String token) {
        Token = token;
    }
    
    /**
     * Despite its "is" name, this returns the raw int, which is 0 unless set.
     */
    public int isSuppressResponseCompression() {
        return SuppressResponseCompression;
    }
    
    public void setSuppressResponseCompression(int suppressResponseCompression) {
        SuppressResponseCompression = suppressResponseCompression;
    }
    
    /**
     * Like the compression flag, this is an int that defaults to 0.
     */
    public int isSuppressResponseEncryption() {
        return SuppressResponseEncryption;
    }
    
    public void setSuppressResponseEncryption(int suppressResponseEncryption) {
        SuppressResponseEncryption = suppressResponseEncryption;
    }
}
