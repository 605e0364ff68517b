/*
 * Gson fills only the array named in the answer. The other stays null, so callers must check the
 * one they asked for.
 */
package asia.hot.girls.hd.blueworld.Model;

// The content server's answer: the apps of a group, or the photos of an app
public class AppPojo {

    private Application_list[] application_list;
    private ProductListModel[] product_list;

    public Application_list[] getApplication_list() {
        return application_list;
    }

    public ProductListModel[] getProduct_list() {
        return product_list;
    }
}
