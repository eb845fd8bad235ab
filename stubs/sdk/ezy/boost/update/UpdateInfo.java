// Stand-in for the ezy.boost.update library (not served here): only the members this app calls.
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isForce;
    public boolean isSilent;
    public String updateContent;
    public String url;
    public String versionName;
    public String md5;
}
