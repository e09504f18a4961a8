/*
 * Static fields that share the search keyword, search text and filter data across the whole app
 * process.
 */
package lansabex.com.bigteaapp.modules.search;

import lansabex.com.bigteaapp.modules.search.model.SearchFilterData;

public class SearchFilterHolder {
    public static String searchKeyword = "";
    public static String searchText = "";
    public static SearchFilterData filterData;
}
