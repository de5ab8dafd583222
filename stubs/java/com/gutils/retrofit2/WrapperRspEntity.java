// Stand-in for the GUtils library (com.gutils): the server's {code, msg, data} answer envelope.
package com.gutils.retrofit2;

import java.io.Serializable;

public class WrapperRspEntity<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
