package com.ralrefen.openlauncher.model;

/**
 * An app in the lock list: whether it is locked and the message shown under its label.
 */
public class AppLockItem {
    private final App app;
    /**
     * The only mutable field: the lock list flips it in place while app and msg stay fixed.
     */
    private boolean status;
    private final String msg;

    public AppLockItem(App app, boolean status, String msg) {
        this.app = app;
        this.status = status;
        this.msg = msg;
    }

    public App getApp() {
        return app;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }
}
