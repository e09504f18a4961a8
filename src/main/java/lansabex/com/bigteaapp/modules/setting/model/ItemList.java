/*
 * Serializable wrapper around a list of ItemContainer.AddressBean. The constructor and setter
 * store the caller's list reference as is, so later changes to that list show through getList.
 */
package lansabex.com.bigteaapp.modules.setting.model;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable {

    private List<ItemContainer.AddressBean> list;

    public ItemList(List<ItemContainer.AddressBean> itemList) {
        this.list = itemList;
    }

    public List<ItemContainer.AddressBean> getList() {
        return list;
    }

    public void setList(List<ItemContainer.AddressBean> list) {
        this.list = list;
    }


}
