/*
 * Response type whose nested DataBean carries two URL strings, live_url and target_url, readable
 * through getters only; the outer class itself holds no fields.
 */
package com.yr.privatemodule.bean;

public class FloatingInfoRespBean {

    public static class DataBean {
        private String live_url;
        private String target_url;

        public String getLive_url() {
            return live_url;
        }

        public String getTarget_url() {
            return target_url;
        }
    }
}
