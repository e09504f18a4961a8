/*
 * Holds a single collect flag as a string, readable only through its getter.
 */
package lansabex.com.bigteaapp.modules.goods.model;

public class CollectResponse {

    private String is_collect;

    public String getIs_collect() {
        return is_collect;
    }
}
