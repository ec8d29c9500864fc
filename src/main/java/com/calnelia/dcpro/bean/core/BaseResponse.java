/*
 * Generic server reply: isSuccess returns status, and detail holds the typed payload.
 */
package com.calnelia.dcpro.bean.core;

public class BaseResponse<T> {

    public String errorCode;
    public String errorMessage;
    public T detail;
    public boolean status;


    public boolean isSuccess() {
        return status;
    }

}
