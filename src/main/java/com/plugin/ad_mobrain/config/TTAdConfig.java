/*
 * Holds the ad SDK's app-level settings in mutable fields, each with a getter and setter, and
 * toString prints them all on one line.
 */
package com.plugin.ad_mobrain.config;

public class TTAdConfig {

    private String APP_ID;
    private String APP_NAME;
    /**
     * The three flags are boxed Booleans, so each stays null until its setter runs, and unboxing
     * an unset one into a boolean throws NullPointerException.
     */
    private Boolean OPEN_DEBUG;
    private Boolean USE_PANGLE_TEXTURE_VIEW;
    private Boolean ALLOW_PANGLE_SHOW_NOTIFY;

    public String getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(String APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getAPP_NAME() {
        return APP_NAME;
    }

    public void setAPP_NAME(String APP_NAME) {
        this.APP_NAME = APP_NAME;
    }

    public Boolean getOPEN_DEBUG() {
        return OPEN_DEBUG;
    }

    public void setOPEN_DEBUG(Boolean OPEN_DEBUG) {
        this.OPEN_DEBUG = OPEN_DEBUG;
    }

    public Boolean getUSE_PANGLE_TEXTURE_VIEW() {
        return USE_PANGLE_TEXTURE_VIEW;
    }

    public void setUSE_PANGLE_TEXTURE_VIEW(Boolean USE_PANGLE_TEXTURE_VIEW) {
        this.USE_PANGLE_TEXTURE_VIEW = USE_PANGLE_TEXTURE_VIEW;
    }

    public Boolean getALLOW_PANGLE_SHOW_NOTIFY() {
        return ALLOW_PANGLE_SHOW_NOTIFY;
    }

    public void setALLOW_PANGLE_SHOW_NOTIFY(Boolean ALLOW_PANGLE_SHOW_NOTIFY) {
        this.ALLOW_PANGLE_SHOW_NOTIFY = ALLOW_PANGLE_SHOW_NOTIFY;
    }

    @Override
    public String toString() {
        // Strings are printed in quotes and flags are not. Any field that was never set prints as
        // null.
        return "TTAdConfig{" +
                "APP_ID='" + APP_ID + '\'' +
                ", APP_NAME='" + APP_NAME + '\'' +
                ", OPEN_DEBUG=" + OPEN_DEBUG +
                ", USE_PANGLE_TEXTURE_VIEW=" + USE_PANGLE_TEXTURE_VIEW +
                ", ALLOW_PANGLE_SHOW_NOTIFY=" + ALLOW_PANGLE_SHOW_NOTIFY +
                '}';
    }
}
