// Stand-in for the update-app manager (not served by any registry here): only the members this app calls.
package com.vector.update_app;

/** What the app's parser makes of the version answer. "Yes" in update means a new version. */
public class UpdateAppBean {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private boolean constraint;
    private String targetPath;
    private HttpManager httpManager;

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}
