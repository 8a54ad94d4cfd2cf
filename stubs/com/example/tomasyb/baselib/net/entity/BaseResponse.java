// Small stand-in for the baselib library (com.example.tomasyb.baselib) written for this project.
package com.example.tomasyb.baselib.net.entity;

/** The servers' reply; Gson fills the fields. */
public class BaseResponse {
    private int code;
    private String message;
    private Object data;
    private Object datas;
    private Page page;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public Object getDatas() {
        return datas;
    }

    public Page getPage() {
        return page;
    }

    public static class Page {
        private int currPage;
        private int totalPage;
        private int total;

        public int getCurrPage() {
            return currPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotal() {
            return total;
        }
    }
}
