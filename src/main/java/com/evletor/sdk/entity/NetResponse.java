/*
 * Response envelope holding a status code, a message and a payload; each subclass fixes the
 * payload type T, as UserInfoBean does with UserModel.
 */
package com.evletor.sdk.entity;

public class NetResponse<T> {
    private int statusCode;
    private String message;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
