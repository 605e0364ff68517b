/*
 * One app entry in an answer. Gson fills it by exact field name, and no setters exist, so it is
 * read-only afterwards.
 */
package asia.hot.girls.hd.blueworld.Model;

public class Application_list {

    private String app_name;
    private String package_name;
    private String app_icon;

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getApp_icon() {
        return app_icon;
    }
}
