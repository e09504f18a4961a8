/*
 * Result of a follow action: two string flags, is_follow and follow, each exposed through a
 * getter.
 */
package lansabex.com.bigteaapp.modules.shop.bean;

public class FollowResult {

    private String is_follow;
    private String follow;

    public String getIs_follow() {
        return is_follow;
    }

    public String getFollow() {
        return follow;
    }
}
