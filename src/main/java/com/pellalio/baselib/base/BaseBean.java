/*
 * Holds the status fields every server response shares; subclasses add payload fields, and
 * HttpHelper fills them with fastjson and checks api_code.
 */
package com.pellalio.baselib.base;

/** Common response wrapper: api_code ("200" = ok) and api_msg. */
public class BaseBean {

    private String api_code;
    private String api_msg;

    /**
     * HttpHelper parses answers into a BaseBean subclass through fastjson, which builds it with
     * this no-argument constructor.
     */
    public BaseBean() {
    }

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public String getApi_msg() {
        return api_msg;
    }

    public void setApi_msg(String api_msg) {
        this.api_msg = api_msg;
    }
}
